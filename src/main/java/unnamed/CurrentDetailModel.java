/*
 * An Epoxy model that fills the current-detail card from a WeatherVo and wires an optional tap
 * handler. bind sets the texts and the listener, and unbind clears the listener so a recycled view
 * keeps no stale handler. Equality looks at the WeatherVo and only at whether a listener is set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.evnelio.sunny.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The current conditions at the station: place, weather, humidity and UV; a tap opens the stations map. */
public final class CurrentDetailModel extends EpoxyModel<View> {
    public WeatherVo weatherVo;
    public Function1<View, Unit> clickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.main_current_detail;
    }

    @Override
    public void bind(View view) {
        ((TextView) view.findViewById(R.id.tv_location)).setText(weatherVo.location);
        ((TextView) view.findViewById(R.id.tv_weather)).setText(weatherVo.weatherText);
        ((TextView) view.findViewById(R.id.tv_humidity)).setText(weatherVo.humidity);
        ((TextView) view.findViewById(R.id.tv_uv)).setText(weatherVo.uv);
        // A null clickListener also clears any listener left on the view from an earlier bind.
        view.setOnClickListener(clickListener == null ? null : clickListener::invoke);
    }

    @Override
    public void unbind(View view) {
        view.setOnClickListener(null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CurrentDetailModel) || !super.equals(o)) return false;
        CurrentDetailModel other = (CurrentDetailModel) o;
        // Only the presence of a listener counts, so handing in a new listener object alone never
        // triggers a rebind and the view keeps the handler from its last bind.
        return Objects.equals(weatherVo, other.weatherVo) && (clickListener == null) == (other.clickListener == null);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), weatherVo, clickListener != null);
    }
}

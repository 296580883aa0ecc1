/*
 * Epoxy model for the cyclone card: bind writes the name from data and attaches the click
 * callback, and unbind detaches it so a recycled view keeps no stale callback.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.TyphoonData;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The tropical cyclone card: the first cyclone's name; a tap opens all of them. */
public final class TyphoonModel extends EpoxyModel<View> {
    public TyphoonData data;
    public Function1<View, Unit> onClickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.main_typhoon;
    }

    @Override
    public void bind(View view) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(data.getName());
        // A null callback leaves the view with no click listener at all.
        view.setOnClickListener(onClickListener == null ? null : onClickListener::invoke);
    }

    @Override
    public void unbind(View view) {
        view.setOnClickListener(null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TyphoonModel) || !super.equals(o)) return false;
        TyphoonModel other = (TyphoonModel) o;
        // Only whether a callback is present counts, not which one, so replacing one callback with
        // another does not make two models differ; hashCode hashes the same flag.
        return Objects.equals(data, other.data) && (onClickListener == null) == (other.onClickListener == null);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), data, onClickListener != null);
    }
}

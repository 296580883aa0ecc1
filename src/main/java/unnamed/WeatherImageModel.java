/*
 * Binds the radar and satellite images, loading each through Glide, and shows the time text under
 * each one. Both images share one tap handler and one long-press handler. unbind detaches the
 * handlers, and equals and hashCode let Epoxy's diffing skip rebinding when the URLs and times are
 * unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.bumptech.glide.Glide;
import com.evnelio.sunny.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The latest radar and satellite images with their times; a tap opens one, a long press the isohyets. */
public final class WeatherImageModel extends EpoxyModel<View> {
    public String radarImageUrl;
    public String mtsatImageUrl;
    public String radarTime;
    public String mtsatTime;
    public Function1<View, Unit> clickListener;
    public Function0<Unit> longClickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.main_weather_image;
    }

    @Override
    public void bind(View view) {
        ImageView radar = view.findViewById(R.id.iv_radar);
        ImageView mtsat = view.findViewById(R.id.iv_mtsat);
        // Glide is tied to each ImageView, so a load for a recycled view is replaced by the next
        // load into that same view.
        Glide.with(radar).load(radarImageUrl).into(radar);
        Glide.with(mtsat).load(mtsatImageUrl).into(mtsat);
        ((TextView) view.findViewById(R.id.tv_radar_time)).setText(radarTime);
        ((TextView) view.findViewById(R.id.tv_mtsat_time)).setText(mtsatTime);
        // Both images get the same handlers, so the tap callback receives the tapped view and has
        // to tell the radar and satellite images apart from it.
        for (ImageView image : new ImageView[]{radar, mtsat}) {
            image.setOnClickListener(clickListener == null ? null : clickListener::invoke);
            // Returning true consumes the long press, so no ordinary click fires after it. A null
            // function leaves long presses unhandled.
            image.setOnLongClickListener(longClickListener == null ? null : v -> {
                longClickListener.invoke();
                return true;
            });
        }
    }

    @Override
    public void unbind(View view) {
        // Clearing both listeners on each image keeps a recycled view from firing handlers bound
        // to an older model.
        for (int id : new int[]{R.id.iv_radar, R.id.iv_mtsat}) {
            view.findViewById(id).setOnClickListener(null);
            view.findViewById(id).setOnLongClickListener(null);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WeatherImageModel) || !super.equals(o)) return false;
        WeatherImageModel other = (WeatherImageModel) o;
        // Listeners are compared only by presence, so new lambda instances alone do not count as a
        // change.
        return Objects.equals(radarImageUrl, other.radarImageUrl) && Objects.equals(mtsatImageUrl, other.mtsatImageUrl)
                && Objects.equals(radarTime, other.radarTime) && Objects.equals(mtsatTime, other.mtsatTime)
                && (clickListener == null) == (other.clickListener == null)
                && (longClickListener == null) == (other.longClickListener == null);
    }

    @Override
    public int hashCode() {
        // The listener-presence booleans mirror equals, which keeps equal models hashing alike.
        return Objects.hash(super.hashCode(), radarImageUrl, mtsatImageUrl, radarTime, mtsatTime, clickListener != null,
                longClickListener != null);
    }
}

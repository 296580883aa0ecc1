/*
 * Binds one warning card from a WarningInfo and wires its tap handler. A null time shows as empty
 * text; otherwise the time is formatted with the device's time format. Epoxy calls bind and unbind
 * around each use of a recycled view, and equals and hashCode let its diffing skip cards whose
 * data has not changed.
 */
package unnamed;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.evnelio.sunny.R;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A card of the warnings carousel: the warning's icon, title and time on its colour; a tap opens it. */
public final class WarningItemModel extends EpoxyModel<View> {
    public WarningInfo warningData;
    public Function1<View, Unit> onClickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.main_warning_item;
    }

    @Override
    public void bind(View view) {
        view.setBackgroundColor(warningData.backgroundColor);
        ImageView icon = view.findViewById(R.id.warningIcon);
        icon.setImageResource(warningData.iconResId);
        icon.setColorFilter(warningData.color);
        ((TextView) view.findViewById(R.id.warningTitle)).setText(warningData.titleResId);
        ((TextView) view.findViewById(R.id.warningTime)).setText(warningData.time == null ? ""
                : DateFormat.getTimeFormat(view.getContext()).format(warningData.time.getTime()));
        // The title and time colour comes from the background: a background with luminance above
        // 0.5 gets dark grey 0xFF424242, and anything darker gets white.
        int textColor = WarningTypes.contrasting(warningData.backgroundColor);
        ((TextView) view.findViewById(R.id.warningTitle)).setTextColor(textColor);
        ((TextView) view.findViewById(R.id.warningTime)).setTextColor(textColor);
        // The method reference adapts the Kotlin function to a View.OnClickListener. A null
        // function clears the listener, so the card stops responding to taps.
        view.setOnClickListener(onClickListener == null ? null : onClickListener::invoke);
    }

    @Override
    public void unbind(View view) {
        // Clearing the listener here stops a recycled view from keeping the previous card's
        // handler.
        view.setOnClickListener(null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WarningItemModel) || !super.equals(o)) return false;
        WarningItemModel other = (WarningItemModel) o;
        // Listeners are compared only by whether they are present, so a model that differs only in
        // which lambda it holds counts as equal and is not rebound.
        return Objects.equals(warningData, other.warningData) && (onClickListener == null) == (other.onClickListener == null);
    }

    @Override
    public int hashCode() {
        // This hashes listener presence, not the listener itself, so it stays consistent with
        // equals.
        return Objects.hash(super.hashCode(), warningData, onClickListener != null);
    }
}

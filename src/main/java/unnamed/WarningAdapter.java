/*
 * Backs a card pager over two lists: an optional leading tips card that merges every tip, then one
 * card per warning. Positions map to warnings by subtracting one when the tips card exists, and
 * every bind resets the icon background, tint and transition name, since holders are reused across
 * both card kinds.
 */
package unnamed;

import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.sunny.R;

import java.util.Calendar;
import java.util.List;

/**
 * One card per warning in force (heat stress included), preceded, when there are special weather
 * tips, by one card that lists every tip, as the home screen orders its cards; the card at the
 * selected position carries the "warning" shared-element name.
 */
public final class WarningAdapter extends RecyclerView.Adapter<WarningAdapter.CardHolder> {
    public final List warnings;
    public final List tips;
    public final int selected;

    public WarningAdapter(List warnings, List tips, int selected) {
        this.warnings = warnings;
        this.tips = tips;
        this.selected = selected;
    }

    @Override
    public int getItemCount() {
        // The tips collapse into one card: 3 warnings and 2 tips give 4 items, while 3 warnings
        // and no tips give 3.
        return warnings.size() + (tips.isEmpty() ? 0 : 1);
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_warning, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        // Null clears a name left on a recycled holder, so only the selected position carries it.
        holder.itemView.setTransitionName(position == selected ? "warning" : null);
        if (!tips.isEmpty() && position == 0) {
            holder.iconView.setImageResource(R.drawable.ic_tips);
            // The tips icon gets a fixed tint and a transparent background, overwriting whatever a
            // warning card left on this holder.
            holder.iconView.setColorFilter(0xFFC62828);
            holder.iconView.setBackgroundColor(Color.TRANSPARENT);
            holder.titleView.setText(R.string.word_special_weather_tips);
            StringBuilder detail = new StringBuilder();
            Calendar latest = null;
            for (Object item : tips) {
                WeatherTip tip = (WeatherTip) item;
                if (detail.length() > 0) {
                    detail.append("\n\n");
                }
                detail.append(tip.content);
                // Keeps the newest tip time for the card's time line: tips at 9:00, 11:00 and
                // 10:00 show 11:00.
                if (latest == null || tip.time.after(latest)) {
                    latest = tip.time;
                }
            }
            holder.timeView.setText(formatTime(holder.itemView, latest));
            holder.detailView.setText(detail);
            return;
        }
        // With a tips card, position 1 is warning 0, and so on; without one, positions match
        // indexes.
        WarningInfo warning = (WarningInfo) warnings.get(tips.isEmpty() ? position : position - 1);
        holder.iconView.setImageResource(warning.iconResId);
        holder.iconView.setColorFilter(warning.color);
        // on its card's colour, which the tint stands out from (a white tint would vanish on the page)
        holder.iconView.setBackgroundColor(warning.backgroundColor);
        holder.titleView.setText(warning.titleResId);
        holder.timeView.setText(formatTime(holder.itemView, warning.time));
        holder.detailView.setText(warning.detail);
    }

    /**
     * A null time yields an empty time line; otherwise the date and time are formatted for the
     * device's locale through the view's context.
     */
    private static String formatTime(View view, Calendar time) {
        if (time == null) {
            return "";
        }
        return DateUtils.formatDateTime(view.getContext(), time.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * Looks up the card's four views once per inflated layout, so binding does no view searches.
     */
    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView timeView;
        public final TextView detailView;

        public CardHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            detailView = (TextView) itemView.findViewById(R.id.tv_detail);
        }
    }
}

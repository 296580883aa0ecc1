/*
 * Binds the AQHI card by filling five text views from its public fields, which are set before the
 * model is added to an Epoxy controller. The two Calendar fields become localized clock times
 * inside formatted titles, while the value and station texts are parsed as HTML. equals and
 * hashCode cover all five fields on top of the base model's own comparison, so Epoxy's diffing
 * rebinds the card only when one of them changes.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.evnelio.sunny.R;

import java.util.Calendar;
import java.util.Objects;

/** The AQHI card: today's values, the forecast pollution level and the reading at the station. */
public final class AqhiModel extends EpoxyModel<View> {
    public String stationNewContent;
    public Calendar dataTime;
    public Calendar updateTime;
    public String aqhiValue;
    public String aqhiPollutionLevel;

    @Override
    protected int getDefaultLayout() {
        return R.layout.main_aqhi;
    }

    private static String time(Context context, Calendar calendar) {
        // A null calendar yields an empty string, so the title still formats. Otherwise the time
        // follows the device's 12- or 24-hour setting, e.g. 14:30 or 2:30 PM.
        return calendar == null ? "" : android.text.format.DateFormat.getTimeFormat(context).format(calendar.getTime());
    }

    @Override
    public void bind(View view) {
        Context context = view.getContext();
        ((TextView) view.findViewById(R.id.tv_aqhi_today_title)).setText(context.getString(R.string.word_aqhi_today, time(context, dataTime)));
        ((TextView) view.findViewById(R.id.tv_aqhi_value)).setText(Html.fromHtml(aqhiValue));
        ((TextView) view.findViewById(R.id.tv_aqhi_forecast)).setText(aqhiPollutionLevel);
        ((TextView) view.findViewById(R.id.tv_aqhi_station_title)).setText(context.getString(R.string.word_aqhi_station, time(context, updateTime)));
        ((TextView) view.findViewById(R.id.tv_aqhi_station)).setText(Html.fromHtml(stationNewContent));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AqhiModel) || !super.equals(o)) return false;
        AqhiModel other = (AqhiModel) o;
        return Objects.equals(stationNewContent, other.stationNewContent) && Objects.equals(dataTime, other.dataTime)
                && Objects.equals(updateTime, other.updateTime) && Objects.equals(aqhiValue, other.aqhiValue)
                && Objects.equals(aqhiPollutionLevel, other.aqhiPollutionLevel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), stationNewContent, dataTime, updateTime, aqhiValue, aqhiPollutionLevel);
    }
}

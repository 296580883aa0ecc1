package unnamed;

import com.evnelio.sunny2.data.model.HourDayForecastData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The day row of the hourly chart (kind 2): at each midnight, and at the first day's second hour
 * when half the visible hours are left to its midnight, the day (today and tomorrow by name) and
 * its rainfall. So no name runs off the left edge or into the next day's name.
 */
public final class ContextFormatter extends ValueFormatter {
    private final HourForecastChartModel model;

    public ContextFormatter(HourForecastChartModel model, byte kind) {
        this.model = model;
    }

    @Override
    public String getBarLabel(BarEntry entry) {
        ArrayList hours = model.getChartVo().hourLabelEntries;
        int index = (int) entry.x;
        if (index < 0 || index >= hours.size()) {
            return "";
        }
        Calendar time = (Calendar) ((BarEntry) hours.get(index)).data;
        if (time == null) {
            return "";
        }
        int hour = time.get(Calendar.HOUR_OF_DAY);
        boolean nextDay = hour == 0 && index > 0;
        boolean firstDay = hour > 0 && index == 1 && hour + model.getChartVo().visibleRange / 2 <= 24;
        if (!nextDay && !firstDay) {
            return "";
        }
        Calendar today = Calendar.getInstance();
        String day;
        if (time.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            day = model.getChartVo().today;
        } else {
            today.add(Calendar.DAY_OF_YEAR, 1);
            day = time.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
                    ? model.getChartVo().tomorrow : model.dateFormat.format(time.getTime());
        }
        HourDayForecastData forecast = (HourDayForecastData) entry.data;
        if (forecast == null || forecast.getRain() == null) {
            return day;
        }
        return day + " " + String.format(model.getChartVo().rainfallFormat, forecast.getRain());
    }
}

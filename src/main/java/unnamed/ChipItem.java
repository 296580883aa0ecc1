package unnamed;

import com.evnelio.sunny.R;

/**
 * The home screen's sections that the user orders, in MainEpoxyController's order: it switches on
 * the ordinal. The stored order holds their names.
 */
public enum ChipItem {
    HOUR_FORECAST(R.string.section_hour_forecast),
    CURRENT_DETAIL(R.string.section_current_detail),
    WEATHER_IMAGE(R.string.section_weather_image),
    TODAY_DETAIL(R.string.section_today_detail),
    AQHI(R.string.section_aqhi),
    ASTRONOMICAL(R.string.section_astronomical),
    FORECAST_GENERAL(R.string.section_forecast_general),
    FORECAST_CHART(R.string.section_forecast_chart);

    public final int labelRes;

    ChipItem(int labelRes) {
        this.labelRes = labelRes;
    }
}

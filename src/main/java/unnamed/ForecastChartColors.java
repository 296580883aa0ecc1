/*
 * Gathers the 9-day chart's colours: fixed ARGB values for the lines, circles, temperature bands
 * and tap area, plus one text colour from resources that values and both axes share.
 */
package unnamed;

import android.content.Context;

import com.evnelio.sunny.R;

/** The colours of the 9-day forecast chart. */
public final class ForecastChartColors {
    public final int valueTextColor;
    public final int backgroundColor = 0xFFFFFFFF;
    public final int minLineColor = 0xFF42A5F5;
    public final int minCircleColor = 0xFF1E88E5;
    public final int maxLineColor = 0xFFEF5350;
    public final int maxCircleColor = 0xFFE53935;
    public final int hotTopColor = 0xFFEF5350;
    public final int warmTopColor = 0xFFFFA726;
    public final int mildTopColor = 0xFFFFEE58;
    public final int coldBottomColor = 0xFF42A5F5;
    public final int coolBottomColor = 0xFF80DEEA;
    public final int mildBottomColor = 0xFFA5D6A7;
    public final int clickAreaColor = 0xFF90CAF9;
    public final int minLabelColor = 0xFF1E88E5;
    public final int xAxisTextColor;
    public final int yAxisTextColor;

    public ForecastChartColors(Context context) {
        // Context.getColor resolves the colour against the current theme, so the value and axis
        // text follow the theme while every other colour stays fixed.
        valueTextColor = context.getColor(R.color.chart_temperature_value_text);
        xAxisTextColor = valueTextColor;
        yAxisTextColor = valueTextColor;
    }
}

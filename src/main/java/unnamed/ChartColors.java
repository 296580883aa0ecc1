/*
 * Holds the hourly chart's fixed ARGB colours. Only the text colour comes from a resource, and the
 * date labels reuse it.
 */
package unnamed;

import android.content.Context;

import com.evnelio.sunny.R;

/** The colours of the hourly forecast chart. */
public final class ChartColors {
    public final int temperatureColor = 0xFFEF5350;
    public final int dateColor;
    public final int humidityColor = 0xFF42A5F5;
    public final int textColor;
    public final int fillStartColor = 0xFFFFA726;
    /**
     * With alpha 0, this end colour of the fill is fully transparent.
     */
    public final int fillEndColor = 0x00FFFFFF;
    public final int humidityLabelColor = 0xFF1E88E5;
    public final int rightAxisColor = 0xFF42A5F5;
    public final int backgroundColor = 0xFFFFFFFF;

    public ChartColors(Context context) {
        textColor = context.getColor(R.color.chart_temperature_value_text);
        dateColor = textColor;
    }
}

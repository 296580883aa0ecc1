/*
 * Holds a day card's views, found once in bindView when Epoxy creates the holder, so binding a day
 * only sets values on these fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.evnelio.sunny.R;

/** The views of one day's card in the day forecast carousel. */
public final class DayForecastDetailHolder extends EpoxyHolder {
    public TextView dateView;
    public TextView detailView;
    public TextView temperatureRangeView;
    public TextView humidityRangeView;
    public TextView windView;
    public TextView rainProbabilityView;
    public ImageView weatherView;

    /**
     * Each id must be in the card layout; an id that is absent leaves its field null.
     */
    @Override
    protected void bindView(View itemView) {
        dateView = itemView.findViewById(R.id.tv_date);
        detailView = itemView.findViewById(R.id.tv_detail);
        temperatureRangeView = itemView.findViewById(R.id.tv_temperature_range);
        humidityRangeView = itemView.findViewById(R.id.tv_humidity_range);
        windView = itemView.findViewById(R.id.tv_wind);
        rainProbabilityView = itemView.findViewById(R.id.tv_rain_probability);
        weatherView = itemView.findViewById(R.id.iv_weather);
    }
}

/*
 * Epoxy model that binds one day's forecast into a detail row. The row shows an underlined full
 * date, detail text, temperature and humidity ranges, wind, rain probability and a weather icon.
 * The controller adds the model through addTo, which also runs debug validation. handlePreBind and
 * handlePostBind then check that the model was not changed between being added and being bound, or
 * during the bind. forecastUiModel must be set before bind, because getForecast throws when it is
 * null. equals and hashCode both cover the forecast and isToday, so Epoxy rebinds the row when
 * either one changes.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.evnelio.sunny.R;

import java.text.DateFormat;
import java.util.Locale;

public final class DayForecastDetailModel extends EpoxyModelWithHolder<DayForecastDetailHolder> implements GeneratedModel<DayForecastDetailHolder> {

    public ForecastUiModel forecastUiModel;

    /**
     * When true, the wind view gets at least four lines of height instead of one.
     */
    public boolean isToday;

    @Override
    public final void handlePostBind(DayForecastDetailHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, DayForecastDetailHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(DayForecastDetailHolder holder) {
        // The full style in the device's default locale, so the date text changes with the locale.
        DateFormat dateInstance = DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault());
        Resources resources = holder.dateView.getResources();
        // OR-ing keeps any paint flags that are already set while it adds the underline.
        holder.dateView.setPaintFlags(holder.dateView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.dateView.setText(dateInstance.format(getForecast().date));
        holder.detailView.setText(getForecast().detail);

        // Min and max fill the format arguments of the string resource in that order, and the
        // humidity line below does the same.
        holder.temperatureRangeView.setText(resources.getString(R.string.main_forecast_detail_temperature_range, getForecast().minTemp, getForecast().maxTemp));

        holder.humidityRangeView.setText(resources.getString(R.string.main_forecast_detail_humidity_range, getForecast().minHumidity, getForecast().maxHumidity));

        holder.windView.setText(getForecast().wind);

        // The psr text is shown as it is in the rain-probability view.
        holder.rainProbabilityView.setText(getForecast().psr);

        // weather holds a numeric code as text, and Integer.parseInt throws NumberFormatException
        // when it is not an integer.
        holder.weatherView.setImageResource(WeatherIconMapper.iconFor(Integer.parseInt(getForecast().weather)));
        // Both branches set the minimum line count, so a recycled view does not keep the value
        // from an earlier bind.
        if (isToday) {
            holder.windView.setMinLines(4);
        }
        else {
            holder.windView.setMinLines(1);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DayForecastDetailModel)) {
            return false;
        } else if (!super.equals(obj)) {
            return false;
        } else {
            DayForecastDetailModel other = (DayForecastDetailModel) obj;
            ForecastUiModel forecastUiModel = this.forecastUiModel;
            // A null-safe comparison: two unset forecasts are equal, and an unset one never equals
            // a set one.
            if (forecastUiModel == null ? other.forecastUiModel != null : !forecastUiModel.equals(other.forecastUiModel)) {
                return false;
            } else if (this.isToday != other.isToday) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        // Adds the forecast's hash, or 0 when it is unset, then folds in isToday as 1 or 0 with
        // one more multiply by 31.
        result = result + (this.forecastUiModel != null ? this.forecastUiModel.hashCode() : 0);
        return (result * 31) + (this.isToday ? 1 : 0);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.main_day_forecast_detail;
    }

    /**
     * Leaves the views as they are; the next bind overwrites every view it sets.
     */
    @Override
    public final void unbind(DayForecastDetailHolder holder) {
    }

    @Override
    protected final DayForecastDetailHolder createNewHolder(ViewParent parent) {
        return new DayForecastDetailHolder();
    }

    @Override
    public final String toString() {
        // The label names the isToday flag as needMoreHeight.
        return "DayForecastDetailViewModel_{forecast=" + this.forecastUiModel + ", needMoreHeight=" + this.isToday + "}" + super.toString();
    }

    public final ForecastUiModel getForecast(){
        ForecastUiModel forecast = this.forecastUiModel;
        if (forecast != null){
            return forecast;
        }else{
            // Kotlin's helper throws UninitializedPropertyAccessException naming forecast; the
            // throw null after it is never reached and only lets the method end without a return.
            Intrinsics.throwUninitializedPropertyAccessException("forecast");
            throw null;
        }
    }
}

package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnelio.sunny.R;

import java.text.DateFormat;
import java.util.Locale;

public final class DayForecastDetailModel extends zz0 implements ve1 {

    public ForecastUiModel forecast;

    public boolean needMoreHeight;

    @Override
    public final void a(int i, Object obj) {
        DayForecastDetailHolder holder = (DayForecastDetailHolder) obj;
        s(i, "The model was changed during the bind call.");
    }

    @Override
    public final void b(int i, Object obj) {
        DayForecastDetailHolder holder = (DayForecastDetailHolder) obj;
        s(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void c(tz0 controller) {
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public final void e(Object obj) {
        DayForecastDetailHolder holder = (DayForecastDetailHolder) obj;
        DateFormat dateInstance = DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault());
        Resources resources = holder.b().getResources();
        // 8 underlines the date text
        holder.b().setPaintFlags(holder.b().getPaintFlags() | 8);
        holder.b().setText(dateInstance.format(getForecast().v));
        ReportOwner titleOwner = holder.c;
        ww1[] keys = DayForecastDetailHolder.i;
        ((TextView) titleOwner.E(holder, keys[1])).setText(getForecast().w);

        TextView sunMaxMin = (TextView) holder.d.E(holder, keys[2]);
        sunMaxMin.setText(resources.getString(R.string.main_forecast_detail_temperature_range, getForecast().s, getForecast().r));

        TextView humidity = (TextView) holder.e.E(holder, keys[3]);
        humidity.setText(resources.getString(R.string.main_forecast_detail_humidity_range, getForecast().u, getForecast().t));

        TextView sunDescription = (TextView) holder.f.E(holder, keys[4]);
        sunDescription.setText(getForecast().x);

        TextView realShortDescription = (TextView) holder.g.E(holder, keys[5]);
        realShortDescription.setText(getForecast().y);

        ImageView topLevelDescription = (ImageView) holder.h.E(holder, keys[6]);
        topLevelDescription.setImageResource(WeatherIconMapper.v(Integer.parseInt(getForecast().e)));
        if (needMoreHeight) {
            ((TextView) holder.f.E(holder, keys[4])).setMinLines(4);
        }
        else {
            ((TextView) holder.f.E(holder, keys[4])).setMinLines(1);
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
            ForecastUiModel forecastUiModel = this.forecast;
            if (forecastUiModel == null ? other.forecast != null : !forecastUiModel.equals(other.forecast)) {
                return false;
            } else if (this.needMoreHeight != other.needMoreHeight) {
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
        result = result + (this.forecast != null ? this.forecast.hashCode() : 0);
        return (result * 31) + (this.needMoreHeight ? 1 : 0);
    }

    @Override
    public final int i() {
        return R.layout.main_day_forecast_detail;
    }

    @Override
    public final void r(Object obj) {
        DayForecastDetailHolder holder = (DayForecastDetailHolder) obj;
    }

    @Override
    public final qx1 t() {
        return new DayForecastDetailHolder();
    }

    @Override
    public final String toString() {
        return "DayForecastDetailViewModel_{forecast=" + this.forecast + ", needMoreHeight=" + this.needMoreHeight + "}" + super.toString();
    }

    public final ForecastUiModel getForecast(){
        ForecastUiModel forecast = this.forecast;
        if (forecast != null){
            return forecast;
        }else{
            Intrinsics.throwUninitializedPropertyAccessException("forecast");
            throw null;
        }
    }
}

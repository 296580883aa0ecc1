package unnamed;

import android.text.Html;
import android.widget.TextView;

import com.evnelio.sunny.R;

public final class ForecastGeneralModel extends zz0 implements HolderBinder {
    public String forecastGeneral;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ForecastGeneralModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        String str = this.forecastGeneral;
        String str2 = ((ForecastGeneralModel) obj).forecastGeneral;
        // Null-safe comparison: two null contents count as equal, null and non-null do not.
        if (str != null) {
            return str.equals(str2);
        }
        if (str2 == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Null content adds 0, which keeps hashCode consistent with equals above.
        int hashCode = super.hashCode() * 28629151;
        String str = this.forecastGeneral;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final int i() {
        return R.layout.main_forecast_general;
    }

    @Override
    public final qx1 t() {
        return new ba1();
    }

    @Override
    public final String toString() {
        return "ForecastGeneralViewModel_{content=" + this.forecastGeneral + "}" + super.toString();
    }

    @Override
    public final void a(int i, Object obj) {
        // Raised through s() when the model changes while it is being bound.
        s(i, "The model was changed during the bind call.");
    }

    @Override
    public final void b(int i, Object obj) {
        s(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void c(tz0 controller) {
        // The model registers itself with the controller before d(controller) runs.
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public final void e(Object obj) {
        ba1 holder = (ba1) obj;
        TextView view = (TextView) holder.b.E(holder, ba1.c[0]);
        // content is parsed as HTML, so any markup in it shows as styled text, not literal tags.
        view.setText(Html.fromHtml(this.forecastGeneral));
    }

    @Override
    public final void r(Object obj) {
        ba1 holder = (ba1) obj;
    }
}

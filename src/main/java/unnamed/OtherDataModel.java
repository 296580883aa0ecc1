/*
 * Epoxy model that inflates main_other_data and fills its three text views from the public string
 * fields, which the caller sets before the model is used. equals and hashCode cover those strings
 * together with the base model's state, so Epoxy sees a changed model whenever one of the three
 * texts differs.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.evnelio.sunny.R;

import java.util.Objects;

/** The first row of the home screen: today's max and min temperature and the last update time. */
public final class OtherDataModel extends EpoxyModel<View> {
    public String maxTemp;
    public String minTemp;
    public String lastUpdate;

    @Override
    protected int getDefaultLayout() {
        return R.layout.main_other_data;
    }

    @Override
    public void bind(View view) {
        ((TextView) view.findViewById(R.id.tv_max_temp)).setText(maxTemp);
        ((TextView) view.findViewById(R.id.tv_min_temp)).setText(minTemp);
        ((TextView) view.findViewById(R.id.tv_last_update)).setText(lastUpdate);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // super.equals keeps the base model's own fields in the comparison, so two models with
        // equal strings but different base state stay unequal.
        if (!(o instanceof OtherDataModel) || !super.equals(o)) return false;
        OtherDataModel other = (OtherDataModel) o;
        return Objects.equals(maxTemp, other.maxTemp) && Objects.equals(minTemp, other.minTemp)
                && Objects.equals(lastUpdate, other.lastUpdate);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal models always hash alike.
        return Objects.hash(super.hashCode(), maxTemp, minTemp, lastUpdate);
    }
}

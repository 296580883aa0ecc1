/*
 * An Epoxy model that shows one forecast text, given as HTML, in a ContentTextBinding view. equals
 * and hashCode combine the base model's values with forecastGeneral, so Epoxy can tell when the
 * row must be rebound. bind parses the HTML into the holder's contentView. The pre-bind and
 * post-bind hooks check that the model was not changed after it was added to a controller.
 */
package unnamed;

import android.text.Html;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.evnelio.sunny.R;

public final class ForecastGeneralModel extends EpoxyModelWithHolder<ContentTextBinding> implements GeneratedModel<ContentTextBinding> {
    /**
     * May be null: equals matches two null texts, and hashCode adds 0 for it.
     */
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
        // The base hash is scaled by a fixed odd factor before the text's hash is added, so both
        // parts affect the result.
        int hashCode = super.hashCode() * 28629151;
        String str = this.forecastGeneral;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.main_forecast_general;
    }

    @Override
    protected final ContentTextBinding createNewHolder(ViewParent parent) {
        return new ContentTextBinding();
    }

    @Override
    public final String toString() {
        return "ForecastGeneralViewModel_{content=" + this.forecastGeneral + "}" + super.toString();
    }

    @Override
    public final void handlePostBind(ContentTextBinding obj, int i) {
        // Raised when the model changes while it is being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder viewHolder, ContentTextBinding obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The model registers itself with the controller before the debug validation runs.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(ContentTextBinding holder) {
        TextView view = holder.contentView;
        // The text is parsed as HTML, so tags in forecastGeneral show as styling rather than as
        // literal characters.
        view.setText(Html.fromHtml(this.forecastGeneral));
    }

    /**
     * Nothing is cleared on unbind; the next bind overwrites the text.
     */
    @Override
    public final void unbind(ContentTextBinding holder) {
    }
}

/*
 * Epoxy model that shows one HTML string, parsed by Html.fromHtml, in the tv_content view of its
 * layout; equality covers the text.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.evnelio.sunny.R;

import java.util.Objects;

/** Today's forecast text; it holds HTML (line breaks and the bold underlined headings). */
public final class TodayDetailModel extends EpoxyModel<View> {
    public String todayDetail;

    @Override
    protected int getDefaultLayout() {
        return R.layout.main_today_detail;
    }

    /**
     * todayDetail is read only here, so it must be set before the model is bound; the markup is
     * parsed again on each bind.
     */
    @Override
    public void bind(View view) {
        ((TextView) view.findViewById(R.id.tv_content)).setText(Html.fromHtml(todayDetail));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TodayDetailModel) || !super.equals(o)) return false;
        return Objects.equals(todayDetail, ((TodayDetailModel) o).todayDetail);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), todayDetail);
    }
}

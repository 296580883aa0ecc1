/*
 * An Epoxy model for the home screen footer whose two flags decide which notes show; equals and
 * hashCode cover both flags, so Epoxy rebinds the footer when either one changes.
 */
package unnamed;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.evnelio.sunny.R;

import java.util.Objects;

/** The footer: the data source, the community-station note when those stations are used, and the Pro thanks. */
public final class CopyrightFooterModel extends EpoxyModel<View> {
    public boolean isPremiumVersion;
    public boolean useCommunityStation;

    @Override
    protected int getDefaultLayout() {
        return R.layout.main_copyright_footer;
    }

    @Override
    public void bind(View view) {
        // GONE rather than INVISIBLE, so a hidden note leaves no blank gap in the footer.
        view.findViewById(R.id.tv_community_station).setVisibility(useCommunityStation ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_pro).setVisibility(isPremiumVersion ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // super.equals compares Epoxy's own model state, such as the id and layout, before the
        // flags are checked.
        if (!(o instanceof CopyrightFooterModel) || !super.equals(o)) return false;
        CopyrightFooterModel other = (CopyrightFooterModel) o;
        return isPremiumVersion == other.isPremiumVersion && useCommunityStation == other.useCommunityStation;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), isPremiumVersion, useCommunityStation);
    }
}

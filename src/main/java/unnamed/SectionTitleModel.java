/*
 * Epoxy model of a home screen section title: bind puts title into tv_title of the
 * main_section_title layout. equals and hashCode add title to EpoxyModel's own checks, so two
 * models with different titles count as different.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;
import com.evnelio.sunny.R;

import java.util.Objects;

/** A section title row of the home screen. */
public final class SectionTitleModel extends EpoxyModel<View> {
    public String title;

    @Override
    protected int getDefaultLayout() {
        return R.layout.main_section_title;
    }

    @Override
    public void bind(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A model of another class, or one whose EpoxyModel fields differ, is never equal; two
        // null titles count as equal.
        if (!(o instanceof SectionTitleModel) || !super.equals(o)) return false;
        return Objects.equals(title, ((SectionTitleModel) o).title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), title);
    }
}

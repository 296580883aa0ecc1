/*
 * Epoxy holder that finds the tv_content TextView once, when bound to an item view, for later
 * binding code.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.evnelio.sunny.R;

public final class ContentTextBinding extends EpoxyHolder {
    public TextView contentView;

    @Override
    protected void bindView(View itemView) {
        contentView = itemView.findViewById(R.id.tv_content);
    }
}

/*
 * Row view holder that looks up the typhoon image and name text views once, when it is created, so
 * later binding reuses them; if the layout lacks either id, that field is null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.sunny.R;

public final class TyphoonItemView extends RecyclerView.ViewHolder {

    public final ImageView typhoonView;
    public final TextView nameView;


    public TyphoonItemView(View itemView) {
        super(itemView);
        this.typhoonView = (ImageView) itemView.findViewById(R.id.iv_typhoon);
        this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
    }

    public final ImageView getTyphoonView() {
        return this.typhoonView;
    }

    public final TextView getNameView() {
        return this.nameView;
    }
}

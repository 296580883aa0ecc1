package unnamed;

import android.view.View;

import com.evnelio.sunny.MainActivity1;
import com.evnelio.sunny.R;

/**
 * Run once the classic home screen is laid out (kind 14): the photo header is made as tall as the
 * visible page, so the first screen shows the photo with the current conditions at its foot.
 */
public final class TaggedRunnable implements Runnable {
    public final MainActivity1 activity;
    public final byte kind;

    public TaggedRunnable(MainActivity1 activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        View header = (View) activity.temperatureViewGroup.getParent();
        header.getLayoutParams().height = activity.findViewById(R.id.scroll_view).getHeight();
        header.requestLayout();
    }
}

package unnamed;

import android.app.Activity;
import com.evnelio.sunny2.main.MainActivity2;

/**
 * Work posted when a screen resumes. Kind 24: the home screen's menu is prepared again, so the
 * permission item follows permissions granted meanwhile, and the weather shown is built again in
 * the stored section order (RearrangeActivity may have changed it).
 */
public final class ResumeRunnable implements Runnable {
    public final Activity activity;
    public final byte kind;

    public ResumeRunnable(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.invalidateOptionsMenu();
        MainActivity2 home = (MainActivity2) activity;
        if (home.currentWeather != null) {
            home.controller.setOrderList(ChipOrder.load(home));
            home.controller.setData(home.currentWeather, Boolean.FALSE);
        }
    }
}

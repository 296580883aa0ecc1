package unnamed;

import android.app.Activity;

/**
 * Work posted when a screen resumes. Kind 24: the home screen's menu is prepared again, so the
 * permission item follows permissions granted meanwhile.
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
    }
}

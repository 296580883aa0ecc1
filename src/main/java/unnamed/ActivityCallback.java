package unnamed;

import android.app.Activity;

/**
 * A callback that receives an Activity.
 */
public interface ActivityCallback {
    /**
     * Having one abstract method, this interface can be implemented with a lambda.
     */
    void onActivityReady(Activity activity);
}

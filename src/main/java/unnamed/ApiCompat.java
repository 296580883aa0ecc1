/*
 * Static helpers that each set one platform option on a caller-supplied JobInfo builder,
 * StaticLayout builder, View or window layout params, changing the passed object in place and
 * returning nothing. These setters and cutout constants exist only on newer Android releases, so
 * callers need to check the running API level before calling them.
 */
package unnamed;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.text.StaticLayout;
import android.view.View;
import android.view.WindowManager;

public abstract class ApiCompat {
    public static void markImportantWhileForeground(final JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void requireNetwork(final JobInfo.Builder builder, final NetworkRequest requiredNetwork) {
        builder.setRequiredNetwork(requiredNetwork);
    }

    public static void useLineSpacingFromFallbacks(final StaticLayout.Builder builder) {
        builder.setUseLineSpacingFromFallbacks(true);
    }

    public static void markAccessibilityHeading(final View view) {
        view.setAccessibilityHeading(true);
    }

    public static void setCutoutShortEdges(final WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    /**
     * Makes the same call as requireNetwork, so either one can be used.
     */
    public static void requireNetworkRequest(final JobInfo.Builder builder, final NetworkRequest requiredNetworkRequest) {
        builder.setRequiredNetwork(requiredNetworkRequest);
    }

    public static void setCutoutAlways(final WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}

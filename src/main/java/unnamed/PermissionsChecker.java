package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Whether the app holds every permission that the intro asks for: location (fine or coarse),
 * location in the background (Android 10+) and notifications (Android 13+).
 */
public final class PermissionsChecker {
    public final Activity activity;
    // Location in the background is a permission of its own from Android 10 (API 29).
    public final boolean supportsBackgroundLocation = Build.VERSION.SDK_INT >= 29;
    // Posting notifications needs a permission from Android 13 (API 33).
    public final boolean supportsNotificationPermission = Build.VERSION.SDK_INT >= 33;

    public PermissionsChecker(Activity activity) {
        this.activity = activity;
    }

    public boolean allGranted() {
        boolean background = !supportsBackgroundLocation || granted(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        boolean notifications = !supportsNotificationPermission || granted(Manifest.permission.POST_NOTIFICATIONS);
        return hasLocationPermission() && background && notifications;
    }

    /** Fine or coarse location is granted: either one gives the nearest station. */
    public boolean hasLocationPermission() {
        return granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}

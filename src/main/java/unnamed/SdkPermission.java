package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/** The permissions that the intro asks for: which are granted, and which this platform has. */
public final class SdkPermission {
    public final Context context;
    // Location in the background is a permission of its own from Android 10 (API 29).
    public final boolean supportsBackgroundLocation = Build.VERSION.SDK_INT >= 29;
    // Posting notifications needs a permission from Android 13 (API 33).
    public final boolean supportsNotificationPermission = Build.VERSION.SDK_INT >= 33;

    public SdkPermission(Context context) {
        this.context = context;
    }

    /** Fine or coarse location is granted: either one gives the nearest station. */
    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}

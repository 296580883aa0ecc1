package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.evnelio.sunny.MainActivity;

/** A dialog button that opens the app's main screen from the given screen. */
public final class LaunchClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final byte kind;

    public LaunchClickListener(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}

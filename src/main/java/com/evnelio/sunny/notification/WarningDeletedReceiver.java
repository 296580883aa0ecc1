package com.evnelio.sunny.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

/**
 * The user swiped away the warning notification: a later pass with fewer warnings no longer
 * updates it, so it does not come back.
 */
public final class WarningDeletedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("com.evnelio.sunny.notification.warning_need_update_for_not_ongoing_not_notify_cancel", false)
                .apply();
    }
}

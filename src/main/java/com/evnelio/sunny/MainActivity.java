/*
 * A launcher activity that only routes. It opens the intro screen until that is marked done, then
 * opens MainActivity1 when its preference is set, or MainActivity2 otherwise. It then finishes
 * itself.
 */
package com.evnelio.sunny;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.evnelio.sunny2.intro.IntroActivity;
import com.evnelio.sunny2.main.MainActivity2;

import unnamed.BaseActivity;

public final class MainActivity extends BaseActivity {
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Intent flags;
        // The intro takes precedence, and a missing key counts as still showing it.
        if (defaultSharedPreferences.getBoolean("main.intro.show", true)) {
            flags = new Intent(this, IntroActivity.class);
        }
        else if (defaultSharedPreferences.getBoolean(this.getString(R.string.pref_key_use_main_activity1), false)) {
            flags = new Intent(this, MainActivity1.class);
        }
        else {
            flags = new Intent(this, MainActivity2.class);
        }
        this.startActivity(flags);
        // Finishing removes this screen, so pressing Back from the target does not land on it.
        this.finish();
    }
}

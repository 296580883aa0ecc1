package com.evnelio.sunny;

import android.content.Context;
import android.preference.PreferenceManager;

/** The older settings kept about the widgets. */
public class UserPreferences {

    private final Context context;

    public UserPreferences(Context context) {
        this.context = context;
    }

    /** The flag "has_widget" that older versions stored while a widget was placed; start-up removes it. */
    public boolean isWidgetInstalled() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("has_widget", false);
    }
}

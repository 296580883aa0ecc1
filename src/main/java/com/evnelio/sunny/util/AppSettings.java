package com.evnelio.sunny.util;

import android.content.Context;

import unnamed.AppSetup;

/** The user's settings applied to the running app. */
public final class AppSettings {

    /** The chosen language, so what is built from the application context uses it. */
    public static void apply(Context context) {
        AppSetup.applyLanguage(context);
    }
}

/*
 * Lazily opens one private SharedPreferences file, named after the app's package, and hands out
 * editors for it. When guard is set, both accessors return null instead. In batch mode getEditor
 * returns one cached editor on every call; otherwise each call gets a fresh editor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceScreen;

public final class PreferenceHelper {

    public final String prefsName;

    public PreferenceScreen screen;

    public PrefEntry secondaryEntry;

    public PrefEntry tertiaryEntry;

    public PrefEntry primaryEntry;

    public boolean batchMode;

    public SharedPreferences.Editor editor;

    public SharedPreferences sharedPrefs;

    public final Context context;

    public long timestamp = 0;

    public MultiHolder guard;

    public PreferenceHelper(Context context) {
        super();
        this.context = context;
        // For example, the package com.example gives the file name "com.example_preferences".
        this.prefsName = context.getPackageName() + "_preferences";
        this.sharedPrefs = null;
    }

    public final SharedPreferences.Editor getEditor() {
        MultiHolder holder = this.guard;
        // A non-null guard disables this accessor and getSharedPrefs, so callers must handle a
        // null result.
        if (holder != null) {
            return null;
        }
        if (this.batchMode) {
            // In batch mode a single editor is shared between calls
            SharedPreferences.Editor e = this.editor;
            if (e != null) {
                return e;
            }
            e = this.getSharedPrefs().edit();
            this.editor = e;
            return e;
        }
        return this.getSharedPrefs().edit();
    }

    public final SharedPreferences getSharedPrefs() {
        MultiHolder holder = this.guard;
        if (holder != null) {
            return null;
        }
        SharedPreferences prefs = this.sharedPrefs;
        if (prefs == null) {
            String prefsName = this.prefsName;
            // Mode 0 is MODE_PRIVATE. The instance is cached, so the lookup happens only once.
            prefs = this.context.getSharedPreferences(prefsName, 0);
            this.sharedPrefs = prefs;
        }
        return prefs;
    }
}

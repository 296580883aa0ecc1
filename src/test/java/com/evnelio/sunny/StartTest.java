/*
 * Robolectric tests of the launch path: launch() sends the launcher intent to MainActivity, which
 * finishes and starts either IntroActivity or a home screen, and each test follows the intent it
 * started. next() drives the intro by tapping Next or Done and answering any new permission
 * request with a result intent. walk() repeats next() until the intro finishes. Which screen the
 * router picks depends on main.intro.show and the use_main_activity1 preference in the default
 * shared preferences.
 */
package com.evnelio.sunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evnelio.sunny2.intro.IntroActivity;
import com.evnelio.sunny2.main.MainActivity2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The launcher start: the router, the intro with its permission slides, and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /** Taps the app's icon: the router starts and finishes; the intent that it started. */
    private Intent launch() {
        // Action, category and component match a launcher tap, so the router sees an icon launch.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, MainActivity.class));
        Activity router = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The router only forwards, so it must have finished itself during setup.
        assertTrue(router.isFinishing());
        return shadowOf(router).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        // Throws a NullPointerException if the intent has no explicit component.
        return intent.getComponent().getClassName();
    }

    /**
     * Depth-first search of the view tree for the first Button whose text equals text; returns
     * null when none matches.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * One tap on Next (Done on the last slide). A permission request that it makes is answered:
     * granted, unless denied names the permission.
     */
    private void next(IntroActivity intro, List<String> denied, List<String> asked) {
        ShadowActivity shadow = shadowOf(intro);
        View root = intro.getWindow().getDecorView();
        Button next = button(root, "Next");
        if (next == null) {
            next = button(root, "Done");
        }
        // The last request is read before the tap, so that a request made by an earlier tap is not
        // answered again.
        ShadowActivity.PermissionsRequest before = shadow.getLastRequestedPermission();
        next.performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The same object as before means this tap asked for nothing new.
        if (request != null && request != before) {
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                String permission = request.requestedPermissions[i];
                asked.add(permission);
                if (denied.contains(permission)) {
                    results[i] = PackageManager.PERMISSION_DENIED;
                } else {
                    // Granting on the shadow application too makes later permission checks agree
                    // with the answer sent back.
                    shadowOf(app).grantPermissions(permission);
                    results[i] = PackageManager.PERMISSION_GRANTED;
                }
            }
            // The system's answer, as the platform's permission screen returns it.
            Intent answer = new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
            // Robolectric records the permission request as a started activity; returning this
            // result to it delivers the answer to the intro's permission callback.
            shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, answer);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Taps through the intro's slides to its end, granting each permission; the permissions asked. */
    private List<String> walk(IntroActivity intro) {
        List<String> asked = new ArrayList<>();
        while (!intro.isFinishing()) {
            // A new empty list each time means nothing is denied.
            next(intro, new ArrayList<>(), asked);
        }
        return asked;
    }

    /** The intro has finished: it stored that it was shown, and the router opens the home screen. */
    private void assertEndsOnHome(IntroActivity intro) {
        // Default true, so only a stored false passes.
        assertFalse(prefs.getBoolean("main.intro.show", true));
        Intent router = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), target(router));
        // A new launch, now with the intro marked shown and no home screen preference set, must
        // reach MainActivity2.
        assertEquals(MainActivity2.class.getName(), target(launch()));
    }

    @Test public void freshInstallShowsIntroAndGrantedPermissionsEndOnHome() {
        Intent started = launch();
        assertEquals(IntroActivity.class.getName(), target(started));

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, started).setup().get();
        List<String> asked = walk(intro);

        // The order is checked too: fine, coarse and background location, then notifications.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS), asked);
        // No dialog means no permission was refused.
        assertNull(ShadowDialog.getLatestDialog());
        assertEndsOnHome(intro);
    }

    @Test public void deniedPermissionShowsDialogWithSettingsButtonAndIntroGoesOn() {
        // Denied while the system would still ask again: the denied message, not the disabled one.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch()).setup().get();

        List<String> denied = Arrays.asList(Manifest.permission.POST_NOTIFICATIONS);
        // Taps until the denial dialog appears; if the intro finishes first, the dialog stays null
        // and the next assertion fails.
        while (ShadowDialog.getLatestDialog() == null && !intro.isFinishing()) {
            next(intro, denied, new ArrayList<>());
        }

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        // The message is permission_denied formatted with the raw permission name.
        assertEquals(app.getString(R.string.permission_denied, Manifest.permission.POST_NOTIFICATIONS), message.getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button opens this app's details page in the system settings.
        Intent settings = shadowOf(intro).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Back from the settings without the permission: the intro goes on to its end.
        walk(intro);
        assertEndsOnHome(intro);
    }

    @Test public void laterStartsGoStraightToTheChosenHomeScreen() {
        // With only the intro flag set, the default home screen is MainActivity2.
        prefs.edit().putBoolean("main.intro.show", false).commit();
        assertEquals(MainActivity2.class.getName(), target(launch()));

        // The same launch with use_main_activity1 on makes the router pick MainActivity1.
        prefs.edit().putBoolean(app.getString(R.string.pref_key_use_main_activity1), true).commit();
        assertEquals(MainActivity1.class.getName(), target(launch()));
    }
}

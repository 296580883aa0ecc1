/*
 * Plays a launcher inside Robolectric: it opens the entry activity with a MAIN/LAUNCHER intent,
 * follows each activity the shown screen starts, and then reports on the last screen. start()
 * picks the activity class and keeps the weather server up only while launch() runs. launch()
 * follows the chain, lets posted work run, prints the visible texts through print(), and renders
 * the screen to a PNG file. The server is started before the first activity is built, because the
 * app reaches it at start-up.
 */
package com.evnelio.sunny;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import weatherserver.WeatherServer;

/**
 * The start: plays the launcher's part. Starts the weather server stand-in (port 8765), sends MAIN/LAUNCHER
 * to MainActivity (or the activity that the system property "activity" names), follows the activities that
 * it starts, prints the shown screen's title and visible texts and writes a screenshot to target/launch.png.
 * Run: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
  @Test public void start() throws Exception {
    String name = System.getProperty("activity", "com.evnelio.sunny.MainActivity");
    Class<? extends Activity> type;
    try {
      // asSubclass rejects a class that is not an Activity, but only ClassNotFoundException is
      // caught and ends the run quietly.
      type = Class.forName(name).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      System.out.println("Launch: " + name + " is not in the build yet (see staged.txt)");
      return;
    }
    // The app's data server (url_data_source_domain) is the stand-in on this machine.
    WeatherServer server = WeatherServer.start(WeatherServer.DEFAULT_PORT);
    // The finally block stops the server even when launch() throws, which frees the port for the
    // next run.
    try {
      launch(type);
    } finally {
      server.stop();
    }
  }

  private static void launch(Class<? extends Activity> type) throws Exception {
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), type));
    Activity shown = Robolectric.buildActivity(type, intent).setup().get();
    // getNextStartedActivity removes each intent it returns. The loop only polls the screen it
    // built last, so it stops at the first screen that starts nothing.
    for (Intent next = shadowOf(shown).getNextStartedActivity(); next != null;
        next = shadowOf(shown).getNextStartedActivity()) {
      // The class to build comes from the started intent's component, and that intent is passed on
      // so its extras reach the new screen.
      shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
          .setup().get();
    }
    // Runs the callbacks posted during start-up, so texts that are set later are in place before
    // printing.
    ShadowLooper.idleMainLooper();
    System.out.println("Screen: " + shown.getClass().getName() + " \"" + shown.getTitle() + "\"");
    View root = shown.getWindow().getDecorView();
    print(root);
    // The decor view has no real window to size it, so it is measured and laid out at a fixed 1080
    // by 1920 before it is drawn.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
    root.draw(new android.graphics.Canvas(bitmap));
    File png = new File("target/launch.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: " + png.getAbsolutePath());
  }

  /**
   * Walks the tree depth first. A view that is not VISIBLE is skipped together with its whole
   * subtree, and empty texts print nothing.
   */
  private static void print(View view) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
  }
}

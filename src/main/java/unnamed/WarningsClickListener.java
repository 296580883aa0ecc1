/*
 * Each tap flips the activity's shared warningsExpanded flag and then re-renders the warnings. The
 * render uses the WeatherData captured when this listener was built.
 */
package unnamed;

import android.view.View;

import com.evnelio.sunny.MainActivity1;
import com.evnelio.sunny2.data.model.WeatherData;

/** A tap on the warnings box (kind 1) shows or hides each warning's text. */
public final class WarningsClickListener implements View.OnClickListener {
    public final MainActivity1 activity;
    public final WeatherData weatherData;
    public final byte kind;

    public WarningsClickListener(MainActivity1 activity, WeatherData weatherData, byte kind) {
        this.activity = activity;
        this.weatherData = weatherData;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The flag is flipped before renderWarnings runs, so the render sees the new state.
        activity.warningsExpanded = !activity.warningsExpanded;
        MainActivity1.renderWarnings(activity, weatherData);
    }
}

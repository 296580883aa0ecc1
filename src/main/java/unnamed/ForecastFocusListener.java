package unnamed;

import android.view.View;

import com.evnelio.sunny.MainActivity1;

/**
 * The forecast cells take focus on the first tap (focusable in touch mode), so gaining focus
 * selects the day like a click.
 */
public final class ForecastFocusListener implements View.OnFocusChangeListener {
    public final MainActivity1 activity;

    public ForecastFocusListener(MainActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.forecastViewClick(view);
        }
    }
}

package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evnelio.sunny.MainActivity1;

/**
 * The classic home screen's pull to refresh, and its insets: the page keeps clear of the side and
 * bottom system bars while the photo runs up behind the status bar.
 */
public final class MainActivityCallbacks implements SwipeRefreshLayout.OnRefreshListener, OnApplyWindowInsetsListener {
    public final MainActivity1 activity;

    public MainActivityCallbacks(MainActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshWeather();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, 0, bars.right, bars.bottom);
        return insets;
    }
}

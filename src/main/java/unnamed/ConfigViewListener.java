/*
 * Serves WidgetConfigActivity in two roles: as the root view's insets listener it pads the view by
 * the system bar insets, and as TabLayoutMediator's strategy it names the two tabs to match
 * ConfigPagerAdapter's pages.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.evnelio.sunny.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * The widget config screen's root keeps clear of the system bars; its tabs are the colour page
 * and the font page.
 */
public final class ConfigViewListener implements OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy {
    public final WidgetConfigActivity activity;

    public ConfigViewListener(WidgetConfigActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // This padding replaces whatever padding the view had, and returning the insets unconsumed
        // lets child views still see them.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Positions follow ConfigPagerAdapter: 0 is the colour page and any other position the
        // font page.
        tab.setText(position == 0 ? R.string.widget_config_tab_color : R.string.widget_config_tab_font);
    }
}

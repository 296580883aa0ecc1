/*
 * Gives ViewPager2 on the widget config screen its two fragments. Each page gets its list through
 * the arguments Bundle under bundle_value_key: colorList for page 0 and fontSizeList for page 1.
 * The constructor indexes colorList by colour type into colorMap once, so lookups later need no
 * scan.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evnelio.sunny.model.WidgetColor;
import com.evnelio.sunny.model.WidgetConfig;
import com.evnelio.sunny.model.WidgetConfigColorEnum;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The widget config screen's two pages: the colour rows and the font sizes. colorMap finds the
 * shown colour of each colour type.
 */
public final class ConfigPagerAdapter extends FragmentStateAdapter {
    public final Class providerClass;
    public final WidgetConfig config;
    public final ArrayList colorList;
    public final ArrayList fontSizeList;
    public final HashMap<WidgetConfigColorEnum, WidgetColor> colorMap = new HashMap<>();

    public ConfigPagerAdapter(FragmentActivity activity, Class providerClass, WidgetConfig config,
                              ArrayList colorList, ArrayList fontSizeList) {
        super(activity);
        this.providerClass = providerClass;
        this.config = config;
        this.colorList = colorList;
        this.fontSizeList = fontSizeList;
        // If two colours share a type, the later one in colorList is the one colorMap keeps.
        for (Object color : colorList) {
            colorMap.put(((WidgetColor) color).getColorType(), (WidgetColor) color);
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 gives the font page; getItemCount limits positions to 0 and 1.
        Fragment fragment = position == 0 ? new ColorConfigFragment() : new FontConfigFragment();
        Bundle bundle = new Bundle();
        // The list goes in as a parcelable list, so its elements must be Parcelable; each fragment
        // reads it back from its arguments.
        bundle.putParcelableArrayList("bundle_value_key", position == 0 ? colorList : fontSizeList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}

package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The order of the home screen's sections, as RearrangeActivity stores it in main.content.ordering. */
public final class ChipOrder {
    /** Every section, in the default order. */
    public static final List<ChipItem> all = Collections.unmodifiableList(Arrays.asList(ChipItem.values()));

    /** The stored order; unknown names are skipped, and an empty or unknown value gives the default order. */
    public static List<ChipItem> load(Context context) {
        String value = PreferenceManager.getDefaultSharedPreferences(context).getString("main.content.ordering", "");
        ArrayList<ChipItem> list = new ArrayList<>();
        for (String name : value.split(",")) {
            for (ChipItem item : ChipItem.values()) {
                if (item.name().equals(name) && !list.contains(item)) {
                    list.add(item);
                }
            }
        }
        return list.isEmpty() ? all : list;
    }
}

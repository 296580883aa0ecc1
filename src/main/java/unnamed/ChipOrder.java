package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The order of the home screen's sections, as RearrangeActivity stores it in
 * main.content.ordering: the section names joined by ",".
 */
public final class ChipOrder {
    /** Every section, in the default order. */
    public static final List<SectionType> all = Collections.unmodifiableList(Arrays.asList(SectionType.values()));

    /** The stored order; an empty value, or one holding a name that is no section, gives the default order. */
    public static List<SectionType> load(Context context) {
        String value = PreferenceManager.getDefaultSharedPreferences(context).getString("main.content.ordering", "");
        if (value == null || value.isEmpty()) {
            return all;
        }
        ArrayList<SectionType> order = new ArrayList<>();
        for (String name : value.split(",")) {
            try {
                order.add(SectionType.valueOf(name));
            } catch (IllegalArgumentException e) {
                return all;
            }
        }
        return order;
    }
}

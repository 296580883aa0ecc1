/*
 * Static holder for two transition helpers, both chosen once when the class loads, and for a
 * helper that applies one visibility value to a list of views.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ViewUtils2 {
    public static final PlatformTransitions defaultImpl;
    public static final TransitionSupport reflectiveImpl;

    static {
        TransitionSupport impl;
        defaultImpl = new PlatformTransitions();
        try {
            // CompatTransitions is built by reflection; any exception leaves reflectiveImpl null,
            // so callers must check it before use.
            impl = (TransitionSupport) CompatTransitions.class.getDeclaredConstructor(null).newInstance(null);
        } catch (Exception e) {
            impl = null;
        }
        reflectiveImpl = impl;
    }

    public static final void setVisibility2(int i, ArrayList arrayList) {
        // Throws NullPointerException at once for a null list; every element must be a View, or
        // the cast fails.
        arrayList.getClass();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((View) it.next()).setVisibility(i);
        }
    }
}

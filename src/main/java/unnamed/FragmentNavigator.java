package unnamed;

/**
 * Holds the fragment activity given at construction. reload calls com.evnelio.sunny.R().
 */
public final class FragmentNavigator {
    public final androidx.fragment.app.u fragmentActivity;

    public FragmentNavigator(androidx.fragment.app.u fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    public final void reload() {
        androidx.fragment.app.u activity = this.fragmentActivity;
        com.evnelio.sunny.R();
    }
}

/*
 * FragmentRecord that hands its fragment and message to the superclass constructor.
 */
package unnamed;

public final class FragmentHolder extends FragmentRecord {
    public FragmentHolder(androidx.fragment.app.q fragment, String message) {
        super(fragment, message);
    }
}

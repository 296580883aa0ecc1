/*
 * Immutable holder for a start and end time in milliseconds, an enabled flag and a wg5 zone.
 */
package unnamed;

public final class DailyWindow {
    public final boolean enabled;
    public final long endMillis;
    public final long startMillis;
    public final wg5 zone;

    public DailyWindow(long startMillis, long endMillis, boolean enabled, wg5 zone) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.enabled = enabled;
        this.zone = zone;
    }
}

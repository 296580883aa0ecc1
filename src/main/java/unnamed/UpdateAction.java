package unnamed;

/**
 * What a notification pass does with a notification: nothing, post it as new (with sound and
 * vibration as set), post the all-clear, re-post it unchanged (silently), or cancel it. Callers
 * switch on the ordinal, so the order is fixed.
 */
public enum UpdateAction {
    NONE,
    NEW,
    CLEAR,
    UNCHANGED,
    CANCELLED
}

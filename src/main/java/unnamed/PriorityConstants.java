/*
 * Static aliases for the LOW, MEDIUM and HIGH PriorityLevel values.
 */
package unnamed;

public abstract class PriorityConstants {
    public static final PriorityLevel LOW_PRIORITY = PriorityLevel.LOW;
    public static final PriorityLevel MEDIUM_PRIORITY = PriorityLevel.MEDIUM;
    public static final PriorityLevel HIGH_PRIORITY = PriorityLevel.HIGH;
}

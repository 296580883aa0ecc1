/*
 * Formats a FloatHolder by passing its float to the overridable formatFloat, which uses
 * String.valueOf.
 */
package unnamed;

public abstract class FloatFormatter {

    public String formatValue(FloatHolder value) {
        return formatFloat(value.value);
    }

    public String formatFloat(float value) {
        return String.valueOf(value);
    }

}

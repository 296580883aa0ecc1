/*
 * JSON adapter for Number. It reads a double, or null when peek returns 9, the token that nextNull
 * consumes, and writes either a double or a null literal.
 */
package unnamed;

public class NumberTypeAdapter extends TypeAdapterBase {
    @Override
    public final Object read(JsonInput input) {
        if (input.peek() == 9) {
            input.nextNull();
            return null;
        }
        return input.nextDouble();
    }

    @Override
    public final void write(JsonOutput output, Object obj) {
        Number number = (Number) obj;
        if (number == null) {
            output.nullValue();
        } else {
            // Every number is written through doubleValue, so longs above 2^53 lose precision.
            output.value(number.doubleValue());
        }
    }
}

/*
 * Reads and writes BigDecimal values through a reader and writer pair. read turns a token of kind
 * 9 into null and parses any other token as text. write hands the value straight to the writer.
 */
package unnamed;

import java.math.BigDecimal;

public class BigDecimalAdapter extends ua4 {
    @Override
    public final Object read(fw1 reader) {
        if (reader.P() == 9) {
            reader.L();
            return null;
        } else {
            String text = reader.N();
            try {
                return t7.M(text);
            } catch (NumberFormatException e) {
                StringBuilder message = new StringBuilder("Failed parsing '");
                message.append(text);
                message.append("' as BigDecimal; at path ");
                message.append(reader.s());
                // The message names the raw text and the reader's path, and the
                // NumberFormatException is kept as the cause.
                throw new yv1(message.toString(), e, (byte) 7);
            }
        }
    }

    @Override
    public final void write(ow1 writer, Object obj) {
        BigDecimal bigDecimal = (BigDecimal) obj;
        writer.E(bigDecimal);
    }
}

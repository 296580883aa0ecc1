/*
 * Converts Date values to and from text for a reader and writer pair. It writes with the first
 * format in the list, a US English medium date-time format. When reading, it tries each configured
 * format in turn, falls back to qn1.b, then hands the date to converter a. The shared DateFormat
 * list is not thread-safe, so every use is synchronized on b.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public final class am0 extends ua4 {

    public static final xl0 c = new xl0();
  /**
   * Index 0 is always the US format, which write and toString use.
   */
  public final ArrayList<DateFormat> b;
  public final zl0 a;

    public am0(zl0 converter) {
        ArrayList<DateFormat> dateFormats = new ArrayList<>();
        this.b = dateFormats;
        Objects.requireNonNull(converter);
        this.a = converter;

    // Always include the US English format
    Locale usLocale = Locale.US;
        // Style 2 is DateFormat.MEDIUM for both date and time.
        dateFormats.add(DateFormat.getDateTimeInstance(2, 2, usLocale));
    // Adds the default locale's format only when it differs from US English, so the same format is
    // never tried twice.
    if (!Locale.getDefault().equals(usLocale)) {
            dateFormats.add(DateFormat.getDateTimeInstance(2, 2));
        }

    // Add other variants depending on platform
    if (tu1.a >= 9) {
            dateFormats.add(new SimpleDateFormat("MMM d, yyyy h:mm:ss a", usLocale));
        }
    }

    @Override
    public void write(ow1 out, Object value) {
        Date date = (Date) value;
    // A null date writes the writer's null value.
    if (date == null) {
            out.r();
            return;
        }

        DateFormat dateFormat = this.b.get(0);
        String dateFormatAsString;
    synchronized (b) {
      dateFormatAsString = dateFormat.format(date);
    }
        out.J(dateFormatAsString);
    }

    @Override
    public Object read(fw1 in) {
    if (in.P() == 9) {
            in.L();
            return null;
        }

        Date date;
        // Read as a string before any format is tried.
        String s = in.N();
    parsed: {
    synchronized (b) {
      // Take a shortcut to try the configured formats first
      for (DateFormat configuredFormat : this.b) {
        // Parsing a zone in the text can change the format's time zone, so it is saved and
        // restored in finally, even after a failed attempt.
        TimeZone originalTimeZone = configuredFormat.getTimeZone();
        try {
          date = configuredFormat.parse(s);
          // The first format that parses wins and skips the fallback.
          break parsed;
        } catch (ParseException ignored) {
                    // Ignore
        } finally {
                    configuredFormat.setTimeZone(originalTimeZone);
        }
      }
    }

      // If no configured format matched, try the fallback parser.
      try {
        // Fallback parser started at offset 0 of the whole string.
        date = qn1.b(s, new ParsePosition(0));
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception e) {
        // only a failed parse arrives here as a checked exception
        throw new yv1(
            "Failed parsing '"
                + s
                    + "' as Date; at path "
                    + in.s(),
                e,
                (byte) 7);
      }
    }
        return a.a(date);
    }

    @Override
    public String toString() {
        // Describes the adapter by the pattern of its first format when it has one, else by its
        // class name.
        DateFormat defaultFormat = b.get(0);
    if (defaultFormat instanceof SimpleDateFormat) {
            return "DefaultDateTypeAdapter(" + ((SimpleDateFormat) defaultFormat).toPattern() + ')';
        } else {
            return "DefaultDateTypeAdapter(" + defaultFormat.getClass().getSimpleName() + ')';
        }
    }
}

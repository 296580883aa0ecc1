/*
 * Converts a Calendar to and from a JSON object with six integer fields: year, month, dayOfMonth,
 * hourOfDay, minute and second. write takes them from the Calendar's own fields and read rebuilds
 * a GregorianCalendar from them, so month stays zero-based in both directions, and a null Calendar
 * round-trips as JSON null.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarTypeAdapter extends ValueAdapter {
    @Override
    public final Object read(JsonInput reader) {
        // A null token is consumed and mapped to a null Calendar.
        if (reader.peekKind() == 9) {
            reader.nextNull();
            return null;
        }
        reader.beginObject();
        // Fields absent from the object stay 0 and are passed to GregorianCalendar as they are.
        int year = 0;
        int month = 0;
        int hourOfDay = 0;
        int dayOfMonth = 0;
        int second = 0;
        int minute = 0;
        // peekKind() == 4 marks the end of the object
        while (reader.peekKind() != 4) {
            String name = reader.nextName();
            // Every value is read as an int before its name is matched, so a name outside the six
            // is still consumed and then ignored.
            int value = reader.nextInt();
            // 65535 is a no-match marker that selects none of the cases in the second switch.
            char field = 65535;
            switch (name) {
                case "dayOfMonth":
                    field = 0;
                    break;
                case "minute":
                    field = 1;
                    break;
                case "second":
                    field = 2;
                    break;
                case "year":
                    field = 3;
                    break;
                case "month":
                    field = 4;
                    break;
                case "hourOfDay":
                    field = 5;
                    break;
            }
            switch (field) {
                case 0:
                    dayOfMonth = value;
                    break;
                case 1:
                    minute = value;
                    break;
                case 2:
                    second = value;
                    break;
                case 3:
                    year = value;
                    break;
                case 4:
                    month = value;
                    break;
                case 5:
                    hourOfDay = value;
                    break;
            }
        }
        reader.endObject();
        // Time zone and milliseconds are not stored, so the rebuilt calendar uses the default time
        // zone with zero milliseconds.
        return new GregorianCalendar(year, month, dayOfMonth, hourOfDay, minute, second);
    }

    @Override
    public final void write(JsonOutput writer, Object obj) {
        Calendar calendar = (Calendar) obj;
        if (calendar == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("year");
        // calendar.get takes Calendar field constants: 1 YEAR, 2 MONTH, 5 DAY_OF_MONTH, 11
        // HOUR_OF_DAY, 12 MINUTE, 13 SECOND.
        writer.value(calendar.get(1));
        writer.name("month");
        writer.value(calendar.get(2));
        writer.name("dayOfMonth");
        writer.value(calendar.get(5));
        writer.name("hourOfDay");
        writer.value(calendar.get(11));
        writer.name("minute");
        writer.value(calendar.get(12));
        writer.name("second");
        writer.value(calendar.get(13));
        writer.endObject();
    }
}

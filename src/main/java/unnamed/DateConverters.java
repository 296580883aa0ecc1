package unnamed;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Stores a Date as its epoch milliseconds.
 */
public final class DateConverters {
    @TypeConverter
    public final Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}

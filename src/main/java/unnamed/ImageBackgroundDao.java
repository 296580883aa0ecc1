/*
 * Reads every stored background photo row with a hand-written Room query on db and returns them as
 * ImageBackground objects. getAll runs as one blocking read-only call, looks up the seven column
 * indexes by name, then builds one object per row in query order. The updateTime column holds a
 * millisecond long that is turned into a Date inside the loop.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The ImageBackground table of AppDatabase, read on db.
 */
public final class ImageBackgroundDao {
    public final RoomDatabase db;
    /**
     * getAll builds each Date with new Date(long) rather than through these converters.
     */
    public final DateConverters converters = new DateConverters();

    public ImageBackgroundDao(RoomDatabase db) {
        this.db = db;
    }

    public final List<ImageBackground> getAll() {
        // The arguments ask db for a read-only connection without a transaction, and getAll waits
        // for the block's result.
        return DBUtil.performBlocking(db, true, false, connection -> {
            ImageBackgroundDao dao = this;
            // Rows come in ascending displayCount order; a NULL updateTime throws the
            // same way as in the hourly query.
            SQLiteStatement statement = connection.prepare("SELECT * FROM ImageBackground ORDER BY displayCount");
            ArrayList list;
            try {
                // Column names must match the entity: the owner's link is read from owner_url, and
                // a missing column throws before any row is stepped.
                int urlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                int conditionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "condition");
                int ownerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "owner");
                int ownerUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "owner_url");
                int displayHourIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "displayHour");
                int displayCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "displayCount");
                int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updateTime");
                list = new ArrayList<>();
                // With no rows the loop is skipped and an empty list comes back.
                while (statement.step()) {
                    String url = statement.getText(urlIndex);
                    String condition = statement.getText(conditionIndex);
                    String owner = statement.getText(ownerIndex);
                    String ownerUrl = statement.getText(ownerUrlIndex);
                    // displayHour and displayCount are read as 64-bit values and cast to int,
                    // keeping only the low 32 bits of anything larger.
                    int displayHour = (int) statement.getLong(displayHourIndex);
                    int displayCount = (int) statement.getLong(displayCountIndex);
                    Number number;
                    if (statement.isNull(updateTimeIndex)) {
                        number = null;
                    } else {
                        number = statement.getLong(updateTimeIndex);
                    }
                    DateConverters converters = dao.converters;
                    Date date;
                    if (number != null) {
                        long longValue = number.longValue();
                        date = new Date(longValue);
                    } else {
                        date = null;
                    }
                    if (date == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    // Each row becomes one object in query order, so the list's first entry has a
                    // lowest displayCount.
                    list.add(new ImageBackground(url, condition, owner, ownerUrl, displayHour, displayCount, date));
                }
            } finally {
                statement.close();
            }
            return list;
        });
    }
}

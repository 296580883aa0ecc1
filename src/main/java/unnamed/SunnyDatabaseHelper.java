/*
 * Keeps the app's SQLite database "SUNNY" at schema version 3, with a background table of image
 * rows and a weather station table managed through WeatherStationDao. getInstance hands out one
 * shared helper. Callers store images with insertImage and read them back with queryImages, which
 * relaxes its filter step by step until rows appear. findStationByCode reads stations through a
 * newly built DAO.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evnelio.sunny2.data.model.ImageData;
import com.evnelio.sunny2.data.model.WeatherStation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class SunnyDatabaseHelper extends SQLiteOpenHelper {
    public static volatile SunnyDatabaseHelper instance;
    public WeatherStationDao stationDao;

    public SunnyDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Double-checked locking: the unlocked volatile read skips synchronization once the helper
     * exists, and the second null check inside the lock stops two threads from both constructing
     * it.
     */
    public static SunnyDatabaseHelper getInstance(Context context) {
        SunnyDatabaseHelper helper = instance;
        if (helper != null) {
            return helper;
        }
        synchronized (SunnyDatabaseHelper.class) {
            if (instance == null) {
                // The application context is stored, so the long-lived singleton keeps no
                // reference to a shorter-lived caller context.
                instance = new SunnyDatabaseHelper(context.getApplicationContext().getApplicationContext(), "SUNNY", null, 3);
            }
        }
        return instance;
    }

    /**
     * Level 0 matches the condition and the current day or night hours, level 1 only the condition,
     * anything higher matches all rows; an empty result falls back to the next level up to 2.
     */
    public ArrayList queryImages(int level, String condition) {
        // A null condition becomes empty, giving the pattern "%%", which matches any non-null
        // condition.
        if (condition == null) {
            condition = "";
        }
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ArrayList images = new ArrayList();
        String[] columns = {"image_url", "owner_name", "owner_url"};
        // Any level other than 0 or 1, including negative ones, keeps this always-true filter with
        // no arguments.
        String selection = "1=1";
        String[] selectionArgs = null;
        if (level != 0) {
            if (level == 1) {
                selection = "condition like ? ";
                selectionArgs = new String[]{"%" + condition + "%"};
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            // At 20, say, "not" is added and only rows outside the 6-18 range are kept.
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            String strConcat = "condition like ? and ";
            // Hours 6 through 18 count as day, so at 6 or 18 no "not" is added; hours 0-5 and
            // 19-23 add it.
            if (hour < 6 || hour > 18) {
                strConcat = strConcat.concat(" not ");
            }
            selection = strConcat.concat("(strftime('%h', update_time) >=  6 and strftime('%h', update_time) <= 18)  ");
            selectionArgs = new String[]{"%" + condition + "%"};
        }
        // Rows come back in ascending order of count. Try-with-resources closes the cursor even if
        // a column lookup or the recursive call throws.
        try (Cursor cursor = writableDatabase.query("background", columns, selection, selectionArgs, null, null, "count ASC")) {
            if (cursor.moveToFirst()) {
                do {
                    images.add(new ImageData(cursor.getString(cursor.getColumnIndexOrThrow("image_url")), cursor.getString(cursor.getColumnIndexOrThrow("owner_name")), cursor.getString(cursor.getColumnIndexOrThrow("owner_url"))));
                } while (cursor.moveToNext());
            } else if (level < 2) {
                // For example, level 0 with no match retries at level 1, and if nothing matches
                // the condition there either, level 2 returns every row. At level 2 an empty table
                // yields an empty list.
                images = queryImages(level + 1, condition);
            }
        }
        return images;
    }

    public WeatherStation findStationByCode(String code) {
        // Each call builds a new WeatherStationDao over the readable database, and only the first
        // matching station is returned.
        List stations = new WeatherStationDao(getReadableDatabase()).queryStations("code = ?", new String[]{code});
        if (stations == null || stations.get(0) == null) {
            return null;
        }
        return (WeatherStation) stations.get(0);
    }

    public void insertImage(String condition, ImageData imageData) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("condition", condition);
        contentValues.put("image_url", imageData.getImageUrl());
        contentValues.put("owner_name", imageData.getOwnerName());
        contentValues.put("owner_url", imageData.getOwnerUrl());
        // New images start at count 0, so queryImages sorts them ahead of rows with positive
        // counts.
        contentValues.put("count", 0);
        // update_time holds the current time as epoch milliseconds.
        contentValues.put("update_time", Long.valueOf(Calendar.getInstance().getTime().getTime()));
        writableDatabase.insert("background", null, contentValues);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only for a brand-new database, and onUpgrade runs only for an existing one
        // at a lower version.
        db.execSQL("CREATE TABLE background (condition text, image_url text, owner_name text, owner_url text, update_time integer, count integer )");
        WeatherStationDao.createWeatherStationTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps run cumulatively: from version 1, the table is created and then the columns are
        // added; from version 2, only the columns are added; version 3 or later skips both.
        if (oldVersion < 2) {
            WeatherStationDao.createWeatherStationTable(db);
        }
        if (oldVersion >= 3) {
            return;
        }
        try {
            WeatherStationDao.addWeatherStationColumns(db);
        } catch (Exception e) {
            // A failed column addition is logged and not rethrown, so the upgrade still returns
            // normally.
            Log.e("SunnyDatabaseHelper", "weather_station upgrade failed", e);
        }
    }
}

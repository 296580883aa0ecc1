/*
 * Creates, upgrades, reads and rewrites the weather_station table through the database it is
 * given. The create statement, the column list in queryStations and the values written by
 * replaceStations name the same thirteen columns, so a column added in one must be added to all
 * three. A new column also needs an ALTER step, like those in addWeatherStationColumns, for
 * databases created before it existed.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evnelio.sunny2.data.model.WeatherStation;

import java.util.ArrayList;

/**
 * The weather_station table of SunnyDatabaseHelper's "SUNNY" database, reached through db.
 */
public final class WeatherStationDao {
    public final SQLiteDatabase db;

    public WeatherStationDao(SQLiteDatabase db) {
        this.db = db;
    }

    // 数据库
    public static void createWeatherStationTable(SQLiteDatabase db) {
        // %1$s is the table and %2$s to %14$s are the thirteen columns, in the order queryStations
        // lists them.
        db.execSQL(String.format(
                "create table %1$s (%2$s string, %3$s string, %4$s string, %5$s real, %6$s real, %7$s real, %8$s real, %9$s integer, %10$s integer, %11$s string, %12$s string, %13$s string, %14$s string)",
                "weather_station", "code", "chi_name", "eng_name", "lat", "lng", "wind_lat", "wind_lng", "webcam_angle", "is_forecast", "photo_code", "operator", "chi_name_abbr", "eng_name_abbr"
        ));
    }

    /**
     * Each ALTER adds one column. Run on a table that already has any of these columns, execSQL
     * throws, so this belongs only in the upgrade from a schema without all five. Existing rows
     * get is_forecast 0 and null in the other four.
     */
    public static void addWeatherStationColumns(SQLiteDatabase db) {
        db.execSQL(String.format("alter table %1$s add column %2$s integer default 0", "weather_station", "is_forecast"));
        db.execSQL(String.format("alter table %1$s add column %2$s string", "weather_station", "photo_code"));
        db.execSQL(String.format("alter table %1$s add column %2$s string", "weather_station", "operator"));
        db.execSQL(String.format("alter table %1$s add column %2$s string", "weather_station", "chi_name_abbr"));
        db.execSQL(String.format("alter table %1$s add column %2$s string", "weather_station", "eng_name_abbr"));
    }

    /**
     * Rows come back sorted by eng_name. A null selection returns every row, and an empty result
     * gives null rather than an empty list. is_forecast reads as true only for the value 1.
     */
    public final ArrayList queryStations(String selection, String[] selectionArgs) {
        ArrayList arrayList;
        String[] columns = new String[]{"code", "chi_name", "eng_name", "lat", "lng", "wind_lat", "wind_lng", "webcam_angle", "is_forecast", "photo_code", "operator", "chi_name_abbr", "eng_name_abbr"};
        Cursor query = db.query("weather_station", columns, selection, selectionArgs, null, null, "eng_name");
        if (query.moveToFirst()) {
            arrayList = new ArrayList();
            do {
                arrayList.add(new WeatherStation(query.getString(query.getColumnIndexOrThrow("code")), query.getString(query.getColumnIndexOrThrow("chi_name")), query.getString(query.getColumnIndexOrThrow("eng_name")), query.getDouble(query.getColumnIndexOrThrow("lat")), query.getDouble(query.getColumnIndexOrThrow("lng")), query.getDouble(query.getColumnIndexOrThrow("wind_lat")), query.getDouble(query.getColumnIndexOrThrow("wind_lng")), query.getInt(query.getColumnIndexOrThrow("webcam_angle")), query.getInt(query.getColumnIndexOrThrow("is_forecast")) == 1, query.getString(query.getColumnIndexOrThrow("photo_code")), query.getString(query.getColumnIndexOrThrow("operator")), query.getString(query.getColumnIndexOrThrow("chi_name_abbr")), query.getString(query.getColumnIndexOrThrow("eng_name_abbr"))));
            } while (query.moveToNext());
        } else {
            arrayList = null;
        }
        query.close();
        return arrayList;
    }

    /**
     * Replaces every row with the given stations; a null or empty array leaves the table as it is.
     */
    public final void replaceStations(WeatherStation[] weatherStations) {
        int i = 0;
        if(weatherStations != null && weatherStations.length > 0){
            // An empty where clause deletes every row before the new stations go in.
            db.delete("weather_station", "", null);
            for(; i < weatherStations.length; i++){
                WeatherStation station = weatherStations[i];
                ContentValues values = new ContentValues();
                values.put("code", station.getCode());
                values.put("chi_name", station.getChiName());
                values.put("eng_name", station.getEngName());
                values.put("lat", station.getLat());
                values.put("lng", station.getLng());
                values.put("wind_lat", station.getWindLat());
                values.put("wind_lng", station.getWindLng());
                values.put("webcam_angle", station.getWebcamAngle());
                // The boolean is stored as 1 or 0, which is what the == 1 test in queryStations
                // expects.
                values.put("is_forecast", station.isForecast());
                values.put("photo_code", station.getPhotoCode());
                values.put("operator", station.getOperator());
                values.put("chi_name_abbr", station.getChiNameAbbr());
                values.put("eng_name_abbr", station.getEngNameAbbr());
                db.insert("weather_station", (String) null, values);
            }
        }
    }
}

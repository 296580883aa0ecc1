/*
 * Room's open delegate for AppDatabase. Room calls createAllTables on a fresh database,
 * dropAllTables when it rebuilds one, onOpen after each open and onValidateSchema to compare the
 * stored tables with the entity columns listed here. The version and identity hash given to the
 * superclass go with the hash row written into room_master_table, so all of them must change
 * together with any table definition.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.evnelio.sunny2.data.entity.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * AppDatabase's schema at version 1: creates, drops and checks the three tables and stamps the
 * identity hash into room_master_table.
 */
public final class SchemaOpenHelper extends RoomOpenDelegate {
    public final AppDatabase_Impl db;

    public SchemaOpenHelper(AppDatabase_Impl db) {
        // Version 1, with the same identity hash passed as both the current and the legacy hash.
        super(1, "db5ac04b33fe5a9a044cff1afd157fb8", "db5ac04b33fe5a9a044cff1afd157fb8");
        this.db = db;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        // Every column is NOT NULL except DailyForecast.rain. These declarations must agree with
        // the Column entries in onValidateSchema, or the next open fails validation.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `HourlyForecast` (`hour` INTEGER NOT NULL, `weather` TEXT NOT NULL, `temperature` REAL NOT NULL, `humidity` REAL NOT NULL, `wind_direction` INTEGER NOT NULL, `wind_speed` REAL NOT NULL, `lastUpdateTime` INTEGER NOT NULL, PRIMARY KEY(`hour`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DailyForecast` (`weather` INTEGER NOT NULL, `day` INTEGER NOT NULL, `rain` TEXT, PRIMARY KEY(`day`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ImageBackground` (`url` TEXT NOT NULL, `condition` TEXT NOT NULL, `owner` TEXT NOT NULL, `owner_url` TEXT NOT NULL, `displayHour` INTEGER NOT NULL, `displayCount` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        // Row 42 holds the identity hash that later opens compare. INSERT OR REPLACE keeps a
        // single row even when this runs again on an existing table.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'db5ac04b33fe5a9a044cff1afd157fb8')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        // room_master_table is not dropped here, and the INSERT OR REPLACE in createAllTables
        // overwrites its row.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `HourlyForecast`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DailyForecast`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ImageBackground`");
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        // Hands each opened connection to the database so that its invalidation tracker can follow
        // writes to these tables.
        db.initInvalidationTracker(connection);
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        // Removes the full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    /**
     * Compares each table as the database holds it with the columns below; the first table that
     * differs makes the result invalid, with both forms in its message.
     */
    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        HashMap<String, TableInfo.Column> hourlyColumns = new HashMap<>(7);
        // The arguments are name, type, notNull, primary key position, default value and origin. A
        // position of 1 makes hour the only key column, while 0 leaves a column out of the key.
        hourlyColumns.put("hour", new TableInfo.Column("hour", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        hourlyColumns.put("weather", new TableInfo.Column("weather", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        hourlyColumns.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        hourlyColumns.put("humidity", new TableInfo.Column("humidity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        hourlyColumns.put("wind_direction", new TableInfo.Column("wind_direction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        hourlyColumns.put("wind_speed", new TableInfo.Column("wind_speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        hourlyColumns.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys and no indices are listed for this table.
        TableInfo hourlyInfo = new TableInfo("HourlyForecast", hourlyColumns, new HashSet<>(), new HashSet<>());
        TableInfo hourlyExisting = TableInfo.read(connection, "HourlyForecast");
        // Once a table fails, the tables after it are not read. The message names the table and
        // its entity class, then prints the expected form and the found form.
        if (!hourlyInfo.equals(hourlyExisting)) {
            return new RoomOpenDelegate.ValidationResult(false, "HourlyForecast(unnamed.HourlyForecast).\n Expected:\n" + hourlyInfo + "\n Found:\n" + hourlyExisting);
        }
        HashMap<String, TableInfo.Column> dailyColumns = new HashMap<>(3);
        dailyColumns.put("weather", new TableInfo.Column("weather", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // day is the key even though weather is put in first, because the map's order does not
        // matter.
        dailyColumns.put("day", new TableInfo.Column("day", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // rain is the only nullable column in the schema, which matches `rain` TEXT having no NOT
        // NULL in createAllTables.
        dailyColumns.put("rain", new TableInfo.Column("rain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        TableInfo dailyInfo = new TableInfo("DailyForecast", dailyColumns, new HashSet<>(), new HashSet<>());
        TableInfo dailyExisting = TableInfo.read(connection, "DailyForecast");
        if (!dailyInfo.equals(dailyExisting)) {
            return new RoomOpenDelegate.ValidationResult(false, "DailyForecast(unnamed.DailyForecast).\n Expected:\n" + dailyInfo + "\n Found:\n" + dailyExisting);
        }
        HashMap<String, TableInfo.Column> imageColumns = new HashMap<>(7);
        // url is the text primary key of ImageBackground.
        imageColumns.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        imageColumns.put("condition", new TableInfo.Column("condition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        imageColumns.put("owner", new TableInfo.Column("owner", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        imageColumns.put("owner_url", new TableInfo.Column("owner_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        imageColumns.put("displayHour", new TableInfo.Column("displayHour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        imageColumns.put("displayCount", new TableInfo.Column("displayCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        imageColumns.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        TableInfo imageInfo = new TableInfo("ImageBackground", imageColumns, new HashSet<>(), new HashSet<>());
        TableInfo imageExisting = TableInfo.read(connection, "ImageBackground");
        if (!imageInfo.equals(imageExisting)) {
            return new RoomOpenDelegate.ValidationResult(false, "ImageBackground(unnamed.ImageBackground).\n Expected:\n" + imageInfo + "\n Found:\n" + imageExisting);
        }
        // Reached only when all three tables match; success carries no message.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}

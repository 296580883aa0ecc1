/*
 * Concrete Room database for the hourly forecast, daily forecast and image background tables. Each
 * DAO sits behind a lazy holder built in the constructor from a DaoFactory, so it is created on
 * the first getter call and reused afterwards. The invalidation tracker and clearAllTables name
 * the same three tables. The schema open delegate reaches the tracker set-up through
 * initInvalidationTracker. No auto-migrations or type converters are declared.
 */
package com.evnelio.sunny2.data.entity;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import unnamed.DailyForecastDao;
import unnamed.DaoFactory;
import unnamed.HourlyForecastDao;
import unnamed.ImageBackgroundDao;
import unnamed.SchemaOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
   public final Lazy _HourlyForecastDao;
   public final Lazy _DailyForecastDao;
   public final Lazy _ImageBackgroundDao;

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      LinkedHashMap shadowTablesMap = new LinkedHashMap<>();
      LinkedHashMap viewTables = new LinkedHashMap<>();
      // These table names must match the schema and the clearAllTables list. No shadow tables or
      // views are tracked, so both maps stay empty.
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "HourlyForecast", "DailyForecast", "ImageBackground");
   }

   @Override
   public final RoomOpenDelegate createOpenDelegate() {
      return new SchemaOpenHelper(this);
   }

   @Override
   public final List createAutoMigrations(Map autoMigrationSpecs) {
      // No auto-migrations are supplied, whatever specs are passed in.
      return new ArrayList<>();
   }

   @Override
   public final Set getRequiredAutoMigrationSpecClasses() {
      return new LinkedHashSet<>();
   }

   @Override
   public final LinkedHashMap getRequiredTypeConverterClasses() {
      LinkedHashMap map = new LinkedHashMap<>();
      // All three DAO classes map to the same empty converter list.
      map.put(Reflection.getOrCreateKotlinClass(HourlyForecastDao.class), CollectionsKt.emptyList());
      map.put(Reflection.getOrCreateKotlinClass(DailyForecastDao.class), CollectionsKt.emptyList());
      map.put(Reflection.getOrCreateKotlinClass(ImageBackgroundDao.class), CollectionsKt.emptyList());
      return map;
   }

   @Override
   public final HourlyForecastDao getHourlyForecastDao() {
      // The first call runs the factory; later calls return the same DAO.
      return (HourlyForecastDao)this._HourlyForecastDao.getValue();
   }

   @Override
   public final DailyForecastDao getDailyForecastDao() {
      return (DailyForecastDao)this._DailyForecastDao.getValue();
   }

   @Override
   public final ImageBackgroundDao getImageBackgroundDao() {
      return (ImageBackgroundDao)this._ImageBackgroundDao.getValue();
   }

   @Override
   public final void clearAllTables() {
      // Deletes the rows of all three tables; a new table must be added here as well as to the
      // tracker.
      performClear(false, "HourlyForecast", "DailyForecast", "ImageBackground");
   }

   /**
    * SchemaOpenHelper is no subclass of the database, so its onOpen reaches the protected tracker
    * set-up through here.
    */
   public final void initInvalidationTracker(SQLiteConnection connection) {
      internalInitInvalidationTracker(connection);
   }

   public AppDatabase_Impl() {
      // The byte selects which DAO the factory creates
      DaoFactory hourlyFactory = new DaoFactory(this, (byte) 0);
      // LazyKt.lazy with no mode argument is synchronized, so threads racing on the first getter
      // still share one DAO instance.
      this._HourlyForecastDao = LazyKt.lazy(hourlyFactory);
      DaoFactory dailyFactory = new DaoFactory(this, (byte) 1);
      this._DailyForecastDao = LazyKt.lazy(dailyFactory);
      DaoFactory imageFactory = new DaoFactory(this, (byte) 2);
      this._ImageBackgroundDao = LazyKt.lazy(imageFactory);
   }
}

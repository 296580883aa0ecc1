package com.evnelio.sunny2.data.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.DailyForecastDao;
import unnamed.DaoFactory;
import unnamed.HourlyForecastDao;
import unnamed.ImageBackgroundDao;
import unnamed.SchemaOpenHelper;
import unnamed.d93;
import unnamed.eu2;
import unnamed.i14;
import unnamed.mt1;
import unnamed.ox0;

/**
 * Each DAO field wraps a DaoFactory, and its getter reads the DAO through getValue().
 */
public final class AppDatabase_Impl extends AppDatabase {
   public final i14 _HourlyForecastDao;
   public final i14 _DailyForecastDao;
   public final i14 _ImageBackgroundDao;

   @Override
   public final mt1 d() {
      LinkedHashMap shadowTablesMap = new LinkedHashMap<>();
      LinkedHashMap viewTables = new LinkedHashMap<>();
      // Both maps stay empty. The three names match the three tables the DAO getters serve.
      return new mt1(this, shadowTablesMap, viewTables, "HourlyForecast", "DailyForecast", "ImageBackground");
   }

   @Override
   public final eu2 e() {
      return new SchemaOpenHelper(this);
   }

   @Override
   public final List c(LinkedHashMap autoMigrationSpecs) {
      // The given specs are ignored and an empty list is always returned.
      return new ArrayList<>();
   }

   @Override
   public final Set h() {
      return new LinkedHashSet<>();
   }

   @Override
   public final LinkedHashMap i() {
      LinkedHashMap map = new LinkedHashMap<>();
      // All three DAO classes map to the same ox0.e value.
      map.put(d93.a(HourlyForecastDao.class), ox0.e);
      map.put(d93.a(DailyForecastDao.class), ox0.e);
      map.put(d93.a(ImageBackgroundDao.class), ox0.e);
      return map;
   }

   @Override
   public final HourlyForecastDao getHourlyForecastDao() {
      // The cast throws ClassCastException unless the factory built with byte 0 yields a
      // HourlyForecastDao.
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

   public AppDatabase_Impl() {
      // The byte selects which DAO the factory creates
      DaoFactory hourlyFactory = new DaoFactory(this, (byte) 0);
      this._HourlyForecastDao = new i14(hourlyFactory);
      // getDailyForecastDao casts what this factory yields, so byte 1 must stay paired with it and
      // byte 2 with getImageBackgroundDao.
      DaoFactory dailyFactory = new DaoFactory(this, (byte) 1);
      this._DailyForecastDao = new i14(dailyFactory);
      DaoFactory imageFactory = new DaoFactory(this, (byte) 2);
      this._ImageBackgroundDao = new i14(imageFactory);
   }
}

package com.evnelio.sunny2.data.entity;

import unnamed.DailyForecastDao;
import unnamed.HourlyForecastDao;
import unnamed.ImageBackgroundDao;
import unnamed.ye3;

/**
 * Declares one DAO accessor per table; AppDatabase_Impl supplies them.
 */
public abstract class AppDatabase extends ye3 {
   public abstract HourlyForecastDao getHourlyForecastDao();

   public abstract DailyForecastDao getDailyForecastDao();

   public abstract ImageBackgroundDao getImageBackgroundDao();
}

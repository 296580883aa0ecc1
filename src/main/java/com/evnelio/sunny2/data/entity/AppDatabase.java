/*
 * Room database declaring one DAO per table; AppDatabase_Impl supplies each DAO, creating it
 * lazily.
 */
package com.evnelio.sunny2.data.entity;

import androidx.room.RoomDatabase;

import unnamed.DailyForecastDao;
import unnamed.HourlyForecastDao;
import unnamed.ImageBackgroundDao;

public abstract class AppDatabase extends RoomDatabase {
   public abstract HourlyForecastDao getHourlyForecastDao();

   public abstract DailyForecastDao getDailyForecastDao();

   public abstract ImageBackgroundDao getImageBackgroundDao();
}

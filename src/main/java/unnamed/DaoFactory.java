package unnamed;

import com.evnelio.sunny2.data.entity.AppDatabase_Impl;

import kotlin.jvm.functions.Function0;

/**
 * Creates one of AppDatabase's DAOs on first use: kind 0 the hourly, 1 the daily, 2 the image
 * background DAO.
 */
public final class DaoFactory implements Function0<Object> {
    public final AppDatabase_Impl db;
    public final byte kind;

    public DaoFactory(AppDatabase_Impl db, byte kind) {
        this.db = db;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new HourlyForecastDao(db);
            case 1:
                return new DailyForecastDao(db);
            default:
                return new ImageBackgroundDao(db);
        }
    }
}

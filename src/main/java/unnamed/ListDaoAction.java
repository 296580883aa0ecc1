package unnamed;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Inserts a list of rows on the given connection: kind 8 into HourlyForecast through a
 * HourlyForecastDao, any other kind into DailyForecast through a DailyForecastDao.
 */
public final class ListDaoAction implements Function1<SQLiteConnection, Object> {
    public final Object dao;
    public final List list;
    public final int kind;

    public ListDaoAction(Object dao, List list, int kind) {
        this.dao = dao;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        switch (kind) {
            case 8:
                ((HourlyForecastDao) dao).insertAdapter.insert(connection, (Iterable<HourlyForecast>) list);
                break;
            default:
                ((DailyForecastDao) dao).insertAdapter.insert(connection, (Iterable<DailyForecast>) list);
                break;
        }
        return Unit.INSTANCE;
    }
}

package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Deletes the rows before value on the given connection: kind 1 the HourlyForecast rows of earlier
 * hours, any other kind the DailyForecast rows of earlier days.
 */
public final class IntDaoAction implements Function1<SQLiteConnection, Object> {
    public final int value;
    public final int kind;

    public IntDaoAction(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection connection) {
        String sql;
        switch (kind) {
            case 1:
                sql = "DELETE FROM HourlyForecast WHERE hour < ?";
                break;
            default:
                sql = "DELETE FROM DailyForecast WHERE day < ?";
                break;
        }
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindLong(1, value);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }
}

package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class AppSetup {

    /** The day and time the weather was last updated, e.g. 16/12 14:30. */
    public static DateFormat getDateFormat() {
        return new SimpleDateFormat("dd/MM HH:mm");
    }
}

package unnamed;

import com.evnelio.sunny.model.CalendarAdapter;
import com.evnelio.sunny.model.DateAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.Date;

/**
 * The app's Gson: Calendar values (GregorianCalendar included) go through CalendarAdapter and
 * Date values through DateAdapter, as the data server writes them.
 */
public final class GsonHelper {

    public static final Gson gson = new GsonBuilder()
            .registerTypeHierarchyAdapter(Calendar.class, new CalendarAdapter())
            .registerTypeAdapter(Date.class, new DateAdapter())
            .create();

    public final <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public final <T> T fromJsonTyped(String json, TypeToken<T> type) {
        return gson.fromJson(json, type);
    }

    public final String toJson(Object value) {
        return gson.toJson(value);
    }
}

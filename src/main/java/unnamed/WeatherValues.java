package unnamed;

import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.TyphoonData;

public final class WeatherValues {

    /**
     * The station's reading unless it has none: null and "-99.9" (the station's missing-value
     * marker) give the general reading.
     */
    public static String preferStationValue(String value, String stationValue) {
        if (stationValue != null && !"-99.9".equals(stationValue)) {
            return stationValue;
        }
        return value;
    }

    /**
     * The track image of a tropical cyclone, named by its HKO id, on the data server
     * (R.string.url_data_source_domain; here the stand-in, which serves every img/ path).
     */
    public static String getTyphoonImageUrl(TyphoonData typhoon) {
        return "http://127.0.0.1:8765/img/typhoon/" + typhoon.getHkoId() + ".png";
    }

    /**
     * The description of a weather code (the codes WeatherIconMapper draws; night codes are the
     * day code plus 100). An unknown code gives an empty text.
     */
    public static int weatherTextRes(int weather) {
        switch (weather) {
            case 50:
                return R.string.weather_50;
            case 51:
                return R.string.weather_51;
            case 52:
                return R.string.weather_52;
            case 53:
            case 153:
                return R.string.weather_53;
            case 54:
            case 154:
                return R.string.weather_54;
            case 60:
                return R.string.weather_60;
            case 61:
                return R.string.weather_61;
            case 62:
                return R.string.weather_62;
            case 63:
                return R.string.weather_63;
            case 64:
                return R.string.weather_64;
            case 65:
                return R.string.weather_65;
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
                return R.string.weather_70;
            case 76:
                return R.string.weather_76;
            case 77:
                return R.string.weather_77;
            case 80:
                return R.string.weather_80;
            case 81:
                return R.string.weather_81;
            case 82:
                return R.string.weather_82;
            case 83:
                return R.string.weather_83;
            case 84:
                return R.string.weather_84;
            case 85:
            case 185:
                return R.string.weather_85;
        }
        return R.string.empty;
    }
}

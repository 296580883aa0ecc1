/*
 * Weather station reading whose values, update time included, are all kept as strings. Nothing
 * here assigns the fields, so on a default-constructed instance each getter returns null;
 * otherwise the getters return the raw, unparsed strings.
 */
package com.evnelio.sunny2.data.model;

public final class StationData {

    private String code;

    private String temperature;

    private String max_temp;

    private String min_temp;

    private String humidity;

    private String wind_speed;

    private String wind_direction;

    private String update_time;


    public final String getCode() {
        return code;
    }

    public final String getTemperature() {
        return temperature;
    }

    public final String getMaxTemp() {
        return max_temp;
    }

    public final String getMinTemp() {
        return min_temp;
    }

    public final String getHumidity() {
        return humidity;
    }

    public final String getWindSpeed() {
        return wind_speed;
    }

    public final String getWindDirection() {
        return wind_direction;
    }

    public final String getUpdateTime() {
        return update_time;
    }
}

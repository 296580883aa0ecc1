/*
 * Holds one air-quality reading: an index, a station name, a station type and an update time. The
 * class is mutable and has no constructor, so a default-constructed instance starts with every
 * field null.
 */
package com.evnelio.sunny2.data.model;

import java.util.Calendar;

public final class AqhiData {

    private String aqhi_index;

    private String name;

    private String station_type;

    private Calendar update_time;

    public final String getAqhiIndex() {
        return aqhi_index;
    }

    public final String getName() {
        return name;
    }

    public final String getStationType() {
        return station_type;
    }

    public final Calendar getUpdateTime() {
        return update_time;
    }

    /**
     * Overwrites any loaded station type with the fixed value "G"; no other method here changes
     * the type afterwards.
     */
    public final void resetStationType() {
        station_type = "G";
    }

    public final void setUpdateTime(Calendar update_time) {
        this.update_time = update_time;
    }
}

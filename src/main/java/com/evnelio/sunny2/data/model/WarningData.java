/*
 * Read-only holder for one warning's type text, detail text and time; it has no setters, so the
 * values are only read through its three getters.
 */
package com.evnelio.sunny2.data.model;

import java.util.Calendar;

public final class WarningData {
    private String detail;
    private Calendar time;
    private String warning_type;

    public final String getDetail() {
        return this.detail;
    }

    public final Calendar getTime() {
        return this.time;
    }

    public final String getWarningType() {
        return this.warning_type;
    }
}

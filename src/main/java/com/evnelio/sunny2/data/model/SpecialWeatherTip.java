/*
 * Read-only tip holding a title, content and time. Nothing here assigns the fields, so a
 * default-constructed instance has all three null. Value equality and hashing cover all three
 * fields null-safely.
 */
package com.evnelio.sunny2.data.model;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class SpecialWeatherTip {

    private String title;

    private String content;

    private Calendar time;

    public final String getContent() {
        return content;
    }

    public final Calendar getTime() {
        return time;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(!(o instanceof SpecialWeatherTip)) {
            return false;
        }

        SpecialWeatherTip other = (SpecialWeatherTip)o;
        // Stops at the first differing field; Calendar.equals compares the time zone and calendar
        // settings as well as the instant.
        if(!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.content, other.content)) {
            return false;
        }

        return Intrinsics.areEqual(this.time, other.time);
    }

    @Override
    public final int hashCode() {
        int timeHash = 0;
        // Computes (h(title)*31 + h(content))*31 + h(time), using 0 for null, so equal tips hash
        // alike, all-null ones included.
        int titleHash = (this.title == null ? 0 : this.title.hashCode()) * 0x1F;
        int contentHash = (titleHash + (this.content == null ? 0 : this.content.hashCode())) * 0x1F;
        if(this.time != null) {
            timeHash = this.time.hashCode();
        }

        return contentHash + timeHash;
    }

    @Override
    public final String toString() {
        String title = this.title;
        String content = this.content;
        Calendar time = this.time;

        StringBuilder stringBuilder = new StringBuilder("SpecialWeatherTip(title=").append(title).append(", content=").append(content).append(", time=");

        stringBuilder.append(time);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}

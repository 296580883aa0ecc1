/*
 * Carries a heat warning's title, content, type string and time, and turns it into a WarningInfo
 * for display when the type parses to a number of 30 or more. Gson fills the type field from the
 * JSON key "warning_type". Instances are parcelable, so writeToParcel and Creator must keep the
 * same field order.
 */
package com.evnelio.sunny2.data.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.evnelio.sunny.R;

import java.util.Calendar;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.text.StringsKt;
import com.google.gson.annotations.SerializedName;
import unnamed.WarningInfo;

public final class HeatStress implements Parcelable {

    /**
     * The levels run from least to most severe, and the switches in createWarning depend on this
     * ordinal order (NONE 0, AMBER 1, RED 2, BLACK 3). Reordering the constants would change the
     * chosen titles and colours.
     */
    public enum StressLevel {
        NONE,
        AMBER,
        RED,
        BLACK;

        private static final EnumEntries $ENTRIES;

        static {
            StressLevel[] levels = StressLevel.values();
            $ENTRIES = EnumEntriesKt.enumEntries(levels);
        }
    }

    public static final Parcelable.Creator<HeatStress> CREATOR = new Creator();

    private final String title;
    private final String content;

    @SerializedName("warning_type")
    private final String type;

    private final Calendar time;

    public HeatStress(String title, String content, String type, Calendar time) {

        super();
        this.title = title;
        this.content = content;
        this.type = type;
        this.time = time;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getType() {
        return this.type;
    }

    public final WarningInfo createWarning() {
        // A type that is not a whole number yields null and falls back to 0, which maps to NONE
        // and so to no warning.
        Integer heat = StringsKt.toIntOrNull(this.type);
        int result = 0;
        if(heat != null) {
            result = heat.intValue();
        }

        // Heat index bands: 30-31 amber, 32-33 red, 34 and above black
        HeatStress.StressLevel stressLevel;
        if(30 <= result && result < 32) {
            stressLevel = HeatStress.StressLevel.AMBER;
        }
        else {
            if (32 <= result && result < 34) {
                stressLevel = HeatStress.StressLevel.RED;
            }
            else {
                // The upper bound always holds, so this test is simply result >= 34; anything
                // below 30, negatives included, is NONE.
                stressLevel = 34 <= result && result <= Integer.MAX_VALUE ? HeatStress.StressLevel.BLACK : HeatStress.StressLevel.NONE;
            }
        }

        // NONE means no warning, so callers receive null and must check for it.
        if(stressLevel == HeatStress.StressLevel.NONE) {
            return null;
        }

        // The id embeds the enum name. For example, type "33" gives RED, id "HI_RED", title
        // warning_heat_index_red and background 0xFFC62828.
        String id = "HI_" + stressLevel;

        Calendar time = this.time;
        String content = this.content;

        int title = 0;
        // Picks the title string resource by level ordinal; an ordinal outside the four constants
        // throws NoWhenBranchMatchedException.
        switch(stressLevel.ordinal()) {
            case 0: {
                title = R.string.word_heat_stress;
                break;
            }
            case 1: {
                title = R.string.warning_heat_index_yellow;
                break;
            }
            case 2: {
                title = R.string.warning_heat_index_red;
                break;
            }
            case 3: {
                title = R.string.warning_heat_index_black;
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }

        int backgroundColor = 0;
        switch(stressLevel.ordinal()) {
            case 0: {
                backgroundColor = 0xFFFFFFFF;
                break;
            }
            case 1: {
                backgroundColor = 0xFFFDD835;
                break;
            }
            case 2: {
                backgroundColor = 0xFFC62828;
                break;
            }
            case 3: {
                backgroundColor = 0xFF333333;
                break;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }

        // Both icon arguments are ic_heat_stress and the last colour is Color.GRAY; time and
        // content pass through unchanged from this object.
        return new WarningInfo(id, time, content, title, backgroundColor, R.drawable.ic_heat_stress,
                R.drawable.ic_heat_stress, Color.GRAY);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The write order title, content, type, time must match the read order in
        // createFromParcel; the Calendar goes through Java serialization.
        out.writeString(this.title);
        out.writeString(this.content);
        out.writeString(this.type);
        out.writeSerializable(this.time);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three readString calls fill title,
            // content and type in the order they were written.
            return new HeatStress(in.readString(), in.readString(), in.readString(), (Calendar) in.readSerializable());
        }

        @Override
        public final Object[] newArray(int size) {
            return new HeatStress[size];
        }
    }
}

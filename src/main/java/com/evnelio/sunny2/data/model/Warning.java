/*
 * Bundles four int values describing how one warning is presented: a string resource id, a color,
 * a drawable resource id and a notification resource id. The fields are private and have no
 * setters, so no method changes them after construction. equals, hashCode and toString each use
 * all four values.
 */
package com.evnelio.sunny2.data.model;

public final class Warning {
    private int color;
    private int drawableResId;
    private int notificationResId;
    private int stringId;

    public Warning(int stringId, int color, int drawableResId, int notificationResId) {
        this.stringId = stringId;
        this.color = color;
        this.drawableResId = drawableResId;
        this.notificationResId = notificationResId;
    }

    public final int getColor() {
        return this.color;
    }

    public final int getDrawableResId() {
        return this.drawableResId;
    }

    public final int getNotificationResId() {
        return this.notificationResId;
    }

    public final int getStringId() {
        return this.stringId;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof Warning)) {
            return false;
        } else {
            Warning warning = (Warning) o;
            // Fields are compared in the same order that hashCode folds them, and a difference in
            // any one of the four makes the warnings unequal.
            if(this.stringId != warning.stringId) {
                return false;
            } else if(this.color != warning.color) {
                return false;
            } else if(this.drawableResId != warning.drawableResId) {
                return false;
            } else {
                return this.notificationResId == warning.notificationResId;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the four values are folded with multiplier
        // 31 in int arithmetic that wraps on overflow; for 1, 2, 3, 4 the result is
        // ((1*31+2)*31+3)*31+4 = 31810.
        int stringIdHash = Integer.hashCode(this.stringId);
        int colorHash = Integer.hashCode(this.color);
        int drawableHash = Integer.hashCode(this.drawableResId);
        return ((stringIdHash * 31 + colorHash) * 31 + drawableHash) * 31 + Integer.hashCode(this.notificationResId);
    }

    @Override
    public final String toString() {
        return "Warning(stringId=" + this.stringId + ", color=" + this.color + ", drawableResId=" + this.drawableResId + ", notificationResId=" + this.notificationResId + ")";
    }
}

/*
 * Immutable parameters for a weather query: coordinates, a version string, screen width, height
 * and density, a language, a station code and an operator. Gson writes each field under its own
 * name except stationCode, which its SerializedName annotation maps to a different key. equals and
 * hashCode cover all nine fields in declaration order. The doubles and the float go through
 * Double.compare and Float.compare rather than ==.
 */
package com.evnelio.sunny2.data.network.entity;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import java.util.Objects;

public final class WeatherRequestBodyApi {
    private final double lat;
    private final double lng;
    private final String version;
    private final int width;
    private final int height;
    private final float density;
    private final String lang;
    /**
     * The JSON key is station_code rather than the field name, so renaming the field leaves the
     * wire format unchanged.
     */
    @SerializedName("station_code")
    private final String stationCode;
    private final String operator;

    public WeatherRequestBodyApi(double lat, double lng, String version, int width, int height, float density,
            String lang, String stationCode, String operator) {
        this.lat = lat;
        this.lng = lng;
        this.version = version;
        this.width = width;
        this.height = height;
        this.density = density;
        this.lang = lang;
        this.stationCode = stationCode;
        this.operator = operator;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WeatherRequestBodyApi)) {
            return false;
        }
        WeatherRequestBodyApi api = (WeatherRequestBodyApi) o;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Double.hashCode.
        if (Double.compare(lat, api.lat) != 0) {
            return false;
        }
        if (Double.compare(lng, api.lng) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(version, api.version)) {
            return false;
        }
        if (width != api.width) {
            return false;
        }
        if (height != api.height) {
            return false;
        }
        if (Float.compare(density, api.density) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(lang, api.lang)) {
            return false;
        }
        if (!Intrinsics.areEqual(stationCode, api.stationCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(operator, api.operator)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = Double.hashCode(lat) * 31;
        int i1 = (Double.hashCode(lng) + i) * 31;
        int n = (Objects.hashCode(version) + i1) * 31;
        int i2 = (Integer.hashCode(width) + n) * 31;
        // Width, height and density are folded in that order, and each step multiplies the running
        // total by 31 before adding the next field's hash.
        int c = (Float.hashCode(density) + (Integer.hashCode(height) + i2) * 31) * 31;
        int n1 = (Objects.hashCode(lang) + c) * 31;
        int n2 = (Objects.hashCode(stationCode) + n1) * 31;
        String operator = this.operator;
        // A null operator adds 0, just as Objects.hashCode does for version, lang and stationCode
        // above.
        return n2 + (operator == null ? 0 : operator.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("WeatherRequestBodyApi(lat=");
        builder.append(lat);
        builder.append(", lng=");
        builder.append(lng);
        builder.append(", version=");
        builder.append(version);
        builder.append(", width=");
        builder.append(width);
        builder.append(", height=");
        builder.append(height);
        builder.append(", density=");
        builder.append(density);
        builder.append(", lang=");
        builder.append(lang);
        builder.append(", stationCode=").append(stationCode).append(", operator=").append(operator);
        return builder.append(")").toString();
    }
}

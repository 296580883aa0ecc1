package com.evnelio.sunny2.data.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

/**
 * Equality and hashing cover all fourteen fields, including the mutable stationData, chiNameAbbr
 * and engNameAbbr. Changing any of these while the object is a hash key or in a hash set changes
 * its hash, and lookups then miss it.
 */
public final class WeatherStation {
    @SerializedName("chi_name_abbr")
    private String chiNameAbbr;
    private final String chi_name;
    private final String code;
    @SerializedName("eng_name_abbr")
    private String engNameAbbr;
    private final String eng_name;
    @SerializedName("is_forecast")
    private final boolean isForecast;
    private final double lat;
    private final double lng;
    @SerializedName("photo_code")
    private final String photoCode;
    @SerializedName("station_operator")
    private final String operator;
    /**
     * Not final. It starts null and is attached later through setStationData.
     */
    private StationData stationData;
    private final Integer webcam_angle;
    private final Double wind_lat;
    private final Double wind_lng;

    /**
     * lat and lng are primitives and always present. wind_lat, wind_lng and webcam_angle are boxed
     * and may be null.
     */
    public WeatherStation(String code, String chi_name, String eng_name, double lat, double lng, Double wind_lat, Double wind_lng, Integer webcam_angle, boolean isForecast, String photoCode, String operator, String chiNameAbbr, String engNameAbbr) {
        this.code = code;
        this.chi_name = chi_name;
        this.eng_name = eng_name;
        this.lat = lat;
        this.lng = lng;
        this.wind_lat = wind_lat;
        this.wind_lng = wind_lng;
        this.webcam_angle = webcam_angle;
        // Never set from a constructor argument. It is always null until setStationData runs.
        this.stationData = null;
        this.isForecast = isForecast;
        this.photoCode = photoCode;
        this.operator = operator;
        this.chiNameAbbr = chiNameAbbr;
        this.engNameAbbr = engNameAbbr;
    }

    public final String getChiNameAbbr() {
        return this.chiNameAbbr;
    }

    public final String getChiName() {
        return this.chi_name;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getEngNameAbbr() {
        return this.engNameAbbr;
    }

    public final String getEngName() {
        return this.eng_name;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof WeatherStation)) {
            return false;
        } else {
            WeatherStation station = (WeatherStation)o;
            if(!Intrinsics.areEqual(this.code, station.code)) {
                return false;
            } else if(!Intrinsics.areEqual(this.chi_name, station.chi_name)) {
                return false;
            } else if(!Intrinsics.areEqual(this.eng_name, station.eng_name)) {
                return false;
            } else if(Double.compare(this.lat, station.lat) != 0) {
                return false;
            } else if(Double.compare(this.lng, station.lng) != 0) {
                return false;
            } else if(!Intrinsics.areEqual(this.wind_lat, station.wind_lat)) {
                return false;
            } else if(!Intrinsics.areEqual(this.wind_lng, station.wind_lng)) {
                return false;
            } else if(!Intrinsics.areEqual(this.webcam_angle, station.webcam_angle)) {
                return false;
            } else if(!Intrinsics.areEqual(this.stationData, station.stationData)) {
                return false;
            } else if(this.isForecast != station.isForecast) {
                return false;
            } else if(!Intrinsics.areEqual(this.photoCode, station.photoCode)) {
                return false;
            } else if(!Intrinsics.areEqual(this.operator, station.operator)) {
                return false;
            } else if(!Intrinsics.areEqual(this.chiNameAbbr, station.chiNameAbbr)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.engNameAbbr, station.engNameAbbr);
            }
        }
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final String getOperator() {
        return this.operator;
    }

    @Override
    public final int hashCode() {
        int codeHash = this.code.hashCode();
        int chiNameHash = this.chi_name.hashCode();
        int engNameHash = this.eng_name.hashCode();
        int latHash = Double.hashCode(this.lat);
        int lngHash = Double.hashCode(this.lng);
        // Starts at 0 and is overwritten only when engNameAbbr is non-null. This is the same
        // null-to-0 rule used for the other nullable fields.
        int engNameAbbrHash = 0;
        Double coordinate = this.wind_lat;
        int windLatHash;
        if(coordinate != null) {
            windLatHash = coordinate.hashCode();
        } else {
            windLatHash = 0;
        }

        coordinate = this.wind_lng;
        int windLngHash;
        if(coordinate != null) {
            windLngHash = coordinate.hashCode();
        } else {
            windLngHash = 0;
        }

        Integer angle = this.webcam_angle;
        int webcamAngleHash;
        if(angle != null) {
            webcamAngleHash = angle.hashCode();
        } else {
            webcamAngleHash = 0;
        }

        StationData data = this.stationData;
        int stationDataHash;
        if(data != null) {
            stationDataHash = data.hashCode();
        } else {
            stationDataHash = 0;
        }

        // Boolean.hashCode gives 1231 for true and 1237 for false.
        int isForecastHash = Boolean.hashCode(this.isForecast);
        String text = this.photoCode;
        int photoCodeHash;
        if(text != null) {
            photoCodeHash = text.hashCode();
        } else {
            photoCodeHash = 0;
        }

        text = this.operator;
        int operatorHash;
        if(text != null) {
            operatorHash = text.hashCode();
        } else {
            operatorHash = 0;
        }

        text = this.chiNameAbbr;
        int chiNameAbbrHash;
        if(text != null) {
            chiNameAbbrHash = text.hashCode();
        } else {
            chiNameAbbrHash = 0;
        }

        text = this.engNameAbbr;
        if(text != null) {
            engNameAbbrHash = text.hashCode();
        }

        // Fields are combined in the same order that equals compares them, with 31 as the
        // multiplier. The product wraps on overflow.
        return ((((((((((((codeHash * 31 + chiNameHash) * 31 + engNameHash) * 31 + latHash) * 31 + lngHash) * 31 + windLatHash) * 31 + windLngHash) * 31 + webcamAngleHash) * 31 + stationDataHash) * 31 + isForecastHash) * 31 + photoCodeHash) * 31 + operatorHash) * 31 + chiNameAbbrHash) * 31 + engNameAbbrHash;
    }

    public final String getPhotoCode() {
        return this.photoCode;
    }

    public final StationData getStationData() {
        return this.stationData;
    }

    public final Integer getWebcamAngle() {
        return this.webcam_angle;
    }

    public final Double getWindLat() {
        return this.wind_lat;
    }

    public final Double getWindLng() {
        return this.wind_lng;
    }

    public final boolean isCowin() {
        return Intrinsics.areEqual(this.operator, "cowin");
    }

    public final boolean isForecast() {
        return this.isForecast;
    }

    public final void setChiNameAbbr(String chiNameAbbr) {
        this.chiNameAbbr = chiNameAbbr;
    }

    public final void setEngNameAbbr(String engNameAbbr) {
        this.engNameAbbr = engNameAbbr;
    }

    public final void setStationData(StationData stationData) {
        this.stationData = stationData;
    }

    @Override
    public final String toString() {
        return "WeatherStation(code=" + this.code + ", chi_name=" + this.chi_name + ", eng_name=" + this.eng_name + ", lat=" + this.lat + ", lng=" + this.lng + ", wind_lat=" + this.wind_lat + ", wind_lng=" + this.wind_lng + ", webcam_angle=" + this.webcam_angle + ", stationData=" + this.stationData + ", isForecast=" + this.isForecast + ", photoCode=" + this.photoCode + ", operator=" + this.operator + ", chiNameAbbr=" + this.chiNameAbbr + ", engNameAbbr=" + this.engNameAbbr + ")";
    }
}

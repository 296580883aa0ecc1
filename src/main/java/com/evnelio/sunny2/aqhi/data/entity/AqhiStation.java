/*
 * Describes one air quality monitoring station as read from JSON by Gson: its coordinates, station
 * type, AQHI reading and update time. Fields without an annotation match JSON keys of the same
 * name, and the three snake_case keys are mapped by SerializedName. Values are exposed only
 * through getters, while equals and hashCode compare every field, code and updateTime included.
 */
package com.evnelio.sunny2.aqhi.data.entity;

import java.util.Calendar;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AqhiStation {
   /**
    * code has no getter; only toString, equals and hashCode read it.
    */
   private String code;
   private String name;
   private double lat;
   private double lng;
   @SerializedName("station_type")
   private String stationType;
   @SerializedName("aqhi_index")
   private String aqhiIndex;
   @SerializedName("update_time")
   private Calendar updateTime;

   public final String getName() {
      return this.name;
   }

   public final double getLat() {
      return this.lat;
   }

   public final double getLng() {
      return this.lng;
   }

   public final String getStationType() {
      return this.stationType;
   }

   /**
    * The index is kept as the raw string from the JSON, not parsed into a number.
    */
   public final String getAqhiIndex() {
      return this.aqhiIndex;
   }

   @Override
   public final String toString() {
      String stationCode = this.code;
      return "AqhiStation(code=" + stationCode + ", name=" + this.name + ", lat=" + this.lat + ", lng=" + this.lng + ", stationType=" + this.stationType + ", aqhiIndex=" + this.aqhiIndex + ", updateTime=" + this.updateTime + ")";
   }

   @Override
   public final int hashCode() {
      // hashCode is called on every non-null reference field. A null code, name, stationType,
      // aqhiIndex or updateTime contributes 0 here.
      int codeHash = this.code != null ? this.code.hashCode() : 0;
      int result = codeHash * 31 + (this.name != null ? this.name.hashCode() : 0);
      // Double.hashCode hashes the bit pattern, which matches the Double.compare test in equals.
      result = result * 31 + Double.hashCode(this.lat);
      result = result * 31 + Double.hashCode(this.lng);
      result = result * 31 + (this.stationType != null ? this.stationType.hashCode() : 0);
      result = result * 31 + (this.aqhiIndex != null ? this.aqhiIndex.hashCode() : 0);
      result = result * 31 + (this.updateTime != null ? this.updateTime.hashCode() : 0);
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AqhiStation) {
            AqhiStation station = (AqhiStation)other;
            // areEqual treats two nulls as equal. Unlike ==, Double.compare makes NaN equal to NaN
            // and 0.0 unequal to -0.0, which keeps equals consistent with the bit-based hash.
            if (Intrinsics.areEqual(this.code, station.code) && Intrinsics.areEqual(this.name, station.name) && Double.compare(this.lat, station.lat) == 0 && Double.compare(this.lng, station.lng) == 0 && Intrinsics.areEqual(this.stationType, station.stationType) && Intrinsics.areEqual(this.aqhiIndex, station.aqhiIndex) && Intrinsics.areEqual(this.updateTime, station.updateTime)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}

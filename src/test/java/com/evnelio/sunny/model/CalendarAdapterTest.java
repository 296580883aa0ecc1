/*
 * Checks that CalendarAdapter, registered with Gson for Calendar and read through AqhiData, turns
 * a time with a numeric offset into the right instant. It also checks that unreadable text yields
 * the current time.
 */
package com.evnelio.sunny.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.Calendar;
import java.util.TimeZone;
import org.junit.Test;

public class CalendarAdapterTest {
  private final Gson gson = new GsonBuilder().registerTypeAdapter(Calendar.class, new CalendarAdapter()).create();

  @Test public void readsServerDatesWithTheirOffset() {
    AqhiData aqhi = gson.fromJson(
        "{\"name\":\"Central\",\"aqhi_index\":\"4\",\"update_time\":\"2026-12-16T10:30:00+0800\"}", AqhiData.class);
    Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    utc.setTime(aqhi.getUpdate_time().getTime());
    // 10:30 at +0800 is 02:30 UTC.
    assertEquals(2, utc.get(Calendar.HOUR_OF_DAY));
    assertEquals(30, utc.get(Calendar.MINUTE));
    assertEquals("4", aqhi.getAqhi_index());
  }

  @Test public void anUnreadableDateBecomesNow() {
    long before = System.currentTimeMillis();
    AqhiData aqhi = gson.fromJson("{\"update_time\":\"16/12/2026\"}", AqhiData.class);
    // Only a lower bound is checked, so any time at or after the call start passes.
    assertEquals(true, aqhi.getUpdate_time().getTimeInMillis() >= before);
  }
}

package com.evnelio.sunny.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Gson adapter that reads and writes Calendar values as date strings.
 * Usage:	
 * 			Gson gson = new GsonBuilder()
 * 					.registerTypeAdapter(Calendar.class, new CalendarAdapter())
 * 					.create();
 */
public class CalendarAdapter extends TypeAdapter<Calendar> {

	/**
	 * Z needs a numeric zone offset such as +0800, so other zone forms fail to parse. This one
	 * formatter instance is used for both reading and writing, under the adapter's lock:
	 * refreshes that run at once share the app's one Gson.
	 */
	SimpleDateFormat dateInputformatter
    = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
	

	@Override
	public synchronized Calendar read(JsonReader in) throws IOException {
		String date = in.nextString();
		try {
			Calendar cal = Calendar.getInstance();
			cal.setTime(dateInputformatter.parse(date));
			return cal;
		} catch (Exception e) {
			return GregorianCalendar.getInstance();
		}
	}

	@Override
	public synchronized void write(JsonWriter out, Calendar calendar) throws IOException {
		// A null Calendar is written as JSON null.
		if (calendar == null) {
			out.nullValue();
			return;
		}
		out.value(dateInputformatter.format(calendar.getTime()));
	}
}

/*
 * Converts java.util.Date values to and from JSON strings in year-month-day form for Gson. Reading
 * parses the next string token, and writing formats the date or emits JSON null.
 */
package com.evnelio.sunny.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateAdapter extends TypeAdapter<Date> {

	/**
	 * SimpleDateFormat is not thread-safe, so read and write are synchronized on this adapter,
	 * which owns the shared formatter.
	 */
	SimpleDateFormat dateInputformatter = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	public synchronized Date read(JsonReader reader) throws IOException {
		String str=reader.nextString(); 
		Date date; 
		try { 
			// For example, "2013-05-17" parses to midnight of that day in the default time zone.
			date = dateInputformatter.parse(str);
		} catch (ParseException e) { 
			e.printStackTrace();
			// unparsable dates fall back to the current time
			date=Calendar.getInstance().getTime();
		} 
		return date;
	} 

	public synchronized void write(JsonWriter writer, Date value) throws IOException { 
		if (null == value) { 
			writer.nullValue(); 
		} else { 
			// Only the date is written, so a read followed by a write keeps the day but drops any
			// time of day.
			String str=dateInputformatter.format(value); 
			writer.value(str); 
		} 
	}
	


}

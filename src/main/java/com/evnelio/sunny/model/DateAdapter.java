package com.evnelio.sunny.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.JsonReader;
import unnamed.JsonWriter;
import unnamed.TypeAdapter;

/**
 * Converts dates to and from year-month-day text; writing drops the time of day, and reading
 * yields midnight in the default time zone.
 */
public class DateAdapter extends TypeAdapter<Date> {

	SimpleDateFormat dateInputformatter = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	public Date read(JsonReader reader)  {
		String str=reader.nextString(); 
		Date date; 
		try { 
			date = dateInputformatter.parse(str);
		} catch (ParseException e) { 
			e.printStackTrace();
			// unparsable dates fall back to the current time
			date=Calendar.getInstance().getTime();
		} 
		return date;
	} 

	public void write(JsonWriter writer, Date value) { 
		if (null == value) { 
			writer.nullValue(); 
		} else { 
			String str=dateInputformatter.format(value); 
			writer.value(str); 
		} 
	}
	


}

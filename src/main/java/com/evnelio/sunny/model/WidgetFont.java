/*
 * Describes one adjustable size setting of the widget configuration: a localized title and
 * description, a current size with its allowed minimum and maximum, and the FontType it applies
 * to. getWidgetFont builds one entry per type from string resources and per-type default sizes.
 * The list builders assemble ordered entries for each widget layout, and some then overwrite sizes
 * by list position, so their order matters. getAllTextViewToFontMapping links layout view IDs to
 * types, so a size set for a type can be applied to every view tagged with it. Instances pass
 * through Parcel, with fields written and read in one fixed order.
 */
package com.evnelio.sunny.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evnelio.sunny.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Configuration information for each font size
 */
public class WidgetFont implements Parcelable {
	
	private String title;
	private String description;

	/**
	 * No constructor or setter clamps currentSize to minSize..maxSize. For NUM_OF_FORECAST_DAYS
	 * the three size fields hold a day count instead of a size.
	 */
	private int currentSize;
	private int maxSize;
	private int minSize;
	
	private FontType type;
	
	/**
	 * Leaves the strings and type null and the sizes 0; getWidgetFont fills every field through
	 * setters afterwards.
	 */
	public WidgetFont() {};
	
	public WidgetFont(String title, String description, int currentSize, int maxSize, int minSize, FontType type) {
		this.title = title;
		this.description = description;
		this.currentSize = currentSize;
		this.maxSize = maxSize;
		this.minSize = minSize;
		this.type = type;
	}

	/**
	 * Returns the widget TextViews/ImageViews IDs as keys and their associated
	 * font types.
	 *
	 * @return A map of resource IDs of views to font types.
	 */
	public static Map<Integer, FontType> getAllTextViewToFontMapping() {
		// A new map is built on each call, so callers may change it freely. Several views share
		// one type: uv, humidity and aqhi all map to TEXT_OTHER, so one setting resizes all three.
		// Types such as CLOCK_HOUR have no view here.
		HashMap<Integer, FontType> result = new HashMap<Integer, FontType>();

		// Main UI.
		result.put(R.id.day_text, FontType.DATE_DAY);
		result.put(R.id.weekday_text, FontType.DATE_WEEKDAY);

		result.put(R.id.currentTemperature, FontType.TEMPERATURE_CURRENT);
		result.put(R.id.uv, FontType.TEXT_OTHER);
		result.put(R.id.humidity, FontType.TEXT_OTHER);
		result.put(R.id.aqhi, FontType.TEXT_OTHER);

		result.put(R.id.maxTemperature, FontType.TEMPERATURE_OTHER);
		result.put(R.id.minTemperature, FontType.TEMPERATURE_OTHER);
		result.put(R.id.separator, FontType.TEMPERATURE_OTHER);

		// Forecast UI.
		result.put(R.id.maxTemp, FontType.TEMPERATURE_FORECAST);
		result.put(R.id.minTemp, FontType.TEMPERATURE_FORECAST);
		result.put(R.id.forecastDate, FontType.DATE_FORECAST);
		result.put(R.id.forecastMaxTemperature, FontType.TEMPERATURE_FORECAST);

		return result;
	}

	public static ArrayList<WidgetFont> getEssentialFontList(Context context) {
		// Overrides sizes by position, so these indices depend on getDetailFontList's order: 0
		// TEMPERATURE_CURRENT 40→32, 1 TEMPERATURE_OTHER 16→14, 2 WEATHER_CURRENT 80→36, 4
		// ICON_OTHER 16→14, 6 WEATHER_FORECAST 40→20. Indices 3, 5 and 7 keep their defaults.
		// Reordering the detail list moves these sizes to other types, and shortening it below
		// seven entries throws IndexOutOfBoundsException.
		ArrayList<WidgetFont> result = getDetailFontList(context);
		result.get(0).setCurrentSize(32);
		result.get(1).setCurrentSize(14);
		result.get(2).setCurrentSize(36);
		result.get(4).setCurrentSize(14);
		result.get(6).setCurrentSize(20);
		
		return result;
	}
	
	public static ArrayList<WidgetFont> getDetailFontList(Context context) {
		ArrayList<WidgetFont> result = new ArrayList<WidgetFont>();
		
		// The order of these adds is relied on by getEssentialFontList's positional overrides.
		result.add(getWidgetFont(context, FontType.TEMPERATURE_CURRENT));
		result.add(getWidgetFont(context, FontType.TEMPERATURE_OTHER));
		result.add(getWidgetFont(context, FontType.WEATHER_CURRENT));
		result.add(getWidgetFont(context, FontType.TEXT_OTHER));
		result.add(getWidgetFont(context, FontType.ICON_OTHER));
		
		result.add(getWidgetFont(context, FontType.DATE_FORECAST));
		result.add(getWidgetFont(context, FontType.WEATHER_FORECAST));
		result.add(getWidgetFont(context, FontType.TEMPERATURE_FORECAST));
		
		return result;
	}
	
	public static ArrayList<WidgetFont> getLargeClockFontList(Context context) {
		ArrayList<WidgetFont> result = new ArrayList<WidgetFont>();
		
		result.add(getWidgetFont(context, FontType.CLOCK_HOUR));
		result.add(getWidgetFont(context, FontType.CLOCK_MINUTE));
		result.add(getWidgetFont(context, FontType.DATE_DAY));
		result.add(getWidgetFont(context, FontType.DATE_WEEKDAY));
		
		result.add(getWidgetFont(context, FontType.TEMPERATURE_CURRENT));
		result.add(getWidgetFont(context, FontType.TEMPERATURE_OTHER));
		result.add(getWidgetFont(context, FontType.TEXT_OTHER));
		result.add(getWidgetFont(context, FontType.WEATHER_CURRENT));
		result.add(getWidgetFont(context, FontType.ICON_OTHER));

		// Positions refer to the adds above: hour and minute 45→80, DATE_DAY and DATE_WEEKDAY
		// 10→12, index 6 TEXT_OTHER 12→16, index 8 ICON_OTHER 16→18. WEATHER_CURRENT and the two
		// temperatures keep their defaults.
		result.get(0).setCurrentSize(80);
		result.get(1).setCurrentSize(80);
		result.get(2).setCurrentSize(12);
		result.get(3).setCurrentSize(12);
		result.get(6).setCurrentSize(16);
		result.get(8).setCurrentSize(18);
		
		return result;
	}

	public static ArrayList<WidgetFont> getClockFontList(Context context) {
		ArrayList<WidgetFont> result = new ArrayList<WidgetFont>();
		
		// Same types as the large clock list minus TEMPERATURE_OTHER, and every entry keeps the
		// default size from getWidgetFont.
		result.add(getWidgetFont(context, FontType.CLOCK_HOUR));
		result.add(getWidgetFont(context, FontType.CLOCK_MINUTE));
		result.add(getWidgetFont(context, FontType.DATE_DAY));
		result.add(getWidgetFont(context, FontType.DATE_WEEKDAY));
		
		result.add(getWidgetFont(context, FontType.TEMPERATURE_CURRENT));
		result.add(getWidgetFont(context, FontType.TEXT_OTHER));
		result.add(getWidgetFont(context, FontType.WEATHER_CURRENT));
		result.add(getWidgetFont(context, FontType.ICON_OTHER));
		
		return result;
	}	
	
	public static ArrayList<WidgetFont> getForecastFontList(Context context) {
		ArrayList<WidgetFont> result = new ArrayList<WidgetFont>();
		result.add(getWidgetFont(context, FontType.TEXT_OTHER));
		result.add(getWidgetFont(context, FontType.DATE_FORECAST));
		result.add(getWidgetFont(context, FontType.WEATHER_FORECAST));
		result.add(getWidgetFont(context, FontType.TEMPERATURE_FORECAST));

		return result;
	}	
		
	public static WidgetFont getWidgetFont(Context context, FontType type) {
		WidgetFont font = new WidgetFont();
		
		// These defaults (size 12, range 1–120) stay for any case that doesn't override them.
		// Title and description stay empty only in the default branch, which no current constant
		// reaches because every FontType has a case. A null type throws NullPointerException at
		// the switch.
		String title = "";
		String description = "";
		int currentSize = 12;
		int maxSize = 120;
		int minSize = 1; 
		
		switch (type) {
		case CLOCK_HOUR:
			title = context.getString(R.string.widget_config_font_clock_hour);
			description = context.getString(R.string.widget_config_font_clock_hour_desc);
			currentSize = 45;
			break;
			
		case CLOCK_MINUTE:
			title = context.getString(R.string.widget_config_font_clock_minute);
			description = context.getString(R.string.widget_config_font_clock_minute_desc);
			currentSize = 45;
			break;
			
		case DATE_DAY:
			title = context.getString(R.string.widget_config_font_date_day);
			description = context.getString(R.string.widget_config_font_date_day_desc);
			currentSize = 10;
			break;
			
		case DATE_WEEKDAY:
			title = context.getString(R.string.widget_config_font_date_weekday);
			description = context.getString(R.string.widget_config_font_date_weekday_desc);
			currentSize = 10;
			break;
		case DATE_FORECAST:
			title = context.getString(R.string.widget_config_font_date_forecast);
			description = context.getString(R.string.widget_config_font_date_forecast_desc);
			currentSize = 10;
			break;
			
		case TEMPERATURE_CURRENT:
			title = context.getString(R.string.widget_config_font_temperature_current);
			description = context.getString(R.string.widget_config_font_temperature_current_desc);
			currentSize = 40;
			break;
			
		case TEMPERATURE_FORECAST:
			title = context.getString(R.string.widget_config_font_temperature_forecast);
			description = context.getString(R.string.widget_config_font_temperature_forecast_desc);
			currentSize = 12;
			break;
			
		case TEMPERATURE_OTHER:
			title = context.getString(R.string.widget_config_font_temperature_other);
			description = context.getString(R.string.widget_config_font_temperature_other_desc);
			currentSize = 16;
			break;
			
		case TEXT_OTHER:
			title = context.getString(R.string.widget_config_font_text_other);
			description = context.getString(R.string.widget_config_font_text_other_desc);
			currentSize = 12;
			break;
			
		case WEATHER_CURRENT:
			title = context.getString(R.string.widget_config_font_weather_current);
			description = context.getString(R.string.widget_config_font_weather_current_desc);
			currentSize = 80;
			break;
			
		case WEATHER_FORECAST:
			title = context.getString(R.string.widget_config_font_weather_forecast);
			description = context.getString(R.string.widget_config_font_weather_forecast_desc);
			currentSize = 40;
			break;
			
		case WEATHER_WARNING:
			title = context.getString(R.string.widget_config_font_weather_warning);
			description = context.getString(R.string.widget_config_font_weather_warning_desc);
			currentSize = 12;
			break;
			
		case ICON_OTHER:
			title = context.getString(R.string.widget_config_font_icon_other);
			description = context.getString(R.string.widget_config_font_icon_other_desc);
			currentSize = 16;
			break;
		// Reuses the size fields as a count of forecast days: current 0, allowed 0–9.
		case NUM_OF_FORECAST_DAYS:
			title = context.getString(R.string.widget_config_num_forecast_days);
			description = context.getString(R.string.widget_config_num_forecast_days_desc);
			currentSize = 0;
			maxSize = 9;
			minSize = 0;
			break;
			
		default:
			break;
		}
		
		font.setTitle(title);
		font.setDescription(description);
		font.setType(type);
		font.setMaxSize(maxSize);
		font.setMinSize(minSize);
		font.setCurrentSize(currentSize);
		
		return font;
	}

	public int getCurrentSize() {
		return currentSize;
	}

	public String getDescription() {
		return description;
	}

	public int getMaxSize() {
		return maxSize;
	}

	public int getMinSize() {
		return minSize;
	}

	public String getTitle() {
		return title;
	}

	public FontType getType() {
		return type;
	}

	public void setCurrentSize(int currentSize) {
		this.currentSize = currentSize;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	public void setMinSize(int minSize) {
		this.minSize = minSize;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(FontType type) {
		this.type = type;
	}
	
	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match the Parcel constructor exactly: the type as a Serializable, then
		// the ints {currentSize, maxSize, minSize}, then the strings {title, description}.
		dest.writeSerializable(type);
		dest.writeIntArray(new int[] {currentSize, maxSize, minSize});
		dest.writeStringArray(new String[]{title, description});
	}
	
	public WidgetFont(Parcel source) {
		type = (FontType) source.readSerializable();
		// readIntArray and readStringArray fill pre-sized arrays, so the lengths 3 and 2 must
		// equal what writeToParcel wrote. Changing one side alone breaks reading.
		int[] sizes = new int[3];
		source.readIntArray(sizes);
		String[] text = new String[2];
		source.readStringArray(text);
		
		currentSize = sizes[0];
		maxSize = sizes[1];
		minSize = sizes[2];
		title = text[0];
		description = text[1];
	}
	
	/**
	 * Android looks up this static field by name to rebuild WidgetFont objects from a Parcel.
	 */
	public static final Creator<WidgetFont> CREATOR = new Creator<WidgetFont>() {
		@Override
		public WidgetFont createFromParcel(Parcel source) {
			return new WidgetFont(source);
		}

		@Override
		public WidgetFont[] newArray(int size) {
			return new WidgetFont[size];
		}
	};
	
	/**
	 * Constants are parcelled through Java serialization, which records them by name: reordering
	 * them is harmless, but renaming one breaks reading parcels written under the old name.
	 */
	public enum FontType {
		CLOCK_HOUR,
		CLOCK_MINUTE,
		DATE_WEEKDAY,
		DATE_DAY,
		DATE_FORECAST,
		TEMPERATURE_CURRENT,
		TEMPERATURE_OTHER,
		TEMPERATURE_FORECAST,
		TEXT_OTHER,
		WEATHER_CURRENT,		
		WEATHER_FORECAST,
		WEATHER_WARNING,
		ICON_OTHER,
		NUM_OF_FORECAST_DAYS
;	}
	
}

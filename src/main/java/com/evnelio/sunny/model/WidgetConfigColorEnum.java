/*
 * Lists sixteen widget color slots, matching WidgetConfig's sixteen color fields. WidgetColor
 * sends them through parcels by Java serialization.
 */
package com.evnelio.sunny.model;

public enum WidgetConfigColorEnum {
	BACKGROUND, NORMAL, HIGHLIGHT, IGNORE, WEATHER, ICON, FORECAST_BACKGROUND, WARNING_BACKGROUND, CLOCK_HOUR, CLOCK_MINUTE, DATE, CONFIG, WEEKDAY, MAX_TEMP, MIN_TEMP, FORECAST_WEATHER;

}

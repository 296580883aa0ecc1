/*
 * Holds every setting of a widget: sixteen color slots, a display mode, cell and forecast-day
 * counts, font sizes per font type, and a map of launch targets keyed by int. Most accessors store
 * and return values directly. COLOR_UNDEFINED marks colors that have not been chosen.
 * getForecastWeatherColor resolves that marker to the normal text color the first time it is read
 * and then keeps the result.
 */
package com.evnelio.sunny.model;

import java.util.HashMap;
import java.util.Map;

public class WidgetConfig {

	/**
	 * The value 1 is the sentinel for "no color chosen", so a real color whose int value is 1
	 * cannot be told apart from an unset one.
	 */
	public static final int COLOR_UNDEFINED = 1;

	/**
	 * These all default to 0 when never set, not to COLOR_UNDEFINED.
	 */
	private int configColor, normalTextColor, highlightTextColor,
			ignoreTextColor, bgColor, weatherColor, iconColor, clockHourColor,
			clockMinuteColor, dateColor, weekdayColor, maxTempColor,
			minTempColor,  displayMode, numOfCells, numOfForecastDays;
	/**
	 * warningBgColor and forecastWeatherColor start as COLOR_UNDEFINED, but forecastBgColor starts
	 * at 0.
	 */
	private int  warningBgColor=COLOR_UNDEFINED, forecastBgColor,forecastWeatherColor=COLOR_UNDEFINED;
    /**
     * Starts null; callers must set it before reading sizes from it.
     */
    private Map<WidgetFont.FontType,Integer> fontSize;
	/**
	 * Starts as an empty HashMap, and the getter hands out this same map, so changes through it
	 * change the config.
	 */
	private Map<Integer,String> appLaunchList=new HashMap<Integer, String>();

	/**
	 * Flips the mode between 0 and 1. Any other starting value is folded first: 3 becomes 0 and 4
	 * becomes 1.
	 */
	public void changeDisplayMode() {

		displayMode = (displayMode + 1) % 2;

	}


	public Map<Integer, String> getAppLaunchList() {
		return appLaunchList;
	}
	public int getBgColor() {
		return bgColor;
	}
	public int getClockHourColor() {
		return clockHourColor;
	}
	public int getClockMinuteColor() {
		return clockMinuteColor;
	}

	public int getConfigColor() {
		return configColor;
	}

	public int getDateColor() {
		return dateColor;
	}

	public int getDisplayMode() {
		return displayMode;
	}
	
	public Map<WidgetFont.FontType,Integer> getFontSize() {
		return fontSize;
	}
	
	public int getForecastBgColor() {
		return forecastBgColor;
	}
	
	/**
	 * This getter writes the field. With normalTextColor 5 and the field still at 1, it returns 5
	 * and stores 5, so a later change of normalTextColor to 9 still returns 5 here.
	 */
	public int getForecastWeatherColor() {
		// an undefined forecast weather color falls back to the normal text color
		if (forecastWeatherColor==COLOR_UNDEFINED)
			forecastWeatherColor=normalTextColor;
		return forecastWeatherColor;
	}
	
	public int getHighlightTextColor() {
		return highlightTextColor;
	}

	public int getIconColor() {
		return iconColor;
	}

	public int getIgnoreTextColor() {
		return ignoreTextColor;
	}
	
	public int getMaxTempColor() {
		return maxTempColor;
	}

	public int getMinTempColor() {
		return minTempColor;
	}
	
	public int getNormalTextColor() {
		return normalTextColor;
	}

	public int getNumOfCells() {
		return numOfCells;
	}

	public int getNumOfForecastDays() {
		return numOfForecastDays;
	}
	
	
	
	/**
	 * No fallback applies here, unlike getForecastWeatherColor, so an unset value comes back as
	 * COLOR_UNDEFINED and callers must check for it.
	 */
	public int getWarningBgColor() {
		return warningBgColor;
	}


	public int getWeatherColor() {
		return weatherColor;
	}

	public int getWeekdayColor() {
		return weekdayColor;
	}


	/**
	 * Stores the given map itself. Passing null replaces the default empty map, and
	 * getAppLaunchList then returns null.
	 */
	public void setAppLaunchList(Map<Integer, String> appLaunchList) {
		this.appLaunchList = appLaunchList;
	}


	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	public void setClockHourColor(int clockHourColor) {
		this.clockHourColor = clockHourColor;
	}

	public void setClockMinuteColor(int clockMinuteColor) {
		this.clockMinuteColor = clockMinuteColor;
	}
	
	public void setConfigColor(int configColor) {
		this.configColor = configColor;
	}


	public void setDateColor(int dateColor) {
		this.dateColor = dateColor;
	}


	/**
	 * Any int is accepted; changeDisplayMode later folds it into 0 or 1.
	 */
	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}
	
	public void setFontSize(Map<WidgetFont.FontType,Integer> fontSize) {
		this.fontSize = fontSize;
	}
	
	public void setForecastBgColor(int forecastBgColor) {
		this.forecastBgColor = forecastBgColor;
	}

	/**
	 * Setting COLOR_UNDEFINED here brings back the fallback to the normal text color on the next
	 * get.
	 */
	public void setForecastWeatherColor(int forecastWeatherColor) {
		this.forecastWeatherColor = forecastWeatherColor;
	}

	public void setHighlightTextColor(int highlightTextColor) {
		this.highlightTextColor = highlightTextColor;
	}


	public void setIconColor(int iconColor) {
		this.iconColor = iconColor;
	}


	public void setIgnoreTextColor(int ignoreTextColor) {
		this.ignoreTextColor = ignoreTextColor;
	}

	public void setMaxTempColor(int maxTempColor) {
		this.maxTempColor = maxTempColor;
	}

	public void setMinTempColor(int minTempColor) {
		this.minTempColor = minTempColor;
	}

	public void setNormalTextColor(int normalTextColor) {
		this.normalTextColor = normalTextColor;
	}

	public void setNumOfCells(int numOfCells) {
		this.numOfCells = numOfCells;
	}

	public void setNumOfForecastDays(int numOfForecastDays) {
		this.numOfForecastDays = numOfForecastDays;
	}
	public void setWarningBgColor(int warningBgColor) {
		this.warningBgColor = warningBgColor;
	}

	public void setWeatherColor(int weatherColor) {
		this.weatherColor = weatherColor;
	}

	public void setWeekdayColor(int weekdayColor) {
		this.weekdayColor = weekdayColor;
	}

	public WidgetConfig() {

		super();

	}

}

/*
 * Clock widget provider reusing every clock behaviour from Clock4x2AppWidgetProvider unchanged.
 */
package com.evnelio.sunny.appwidget;

public class Clock4x1AppWidgetProvider extends Clock4x2AppWidgetProvider {
}

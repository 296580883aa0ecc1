/*
 * Weather widget provider with all behaviour inherited from EssentialAppWidgetProvider unchanged.
 */
package com.evnelio.sunny.appwidget;

public class DetailAppWidgetProvider extends EssentialAppWidgetProvider {
}

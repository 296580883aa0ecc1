/*
 * Widget provider that takes every callback unchanged from EssentialAppWidgetProvider.
 */
package com.evnelio.sunny.appwidget;

public class ForecastAppWidgetProvider extends EssentialAppWidgetProvider {
}

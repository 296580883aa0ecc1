package unnamed;

/**
 * The home screen's sections that the user orders. MainEpoxyController switches on the ordinal,
 * so the declaration order is the order of its cases; the stored order holds the names.
 */
public enum SectionType {
    HOUR_FORECAST,
    CURRENT_DETAIL,
    WEATHER_IMAGE,
    TODAY_DETAIL,
    AQHI,
    ASTRONOMICAL,
    FORECAST_GENERAL,
    FORECAST_CHART
}

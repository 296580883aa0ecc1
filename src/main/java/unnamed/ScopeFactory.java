package unnamed;

public final class ScopeFactory {

    /**
     * The number in format, e.g. "%s°"; rounded to a whole number when rounded is set. Text that is
     * no number is shown as it is.
     */
    public static String formatNumber(String format, String number, boolean rounded) {
        String value = number;
        if (rounded) {
            try {
                value = String.valueOf(Math.round(Double.parseDouble(number)));
            } catch (NumberFormatException e) {
            }
        }
        return String.format(format, value);
    }

    /**
     * The forecasts start with today's, so the forecast cells start at the first one.
     */
    public static int getForecastStartIndex() {
        return 0;
    }
}

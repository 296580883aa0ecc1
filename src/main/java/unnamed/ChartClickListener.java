package unnamed;

import kotlin.Unit;

/** A tap on a forecast chart: the tapped day, counted from the first one shown. */
public interface ChartClickListener {
    Unit onChartClick(int daysFromToday);
}

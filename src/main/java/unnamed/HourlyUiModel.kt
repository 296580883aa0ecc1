package unnamed

import java.util.Date

/** One coming hour as the detail widget's mapper reads it: its time, weather code and texts. */
data class HourlyUiModel(val time: Date, val weather: Int, val temperature: String, val humidity: String)

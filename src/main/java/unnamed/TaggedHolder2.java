/*
 * Finds the colour picker fragment through the ActionClickListener held in value, then offers the
 * colour to the fragment's listener. If the listener accepts it, only the preview changes.
 * Otherwise the listener must be a WidgetConfigActivity: its config field for the fragment's
 * colour type is set, the matching row's WidgetColor is updated, the activity is told of the
 * change, and the preview is refreshed last.
 */
package unnamed;

import android.content.DialogInterface;

import com.evnelio.sunny.model.WidgetColor;
import com.evnelio.sunny.model.WidgetConfigColorEnum;
import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * The colour picker's positive button of a widget colour row (type 12): stores the picked colour
 * in the config screen's config and shows it in the row and the preview.
 */
public final class TaggedHolder2 implements ColorPickerClickListener {
    public final byte type;
    /**
     * This must be an ActionClickListener whose target is a WidgetColorPickerFragment;
     * setWidgetColor casts to both types and throws ClassCastException otherwise.
     */
    public Object value;

    public TaggedHolder2(Object obj, byte type) {
        this.type = type;
        this.value = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors) {
        // Only lastSelectedColor reaches the widget.
        setWidgetColor(lastSelectedColor);
    }

    public final void setWidgetColor(int color) {
        WidgetColorPickerFragment widgetColorPickerFragment = (WidgetColorPickerFragment) ((ActionClickListener) this.value).target;
        OnWidgetColorUpdateListener colorListener = widgetColorPickerFragment.listener;
        WidgetConfigColorEnum colorType = widgetColorPickerFragment.colorType;
        // The newer widget's config screen keeps its colours in a WidgetSetting.
        if (colorListener.setWidgetColor(colorType, color)) {
            // Returning here skips the config and row updates below, so a true result means the
            // listener already stored the colour.
            widgetColorPickerFragment.updatePreview(color);
            return;
        }
        // A false result requires the listener to be a WidgetConfigActivity; any other listener
        // type throws ClassCastException.
        WidgetConfigActivity widgetConfigActivity = (WidgetConfigActivity) colorListener;
        widgetConfigActivity.getClass();
        // Each listed constant calls one config setter and stops at its break; for example,
        // MAX_TEMP calls setMaxTempColor(color). Any constant not listed falls to default and sets
        // the icon colour.
        switch (colorType) {
            case BACKGROUND:
                widgetConfigActivity.config.setBgColor(color);
                break;
            case FORECAST_BACKGROUND:
                widgetConfigActivity.config.setForecastBgColor(color);
                break;
            case NORMAL:
                widgetConfigActivity.config.setNormalTextColor(color);
                break;
            case HIGHLIGHT:
                widgetConfigActivity.config.setHighlightTextColor(color);
                break;
            case IGNORE:
                widgetConfigActivity.config.setIgnoreTextColor(color);
                break;
            case WEATHER:
                widgetConfigActivity.config.setWeatherColor(color);
                break;
            case WARNING_BACKGROUND:
                widgetConfigActivity.config.setWarningBgColor(color);
                break;
            case CLOCK_HOUR:
                widgetConfigActivity.config.setClockHourColor(color);
                break;
            case CLOCK_MINUTE:
                widgetConfigActivity.config.setClockMinuteColor(color);
                break;
            case DATE:
                widgetConfigActivity.config.setDateColor(color);
                break;
            case WEEKDAY:
                widgetConfigActivity.config.setWeekdayColor(color);
                break;
            case CONFIG:
                widgetConfigActivity.config.setConfigColor(color);
                break;
            case MAX_TEMP:
                widgetConfigActivity.config.setMaxTempColor(color);
                break;
            case MIN_TEMP:
                widgetConfigActivity.config.setMinTempColor(color);
                break;
            case FORECAST_WEATHER:
                widgetConfigActivity.config.setForecastWeatherColor(color);
                break;
            default:
                widgetConfigActivity.config.setIconColor(color);
                break;
        }
        ConfigPagerAdapter widgetConfigPagerAdapter = widgetConfigActivity.pagerAdapter;
        widgetConfigPagerAdapter.getClass();
        // colorMap needs an entry for every colour type that reaches this branch. A missing entry
        // throws NullPointerException at getClass() before the row, onConfigChanged or the preview
        // is touched, yet after the config already holds the new colour.
        Object next = widgetConfigPagerAdapter.colorMap.get(colorType);
        next.getClass();
        WidgetColor widgetColor = (WidgetColor) next;
        widgetColor.setColor(color);
        // This runs only once both the config and the row hold the new colour.
        widgetConfigActivity.onConfigChanged();
        widgetColorPickerFragment.updatePreview(color);
    }
}

/*
 * Turns a widget configuration into per-option color entries and shows one color picker for each
 * entry. The static builder takes one option kind and looks up its title and description in the
 * activity's string resources and its current color in the WidgetConfig, returning them as a
 * WidgetColor. showColorFragments reads a list of WidgetColor entries from the fragment arguments.
 * It adds one WidgetColorPickerFragment per entry into the container named by getLayoutId, all in
 * a single transaction.
 */
package unnamed;

import android.os.Bundle;

import com.evnelio.sunny.R;
import com.evnelio.sunny.model.WidgetColor;
import com.evnelio.sunny.model.WidgetConfig;
import com.evnelio.sunny.model.WidgetConfigColorEnum;

import java.util.ArrayList;

public class ColorConfigFragment extends BaseFragment {
	/**
	 * Each branch pairs two string resources with the matching WidgetConfig getter. The color is
	 * read as an int at call time, so the entry holds the config's value as it was then. For
	 * example, HIGHLIGHT yields the highlight title and description together with
	 * getHighlightTextColor().
	 */
	public static WidgetColor buildWidgetColor(WidgetConfigActivity activity,
			WidgetConfig widgetConfig, WidgetConfigColorEnum widgetColorEnum) {
		String text;
		String textDescription;
		int color;
		// A null kind throws NullPointerException here, as switching on a null enum always does.
		switch (widgetColorEnum) {
		case IGNORE:
			text = activity.getString(R.string.widget_config_color_ignore_text);
			textDescription = activity.getString(R.string.widget_config_color_ignore_text_desc);
			color = widgetConfig.getIgnoreTextColor();
			break;
		case NORMAL:
			text = activity.getString(R.string.widget_config_color_normal_text);
			textDescription = activity.getString(R.string.widget_config_color_normal_text_desc);
			color = widgetConfig.getNormalTextColor();
			break;
		case HIGHLIGHT:
			text = activity.getString(R.string.widget_config_color_highlight_text);
			textDescription = activity.getString(R.string.widget_config_color_highlight_text_desc);
			color = widgetConfig.getHighlightTextColor();
			break;
		case BACKGROUND:
			text = activity.getString(R.string.widget_config_color_background);
			textDescription = activity.getString(R.string.widget_config_color_background_desc);
			color = widgetConfig.getBgColor();
			break;
		// Though written mid-switch, default only catches kinds with no case label, and they get
		// the icon title, description and getIconColor(). A newly added enum constant lands here
		// unless it is given its own case.
		default:
			text = activity.getString(R.string.widget_config_color_icon);
			textDescription = activity.getString(R.string.widget_config_color_icon_desc);
			color = widgetConfig.getIconColor();
			break;
		case WEATHER:
			text = activity.getString(R.string.widget_config_color_weather);
			textDescription = activity.getString(R.string.widget_config_color_weather_desc);
			color = widgetConfig.getWeatherColor();
			break;
		case WARNING_BACKGROUND:
			text = activity.getString(R.string.widget_config_color_warning_background);
			textDescription = activity.getString(R.string.widget_config_color_warning_background_desc);
			color = widgetConfig.getWarningBgColor();
			break;
		case CLOCK_HOUR:
			text = activity.getString(R.string.widget_config_color_clock_hour);
			textDescription = activity.getString(R.string.widget_config_color_clock_hour_desc);
			color = widgetConfig.getClockHourColor();
			break;
		case CLOCK_MINUTE:
			text = activity.getString(R.string.widget_config_color_clock_minute);
			textDescription = activity.getString(R.string.widget_config_color_clock_minute_desc);
			color = widgetConfig.getClockMinuteColor();
			break;
		case DATE:
			text = activity.getString(R.string.widget_config_color_date);
			textDescription = activity.getString(R.string.widget_config_color_date_desc);
			color = widgetConfig.getDateColor();
			break;
		case WEEKDAY:
			text = activity.getString(R.string.widget_config_color_weekday);
			textDescription = activity.getString(R.string.widget_config_color_weekday_desc);
			color = widgetConfig.getWeekdayColor();
			break;
        case CONFIG:
            text = activity.getString(R.string.widget_config_color_config);
            textDescription = activity.getString(R.string.widget_config_color_config_desc);
            color = widgetConfig.getConfigColor();
            break;
        case FORECAST_BACKGROUND:
            text = activity.getString(R.string.widget_config_color_forecast_background);
            textDescription = activity.getString(R.string.widget_config_color_forecast_background_desc);
            color = widgetConfig.getForecastBgColor();
            break;
        case FORECAST_WEATHER:
            text = activity.getString(R.string.widget_config_color_forecast_weather);
            textDescription = activity.getString(R.string.widget_config_color_forecast_weather_desc);
            color = widgetConfig.getForecastWeatherColor();
            break;
        case MIN_TEMP:
            text = activity.getString(R.string.widget_config_color_min_temp);
            textDescription = activity.getString(R.string.widget_config_color_min_temp_desc);
            color = widgetConfig.getMinTempColor();
            break;
        case MAX_TEMP:
            text = activity.getString(R.string.widget_config_color_max_temp);
            textDescription = activity.getString(R.string.widget_config_color_max_temp_desc);
            color = widgetConfig.getMaxTempColor();
            break;
		}
		// The kind is stored alongside the title, description and color, so the entry still
		// records which option it belongs to.
		WidgetColor widgetColor = new WidgetColor();
		widgetColor.setColor(color);
		widgetColor.setTitle(text);
		widgetColor.setDescription(textDescription);
		widgetColor.setColorType(widgetColorEnum);
		return widgetColor;
	}

	@Override
	public final void showColorFragments() {
		// Expects arguments holding a WidgetColor list under "bundle_value_key". If the arguments
		// or the list are absent, a null reaches the code below and it throws
		// NullPointerException.
		Bundle bundle = getArguments();

		ArrayList<WidgetColor> widgetColors = bundle.getParcelableArrayList("bundle_value_key");

		// The child fragment manager places the pickers inside this fragment, tying them to its
		// lifecycle.
		androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
		androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		// One picker is created per entry, in list order, and every picker goes into the same
		// container. An empty list commits an empty transaction.
		for (WidgetColor widgetColor : widgetColors) {
			WidgetConfigColorEnum color = widgetColor.getColorType();
			int startColor = widgetColor.getColor();
			String optionText = widgetColor.getTitle();
			String descriptionText = widgetColor.getDescription();

			androidx.fragment.app.Fragment fragment = new WidgetColorPickerFragment();
			Bundle colorConfigBundle = new Bundle();
			colorConfigBundle.putInt("init_color", startColor);
			// The enum kind is stored as a Serializable, which every Java enum is.
			colorConfigBundle.putSerializable("color_type", color);
			colorConfigBundle.putString("option_text", optionText);
			colorConfigBundle.putString("description_text", descriptionText);
			fragment.setArguments(colorConfigBundle);

			fragmentTransaction.add(getLayoutId(), fragment);
		}
		// A single commit adds all the pickers together.
		fragmentTransaction.commit();
	}

	@Override
	public final int getLayoutId() {
		// The container view id into which each picker is added.
		return R.id.colorConfigLayout;
	}
}

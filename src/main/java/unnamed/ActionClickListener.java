package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.evnelio.sunny.R;
import com.evnelio.sunny.SettingsActivity;
import com.evnelio.sunny.fragment.SpecialWeatherTipsFragment;
import com.evnelio.sunny2.main.MainActivity2;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

/**
 * One click listener serves many targets. actionType picks the branch, and target must be of the
 * type that branch casts to; 0 and 1 are the home screen's header clicks. Any other value does
 * nothing.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final Object target;

    public final byte actionType;

    public ActionClickListener(Object target, byte actionType) {
        super();
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        byte actionId = this.actionType;
        switch (actionId) {
            case 0: {
                // The attribution under the header photo opens the page of the photo's owner.
                MainActivity2 activity = (MainActivity2) this.target;
                String ownerUrl = activity.currentWeather.image.ownerUrl;
                if (ownerUrl.length() > 0) {
                    DisplayUtils.openUrl(activity, ownerUrl);
                }
                return;
            }
            case 1: {
                // A tap on the header photo loads it again, e.g. after a load that failed offline.
                MainActivity2 activity = (MainActivity2) this.target;
                WeatherVo weather = activity.currentWeather;
                activity.loadImage(new ImageInfo(weather.image.imageUrl, weather.id, weather.image.ownerName));
                return;
            }
            case 3: {
                WidgetColorPickerFragment pickerFragment = (WidgetColorPickerFragment) this.target;

                Context context = pickerFragment.getContext();
                int initColor = pickerFragment.initialColor;

                // The positive button reports the picked color through callback tag 12. Cancel
                // uses its own listener.
                ColorPickerDialogBuilder.with(context)
                        .setTitle(R.string.widget_config_choose_color)
                        .initialColor(initColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(12)
                        .setPositiveButton(R.string.btn_ok, new TaggedHolder2(this, (byte) 12))
                        .setNegativeButton(R.string.btn_cancel, new DismissClickListener((byte) 2))
                        .build()
                        .show();
                return;
            }
            case 8: {
                ((SettingsActivity) this.target).finish();
                return;
            }
            case 9: {
                Dialog dialog = (Dialog) this.target;

                dialog.dismiss();
                return;
            }
            case 10: {
                SpecialWeatherTipsFragment tipsFragment = (SpecialWeatherTipsFragment) this.target;

                boolean expanded = tipsFragment.expanded;
                // XOR with true flips the flag. The same tips list is then re-rendered in the new
                // state.
                expanded ^= true;
                tipsFragment.expanded = expanded;

                tipsFragment.showTips(tipsFragment.tips);
                return;
            }
            default:
                return;
        }
    }
}

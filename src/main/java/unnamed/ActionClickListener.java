package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.evnelio.sunny.R;
import com.evnelio.sunny.SettingsActivity;
import com.evnelio.sunny.fragment.SpecialWeatherTipsFragment;
import com.evnelio.sunny2.main.MainActivity2;

import java.util.List;

/**
 * One click listener serves many targets. actionType picks the branch, and target must be of the
 * type that branch casts to; 0 and 1 are the home screen's header clicks. Any value outside 0 to 10 is
 * treated as a Toolbar.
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
                activity.loadImage(new ImageInfo(weather.image.imageUrl, weather.id));
                return;
            }
            case 2: {
                HostFragment hostFragment = (HostFragment) this.target;

                FragmentActivity activity = hostFragment.getActivity();
                byte holderId = 6;
                ActionCallback selectionCallback = new ActionCallback(this, holderId);
                ChoiceDialog choiceDialog = new ChoiceDialog(activity, selectionCallback);
                choiceDialog.show();
                return;
            }
            case 3: {
                WidgetColorPickerFragment pickerFragment = (WidgetColorPickerFragment) this.target;

                Context context = pickerFragment.getContext();
                ColorPickerBuilder pickerBuilder = ColorPickerBuilder.create(context);

                AlertBuilder alertBuilder = (AlertBuilder) pickerBuilder.builder;

                int title = R.string.widget_config_choose_color;
                alertBuilder.setTitle(title);

                int initColor = pickerFragment.initialColor;
                ((Integer[]) pickerBuilder.values)[0] = Integer.valueOf(initColor);

                Renderer renderer = Renderers.create(1);
                ColorPickerView pickerView = (ColorPickerView) pickerBuilder.picker;
                pickerView.setRenderer(renderer);

                pickerView.setDensity(12);
                Decorator decorator = new Decorator();

                List decorators = pickerView.decorators;

                decorators.add(decorator);

                ActionCallback positiveCallback = new ActionCallback(this, (byte) 12);

                // The positive button reports the picked color through callback tag 12. Cancel
                // uses its own listener.
                alertBuilder.setPositiveButton(R.string.btn_ok, new ColorPickedListener(pickerBuilder, positiveCallback));

                NegativeListener cl = new NegativeListener((byte) 2);

                alertBuilder.setNegativeButton(R.string.btn_cancel, cl);

                Dialog dialog = pickerBuilder.buildDialog();
                dialog.show();
                return;
            }
            case 4: {
                ModeFragment fragment = (ModeFragment) this.target;

                int mode = fragment.mode;
                // Toggles between modes 1 and 2. Any other mode is left unchanged, yet the view is
                // still refreshed.
                if (mode == 2) {
                    fragment.setMode(1);
                } else {
                    mode = fragment.mode;
                    if (mode == 1) {
                        fragment.setMode(2);
                    }
                }

                View fragView = fragment.getView();
                fragment.updateView(fragView);
                return;
            }
            case 5: {
                PickerDialog dialog = (PickerDialog) this.target;

                PickerDialog.OnValueChangeListener listener = dialog.owner;
                // The value is reported before the dialog is dismissed.
                listener.onValueChanged(dialog.value);
                dialog.dismiss();
                return;
            }
            case 6: {
                ColorPreference mPreference = (ColorPreference) this.target;

                int selectedValue = mPreference.selectedValue;
                int defaultValue = mPreference.defaultValue;
                int index = mPreference.index;

                Context context = mPreference.getContext();
                PickerDialog dialog = new PickerDialog(context, R.style.Theme_MaterialComponents_Light_Dialog);

                // All fields are set before show so the dialog opens with the preference's current
                // values.
                dialog.owner = mPreference;
                dialog.value = selectedValue;
                dialog.index = index;
                dialog.defaultValue = defaultValue;

                dialog.show();
                return;
            }
            case 7: {
                Preference v = (Preference) this.target;

                v.performClick(view);
                return;
            }
            case 8: {
                SettingsActivity a = (SettingsActivity) this.target;
                a.finish();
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
            default: {
                Toolbar tb = (Toolbar) this.target;

                ExpandedMenuItem item;
                item = tb.f0;
                CollapsibleItem collapsible = null;
                // Collapses the expanded action view if there is one. Nothing happens when either
                // link is null.
                if (item != null) {
                    collapsible = item.item;
                }
                if (collapsible != null) {
                    collapsible.collapseActionView();
                }
                return;
            }
        }
    }
}

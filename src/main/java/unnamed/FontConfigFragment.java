/*
 * Builds the font page in code, with no layout file: a scrolling vertical list with a title and a
 * slider for each WidgetFont in the arguments. Moving a slider writes the new size into the font
 * and into the activity's config under the font's type, then calls onConfigChanged. The host
 * activity must be a WidgetConfigActivity.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evnelio.sunny.model.WidgetFont;

import java.util.ArrayList;

/**
 * The font page of the widget config screen: one slider per text size of the widget, between the
 * font's smallest and largest size; a change is stored in the config and redraws the preview.
 */
public final class FontConfigFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        ArrayList<WidgetFont> fonts = getArguments().getParcelableArrayList("bundle_value_key");
        for (WidgetFont font : fonts) {
            TextView title = new TextView(inflater.getContext());
            title.setText(font.getTitle() + ": " + font.getDescription());
            list.addView(title);
            SeekBar seekBar = new SeekBar(inflater.getContext());
            // A SeekBar here starts at 0, so progress is an offset from the font's smallest size;
            // e.g. sizes 10 to 18 give max 8, and a current size of 13 gives progress 3.
            seekBar.setMax(font.getMaxSize() - font.getMinSize());
            seekBar.setProgress(font.getCurrentSize() - font.getMinSize());
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // Only moves made by the user are stored; progress set from code leaves the
                    // config alone.
                    if (!fromUser) {
                        return;
                    }
                    WidgetConfigActivity activity = (WidgetConfigActivity) getActivity();
                    // Turns progress back into a size: with a smallest size of 10, progress 3
                    // stores 13.
                    font.setCurrentSize(font.getMinSize() + progress);
                    // The font object is updated as well as the config, so the list in the
                    // arguments shows the same size if the slider is read again.
                    activity.config.getFontSize().put(font.getType(), font.getCurrentSize());
                    activity.onConfigChanged();
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
            list.addView(seekBar);
        }
        return scrollView;
    }
}

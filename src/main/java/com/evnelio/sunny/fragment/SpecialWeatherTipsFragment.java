/*
 * Lets the tips arrive before or after the view exists: showTips always stores the list, and
 * onCreateView renders whatever was stored last. The box's click listener flips expanded and
 * renders the same stored list again, so a toggle needs no new data.
 */
package com.evnelio.sunny.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.SpecialWeatherTip;

import java.util.List;

import unnamed.ActionClickListener;
import unnamed.AppSetup;

/**
 * The special weather tips box of the classic home screen: each tip's title and time, and its
 * text while the box is expanded (a tap on the box toggles it). Without tips the box is hidden.
 */
public class SpecialWeatherTipsFragment extends Fragment {
    /**
     * Null until onCreateView runs; showTips only stores the list while it is null.
     */
    public View contentView;
    /**
     * Raw list; each item must be a SpecialWeatherTip, since rendering casts every element.
     */
    public List tips;
    public boolean expanded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_special_weather_tips, container, false);
        // Kind 10 toggles expanded and calls showTips with the stored tips.
        contentView.setOnClickListener(new ActionClickListener(this, (byte) 10));
        showTips(tips);
        return contentView;
    }

    public void showTips(List tips) {
        this.tips = tips;
        // Without a view nothing can be drawn yet; onCreateView renders the stored list later.
        if (contentView == null) {
            return;
        }
        if (tips == null || tips.isEmpty()) {
            contentView.setVisibility(View.GONE);
            return;
        }
        contentView.setVisibility(View.VISIBLE);
        ((TextView) contentView.findViewById(R.id.tv_header_tips)).setCompoundDrawablesWithIntrinsicBounds(
                0, 0, expanded ? R.drawable.ic_action_collapse : R.drawable.ic_action_expand, 0);
        LinearLayout tipDetail = (LinearLayout) contentView.findViewById(R.id.tipDetail);
        // Clears the old rows first, so each toggle or new list does not append duplicates.
        tipDetail.removeAllViews();
        for (Object item : tips) {
            SpecialWeatherTip tip = (SpecialWeatherTip) item;
            TextView titleView = new TextView(getActivity());
            // A tip with a time gets a suffix, e.g. title "Gale" becomes "Gale (16/12 14:30)";
            // without a time it is the bare title.
            String time = tip.getTime() == null ? "" : " (" + AppSetup.getWarningTimeFormat().format(tip.getTime().getTime()) + ")";
            titleView.setText(tip.getTitle() + time);
            tipDetail.addView(titleView);
            if (expanded) {
                TextView contentText = new TextView(getActivity());
                contentText.setText(tip.getContent());
                tipDetail.addView(contentText);
            }
        }
    }
}

package com.evnelio.sunny.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evnelio.sunny.R;

/**
 * The box of sun, moon and tide times on the classic home screen. The activity fills contentView
 * itself; the tide rows are looked up through tideRowIds.
 */
public class AlmanacFragment extends Fragment {

    /** Four tide rows, each with its type, time and height. */
    public static int[][] tideRowIds = {
            {R.id.tide_type1, R.id.tide_time1, R.id.tide_height1},
            {R.id.tide_type2, R.id.tide_time2, R.id.tide_height2},
            {R.id.tide_type3, R.id.tide_time3, R.id.tide_height3},
            {R.id.tide_type4, R.id.tide_time4, R.id.tide_height4}};

    public View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_almanac, container, false);
        return contentView;
    }
}

package com.evnelio.sunny;

import android.content.Context;

import com.evnelio.sunny.job.UpdateWeatherJob;

/** Runs the weather refresh at once. */
public class UpdateScheduler {

    private final Context context;

    public UpdateScheduler(Context context) {
        this.context = context;
    }

    /**
     * One refresh, as the background job does it. The job fetches the whole weather data, so
     * every mode ("w" is the one the app sends) gets the same refresh.
     */
    public void update(String mode) {
        UpdateWeatherJob.enqueueOneTime(context);
    }
}

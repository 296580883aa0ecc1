package com.evnelio.sunny;

import unnamed.LoadingActivity;

/** The base of the older screens: showProgress is the loading state, imageLoading their image flag. */
public abstract class BaseActivity extends LoadingActivity {
    public boolean imageLoading;

    public void showProgress(boolean show) {
        setLoading(show);
    }
}

package com.evnelio.sunny;

import unnamed.LoadingView;

/** The base of the older screens: showProgress is the loading state, imageLoading their image flag. */
public abstract class BaseActivity extends LoadingView {
    public boolean imageLoading;

    public void showProgress(boolean show) {
        setLoading(show);
    }
}

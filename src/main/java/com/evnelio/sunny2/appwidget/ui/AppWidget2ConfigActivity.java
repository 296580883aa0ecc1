/*
 * Widget configuration screen; all its behaviour comes from BaseWidgetConfigActivity.
 */
package com.evnelio.sunny2.appwidget.ui;

import unnamed.BaseWidgetConfigActivity;

public final class AppWidget2ConfigActivity extends BaseWidgetConfigActivity {
}

/*
 * One broadcast receiver class serves several screens. The kind byte fixed at construction decides
 * how host is cast and what a broadcast does: refresh a widget layout or preview, show a warning
 * dialog, bind cached weather data or show an error snackbar, or launch a weather update
 * coroutine. For kinds the switch does not list, onReceive does nothing.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.util.Log;
import kotlin.jvm.internal.Intrinsics;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.google.android.material.snackbar.Snackbar;
import com.evnelio.sunny.MainActivity1;
import com.evnelio.sunny2.main.MainActivity2;

public final class AppBroadcastReceiver extends BroadcastReceiver {
    /**
     * Picks the branch in onReceive and so the type host must have; a mismatch fails with
     * ClassCastException on the first broadcast.
     */
    public final byte kind;
    public final Object host;

    public AppBroadcastReceiver(Object host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        byte kind = this.kind;
        Object host = this.host;
        switch (kind) {
            case 1:
                // Calling getClass on the context and intent throws NullPointerException if either
                // is null, so these lines act as null checks.
                context.getClass();
                intent.getClass();
                ((BaseWidgetConfigActivity) host).updateWidgetLayout();
                return;
            case 2:
                String stringExtra = intent.getStringExtra("WARNING_MSG");
                // A broadcast without a WARNING_MSG extra is ignored, and no dialog opens on a
                // finishing activity; the check is repeated after logging.
                if (stringExtra == null || ((LoadingActivity) host).isFinishing()) {
                    return;
                }
                Log.d("AppBroadcastReceiver", stringExtra);
                if (((LoadingActivity) host).isFinishing()) {
                    return;
                }
                // The message is parsed as HTML, so markup in the extra is shown formatted.
                new AlertDialog.Builder((Context) host).setMessage(Html.fromHtml(stringExtra)).setNeutralButton("", null).show();
                return;
            case 3:
                ((WidgetConfigActivity) host).updatePreview();
                return;
            case 5:
                MainActivity1 mainActivity1 = (MainActivity1) host;
                context.getClass();
                intent.getClass();
                // Only these two actions change the screen, and both end by clearing the loading
                // state; any other action only logs.
                if (Intrinsics.areEqual(intent.getAction(), "com.evnelio.sunny.GET_WEATHER_DATA")) {
                    mainActivity1.bindWeatherData(WeatherRepository.loadCached(mainActivity1));
                    mainActivity1.setLoading(false);
                } else if (Intrinsics.areEqual(intent.getAction(), "com.evnelio.sunny.DISPLAY_ERROR")) {
                    Snackbar.make(mainActivity1.swipeRefreshLayout, intent.getStringExtra("error_msg"), Snackbar.LENGTH_LONG).show();
                    mainActivity1.bindWeatherData(null);
                    mainActivity1.setLoading(false);
                }
                Log.d("AppBroadcastReceiver", "");
                return;
            case 6:
                context.getClass();
                intent.getClass();
                WeatherUpdateHolder viewModel = ((MainActivity2) host).viewModel;
                if (viewModel != null) {
                    BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WeatherUpdateCoroutine(viewModel, null));
                    return;
                } else {
                    // A null viewModel means the property was never set, so this throws instead of
                    // launching.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
        }
    }
}

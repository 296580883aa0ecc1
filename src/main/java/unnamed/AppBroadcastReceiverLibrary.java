/*
 * Dispatches each broadcast by kind to the host object it was built with: kind 0 asks an update
 * target to update, 4 feeds a state tracker, 5 and 6 refresh one of the two main screens, and
 * every other kind is handled as a measurement notice. Each branch casts host to the type it
 * needs, so a host that does not match its kind fails with ClassCastException when a broadcast
 * arrives. Both fields are final, so one instance serves one kind for its whole life.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.evnelio.sunny.MainActivity1;
import com.evnelio.sunny2.main.MainActivity2;

/**
 * The library kinds of AppBroadcastReceiver (0, 4 and the measurement receiver), moved here
 * unchanged when AppBroadcastReceiver came to hold only the app's receivers. This file stays out
 * of the build.
 */
final class AppBroadcastReceiverLibrary extends BroadcastReceiver {
    /**
     * Selects the branch in onReceive; any value other than 0, 4, 5 or 6 takes the measurement
     * branch.
     */
    public final byte kind;
    /**
     * Must be of the type the chosen kind's branch casts to.
     */
    public final Object host;

    /**
     * Fixes kind 7, which falls to the measurement branch.
     */
    public AppBroadcastReceiverLibrary(MeasurementRuntime runtime) {
        this.kind = (byte) 7;
        this.host = runtime;
    }

    /**
     * Pairs any host with any kind; nothing here checks that they match.
     */
    public AppBroadcastReceiverLibrary(Object host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        byte kind = this.kind;
        Object host = this.host;
        switch (kind) {
            case 0:
                ((UpdateTarget) host).onUpdate();
                return;
            case 4:
                // Calling getClass on a null reference throws NullPointerException, so a null
                // context or intent stops the branch before any state changes.
                context.getClass();
                intent.getClass();
                StateTracker tracker = (StateTracker) host;
                // The variant picks which broadcasts the tracker follows: power and charging,
                // battery level, or storage.
                switch (tracker.variant) {
                    case 0:
                        String action = intent.getAction();
                        if (action != null) {
                            Logger.getInstance().debug(ChargingTracker.TAG, "Received ".concat(action));
                            // Connect and charging set the state true, disconnect and discharging
                            // set it false; any other action is only logged.
                            switch (action) {
                                case "android.intent.action.ACTION_POWER_DISCONNECTED":
                                    tracker.setState(false);
                                    break;
                                case "android.os.action.DISCHARGING":
                                    tracker.setState(false);
                                    break;
                                case "android.os.action.CHARGING":
                                    tracker.setState(true);
                                    break;
                                case "android.intent.action.ACTION_POWER_CONNECTED":
                                    tracker.setState(true);
                                    break;
                            }
                        }
                        break;
                    case 1:
                        if (intent.getAction() != null) {
                            Logger.getInstance().debug(BatteryLevelTracker.TAG, "Received " + intent.getAction());
                            String batteryAction = intent.getAction();
                            if (batteryAction != null) {
                                int actionHash = batteryAction.hashCode();
                                // The hash is only a quick first test; equals confirms the exact
                                // action before the state changes, and a non-matching action
                                // leaves the state as it was.
                                if (actionHash != -1980154005) {
                                    if (actionHash == 490310653 && batteryAction.equals("android.intent.action.BATTERY_LOW")) {
                                        tracker.setState(false);
                                    }
                                } else if (batteryAction.equals("android.intent.action.BATTERY_OKAY")) {
                                    tracker.setState(true);
                                }
                            }
                        }
                        break;
                    default:
                        if (intent.getAction() != null) {
                            Logger.getInstance().debug(StorageTracker.TAG, "Received " + intent.getAction());
                            String storageAction = intent.getAction();
                            if (storageAction != null) {
                                int actionHash = storageAction.hashCode();
                                if (actionHash != -1181163412) {
                                    if (actionHash == -730838620 && storageAction.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                        tracker.setState(true);
                                    }
                                } else if (storageAction.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                    tracker.setState(false);
                                }
                            }
                            break;
                        }
                        break;
                }
                return;
            case 5:
                MainActivity1 mainActivity1 = (MainActivity1) host;
                // Same null guard as in the tracker branch.
                context.getClass();
                intent.getClass();
                // New data binds the stored weather; an error shows the intent's "error_msg" text
                // and binds null. Both end the loading state, and an action matching neither
                // leaves the screen untouched.
                if (Intrinsics.areEqual(intent.getAction(), "com.evnelio.sunny.GET_WEATHER_DATA")) {
                    mainActivity1.bindWeatherData(Intrinsics.loadWeatherData(mainActivity1));
                    mainActivity1.setLoading(false);
                } else if (Intrinsics.areEqual(intent.getAction(), "com.evnelio.sunny.DISPLAY_ERROR")) {
                    MessageBar.make(mainActivity1.swipeRefreshLayout, intent.getStringExtra("error_msg")).show();
                    mainActivity1.bindWeatherData(null);
                    mainActivity1.setLoading(false);
                }
                // This logging runs for every action, including unmatched ones.
                AnalyticsLogger.defaultLogger.getClass();
                AppDataCleaner.logArgs(new Object[0]);
                return;
            case 6:
                context.getClass();
                intent.getClass();
                // The update runs as a coroutine in the view model's scope, so onReceive returns
                // without waiting for it.
                WeatherUpdateHolder viewModel = ((MainActivity2) host).viewModel;
                if (viewModel != null) {
                    CoroutineLauncher.launch(viewModel.scope, null, null, new WeatherUpdateCoroutine(viewModel, null), 3);
                    return;
                } else {
                    // A null viewModel ends in an exception rather than a skipped update.
                    Intrinsics.throwUninitialized("viewModel");
                    throw null;
                }
            default:
                MeasurementRuntime runtime = (MeasurementRuntime) host;
                // A null intent or action only writes a warning; nothing is scheduled.
                if (intent == null) {
                    MeasurementLog log = runtime.log;
                    // The log is checked for initialization before each write.
                    MeasurementRuntime.checkInitialized(log);
                    log.warnChannel.write("App receiver called with null intent");
                    return;
                }
                String receivedAction = intent.getAction();
                if (receivedAction == null) {
                    MeasurementLog log = runtime.log;
                    MeasurementRuntime.checkInitialized(log);
                    log.warnChannel.write("App receiver called with null action");
                    return;
                } else {
                    // Only the batches-available action posts work, as a task on the runtime's
                    // scheduler; any other action writes a warning and returns.
                    if (receivedAction.hashCode() == 1279883384 && receivedAction.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                        MeasurementLog log = runtime.log;
                        MeasurementRuntime.checkInitialized(log);
                        log.verboseChannel.write("[sgtm] App Receiver notified batches are available");
                        TaskScheduler scheduler = runtime.scheduler;
                        MeasurementRuntime.checkInitialized(scheduler);
                        scheduler.post(new ReceiverTask(this, (byte) 17));
                        return;
                    }
                    MeasurementLog log = runtime.log;
                    MeasurementRuntime.checkInitialized(log);
                    log.warnChannel.write("App receiver called with unknown action");
                    return;
                }
        }
    }
}

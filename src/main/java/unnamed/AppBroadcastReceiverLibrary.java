package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The kinds of AppBroadcastReceiver that no app path reaches (0, an update target with no caller;
 * 4, WorkManager's charging, battery and storage trackers; 7, the measurement library's receiver),
 * moved here unchanged when AppBroadcastReceiver came in as the receiver of the home screens and the
 * widget configuration. This file stays out of the build.
 */
final class AppBroadcastReceiverLibrary extends BroadcastReceiver {
    public final byte kind;
    public final Object host;

    public AppBroadcastReceiverLibrary(MeasurementRuntime runtime) {
        this.kind = (byte) 7;
        this.host = runtime;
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
                context.getClass();
                intent.getClass();
                StateTracker tracker = (StateTracker) host;
                switch (tracker.variant) {
                    case 0:
                        String action = intent.getAction();
                        if (action != null) {
                            Logger.getInstance().debug(ChargingTracker.TAG, "Received ".concat(action));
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
            default:
                MeasurementRuntime runtime = (MeasurementRuntime) host;
                if (intent == null) {
                    MeasurementLog log = runtime.log;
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

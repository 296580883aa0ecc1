/*
 * Bundles many unrelated callback roles into one final class: each constructor stores a byte type
 * and a target object, and each interface method casts target to the class it needs and then
 * forwards to it or works on it. Only accept switches on type; every other method assumes its
 * constructor paired it with a matching target, so calling it on another instance throws
 * ClassCastException. Roles include a preferences holder wiped on the first run after a restore,
 * interpolation calls forwarded to a DataSourceHolder, deferred deep link and billing result
 * handlers, task-to-future bridging, a Region setter, a one-way binder call and a length-prefixed
 * message writer.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Region;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.ProxyBillingActivityV2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared callback holder; {@code type} selects the role that {@code target} plays.
 */
public final class AppCallbackAdapter implements MenuCallback, ValueProvider, ViewCommand, DeepLinkCallback,
        TaskCompleteListener, NetworkRequestCallback, ResultListener, InterpolationSpec, RemoteCallTask {
    /**
     * Role code set once by the constructor; accept reads it to pick between its two branches,
     * while the other methods ignore it.
     */
    public final byte type;
    /**
     * Object the role works on; its runtime class must match the cast made by whichever method is
     * called.
     */
    public Object target;

    // Clears the stored preferences once when the app has been restored from a backup.
    public AppCallbackAdapter(Context context) {
        this.type = 4;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        target = sharedPreferences;
        // The marker lives in the no-backup directory, which Android leaves out of backups, so
        // after a restore the preferences come back while the marker does not, and its absence
        // triggers the check below.
        File noBackupFilesDir = context.getNoBackupFilesDir();
        File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                // createNewFile returns true only for the call that actually created the file, so
                // the clearing runs at most once per missing marker even if several constructors
                // race.
                if (file.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        // An empty preferences file needs no clearing, so a fresh install only
                        // creates the marker.
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        synchronized (this) {
                            // commit writes synchronously, so the cleared state is on disk before
                            // the constructor returns.
                            sharedPreferences.edit().clear().commit();
                        }
                    }
                }
            } catch (IOException e) {
                // A failure to create the marker is only logged at debug level (3); the
                // preferences are left as they are and the next construction tries again because
                // the file is still missing.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Generic constructor: the caller picks both the role code and the target and must keep them
     * consistent with the methods it will call.
     */
    public AppCallbackAdapter(Object value, byte kind) {
        type = kind;
        target = value;
    }
    /**
     * Interpolation role (type 7): with paddingValue a FlagFactory spec is built from x, y and
     * that value, otherwise an AppDataCleaner from x and y alone; either is wrapped in the
     * DataSourceHolder that the four interpolation methods forward to.
     */
    public AppCallbackAdapter(float x, float y, FloatArrayBase paddingValue) {
        type = 7;
        int[] indices = AnimationArrays.DEFAULT_INDICES;
        Object spec = (paddingValue != null ? new FlagFactory(x, y, paddingValue) : new AppDataCleaner(x, y));
        target = new DataSourceHolder(spec, (byte) 18);
    }
    /**
     * On API 30 and above the target is a WindowInsetsControl bound to the view; on older releases
     * it is a MultiHandler, so code reading target must cope with either class.
     */
    public AppCallbackAdapter(View rect) {
        type = 3;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsControl insetsControl = new WindowInsetsControl(rect, (byte) 1);
            insetsControl.view = rect;
            target = insetsControl;
        } else {
            target = new MultiHandler(rect, (byte) 1);
        }
    }

    /**
     * Reports false unconditionally, whatever role the instance has.
     */
    @Override
    public final boolean isEnabled() {
        return false;
    }

    /**
     * This and the next three InterpolationSpec methods are plain pass-throughs to the
     * DataSourceHolder built by the float constructor.
     */
    @Override
    public final long calculateLong(FloatArrayBase value, FloatArrayBase key, FloatArrayBase _item) {
        return ((DataSourceHolder) target).calculateLong(value, key, _item);
    }

    @Override
    public final FloatArrayBase interpolate(long total, FloatArrayBase v1, FloatArrayBase v2, FloatArrayBase item) {
        return ((DataSourceHolder) target).interpolate(total, v1, v2, item);
    }

    @Override
    public final FloatArrayBase interpolateReverse(long total, FloatArrayBase v1, FloatArrayBase v2, FloatArrayBase item) {
        return ((DataSourceHolder) target).interpolateReverse(total, v1, v2, item);
    }

    @Override
    public final FloatArrayBase interpolateDefault(FloatArrayBase v1, FloatArrayBase v2, FloatArrayBase item) {
        return ((DataSourceHolder) target).interpolateDefault(v1, v2, item);
    }

    // observers

    @Override
    public final void onDeepLinkResponse(int status, IOException exception, byte[] body) {
        // Handles the deferred deep link HTTP reply. Statuses 200, 204 and 304 count as received;
        // any other status logs a warning and stops. A received reply that still carries an
        // exception is logged the same way at the end; otherwise the fetched flag is set before
        // the body is examined, so even an empty or unparsable body marks the fetch as done.
        CoreComponent component = (DeepLinkComponent) target;
        if (status != 200 && status != 204) {
            if (status != 304) {
                MeasurementLogger logger = ((MeasurementCore) component.core).logger;
                MeasurementCore.requireActive(logger);
                logger.warningLog.logWithTwoArgs("Network Request for Deferred Deep Link failed. response, exception", status, exception);
                return;
            }
            status = 304;
        }
        if (exception == null) {
            MeasurementCore core = (MeasurementCore) component.core;
            MeasurementPreferences preferences = core.preferences;
            MeasurementConfig config = core.config;
            MeasurementLogger logger = core.logger;
            MeasurementUtils utils = core.utils;
            MeasurementCore.requireInitialized(preferences);
            preferences.deepLinkFetched.set(true);
            // A null or zero-length body skips parsing and falls through to the empty-response
            // debug log below.
            if (body != null && body.length != 0) {
                String response = new String(body);
                try {
                    JSONObject json = new JSONObject(response);
                    // A missing or empty deeplink key ends handling with a debug log; no campaign
                    // event is recorded and nothing is stored.
                    String deepLink = json.optString("deeplink", "");
                    if (TextUtils.isEmpty(deepLink)) {
                        MeasurementCore.requireActive(logger);
                        logger.debugLog.log("Deferred Deep Link is empty.");
                        return;
                    }
                    String gclid = json.optString("gclid", "");
                    String gbraid = json.optString("gbraid", "");
                    String adSource = json.optString("gad_source", "");
                    double timestamp = json.optDouble("timestamp", 0.0);
                    Bundle bundle = new Bundle();
                    MeasurementCore.requireInitialized(utils);
                    // An invalid link still records a _cmp event when the campaign flag is on and
                    // the app id is supported, but passes false to addCampaignParameters, adds no
                    // gclid or gbraid, and never stores the link.
                    if (!utils.isDeepLinkValid(deepLink)) {
                        MeasurementCore.requireActive(logger);
                        logger.warningLog.logWithThreeArgs("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
                        FlagInitializer.ensureLoaded();
                        if (config.isFlagEnabled(null, MeasurementFlags.DEEP_LINK_CAMPAIGN) && MeasurementUtils.isSupportedApp(core.appInfo().getAppId())) {
                            utils.addCampaignParameters(bundle, Uri.parse(deepLink), false);
                            bundle.putString("_cis", "ddp");
                            EventRecorder recorder = core.eventRecorder;
                            MeasurementCore.requireComponent(recorder);
                            recorder.logEvent("auto", "_cmp", bundle);
                        }
                        return;
                    }
                    // For a valid link, gbraid and gad_source are added only when non-empty, while
                    // gclid is always put, possibly as an empty string.
                    if (!TextUtils.isEmpty(gbraid)) {
                        bundle.putString("gbraid", gbraid);
                    }
                    if (!TextUtils.isEmpty(adSource)) {
                        bundle.putString("gad_source", adSource);
                    }
                    bundle.putString("gclid", gclid);
                    bundle.putString("_cis", "ddp");
                    FlagInitializer.ensureLoaded();
                    if (config.isFlagEnabled(null, MeasurementFlags.DEEP_LINK_CAMPAIGN) && MeasurementUtils.isSupportedApp(core.appInfo().getAppId())) {
                        utils.addCampaignParameters(bundle, Uri.parse(deepLink), true);
                    }
                    EventRecorder recorder = core.eventRecorder;
                    MeasurementCore.requireComponent(recorder);
                    recorder.logEvent("auto", "_cmp", bundle);
                    // Only a valid link is stored, together with the response timestamp, which is
                    // 0.0 when the key is absent.
                    utils.storeDeepLink(deepLink, timestamp);
                    return;
                } catch (JSONException e) {
                    MeasurementLogger parseLogger = core.logger;
                    MeasurementCore.requireActive(parseLogger);
                    parseLogger.errorLog.logWithArg(e, "Failed to parse the Deferred Deep Link response. exception");
                    return;
                }
            }
            MeasurementCore.requireActive(logger);
            logger.debugLog.log("Deferred Deep Link response empty.");
            return;
        }
        // Reached for an accepted status whose request still reported an exception.
        MeasurementLogger logger = ((MeasurementCore) component.core).logger;
        MeasurementCore.requireActive(logger);
        logger.warningLog.logWithTwoArgs("Network Request for Deferred Deep Link failed. response, exception", status, exception);
    }

    /**
     * Forwards every argument unchanged to the MeasurementNetworkClient target.
     */
    @Override
    public final void onAdClicked(String name, int status, IOException exception, byte[] responseBody, Map map) {
        ((MeasurementNetworkClient) target).handleResponse(name, status, exception, responseBody, map);
    }

    /**
     * Target is the proxy billing activity and value a ResultData. The response code is parsed
     * from the result intent and sent to the activity's ResultReceiver when that is non-null; a
     * warning is logged unless the result code is -1 (Activity.RESULT_OK) and the response code is
     * 0; the activity finishes in every case.
     */
    @Override
    public final void onBillingResult(Object value) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) target;
        ResultData result = (ResultData) value;
        final Intent intent = result.data;
        final int responseCode = BillingHelper.getResultFromIntent(intent, "ProxyBillingActivityV2").responseCode;
        final ResultReceiver resultReceiver = activity.A;
        if (resultReceiver != null) {
            // A null intent sends null extras instead of failing.
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        final int resultCode = result.resultCode;
        if (resultCode != -1 || responseCode != 0) {
            BillingHelper.logWarning("ProxyBillingActivityV2", "Billing program info dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
        }
        activity.finish();
    }

    /**
     * Always returns true whether or not the page moves; the step to current item minus 1 is
     * requested on the pager held by the DataSourceHolder, not on the view argument, and only when
     * a boolean field of that pager is set.
     */
    @Override
    public final boolean moveToPreviousPage(View view) {
        ViewPager2 pager = (ViewPager2) view;
        DataSourceHolder holder = (DataSourceHolder) target;
        int item = pager.getCurrentItem() - 1;
        ViewPager2 attachedPager = (ViewPager2) holder.view;
        if (attachedPager.H) {
            attachedPager.b(item);
        }
        return true;
    }

    @Override
    public final boolean onMenuItemClick(MenuModel menu, MenuItem item) {
        return false;
    }

    /**
     * Target is a Toolbar. Its registered preparers run only when there is no overflow presenter
     * or its overflow is not showing, while the optional FlagFactory is notified in either case.
     */
    @Override
    public final void onMenuPrepared(MenuModel menu) {
        Toolbar toolbar = ((Toolbar) target);
        OverflowPresenter presenter = toolbar.e.J;
        if (presenter == null || !presenter.isOverflowShowing()) {
            // The list is a CopyOnWriteArrayList, so this loop is not disturbed by preparers being
            // added or removed while it runs.
            for (MenuPreparer preparer : (CopyOnWriteArrayList<MenuPreparer>) toolbar.W.b) {
                preparer.prepareMenu(menu);
            }
        }
        FlagFactory flagFactory = toolbar.h0;
        if (flagFactory != null) {
            flagFactory.onMenuPrepared(menu);
        }
    }

    /**
     * Type 13 only pushes a failure into a TaskCompletionHandle and does nothing for a successful
     * task. Every other type mirrors the task onto a TaskFuture: a canceled task cancels it
     * without interrupting, success completes it with the result, and failure fails it with the
     * task's exception.
     */
    @Override
    public final void accept(PendingTask task) {
        switch (type) {
            case 13:
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    // requireNonNull throws NullPointerException here if an unsuccessful task
                    // carries no exception.
                    Objects.requireNonNull(exception);
                    ((TaskCompletionHandle) target).setException(exception);
                    return;
                }
                return;
            default:
                FutureBase future = (TaskFuture) target;
                if (task.canceled) {
                    // Cancellation is checked first, so a canceled task never reaches the success
                    // or failure branches.
                    future.cancel(false);
                    return;
                } else if (task.isSuccessful()) {
                    future.completeWith(task.getResult());
                    return;
                } else {
                    Exception exception = task.getException();
                    if (exception != null) {
                        future.failWith(exception);
                        return;
                    } else {
                        ErrorUtils.unexpectedState();
                        return;
                    }
                }
        }
    }

    /**
     * Each call wraps the current ArrayList target in a new ListSnapshot.
     */
    @Override
    public final Object get() {
        Object defaults = SharedDefaults.INSTANCE;
        return new ListSnapshot((ArrayList) target);
    }

    /**
     * Replaces the Region target's shape with the given rectangle; the byte constructor supplies
     * that Region for every type except 6.
     */
    public final void setRegion(IntBounds bounds) {
        ((Region) target).set(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /**
     * Writes the service descriptor token, a 1 marker and then the request into a fresh Parcel,
     * sends transaction code 1 with flag 1 (IBinder.FLAG_ONEWAY) and no reply parcel, and resolves
     * the handle with null right after sending. The parcel is recycled in finally even when
     * transact throws, and in that case the exception propagates and the handle is left
     * unresolved.
     */
    @Override
    public final void writeParcel(ApiClient componentCallback, TaskCompletionHandle taskCompletionSource) throws RemoteException {
        ParcelableRequest playRevenuePublicKeyRequest = (ParcelableRequest) target;
        ServiceProxy serviceProxy = (ServiceStub) ((RemoteClient) componentCallback).getService();
        Parcel transactAndReadException = Parcel.obtain();
        transactAndReadException.writeInterfaceToken(serviceProxy.descriptor);
        int initialized = ParcelCodec.INITIALIZED;
        transactAndReadException.writeInt(1);
        playRevenuePublicKeyRequest.writeToParcel(transactAndReadException, 0);
        try {
            serviceProxy.remote.transact(1, transactAndReadException, null, 1);
        } finally {
            transactAndReadException.recycle();
        }
        taskCompletionSource.setResult(null);
    }

    /**
     * Type 6 leaves target null; any other type gets an empty Region for setRegion.
     */
    public AppCallbackAdapter(byte type) {
        this.type = type;
        switch (type) {
            case 6:
                target = null;
                break;
            default:
                target = new Region();
                break;
        }
    }
    /**
     * Writes a nested message as field fieldNumber with wire type 2 (length-delimited): the tag,
     * then the byte size computed by the schema, then the body, which the schema writes back
     * through this adapter. The size must equal what writeTo emits or the framing of the following
     * fields breaks.
     */
    public final void writeMessage(int fieldNumber, Object value, ProtoSchema schema) throws ProtoEncodingException {
        ProtoOutput output = ((ProtoOutput) target);
        ProtoMessage message = (ProtoMessage) value;
        output.writeTag(fieldNumber, 2);
        output.writeLength(message.serializedSize(schema));
        schema.writeTo(message, this);
    }

    /**
     * Registers itself as the output's writerAdapter, so the output and this adapter refer to each
     * other.
     */
    public AppCallbackAdapter(ProtoOutput output) {
        type = 15;
        this.target = output;
        output.writerAdapter = this;
    }

}

/*
 * Bundles many unrelated callbacks in one class. kind picks the role and target holds the single
 * object that role works on, so each method casts target to its own expected type and works only
 * on an instance built for that role. The byte constructor creates a consent-status map (kind 11),
 * a concurrent map (kind 16) or an int cache used by resolveCachedId (all other kinds). The roles
 * cover event logging, view actions, message and billing results, settings parsing, focus
 * handling, consent encoding and length-delimited message writing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiHandler implements EventListener, ViewAction, Callback, ResultCallback, IndexedSource, Monitored {
    public final byte kind;
    public final Object target;

    public MultiHandler(byte type) {
        this.kind = type;
        switch (type) {
            case 11:
                this.target = new EnumMap(ConsentType.class);
                break;
            case 16:
                this.target = new ConcurrentHashMap();
                break;
            default:
                Object availability = Availability.DEFAULT;
                this.target = new SparseIntArray();
        }
    }

    @Override
    public final void onEvent(String appId, String name, Bundle params) {
        boolean empty = TextUtils.isEmpty(appId);
        ServiceRuntime runtime = (ServiceRuntime) this.target;
        if (empty) {
            ServiceLogger logger = runtime.logger;
            if (logger != null) {
                LoggerContext loggerContext = logger.loggerContext;
                ServiceLogger.checkInitialized(loggerContext);
                loggerContext.levelTwoCoreRecorder.record(name, "AppId not known when logging event");
            }
            return;
        }
        runtime.getExecutor().execute(new EventTask(this, appId, name, params, (byte) 10));
    }

    @Override
    public final boolean performAction(View view) {
        // Kind 2 dismisses the given view; every other kind treats the view as a ViewPager2 and
        // moves one page forward.
        switch (this.kind) {
            case 2:
                View child = view;
                SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
                if (behavior.s(child)) {
                    // Layout direction 1 is View.LAYOUT_DIRECTION_RTL. The offset sign becomes -1
                    // only for the behaviour's value 0 with right-to-left, or value 1 with
                    // left-to-right. The child is then shifted one full width that way and made
                    // transparent before the listener is told.
                    boolean isLayoutRtl = child.getLayoutDirection() == 1;
                    int direction;
                    if ((behavior.e != 0 || !isLayoutRtl) && (behavior.e != 1 || isLayoutRtl)) {
                        direction = 1;
                    } else {
                        direction = -1;
                    }

                    WeakHashMap viewMap = ViewCompatCache.viewMap;
                    child.offsetLeftAndRight(direction * child.getWidth());
                    child.setAlpha(0.0F);
                    DismissListener listener = behavior.b;
                    if (listener != null) {
                        listener.onDismiss(child);
                    }

                    return true;
                }

                return false;
            default:
                ViewPager2 pager2 = (ViewPager2) view;
                DataSourceHolder holder = (DataSourceHolder) this.target;
                // The target page is the current item + 1, and true is returned whether or not the
                // move happens.
                int index = pager2.getCurrentItem() + 1;
                ViewPager2 pager3 = (ViewPager2) holder.viewPager;
                if (pager3.H) {
                    pager3.b(index);
                }

                return true;
        }
    }

    public void hideKeyboard() {
        View view = (View) this.target;
        if (view != null) {
            // input_method is Context.INPUT_METHOD_SERVICE; a null target view leaves the keyboard
            // alone.
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public final void accept(Object value) {
        // Kind 9 ignores the value and dispatches null to the wrapped dispatcher. Other kinds
        // parse target as a message and run the envelope's task when a named tracker is disabled.
        switch (this.kind) {
            case 9:
                CallbackResult result = (CallbackResult) value;
                ((Dispatcher) ((Wrapper) this.target).inner.dispatcher).dispatch(null);
                return;
            default:
                Envelope envelope = (Envelope) value;
                Message parsedMessage;

                try {
                    byte[] bytes = (byte[]) this.target;
                    Registry defaultRegistry = Registry.DEFAULT;
                    parsedMessage = Message.parseFrom(bytes, Registry.EMPTY);
                } catch (ParseException error) {
                    // A target that fails to parse ends the call silently, so no task runs.
                    return;
                }
                boolean executed = false;

                for (Listener listener : (CopyOnWriteArrayList<Listener>) envelope.payload.listeners) {
                    Collection taskNames = parsedMessage.getNames();
                    MultiHandler trackers = ComponentTracker.TRACKERS;
                    boolean needsRun;
                    // Messages without names never trigger the task. With names, needsRun becomes
                    // true once any name maps to a tracker that is not enabled; unknown names are
                    // skipped.
                    if (taskNames != null && !taskNames.isEmpty()) {
                        needsRun = false;
                        for (String name : (Collection<String>) taskNames) {
                            TrackerEntry entry = (TrackerEntry) ((ConcurrentHashMap) trackers.target).get(name);
                            if (entry != null) {
                                ComponentTracker tracker = entry.tracker;
                                boolean disabled;
                                if (!tracker.enabled) {
                                    disabled = true;
                                } else {
                                    AsyncCommand command = tracker.pending;
                                    // A pending command counts as done when it is finished, when
                                    // its status code is 3, or when the checker is ready. The test
                                    // is repeated inside the tracker's lock, so only one thread
                                    // clears the command and bumps the counter.
                                    if (command != null && (command.finished || ((Status) command.result).code == 3
                                            || tracker.checker.isReady())) {
                                        synchronized (tracker) {
                                            AsyncCommand current = tracker.pending;
                                            if (current != null && (current.finished
                                                    || ((Status) current.result).code == 3
                                                    || tracker.checker.isReady())) {
                                                tracker.pending = null;
                                                tracker.counter.value.incrementAndGet();
                                            }
                                        }
                                    }
                                    disabled = false;
                                }
                                needsRun |= disabled;
                            }
                        }
                    } else {
                        needsRun = false;
                    }

                    // executed limits the task to one run per accept call, however many listeners
                    // or names ask for it.
                    if (needsRun && !executed) {
                        envelope.task.execute();
                        executed = true;
                    }
                }
                return;
        }
    }

    @Override
    public final void onResult(Object result) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.target;
        ActivityResult activityResult = (ActivityResult) result;
        Intent intent = activityResult.data;
        int resultCode = activityResult.resultCode;
        Bundle extras = intent == null ? null : intent.getExtras();
        // -1 is Activity.RESULT_OK. Any other result code adds error reason 134 and a detail
        // string to the extras, creating a Bundle if the intent had none.
        if (resultCode != -1) {
            if (extras == null) {
                extras = new Bundle();
            }

            BillingLogger.logInfo("ProxyBillingActivityV2", "Launch external link flow finished with resultCode: " + resultCode);
            extras.putInt("INTERNAL_LOG_ERROR_REASON", 134);
            extras.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "Launch external link flow finished with error resultCode: " + resultCode);
        }

        // The billing response code comes from the intent, not from the activity result code. It
        // is forwarded with the extras when a receiver is set.
        int responseCode = BillingLogger.parseResponse(intent, "ProxyBillingActivityV2").responseCode;
        ResultReceiver receiver = activity.z;
        if (receiver != null) {
            receiver.send(responseCode, extras);
        } else {
            BillingLogger.logInfo("ProxyBillingActivityV2", "Launch external link flow result receiver is null");
        }

        if (responseCode != 0) {
            BillingLogger.logInfo("ProxyBillingActivityV2", "Launch external link flow finished with billing responseCode: " + responseCode);
        }

        // The activity is finished on every path, including when no receiver exists.
        activity.finish();
    }

    public final void resetWith(CallbackTarget target) {
        CallbackHolder holder = (CallbackHolder) this.target;
        holder.current = target;
        // current is set first. Each queued callback is then cancelled before the list is cleared,
        // so none is dropped without its cancel().
        Iterator iterator = ((LinkedList) holder.callbacks).iterator();

        while (iterator.hasNext()) {
            Cancellable cancellable = (Cancellable) iterator.next();
            cancellable.cancel();
        }

        ((LinkedList) holder.callbacks).clear();
        holder.cancellable = null;
    }

    /**
     * Parses {@link Settings} object from the given JSON object.
     *
     * @throws JSONException Thrown as a result of a failed JSON manipulation.
     */
    public final Settings parseSettings(JSONObject json) throws JSONException {
        int version = json.getInt("settings_version");
        SettingsTransform transform;
        // Only version 3 gets CurrentTransform. Any other version is logged and parsed with
        // LegacyTransform, and both are built with kind 13.
        if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", null);
            transform = new LegacyTransform((byte) 13);
        } else {
            transform = new CurrentTransform((byte) 13);
        }
        return transform.fromJson((ScreenshotSharer) this.target, json);
    }

    @Override
    public final Item get(int idx) {
        // The index is ignored: every position returns the same target item.
        return (Item) this.target;
    }

    public void focusView() {
        View view = (View) this.target;
        if (view != null) {
            View v;
            // Views outside edit mode that are not text editors leave focus where it is and use
            // whatever the root has focused; other views request focus themselves. If no view is
            // focused, the content view is used, and the FocusRunnable is posted only when that
            // view's window has focus.
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                v = view.getRootView().findFocus();
            } else {
                view.requestFocus();
                v = view;
            }

            if (v == null) {
                v = view.getRootView().findViewById(android.R.id.content);
            }

            if (v != null && v.hasWindowFocus()) {
                v.post(new FocusRunnable(v, (byte) 0));
            }
        }
    }

    public final int resolveCachedId(Context context, Key key) {
        Validate.checkNotNull(context);
        Validate.checkNotNull(key);
        int code = key.getCode();
        SparseIntArray cache = (SparseIntArray) this.target;
        int availabilityCode;
        synchronized (cache) {
            // -1 marks a code that is not yet cached; for example, a cache of {20: 0} returns 0
            // for code 20 at once.
            availabilityCode = cache.get(code, -1);
        }
        if (availabilityCode != -1) {
            return availabilityCode;
        }

        SparseIntArray codes = (SparseIntArray) this.target;
        // The cache read and the resolve take the lock separately, so two threads may both resolve
        // the same code. The later put simply overwrites with its own result.
        synchronized (codes) {
            int result = 0;
            int i = 0;
            // a higher code already known to resolve to 0 means this one resolves to 0 too
            while (true) {
                // Reaching the end without such a code sets result to -1, which sends the code to
                // Availability.LOOKUP. With {20: 0}, code 15 stops at key 20 and resolves to 0
                // without a lookup, while code 25 is looked up.
                if (i >= codes.size()) {
                    result = -1;
                    break;
                }

                int nextCode = codes.keyAt(i);
                if (nextCode > code && codes.get(nextCode) == 0) {
                    break;
                }

                ++i;
            }

            if (result == -1) {
                result = Availability.LOOKUP.resolveCode(context, code);
            }

            codes.put(code, result);
            return result;
        }
    }

    public final void sendLog(int recordType, String value, List arguments, boolean systemAppLoggingEnabled, boolean useCoreApp) {
        ServiceLogger logger = (ServiceLogger) ((LoggerHolder) this.target).logger;
        Recorder recorder;
        // recordType is 1-based: 1, 2, 4 and 5 pick their own levels, while 3 and any other value
        // use the default recorder. For types 2 and 5, the system-app flag takes priority over
        // useCoreApp.
        switch (recordType - 1) {
            case 0: {
                LoggerContext loggerContext = logger.loggerContext;
                ServiceLogger.checkInitialized(loggerContext);
                recorder = loggerContext.levelOneRecorder;
                break;
            }
            case 1:
                if (systemAppLoggingEnabled) {
                    LoggerContext loggerContext = logger.loggerContext;
                    ServiceLogger.checkInitialized(loggerContext);
                    recorder = loggerContext.levelTwoSystemRecorder;
                } else if (!useCoreApp) {
                    LoggerContext loggerContext = logger.loggerContext;
                    ServiceLogger.checkInitialized(loggerContext);
                    recorder = loggerContext.levelTwoRecorder;
                } else {
                    LoggerContext loggerContext = logger.loggerContext;
                    ServiceLogger.checkInitialized(loggerContext);
                    recorder = loggerContext.levelTwoCoreRecorder;
                }
                break;
            case 3: {
                LoggerContext loggerContext = logger.loggerContext;
                ServiceLogger.checkInitialized(loggerContext);
                recorder = loggerContext.levelFourRecorder;
                break;
            }
            case 4:
                if (systemAppLoggingEnabled) {
                    LoggerContext loggerContext = logger.loggerContext;
                    ServiceLogger.checkInitialized(loggerContext);
                    recorder = loggerContext.levelFiveSystemRecorder;
                } else if (!useCoreApp) {
                    LoggerContext loggerContext = logger.loggerContext;
                    ServiceLogger.checkInitialized(loggerContext);
                    recorder = loggerContext.levelFiveRecorder;
                } else {
                    LoggerContext loggerContext = logger.loggerContext;
                    ServiceLogger.checkInitialized(loggerContext);
                    recorder = loggerContext.levelFiveCoreRecorder;
                }
                break;
            default: {
                LoggerContext loggerContext = logger.loggerContext;
                ServiceLogger.checkInitialized(loggerContext);
                recorder = loggerContext.defaultRecorder;
            }
        }

        int i = arguments.size();
        // One argument is passed before value, and two or three are passed after it. With none or
        // more than three, only value is recorded and the arguments are dropped.
        switch (i) {
            case 1:
                recorder.record(arguments.get(0), value);
                break;
            case 2:
                recorder.record(value, arguments.get(0), arguments.get(1));
                break;
            case 3:
                recorder.record(value, arguments.get(0), arguments.get(1), arguments.get(2));
                break;
            default:
                recorder.record(value);
        }

    }

    public final void setConsentFromCode(ConsentType consentType, int codeGcsb) {
        ConsentStatus status;

        // Both -20 and 0 map to API, and any code not listed becomes UNSET; the new status
        // replaces the type's earlier one.
        switch (codeGcsb) {
            case -30:
                status = ConsentStatus.TCF;
                break;
            case -20:
                status = ConsentStatus.API;
                break;
            case -10:
                status = ConsentStatus.MANIFEST;
                break;
            case 0:
                status = ConsentStatus.API;
                break;
            case 30:
                status = ConsentStatus.INITIALIZATION;
                break;
            default:
                status = ConsentStatus.UNSET;
        }
        ((EnumMap) this.target).put(consentType, status);
    }

    public final void setConsent(ConsentType consentType, ConsentStatus status) {
        ((EnumMap) this.target).put(consentType, status);
    }

    public final void writeMessage(int fieldNo, Object message, MessageSchema schema) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.target;
        MessageLite messageLite = (MessageLite) message;
        // Wire type 2 is protobuf's length-delimited type. The tag is written, then the byte size,
        // then the body, which schema writes through this handler; the size must match what
        // writeTo emits.
        output.writeTag(fieldNo, 2);
        output.writeUInt32NoTag(messageLite.getSerializedSize(schema));
        schema.writeTo(messageLite, this);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 11:
                // The result is "1" followed by each consent type's status code in enum
                // declaration order, with types missing from the map written as UNSET.
                StringBuilder builder = new StringBuilder("1");
                for (ConsentType type : ConsentType.values()) {
                    ConsentStatus status = (ConsentStatus) ((EnumMap) this.target).get(type);
                    if (status == null) {
                        status = ConsentStatus.UNSET;
                    }
                    builder.append(status.code);
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }

    public MultiHandler(CodedOutputStream output) {
        kind = 8;
        this.target = output;
        // The stream is pointed back at this handler, so the two reference each other from
        // construction on.
        output.handler = this;
    }

    /**
     * callbackStub is not kept; only the flag bytes are stored, and accept later parses them as a
     * message.
     */
    public MultiHandler(PhenotypeCallbackStub callbackStub, byte[] flags) {
        kind = (byte) 13;
        target = flags;
    }

    public MultiHandler(Object target, byte type) {
        this.kind = type;
        this.target = target;
    }

    public MultiHandler(EnumMap map) {
        this.kind = 11;
        // The entries are copied into a fresh EnumMap, so later changes to the caller's map do not
        // reach this handler.
        EnumMap copy = new EnumMap(ConsentType.class);
        this.target = copy;
        copy.putAll(map);
    }
}

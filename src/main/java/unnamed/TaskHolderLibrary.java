/*
 * Keeps two untyped slots, first and second, plus a type tag, and each interface method casts
 * those slots to the types it needs, so what the constructor stored must match the method later
 * called. Where one method serves several uses, the tag picks the branch: deleting events or
 * recording invalid-payload counts, two cancellable executor tasks, and a traced component lookup
 * or an environment-value lookup. The other methods ignore the tag: an expiry check, a two-way
 * error fan-out, a messaging dispatch, and releasing a key held by a deduplicator once its task
 * ends.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The library-only members of TaskHolder (copies of library callbacks that no app path reaches: an
 * expiry timer, an event store, a work completer, an error forwarder, a messaging task, a key
 * deduplicator and a component registrar), moved here unchanged when TaskHolder came into the build.
 * This file stays out of the build (see README).
 */
final class TaskHolderLibrary implements a70, or2, ox, ErrorForwarder, mr3, ExpiryCheck, h14 {
    /**
     * Tag 11 puts the deduplicator in second and the key in first, the layout that k reads back.
     */
    public TaskHolder(hg2 deduplicator, String key) {
        this.type = 11;
        this.second = deduplicator;
        this.first = key;
    }

    /**
     * Once expired is true it stays latched, and later calls return it without reading time again.
     * Otherwise the timer is refreshed, the time source is advanced from the timer's start time,
     * and the timeout is tested against that tick plus delayNanos.
     */
    @Override
    public final boolean isExpired() {
        ExpiryTimer expiryTimer = (ExpiryTimer) this.first;
        TimeSource timeSource = (TimeSource) this.second;
        if (!expiryTimer.expired) {
            expiryTimer.refresh();
            // The new tick is stored back into the time source before use, so the next check
            // continues from it.
            long l = timeSource.lastTick = TimeSource.nextTick(expiryTimer.startTime, timeSource.lastTick);
            expiryTimer.expired = expiryTimer.hasElapsed(expiryTimer.timeout, l + timeSource.delayNanos);
        }
        return expiryTimer.expired;
    }

    @Override
    public final Object b() {
        byte type = this.type;
        Object second = this.second;
        j02 uploader = (j02) this.first;
        switch (type) {
            // Tag 16 deletes every event whose id is in the list with one statement built from the
            // list. An empty list runs no SQL.
            case 16:
                {
                    ArrayList list = (ArrayList) second;
                    hg3 eventStore = (hg3) uploader.c_2;
                    eventStore.getClass();
                    if (list.iterator().hasNext()) {
                        String sql = "DELETE FROM events WHERE _id in ".concat(hg3.p(list));
                        eventStore.b().compileStatement(sql).execute();
                    }
                    return null;
                }
            // Any other tag reads second as a map from key to Integer count and records each count
            // against its key as an invalid payload. This branch uses the store in uploader.i,
            // while tag 16 uses uploader.c_2.
            default:
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) second).entrySet()) {
                    hg3 eventStore = (hg3) uploader.i;
                    long count = ((Integer) entry.getValue()).intValue();
                    String key = (String) entry.getKey();
                    eventStore.m(count, e72.INVALID_PAYLOD, key);
                }
                return null;
        }
    }

    /**
     * Both branches follow the same steps with a different work object. They attach a listener
     * that sets a fresh cancelled flag to the completer's future, on the direct executor. Then
     * they submit an xx task holding the flag, the completer and the work to the executor stored
     * in first. The returned value is only a label for the completer.
     */
    @Override
    public final Object c(nx completer) {
        byte type = this.type;
        qq0 directExecutor = qq0.INSTANCE;
        Object second = this.second;
        Executor executor = (Executor) this.first;
        switch (type) {
            case 5:
                {
                    vn0 work = (vn0) second;
                    AtomicBoolean cancelled = new AtomicBoolean(false);
                    k52 cancelListener = new k52(cancelled, (byte) 0);
                    m1 future = completer.c;
                    // With no future, no listener is attached and nothing from here sets the flag.
                    if (future != null) {
                        future.a(cancelListener, directExecutor);
                    }
                    executor.execute(new xx(cancelled, completer, work, (byte) 7));
                    return "setForegroundAsync";
                }
            default:
                {
                    yc1 work = (yc1) second;
                    AtomicBoolean cancelled = new AtomicBoolean(false);
                    k52 cancelListener = new k52(cancelled, (byte) 1);
                    m1 future = completer.c;
                    if (future != null) {
                        future.a(cancelListener, directExecutor);
                    }
                    executor.execute(new xx(cancelled, completer, work, (byte) 11));
                    return nd4.a;
                }
        }
    }

    /**
     * Forwards to first, then second. If the first forwarder throws, the second is never called.
     */
    @Override
    public final void forwardError(ForwardedError forwardedError) {
        ErrorForwarder errorForwarder = (ErrorForwarder) this.first;
        ErrorForwarder errorForwarder2 = (ErrorForwarder) this.second;
        errorForwarder.forwardError(forwardedError);
        errorForwarder2.forwardError(forwardedError);
    }

    /**
     * The task argument is not used. The stored intent is handed to the service.
     */
    @Override
    public final void g(dp5 task) {
        ((FirebaseMessagingService) this.first).a((Intent) this.second);
    }

    /**
     * Removal happens under the deduplicator's own lock, so it is ordered with any other code that
     * locks that object. The task comes back unchanged, so the chain keeps the original result.
     */
    @Override
    public final Object k(dp5 task) {
        hg2 deduplicator = (hg2) this.second;
        String key = (String) this.first;
        synchronized (deduplicator) {
            ((xh) deduplicator.s).remove(key);
        }
        return task;
    }

    @Override
    public final Object o(ue container) {
        byte type = this.type;
        Object second = this.second;
        String name = (String) this.first;
        switch (type) {
            // The finally block closes the trace section even if the factory throws, keeping begin
            // and end paired on this thread.
            case 0:
                {
                    e60 component = (e60) second;
                    try {
                        Trace.beginSection(name);
                        return component.f.o(container);
                    } finally {
                        Trace.endSection();
                    }
                }
            // Any other tag builds an nn pairing the name with a value chosen by the extractor's
            // kind. The value stays "" whenever the information is unavailable.
            default:
                {
                    jg0 extractor = (jg0) second;
                    Context context = (Context) container.a(Context.class);
                    byte kind = extractor.e;
                    String value = "";
                    switch (kind) {
                        case 20:
                            {
                                ApplicationInfo applicationInfo = context.getApplicationInfo();
                                if (applicationInfo != null) {
                                    value = String.valueOf(applicationInfo.targetSdkVersion);
                                }
                                break;
                            }
                        case 21:
                            {
                                ApplicationInfo applicationInfo = context.getApplicationInfo();
                                if (applicationInfo != null) {
                                    value = String.valueOf(applicationInfo.minSdkVersion);
                                }
                                break;
                            }
                        // The checks run in order: tv, watch, auto, embedded. The first match
                        // wins. Embedded is only queried on API 26 or later, and a device matching
                        // none gives "".
                        case 22:
                            if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                                value = "tv";
                                break;
                            }
                            if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                                value = "watch";
                                break;
                            }
                            if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                                value = "auto";
                                break;
                            }
                            if (Build.VERSION.SDK_INT >= 26
                                    && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                                value = "embedded";
                            }
                            break;
                        // Any other kind uses the installer package name. When that is null, the
                        // value stays "".
                        default:
                            {
                                String installerPackageName = context.getPackageManager()
                                        .getInstallerPackageName(context.getPackageName());
                                if (installerPackageName != null) {
                                    value = FirebaseCommonRegistrar.a(installerPackageName);
                                }
                                break;
                            }
                    }
                    return new nn(name, value);
                }
        }
    }
}

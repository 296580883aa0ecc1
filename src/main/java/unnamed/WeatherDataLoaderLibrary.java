/*
 * Holds in four untyped fields the state of several unrelated helpers, and what source, state,
 * flag and delegate mean depends on which constructor or caller filled them. For the HTTP exchange
 * members, source is the call and delegate the codec. Headers and the body are read through
 * delegate, and any IOException passes through trackFailure before it is rethrown. For the cache
 * editor, delegate is the cache, source the entry and state the written-flags array. The
 * preference store and the Firebase members both read their value once, caching it in state and
 * marking the read with flag.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.os.Trace;
import android.preference.PreferenceManager;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evnelio.sunny.R;
import com.evnelio.sunny2.data.model.AqhiData;
import com.evnelio.sunny2.data.model.ForecastData;
import com.evnelio.sunny2.data.model.HeatStress;
import com.evnelio.sunny2.data.model.HourDayForecastData;
import com.evnelio.sunny2.data.model.HourForecastData;
import com.evnelio.sunny2.data.model.HourlyForecastData;
import com.evnelio.sunny2.data.model.ImageData;
import com.evnelio.sunny2.data.model.SpecialWeatherTip;
import com.evnelio.sunny2.data.model.WarningData;
import com.evnelio.sunny2.data.model.WeatherData;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

/**
 * The library-only members of WeatherDataLoader, moved here unchanged (an OkHttp Exchange, a
 * DiskLruCache editor, Crashlytics keys, a preferences-backed key store, Firebase Messaging's
 * auto-init flag and a Glide registry supplier). It stays out of the build (staged.txt).
 */
public final class WeatherDataLoaderLibrary implements qg1 {
    /**
     * Each field is cast on use to the type the calling member expects, so a member called on an
     * instance built for another role fails with a ClassCastException.
     */
    public Object source;
    public Object state;
    public boolean flag;
    public Object delegate;

    /**
     * Bits 4 and 8 of mask switch off firstSide and secondSide: a set bit makes that side 0. For
     * example, mask 4 gives firstSide 0 and secondSide 1, so with responseSide true only the
     * fourth flag passed to the call is true, and with responseSide false only the first.
     */
    public static IOException completeBody(WeatherDataLoader exchange, boolean responseSide, IOException exception, int mask) {
        int firstSide;
        if ((mask & 4) != 0) {
            firstSide = 0;
        } else {
            firstSide = 1;
        }
        int secondSide;
        if ((mask & 8) != 0) {
            secondSide = 0;
        } else {
            secondSide = 1;
        }
        // A non-null exception is recorded on the exchange before the call hears about either
        // side.
        if (exception != null) {
            exchange.trackFailure(exception);
        }
        if (secondSide != 0) {
            m01 listener = ((r63) exchange.source).t;
            if (exception != null) {
                listener.getClass();
            } else {
                listener.getClass();
            }
        }
        if (firstSide != 0) {
            m01 listener = ((r63) exchange.source).t;
            if (exception != null) {
                listener.getClass();
            } else {
                listener.getClass();
            }
        }
        // A side is reported only when its bit was clear, and responseSide picks which of that
        // side's two positions carries it; the call's result, an exception or null, is returned to
        // the caller.
        return ((r63) exchange.source).g(exchange, secondSide != 0 && !responseSide, firstSide != 0 && !responseSide,
                firstSide != 0 && responseSide, secondSide != 0 && responseSide, exception);
    }

    /**
     * Reports this editor to the cache in delegate with false; any IOException from that call
     * propagates unchanged.
     */
    public final void abortEdit() throws IOException {
        ((gr0) delegate).d(this, false);
    }

    /**
     * Only a carrier of type s63 is accepted; any other carrier, or none, reaches c.o with the
     * message, after which null is returned.
     */
    public final s63 requireTunnelConnection() {
        y01 carrier = ((z01) delegate).g();
        s63 connection;
        if (carrier instanceof s63) {
            connection = (s63) carrier;
        } else {
            connection = null;
        }
        if (connection != null) {
            return connection;
        }
        c.o("no connection for CONNECT tunnels");
        return null;
    }

    @Override
    public final Object get() {
        // flag guards against re-entry. It is set while fs2.i builds the registry and cleared in
        // finally, so a nested get during that build reaches the recursion message instead of
        // building again. A build that throws still leaves later calls free to try.
        if (!flag) {
            // The finally block pairs endSection with this beginSection, so the trace section
            // closes on every exit.
            Trace.beginSection("Glide registry");
            flag = true;
            try {
                return fs2.i((com.bumptech.glide.a) source, (ArrayList) delegate, (ig1) state);
            } finally {
                flag = false;
                Trace.endSection();
            }
        }
        c.o("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
        return null;
    }

    /**
     * Runs under the cache's lock. An entry whose current editor is not this one throws
     * IllegalStateException.
     */
    public final File newOutputFile() {
        File file;
        synchronized ((gr0) delegate) {
            fr0 entry = (fr0) this.source;
            if (entry.f != this) {
                throw new IllegalStateException();
            }
            // Slot 0 is marked written only for an entry whose e is false, the case in which the
            // constructor made state an array.
            if (!entry.e) {
                ((boolean[]) state)[0] = true;
            }
            file = entry.b(0);
            ((gr0) delegate).e.mkdirs();
        }
        return file;
    }

    /**
     * Runs once per instance, guarded by flag. When neither the preferences nor the manifest give
     * a setting, a handler is subscribed through source for cd4.INSTANCE.
     */
    public final synchronized void initialize() {
        if (flag) {
            return;
        }
        if ((state = readAutoInitFlag()) == null) {
            jg0 handler = new jg0((byte) 26);
            h01 subscriber = (h01) (jz3) this.source;
            subscriber.getClass();
            subscriber.a(cd4.INSTANCE, handler);
        }
        flag = true;
    }

    /**
     * A setting read during initialize wins; only when there is none does the answer come from the
     * app object of the FirebaseMessaging in delegate.
     */
    public final synchronized boolean isAutoInitEnabled() {
        initialize();
        Boolean enabled = (Boolean) this.state;
        return enabled != null ? enabled.booleanValue() : ((FirebaseMessaging) delegate).a.h();
    }

    /**
     * The content length comes from the codec, and that same value goes to both the body wrapper
     * and the response body. Failures are recorded and then rethrown unchanged.
     */
    public final w63 openResponseBody(kd3 response) throws IOException {
        try {
            if (false) {
                throw (IOException) null;
            }
            String contentType = response.v.b("Content-Type");
            if (contentType == null) {
                contentType = null;
            }
            long contentLength = ((z01) delegate).h(response);
            bv3 rawSource = ((z01) delegate).b(response);
            x01 bodySource = new x01(this, rawSource, contentLength, false);
            return new w63(contentType, contentLength, new n63(bodySource));
        } catch (IOException e) {
            ((r63) source).t.getClass();
            trackFailure(e);
            throw e;
        }
    }

    /**
     * The auto_init key in the preference file comes first, then the manifest meta-data flag (128
     * is PackageManager.GET_META_DATA). Null means neither is set, and a package that is not found
     * counts the same way.
     */
    public final Boolean readAutoInitFlag() {
        p41 app = ((FirebaseMessaging) delegate).a;
        app.a();
        Context appContext = app.a;
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("com.google.firebase.messaging", 0);
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", false);
        }
        try {
            PackageManager packageManager = appContext.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 128);
                if (applicationInfo != null) {
                    BaseBundle metaData = applicationInfo.metaData;
                    if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {}
        return null;
    }

    /**
     * A builder from the codec is linked back to this exchange through n; a null builder is
     * returned as it is.
     */
    public final id3 readResponseHeaders(boolean expectContinue) throws IOException {
        try {
            if (false) {
                throw (IOException) null;
            }
            id3 builder = ((z01) delegate).j(expectContinue);
            if (builder != null) {
                builder.n = this;
            }
            return builder;
        } catch (IOException e) {
            ((r63) source).t.getClass();
            trackFailure(e);
            throw e;
        }
    }

    /**
     * Returns false without writing when the key store in source rejects the pair. Otherwise the
     * reference is marked true, meaning a write is due, and a write task is queued.
     */
    public final boolean updateEntry(String key, String value) {
        synchronized (this) {
            if (!((ox1) ((AtomicMarkableReference) this.source).getReference()).b(key, value)) {
                return false;
            }
            AtomicMarkableReference reference = (AtomicMarkableReference) this.source;
            reference.set((ox1) reference.getReference(), true);
        }
        rr3 writeTask = new rr3(this, (byte) 3);
        AtomicReference pending = (AtomicReference) this.state;
        // The task is queued only when compareAndSet finds no task pending. If a task is already
        // pending, the loop exits without queuing and still returns true; a failed swap is retried
        // only while pending reads null again.
        do {
            if (pending.compareAndSet(null, writeTask)) {
                ((qg0) ((lg) ((c41) delegate).c).s).a(writeTask);
                return true;
            }
        } while (pending.get() == null);
        return true;
    }

    /**
     * Setting flag marks the exchange as failed, and the carrier from the codec then receives both
     * the call and the exception.
     */
    public final void trackFailure(IOException exception) {
        this.flag = true;
        ((z01) delegate).g().b((r63) source, exception);
    }

    /**
     * Allowed once per call (z), and only while the call has H, none of D, E or B, and C set.
     * Under the call's lock it then clears C and sets D and E; any broken rule throws
     * IllegalStateException.
     */
    public final sl0 newStreams() throws SocketException {
        r63 call = (r63) this.source;
        if (!call.z) {
            call.z = true;
            call.u.i();
            synchronized (call) {
                if (call.H == null) {
                    throw new IllegalStateException("Check failed.");
                }
                if (call.D || call.E) {
                    throw new IllegalStateException("Check failed.");
                }
                if (call.B) {
                    throw new IllegalStateException("Check failed.");
                }
                if (!call.C) {
                    throw new IllegalStateException("Check failed.");
                }
                call.C = false;
                call.D = true;
                call.E = true;
            }
            y01 carrier = ((z01) delegate).g();
            carrier.getClass();
            s63 connection = (s63) carrier;
            // A timeout of 0 lets reads on the socket block without limit from here on.
            connection.e.setSoTimeout(0);
            connection.h();
            return new sl0(this);
        }
        c.o("Check failed.");
        return null;
    }

    /**
     * The first call reads the value stored under key source and caches it, null included. Later
     * calls return the cached state without reading the preferences again.
     */
    public final String readValue() {
        if (!flag) {
            flag = true;
            de5 store = (de5) this.delegate;
            String key = (String) this.source;
            state = store.d0().getString(key, null);
        }
        return (String) state;
    }

    /**
     * state is updated together with the preferences, so a later readValue returns value even when
     * the value was already cached.
     */
    public final void writeValue(String value) {
        SharedPreferences.Editor editor = ((de5) delegate).d0().edit();
        editor.putString((String) source, value);
        editor.apply();
        this.state = value;
    }

    /**
     * Builds the preference store: delegate holds the store and source the key, and the value
     * itself is read lazily by readValue.
     */
    public WeatherDataLoader(de5 store, String key) {
        this.delegate = store;
        sk5.h(key);
        this.source = key;
    }

    public WeatherDataLoader(c41 owner, boolean large) {
        this.delegate = owner;
        state = new AtomicReference<>(null);
        this.flag = large;
        // large sets the key store's size, 8192 when true and 1024 otherwise. The reference starts
        // unmarked, meaning no write is due.
        ox1 keys = new ox1(large ? 8192 : 1024);
        source = new AtomicMarkableReference<>(keys, false);
    }

    public WeatherDataLoader(gr0 cache, fr0 entry) {
        this.delegate = cache;
        this.source = entry;
        // state is a flags array only for an entry whose e is false; for any other entry it stays
        // null.
        state = entry.e ? null : new boolean[cache.w ? 1 : 0];
    }
}

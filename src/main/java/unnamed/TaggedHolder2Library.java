/*
 * Wraps one payload in an object tagged with a byte type, and each method casts that payload to
 * the one class it expects. So a caller must pair the constructor, which sets the tag and payload,
 * with the methods written for that payload. Calling another method raises ClassCastException. The
 * uses grouped here are: reading notification parameters from a Bundle, reading bytes from a
 * big-endian ByteBuffer, naming, writing and finding cache files, forwarding menu and network
 * callbacks, and handling window insets. Only get and onApplyWindowInsets branch on the tag
 * itself; every other method relies only on the payload's class.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.chip.ChipGroup;
import com.evnelio.sunny.model.WidgetColor;
import com.evnelio.sunny.model.WidgetConfigColorEnum;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The library-only members of TaggedHolder2, moved here unchanged when TaggedHolder2 came into the
 * build as the colour picker's callback. This file stays out of the build.
 */
final class TaggedHolder2Library implements ByteSource, MenuCallback, ValueProvider, Resettable, ResultHandler, CacheWriter, Interceptor, Observer, Converter, ResponseCallback, Transformer {
    /**
     * The single column requested by queryThumbnail.
     */
    public static final String[] PROJECTION = {"_data"};
    /**
     * Set once per instance by the constructors: for example 16 for a ByteBuffer, 28 for a Bundle,
     * 23 for URI holders and 19 for an EditText wrapper.
     */
    public final byte type;
    /**
     * Its runtime class must match whatever the called method casts it to.
     */
    public Object value;

    /**
     * Sets only the tag and leaves value null. The boolean is ignored; it only separates this
     * signature from the single-byte constructor, which would allocate a default payload. The
     * constructors that chain here assign value themselves afterwards.
     */
    public TaggedHolder2Library(byte type, boolean placeholder) {
        this.type = type;
    }

    /**
     * Tag 19, with the edit text wrapped in a ReportOwner.
     */
    public TaggedHolder2Library(EditText editText) {
        this.type = 19;
        this.value = new ReportOwner(editText);
    }

    /**
     * Builds the accessibility item with its selected flag fixed to false and wraps it under tag
     * 2.
     */
    public static TaggedHolder2 obtainCollectionItem(boolean heading, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        AccessibilityNodeInfo.CollectionItemInfo collectionItemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, heading);
        return new TaggedHolder2(collectionItemInfo, (byte) 2);
    }

    /**
     * For example "gcm.n.title" becomes "title", and a key without the prefix comes back
     * unchanged. Callers here use it only to shorten keys in log text.
     */
    public static String stripGcmPrefix(String key) {
        return key.startsWith("gcm.n.") ? key.substring("gcm.n.".length()) : key;
    }

    /**
     * Reads the raw bundle directly, not through getStringValue. Only the exact string "1" under
     * either the short or the long key form counts; "true" or a missing key gives false.
     */
    public static boolean isEventFlagSet(Bundle data) {
        return "1".equals(data.getString("gcm.n.e")) || "1".equals(data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    // Signs the location parameters together with a shared key and the current time in seconds.
    public static SignedLocationQuery createSignedQuery(LocationQuery query) {
        // Slots follow the positional indexes %1$s to %5$s of the format string: latitude,
        // longitude, version, key, time.
        Object[] args = new Object[5];
        // Integer division truncates to whole seconds, so 12345678 ms becomes 12345.
        long time = System.currentTimeMillis() / 1000L;
        args[0] = query.getLatitude();
        args[1] = query.getLongitude();
        args[2] = query.getVersion();
        args[3] = "YOUR_SIGNING_KEY";
        args[4] = time;
        String payload = String.format("lat=%1$s, lng=%2$s, v=%3$s, key=%4$s, time=%5$s", Arrays.copyOf(args, 5));
        // The same time value goes into both the hashed payload and the result, so the hash can be
        // recomputed from the returned fields.
        return new SignedLocationQuery(query, StringHasher.hash(payload), time);
    }

    /**
     * Chooses a default payload by tag: 9 gets a request queue with 16 initial slots, 10 gets a
     * ValueBox tagged 14, 22 stays null, and any other tag gets an empty AtomicReference.
     */
    public TaggedHolder2Library(byte type) {
        this.type = type;
        if (type == 9) {
            this.value = new RequestQueue(new QueueEntry[16]);
        } else if (type == 10) {
            this.value = new ValueBox((byte) 14);
        } else if (type != 22) {
            this.value = new AtomicReference(null);
        } else {
            this.value = null;
        }
    }

    public TaggedHolder2Library(ByteBuffer buffer) {
        // Tag 16; readUnsignedByte, read and skip consume this buffer and advance its shared
        // position.
        this((byte) 16, true);
        this.value = buffer;
        // Changes the byte order of the caller's own buffer object. The wrapper keeps that same
        // object rather than a copy.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Tag 28. The copy made by the Bundle copy constructor keeps later top-level changes to the
     * caller's bundle from showing up here.
     */
    public TaggedHolder2Library(Bundle data) {
        this((byte) 28, true);
        if (data == null) {
            CrashReporter2.reportNullParameter("data");
            throw null;
        }
        this.value = new Bundle(data);
    }

    /**
     * Keeps only keys that start with "google.c.a." and the key "from". The loop walks the stored
     * bundle's key set but removes from the copy, so the set being iterated is never modified and
     * the stored bundle stays untouched.
     */
    public final Bundle stripNonGoogleKeys() {
        Bundle bundle = new Bundle((Bundle) this.value);
        Set<String> keys = ((Bundle) this.value).keySet();
        for (String key : keys) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                bundle.remove(key);
            }
        }
        return bundle;
    }

    /**
     * Returns null for a missing or empty value, and also for malformed JSON after logging a
     * warning with the shortened key.
     */
    public final JSONArray getJsonArrayValue(String methodName) {
        String jsonStringValue = getStringValue(methodName);
        if (TextUtils.isEmpty(jsonStringValue)) {
            return null;
        }
        try {
            return new JSONArray(jsonStringValue);
        } catch (JSONException jsonException) {
            String simpleKey = stripGcmPrefix(methodName);
            Log.w("NotificationParams", "Malformed JSON for key " + simpleKey + ": " + jsonStringValue + ", falling back to default");
            return null;
        }
    }

    /**
     * Arrays of length 0 or 1 are rejected. For example [0, 250, 500] gives {0, 250, 500} and
     * [300] gives null. Entries optLong cannot read as numbers become 0 instead of failing.
     */
    public final long[] getVibratePattern() {
        JSONArray jsonArrayValue = getJsonArrayValue("gcm.n.vibrate_timings");
        if (jsonArrayValue == null) {
            return null;
        }
        try {
            if (jsonArrayValue.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int length = jsonArrayValue.length();
            long[] timings = new long[length];
            for (int i = 0; i < length; i++) {
                timings[i] = jsonArrayValue.optLong(i);
            }
            return timings;
        } catch (NumberFormatException | JSONException e) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + jsonArrayValue + ". Skipping setting vibrateTimings.");
            return null;
        }
    }

    /**
     * Reads key + "_loc_args". Each element becomes its string form, so [5, "x"] gives {"5", "x"},
     * ready to pass as format arguments.
     */
    public final Object[] getLocArgs(String key) {
        JSONArray jsonArrayValue = getJsonArrayValue(key.concat("_loc_args"));
        if (jsonArrayValue == null) {
            return null;
        }
        int length = jsonArrayValue.length();
        String[] strings = new String[length];
        for (int j = 0; j < length; j++) {
            strings[j] = jsonArrayValue.optString(j);
        }
        return strings;
    }

    /**
     * The composed key also goes through the prefix fallback in getStringValue.
     */
    public final String getLocKey(String key) {
        return getStringValue(key.concat("_loc_key"));
    }

    /**
     * True for "1" or for "true" in any letter case; null or any other text gives false.
     */
    public final boolean getBooleanValue(String key) {
        String valueStringValue = getStringValue(key);
        return "1".equals(valueStringValue) || Boolean.parseBoolean(valueStringValue);
    }

    /**
     * A literal value wins. Otherwise key + "_loc_key" names a string resource in packageName, and
     * a resource id of 0 means it was not found. For example, with "gcm.n.title" absent,
     * "gcm.n.title_loc_key" set to "greeting" and args ["3"], the result is that resource
     * formatted with "3". If the arguments are too few for the format,
     * MissingFormatArgumentException is caught and null is returned.
     */
    public final String getLocalizedString(Resources resources, String packageName, String key) {
        String valueStringValue = getStringValue(key);
        if (!TextUtils.isEmpty(valueStringValue)) {
            return valueStringValue;
        }
        String locKey = getLocKey(key);
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        int identifier = resources.getIdentifier(locKey, "string", packageName);
        if (identifier == 0) {
            Log.w("NotificationParams", new StringBuilder(stripGcmPrefix(key.concat("_loc_key"))).append(" resource not found: ").append(key).append(" Default value will be used.").toString());
            return null;
        }
        Object[] locArgs = getLocArgs(key);
        if (locArgs == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, locArgs);
        } catch (MissingFormatArgumentException missingFormatArgumentException) {
            Log.w("NotificationParams", "Missing format argument for " + stripGcmPrefix(key) + ": " + Arrays.toString(locArgs) + " Default value will be used.", missingFormatArgumentException);
            return null;
        }
    }

    /**
     * An absent or empty value gives null. Non-numeric text also gives null, after a warning.
     */
    public final Long getEventTime() {
        String stringValue = getStringValue("gcm.n.event_time");
        if (!TextUtils.isEmpty(stringValue)) {
            try {
                return Long.valueOf(Long.parseLong(stringValue));
            } catch (NumberFormatException numberFormatException) {
                String simpleKey = stripGcmPrefix("gcm.n.event_time");
                Log.w("NotificationParams", "Couldn't parse value of " + simpleKey + "(" + stringValue + ") into a long");
                return null;
            }
        }
        return null;
    }

    /**
     * Text outside the int range, such as "3000000000", fails parseInt and also gives null.
     */
    public final Integer getIntegerValue(String methodName) {
        String stringValue = getStringValue(methodName);
        if (!TextUtils.isEmpty(stringValue)) {
            try {
                return Integer.valueOf(Integer.parseInt(stringValue));
            } catch (NumberFormatException numberFormatException) {
                String simpleKey = stripGcmPrefix(methodName);
                Log.w("NotificationParams", "Couldn't parse value of " + simpleKey + "(" + stringValue + ") into an int");
                return null;
            }
        }
        return null;
    }

    /**
     * An exact key wins when present. A key without the "gcm.n." prefix is always read as is.
     * Otherwise the "gcm.notification." form is used if the bundle has it. For example, with
     * "gcm.n.icon" absent and "gcm.notification.icon" present, the long form's value is returned.
     * If neither form exists, the original key is read and yields null.
     */
    public final String getStringValue(String key) {
        String stringKey = key;
        BaseBundle baseBundle = (Bundle) this.value;
        if (baseBundle.containsKey(stringKey) || !stringKey.startsWith("gcm.n.")) {
            return baseBundle.getString(stringKey);
        }
        String prefixedKey;
        if (!stringKey.startsWith("gcm.n.")) {
            prefixedKey = stringKey;
        } else {
            prefixedKey = stringKey.replace("gcm.n.", "gcm.notification.");
        }
        if (baseBundle.containsKey(prefixedKey)) {
            stringKey = prefixedKey;
        }
        return baseBundle.getString(stringKey);
    }

    public TaggedHolder2Library(Object obj, byte type) {
        this.type = type;
        this.value = obj;
    }

    /**
     * Tag 23. API level 25 and higher get a UriDescriptionHolder; older releases get a
     * LegacyUriHolder tagged 4.
     */
    public TaggedHolder2Library(Uri uri, ClipDescription clipDescription, Uri linkUri) {
        this((byte) 23, true);
        if (Build.VERSION.SDK_INT >= 25) {
            this.value = new UriDescriptionHolder(uri, clipDescription, linkUri);
        } else {
            this.value = new LegacyUriHolder(uri, clipDescription, linkUri, (byte) 4);
        }
    }

    /**
     * Completes each queued request with the unit value, walking from the range's start index
     * through its end index, then empties the queue. The start <= end check skips the walk when
     * the range is empty.
     */
    public final void cancelRequests() {
        RequestQueue requestQueue = (RequestQueue) this.value;
        IndexRange indexRange = FlowEmitter.until(0, requestQueue.size);
        int start = indexRange.start;
        int end = indexRange.end;
        if (start <= end) {
            while (true) {
                ((QueueEntry) requestQueue.items[start]).request.complete(UnitValue.INSTANCE);
                if (start == end) {
                    break;
                }
                start++;
            }
        }
        requestQueue.clear();
    }

    /**
     * Copies every request into an array before cancelling any of them, so cancel callbacks that
     * change the queue don't disturb the walk. Afterwards the queue is expected to be empty;
     * otherwise Diagnostics.fail is called.
     */
    public final void cancelPendingRequests(CancellationException cancellationException) {
        RequestQueue requestQueue = (RequestQueue) this.value;
        int size = requestQueue.size;
        Request[] requests = new Request[size];
        for (int j = 0; j < size; j++) {
            requests[j] = ((QueueEntry) requestQueue.items[j]).request;
        }
        for (int index = 0; index < size; index++) {
            requests[index].cancel(cancellationException);
        }
        if (requestQueue.size == 0) {
            return;
        }
        Diagnostics.fail("uncancelled requests present");
    }

    @Override
    public final void onPrepareMenu(MenuModel menuModel) {
        // Uses the MenuCallback stored on the action menu view; when none is set, nothing happens.
        MenuCallback menuCallback = ((ActionMenuView) this.value).L;
        if (menuCallback != null) {
            menuCallback.onPrepareMenu(menuModel);
        }
    }

    /**
     * Offers the item to each MenuItemListener reached through the toolbar, in iteration order,
     * and the first one that returns true claims it. If none claims it, the toolbar's callback
     * holder passes it to the window callback's onMenuItemSelected with feature id 0. The method
     * returns false when the menu view has no holder.
     */
    @Override
    public final boolean onMenuItemClick(MenuModel menuModel, MenuItem menuItem) {
        MenuHolder menuHolder = ((ActionMenuView) this.value).Q;
        boolean menuHandled = false;
        if (menuHolder != null) {
            Toolbar toolbar = (Toolbar) ((MultiHandler) menuHolder).target;
            Iterator iterator = toolbar.W.b.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    MenuCallbackHolder menuCallbackHolder = toolbar.b0;
                    if (menuCallbackHolder != null) {
                        menuHandled = ((MenuCallbackWrapper) ((ValueBox) menuCallbackHolder).value).windowCallback.onMenuItemSelected(0, menuItem);
                    }
                    break;
                } else if (((MenuItemListener) iterator.next()).onItemSelected(menuItem)) {
                    menuHandled = true;
                    break;
                }
            }
            if (menuHandled) {
                return true;
            }
        }
        return false;
    }

    public static String buildCacheFileName(String url, CacheFormat format, boolean isTemp) {
        String extension = format.extension;
        if (isTemp) {
            extension = ".temp".concat(extension);
        }
        String name = url.replaceAll("\\W+", "");
        int maxLength = 242 - extension.length();
        if (name.length() > maxLength) {
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                name = name.substring(0, maxLength);
                return Texts.concat("lottie_cache_", name, extension);
            }
            byte[] hash = digest.digest(name.getBytes());
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                // %02x applied to a Byte prints negative bytes as unsigned, so each byte gives
                // exactly two lowercase hex digits and the 16-byte digest gives 32 characters.
                builder.append(String.format("%02x", Byte.valueOf(hash[i])));
            }
            name = builder.toString();
        }
        return Texts.concat("lottie_cache_", name, extension);
    }

    /**
     * Writes under the temp name in the cache directory, copying 1024-byte chunks until read
     * returns -1. The nested finally blocks close the output stream and then the input stream,
     * even when copying fails. A failed copy can leave a partial file behind.
     */
    public final File writeStreamToCache(String key, InputStream stream, CacheFormat format) throws IOException {
        String cacheFileName = buildCacheFileName(key, format, true);
        File cacheFile = new File(getCacheDirectory(), cacheFileName);
        try {
            OutputStream outputStream = new FileOutputStream(cacheFile);
            try {
                byte[] bytes = new byte[1024];
                while (true) {
                    int read = stream.read(bytes);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(bytes, 0, read);
                }
                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            stream.close();
        }
        return cacheFile;
    }

    /**
     * Checks the final, non-temp names in the order JSON, ZIP, GZIP and returns the first that
     * exists, or null. Files still under a temp name are never matched.
     */
    public final File findCachedFile(String str) {
        File cachedFile = new File(getCacheDirectory(), buildCacheFileName(str, CacheFormat.JSON, false));
        if (cachedFile.exists()) {
            return cachedFile;
        }
        File cachedFile2 = new File(getCacheDirectory(), buildCacheFileName(str, CacheFormat.ZIP, false));
        if (cachedFile2.exists()) {
            return cachedFile2;
        }
        File cachedFile3 = new File(getCacheDirectory(), buildCacheFileName(str, CacheFormat.GZIP, false));
        if (cachedFile3.exists()) {
            return cachedFile3;
        }
        return null;
    }

    /**
     * The payload must be a ContextHolder. A plain file sitting at the directory's path is deleted
     * first so that the directory can be created there.
     */
    public final File getCacheDirectory() {
        Context context = ((ContextHolder) this.value).context;
        File cacheDirectory = new File(context.getCacheDir(), "lottie_network_cache");
        if (cacheDirectory.isFile()) {
            cacheDirectory.delete();
        }
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }
        return cacheDirectory;
    }

    /**
     * Masks the signed byte to the range 0 to 255, so byte -1 gives 255. An empty buffer throws
     * without moving its position.
     */
    @Override
    public final short readUnsignedByte() throws EndOfDataException {
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        if (byteBuffer.remaining() < 1) {
            throw new EndOfDataException();
        }
        return (short) (byteBuffer.get() & 255);
    }

    /**
     * Copies into the start of the given array and returns the count. It returns -1 when nothing
     * remains, and also when length is 0. The array must hold at least that many bytes.
     */
    @Override
    public final int read(int length, byte[] buffer) {
        Object obj = this.value;
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        int min = Math.min(length, byteBuffer.remaining());
        if (min == 0) {
            return -1;
        }
        byteBuffer.get(buffer, 0, min);
        return min;
    }

    /**
     * The payload must be a ContentResolver. The image id is the URI's last path segment, so
     * ".../media/42" looks up thumbnails of kind 1 for image 42. The caller receives the cursor
     * and must close it.
     */
    @Override
    public final Cursor queryThumbnail(Uri uri) {
        String[] selectionArgs = {uri.getLastPathSegment()};
        return ((ContentResolver) this.value).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, PROJECTION, "kind = 1 AND image_id = ?", selectionArgs, null);
    }

    /**
     * A successful response with a body resumes the channel with that body. A null body resumes it
     * with a NullResponseException naming the service class and method found in the request's
     * MethodInfo tag. An unsuccessful response resumes it with an ErrorWrapper. The getClass calls
     * throw NullPointerException if a lookup returns null.
     */
    @Override
    public final void onResponse(CallContext context, ApiResponseWrapper head) {
        ResultChannel channel = (ResultChannel) this.value;
        if (head.rawResponse.successful) {
            Object body = head.body;
            if (body == null) {
                ServiceRegistry request = context.request();
                request.getClass();
                ClassRef classRef = ClassRefs.of(MethodInfo.class);
                Class javaClass = classRef.javaClass();
                javaClass.getClass();
                Object tag = javaClass.cast(((ScopeFactory) request.tags).get(classRef));
                tag.getClass();
                MethodInfo methodInfo = (MethodInfo) tag;
                Class<?> cls = methodInfo.serviceClass;
                Method method = methodInfo.method;
                NullResponseException exception = new NullResponseException("Response from " + cls.getName() + "." + method.getName() + " was null but response body type was declared as non-null");
                channel.resume(new ResultWrapper(exception));
                return;
            }
            channel.resume(body);
            return;
        }
        ErrorWrapper error = new ErrorWrapper(head);
        channel.resume(new ResultWrapper(error));
    }

    @Override
    public final void onFailure(CallContext call, Throwable value) {
        ((ResultChannel) this.value).resume(new ResultWrapper(value));
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, ArrayList ids) {
        ChipGroup chipGroup = (ChipGroup) this.value;
        if (chipGroup.x.a) {
            chipGroup.getCheckedChipId();
            throw null;
        }
    }

    /**
     * Moves the position by min(remaining, count) and returns that amount. For example, with 10
     * bytes remaining, skip(25) moves 10 and returns 10.
     */
    @Override
    public final long skip(long count) {
        Object obj = this.value;
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        int min = (int) Math.min(byteBuffer.remaining(), count);
        ((Buffer) byteBuffer).position(byteBuffer.position() + min);
        return min;
    }

    // Reads two bytes in big-endian order.
    @Override
    public final int readUnsignedShort() throws EndOfDataException {
        // Java evaluates the left operand first, so the first byte read becomes the high byte:
        // 0x12 then 0x34 gives 0x1234, which is 4660. If only one byte remains, it is consumed
        // before the second read throws.
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    /**
     * Puts the package under this target's position in the activity config's app-launch map,
     * replacing any earlier entry, then updates the target's shown selection.
     */
    public final void putAppLaunch(String newPkg) {
        AppLaunchTarget target = (AppLaunchTarget) ((ActionClickListener) this.value).target;
        AppLaunchListener listener = target.listener;
        int appPos = target.position;
        WidgetConfigActivity activity = (WidgetConfigActivity) listener;
        activity.config.getAppLaunchList().put(appPos, newPkg);
        for (Integer num : activity.config.getAppLaunchList().keySet()) {
            String value = (String) activity.config.getAppLaunchList().get(num);
        }
        activity.config.getAppLaunchList().size();
        target.updateSelection(newPkg);
    }

    public final void validateState() {
        ((StateValidator) this.value).getClass();
    }

    /**
     * Needs exactly three entries: a colour string for Color.parseColor, then two ints, where
     * optInt turns non-numeric entries into 0. For example ["#FF0000", 100, 200] gives {-65536,
     * 100, 200}. An unknown colour string also throws IllegalArgumentException, which the first
     * handler logs with its message. A parsed value of -16777216 is rejected the same way.
     */
    public final int[] getLightSettings() {
        JSONArray lightArray = getJsonArrayValue("gcm.n.light_settings");
        if (lightArray == null) {
            return null;
        }
        int[] settings = new int[3];
        try {
            if (lightArray.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            int parsedColor = Color.parseColor(lightArray.optString(0));
            if (parsedColor == -16777216) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            settings[0] = parsedColor;
            settings[1] = lightArray.optInt(1);
            settings[2] = lightArray.optInt(2);
            return settings;
        } catch (IllegalArgumentException illegalArgumentException) {
            Log.w("NotificationParams", "LightSettings is invalid: " + lightArray + ". " + illegalArgumentException.getMessage() + ". Skipping setting LightSettings");
            return null;
        } catch (JSONException jsonException) {
            Log.w("NotificationParams", "LightSettings is invalid: " + lightArray + ". Skipping setting LightSettings");
            return null;
        }
    }

    @Override
    public final Object buildModel() {
        // The seven StateHolder slots map in order to the ModelState arguments, so each slot must
        // hold the class it is cast to.
        StateHolder stateHolder = (StateHolder) this.value;
        return new ModelState(
                (Entry) stateHolder.first,
                (Entry) stateHolder.second,
                (Entry) stateHolder.third,
                (Entry) stateHolder.fourth,
                (Listeners) stateHolder.fifth,
                (Listeners) stateHolder.sixth,
                (LazyResolver) stateHolder.seventh
        );
    }


    @Override
    public final Object get() {
        // Tag 15 builds a new LazyResolver on every call, from the context held in the nested
        // holder's value plus a fresh resolver and a fresh sharer. Tag 21 passes the unwrapped
        // resource holder to Factory.create, after getClass serves as a null check. Any other tag
        // returns the payload itself.
        switch (this.type) {
            case 15: {
                Context context = (Context) ((TaggedHolder2) this.value).value;
                Resolver resolver = new Resolver((byte) 22);
                ScreenshotSharer screenshotSharer = new ScreenshotSharer((byte) 19);
                return new LazyResolver(context, resolver, screenshotSharer, (byte) 17);
            }
            case 21: {
                ResourceHolder resourceHolder = (ResourceHolder) ((ValueWrapper) this.value).value;
                resourceHolder.getClass();
                Factory factory = Factory.INSTANCE;
                return Factory.create(resourceHolder);
            }
            default:
                return this.value;
        }
    }

    @Override
    public final CompatWindowInsets onApplyWindowInsets(View view, CompatWindowInsets insets) {
        CompatWindowInsetsImpl insetsImpl;
        insetsImpl = insets.impl;
        switch (this.type) {
            // Runs only while the context view is shown and has margin params. It finds how much
            // of the type-2 system insets the content does not absorb and uses that as the context
            // view's left and right margins. It then stores the inset rect, reduced by those
            // margins, on the context view and calls k().
            case 5: {
                int originalTop = insets.getTop();
                ActionBarHost actionBarOverlayLayout = (ActionBarHost) this.value;
                int newTop = insets.getTop();
                View contextView = actionBarOverlayLayout.contextView;
                boolean layoutChanged = false;
                if (contextView != null && contextView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) actionBarOverlayLayout.contextView.getLayoutParams();
                    if (actionBarOverlayLayout.contextView.isShown()) {
                        // Both rects are created once, on first use, and then reused on later
                        // passes.
                        if (actionBarOverlayLayout.insetsRect == null) {
                            actionBarOverlayLayout.insetsRect = new Rect();
                            actionBarOverlayLayout.fitRect = new Rect();
                        }
                        Rect rect = actionBarOverlayLayout.insetsRect;
                        Rect rect2 = actionBarOverlayLayout.fitRect;
                        rect.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                        InsetsCompat systemInsets = insetsImpl.getInsets(2);
                        ViewGroup content = actionBarOverlayLayout.content;
                        // API level 29 and higher call the platform method directly. Older
                        // releases look the hidden method up by reflection only once, because
                        // lookupDone is set before the attempt, so a missing method is not
                        // searched for again. A failed lookup or call is only logged, leaving
                        // rect2 as it was.
                        if (Build.VERSION.SDK_INT >= 29) {
                            boolean lookupDone = FitWindowsHelper.lookupDone;
                            ViewApi29.computeFitSystemWindows(content, rect, rect2);
                        } else {
                            if (!FitWindowsHelper.lookupDone) {
                                FitWindowsHelper.lookupDone = true;
                                try {
                                    Class[] clsArr = {Rect.class, Rect.class};
                                    Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", clsArr);
                                    FitWindowsHelper.fitSystemWindowsMethod = declaredMethod;
                                    if (!(declaredMethod.isAccessible())) {
                                        FitWindowsHelper.fitSystemWindowsMethod.setAccessible(true);
                                    }
                                } catch (NoSuchMethodException noSuchMethodException) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                                }
                            }
                            Method method = FitWindowsHelper.fitSystemWindowsMethod;
                            if (method != null) {
                                try {
                                    method.invoke(content, rect, rect2);
                                } catch (Exception exception) {
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", exception);
                                }
                            }
                        }
                        int fitLeft = rect2.left;
                        int fitTop = rect2.top;
                        int fitRight = rect2.right;
                        int fitBottom = rect2.bottom;
                        // Each side is clamped at zero: a system left inset of 48 with a fit left
                        // of 0 gives a margin of 48, and with a fit left of 60 gives 0.
                        InsetsCompat margins = InsetsCompat.of(Math.max(0, systemInsets.left - fitLeft), Math.max(0, systemInsets.top - fitTop), Math.max(0, systemInsets.right - fitRight), Math.max(0, systemInsets.bottom - fitBottom));
                        int leftMargin = marginLayoutParams.leftMargin;
                        int marginLeft = margins.left;
                        int marginRight = margins.right;
                        // The params are written back, and setLayoutParams called, only when a
                        // margin actually changes.
                        if (leftMargin == marginLeft && marginLayoutParams.rightMargin == marginRight) {
                            layoutChanged = false;
                        } else {
                            marginLayoutParams.leftMargin = marginLeft;
                            marginLayoutParams.rightMargin = marginRight;
                            layoutChanged = true;
                        }
                        ActionBarContextView actionBarContextView2 = actionBarOverlayLayout.contextView;
                        int contentLeft = rect.left - marginLeft;
                        int contentTop = rect.top;
                        int contentRight = rect.right - marginRight;
                        actionBarContextView2.K = contentLeft;
                        actionBarContextView2.L = contentTop;
                        actionBarContextView2.M = contentRight;
                        actionBarContextView2.k();
                        // Outside overlay mode, a positive top inset is zeroed before the insets
                        // go on to the view.
                        if (!actionBarOverlayLayout.overlayMode && rect.top > 0) {
                            newTop = 0;
                        }
                    }
                    if (layoutChanged) {
                        actionBarOverlayLayout.contextView.setLayoutParams(marginLayoutParams);
                    }
                }
                // The insets are rebuilt only when the top changed; otherwise the original object
                // is passed on.
                return ViewSupport.applyInsets(view, originalTop != newTop ? insets.withSystemInsets(insets.getLeft(), newTop, insets.getRight(), insets.getBottom()) : insets);
            }
            default: {
                // Insets equal to the stored ones are ignored. Otherwise the new insets are
                // stored, and willNotDraw is set only when there is no top inset and no
                // background, before a new layout is requested.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.value;
                if (!Objects.equals(coordinatorLayout.D, insets)) {
                    coordinatorLayout.D = insets;
                    boolean hasTopInset = insets.getTop() > 0;
                    coordinatorLayout.E = hasTopInset;
                    boolean state = false;
                    if (!hasTopInset && coordinatorLayout.getBackground() == null) {
                        state = true;
                    }
                    coordinatorLayout.setWillNotDraw(state);
                    if (!insetsImpl.isConsumed()) {
                        int childCount = coordinatorLayout.getChildCount();
                        for (int m = 0; m < childCount; m++) {
                            View childAt = coordinatorLayout.getChildAt(m);
                            WeakHashMap weakHashMap = ViewSupport.weakViewMap;
                            if (childAt.getFitsSystemWindows() && ((CoordinatorLayoutParams) childAt.getLayoutParams()).behavior != null && insetsImpl.isConsumed()) {
                                break;
                            }
                        }
                    }
                    coordinatorLayout.requestLayout();
                }
                return insets;
            }
        }
    }
}

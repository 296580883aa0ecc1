/*
 * Gathers independent static helpers and constants. They cover composer-driven UI with change-bit
 * masks, text span and paint setters, a Cache-Control header parser, cursor column lookup, graph
 * walking and primitive-to-wrapper mapping. All constants are built once in the static initializer
 * and shared. The only mutable state a method here changes is useSuppressLayoutCompat, which
 * setSuppressLayoutCompat clears once and never resets.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class Utils {
    public static final float defaultRadius;
    /**
     * Starts true and is cleared for good the first time the call throws NoSuchMethodError below
     * API 29; every caller shares it.
     */
    public static boolean useSuppressLayoutCompat;
    public static ab2 cachedInstance;
    /**
     * Each of these eight constants is built with every constructor argument set to the same
     * infinity, from one to four arguments per class.
     */
    public static final jc positiveInfinity1;
    public static final kc positiveInfinity2;
    public static final lc positiveInfinity3;
    public static final mc positiveInfinity4;
    public static final jc negativeInfinity1;
    public static final kc negativeInfinity2;
    public static final lc negativeInfinity3;
    public static final mc negativeInfinity4;
    public static final ro1 falseValue;
    // Null-terminated version tags.
    public static final byte[] version015;
    /**
     * version001 and version001Alt hold identical bytes but are separate arrays, so == between
     * them is false while Arrays.equals is true.
     */
    public static final byte[] version010;
    public static final byte[] version009;
    public static final byte[] version005;
    public static final byte[] version001;
    public static final byte[] version001Alt;
    public static final byte[] version002;
    public static final h31 clientTelemetry;
    public static final h31 clientNotificationTelemetry;
    public static final h31[] telemetryFeatures;

    static {
        defaultRadius = 64.0F;
        useSuppressLayoutCompat = true;
        positiveInfinity1 = new jc(Float.POSITIVE_INFINITY);
        positiveInfinity2 = new kc(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
        positiveInfinity3 = new lc(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
        positiveInfinity4 = new mc(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
        negativeInfinity1 = new jc(Float.NEGATIVE_INFINITY);
        negativeInfinity2 = new kc(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        negativeInfinity3 = new lc(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        negativeInfinity4 = new mc(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        falseValue = new ro1(false);
        version015 = new byte[]{48, 49, 53, 0};
        version010 = new byte[]{48, 49, 48, 0};
        version009 = new byte[]{48, 48, 57, 0};
        version005 = new byte[]{48, 48, 53, 0};
        version001 = new byte[]{48, 48, 49, 0};
        version001Alt = new byte[]{48, 48, 49, 0};
        version002 = new byte[]{48, 48, 50, 0};
        clientTelemetry = new h31("CLIENT_TELEMETRY");
        clientNotificationTelemetry = new h31("CLIENT_NOTIFICATION_TELEMETRY");
        telemetryFeatures = new h31[]{clientTelemetry, clientNotificationTelemetry};
    }

    public static final void LoadingSurface(vs4 state, String title, yc1 content, ad1 callback, boolean enabled, je1 composer, int changed) {
        content.getClass();
        callback.getClass();
        composer.b0(1046837766);
        int dirty;
        // Each parameter owns two bits of changed, starting at bit 1 with a stride of 3. When the
        // caller's bits for a parameter are zero, the composer call sets the higher bit (4, 32,
        // 256, 2048, 16384) on true and the lower one (2, 16, 128, 1024, 8192) on false.
        if ((changed & 6) == 0) {
            dirty = (composer.h(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(title) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(content) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(callback) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.g(enabled) ? 16384 : 8192;
        }
        // 0x2493 selects bit 0 and each parameter's lower bit, so the masked value equals 9362
        // only when bit 0 is clear and all five lower bits are set. Example: changed 0 with all
        // five checks false gives dirty 2|16|128|1024|8192 = 9362, making the second argument
        // false.
        if (com.evnelio.sunny.R(dirty & 1, (dirty & 0x2493) != 9362)) {
            composer.W();
            if ((changed & 1) != 0 && !composer.z()) {
                composer.U();
            }
            composer.r();
            dl2 stateValue = sk5.o(state.e, composer);
            fg1.c(null, ci0.z(911352778, new my(title, content, (byte) 8), composer), null, null, null, 0, 0L, 0L, null,
                    ci0.z(-1349056427, new as4(enabled, callback, stateValue), composer), composer, 805306416);
        } else {
            composer.U();
        }
        c73 scope = composer.s();
        if (scope != null) {
            // The stored bs4 captures all six arguments with the caller's original changed value,
            // not the computed dirty bits.
            scope.d = new bs4(state, title, content, callback, enabled, changed);
        }
    }

    /**
     * Two hex digits per byte, so the builder is sized at twice the length. With a Byte argument
     * %02x prints negatives as unsigned, so {10, -1} gives "0aff".
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length << 1);
        for (int i = 0; i < bytes.length; i++) {
            sb.append(String.format("%02x", Byte.valueOf(bytes[i])));
        }
        return sb.toString();
    }

    /**
     * Checks only the first count slots and reports the lowest null index; a count above
     * elements.length throws ArrayIndexOutOfBoundsException.
     */
    public static void checkNotNullElements(int count, Object[] elements) {
        for (int i = 0; i < count; i++) {
            if (elements[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }

    /**
     * Tries three passes in order and returns the first hit: the exact name, then the form p73.o
     * builds from backticks and the name, then on API 25 and below a suffix match. Returns -1 when
     * nothing matches.
     */
    public static final int findColumnIndex(i04 cursor, String name) {
        cursor.getClass();
        int columnCount = cursor.getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            if (name.equals(cursor.getColumnName(i))) {
                return i;
            }
        }
        String quotedName = p73.o('`', "`", name);
        int columnCount2 = cursor.getColumnCount();
        for (int i = 0; i < columnCount2; i++) {
            if (quotedName.equals(cursor.getColumnName(i))) {
                return i;
            }
        }
        if (Build.VERSION.SDK_INT <= 25 && name.length() != 0) {
            int columnCount3 = cursor.getColumnCount();
            String dottedSuffix = ".".concat(name);
            String quotedSuffix = p73.o('`', ".", name);
            for (int i = 0; i < columnCount3; i++) {
                String columnName = cursor.getColumnName(i);
                // The length check needs at least two characters before the name, so for name "id"
                // the column "t.id" (4 ≥ 4) matches by ending in ".id", while ".id" alone does
                // not.
                if (columnName.length() >= name.length() + 2 && (columnName.endsWith(dottedSuffix) || (columnName.charAt(0) == '`' && columnName.endsWith(quotedSuffix)))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * An int[] is widened into a new long[] of the same length, a long[] comes back as the same
     * instance, and anything else, null included, yields null.
     */
    public static long[] toLongArray(Serializable serializable) {
        if (serializable instanceof int[]) {
            int[] ints = (int[]) serializable;
            long[] longs = new long[ints.length];
            for (int i = 0; i < ints.length; i++) {
                longs[i] = ints[i];
            }
            return longs;
        }
        if (serializable instanceof long[]) {
            return (long[]) serializable;
        }
        return null;
    }

    /**
     * Gathers nodes reachable from start through graph.a; start itself appears only if some path
     * leads back to it. visited.add returning false stops a node met again, as in a cycle, from
     * queueing its neighbours twice, and visited keeps first-visit order.
     */
    public static final List transitiveClosure(kp0 graph, String start) {
        graph.getClass();
        start.getClass();
        Set visited = new LinkedHashSet<>();
        ArrayList pending = k30.v0(graph.a(start));
        while (!pending.isEmpty()) {
            String next = (String) p30.Z(pending);
            if (visited.add(next)) {
                pending.addAll(graph.a(next));
            }
        }
        return k30.u0(visited);
    }

    public static final Class unwrapClass(qw1 type) {
        type.getClass();
        // A type that is not an r10 throws ClassCastException, and the getClass calls throw
        // NullPointerException for a null type or class.
        Class cls = ((r10) type).a();
        cls.getClass();
        return cls;
    }

    /**
     * Same lookup as unwrapClass but without its null checks. A primitive's name picks its
     * wrapper, so "int" gives Integer.class and "void" gives Void.class; any other class comes
     * back unchanged.
     */
    public static final Class getBoxedClass(qw1 type) {
        Class cls = ((r10) type).a();
        if (cls.isPrimitive()) {
            switch (cls.getName()) {
                case "double":
                    return Double.class;
                case "int":
                    return Integer.class;
                case "byte":
                    return Byte.class;
                case "char":
                    return Character.class;
                case "long":
                    return Long.class;
                case "void":
                    return Void.class;
                case "boolean":
                    return Boolean.class;
                case "float":
                    return Float.class;
                case "short":
                    return Short.class;
                default:
                    break;
            }
        }
        return cls;
    }

    public static final a82 getRootNode(a82 node) {
        bz1 current = node.E.E;
        while (current.t() != null && current.t().x != null) {
            current = current.t().x;
        }
        a82 root = current.T.d.z0();
        root.getClass();
        return root;
    }

    public static final lh2 ensureLocalValue(je1 composer, lh2 value) {
        // When value.b(a7.y) is true the value is returned as is and the composer is untouched;
        // otherwise the mapping through d0 runs between composer.V and composer.q(false).
        if (value.b(a7.y)) {
            return value;
        }
        composer.V(1219399079, 0, null, null);
        lh2 result = (lh2) value.a(new d0(composer, (byte) 4), ih2.a);
        composer.q(false);
        return result;
    }

    public static final lh2 ensureLocalValueGroup(je1 composer, lh2 value) {
        // Adds an outer group keyed 439770924, opened by a0 and closed by q(false) after the inner
        // call, so the inner V and q pair nests inside it.
        composer.a0(439770924);
        lh2 result = ensureLocalValue(composer, value);
        composer.q(false);
        return result;
    }

    public static tw parseCacheControl(zj1 headers) {
        int size = headers.size();
        boolean canUseHeaderValue = true;
        String headerValue = null;
        boolean noCache = false;
        boolean noStore = false;
        int maxAgeSeconds = -1;
        int sMaxAgeSeconds = -1;
        boolean isPrivate = false;
        boolean isPublic = false;
        boolean mustRevalidate = false;
        int maxStaleSeconds = -1;
        int minFreshSeconds = -1;
        boolean onlyIfCached = false;
        boolean noTransform = false;
        boolean immutable = false;
        for (int h = 0; h < size; h++) {
            String name = t7.m(headers, h);
            String value = t7.o(headers, h);
            if (name.equalsIgnoreCase("Cache-Control")) {
                if (headerValue == null) {
                    headerValue = value;
                } else {
                    canUseHeaderValue = false;
                }
            } else {
                if (!name.equalsIgnoreCase("Pragma")) {
                    continue;
                }
                canUseHeaderValue = false;
            }
            int pos = 0;
            while (pos < value.length()) {
                int length = value.length();
                int tokenEnd = pos;
                while (true) {
                    if (tokenEnd >= length) {
                        tokenEnd = value.length();
                        break;
                    }
                    if (oy3.S("=,;", value.charAt(tokenEnd))) {
                        break;
                    }
                    tokenEnd++;
                }
                String directive = oy3.j0(value.substring(pos, tokenEnd)).toString();
                String parameter;
                // The scan stops only at '=', ',' or ';', so reaching here means '=' follows and a
                // parameter is read; otherwise the delimiter is skipped and the parameter stays
                // null.
                if (tokenEnd != value.length() && value.charAt(tokenEnd) != ',' && value.charAt(tokenEnd) != ';') {
                    tokenEnd++;
                    // Skip spaces and tabs after '='.
                    int length1 = value.length();
                    while (true) {
                        if (tokenEnd >= length1) {
                            tokenEnd = value.length();
                            break;
                        }
                        char c = value.charAt(tokenEnd);
                        if (c != ' ' && c != '\t') {
                            break;
                        }
                        tokenEnd++;
                    }
                    // A quoted parameter runs up to the next '"' found by oy3.V and parsing
                    // resumes just after it; an unquoted one runs to the next ',' or ';'.
                    if (tokenEnd < value.length() && value.charAt(tokenEnd) == '"') {
                        tokenEnd++;
                        int closingQuote = oy3.V(value, '"', tokenEnd, 4);
                        parameter = value.substring(tokenEnd, closingQuote);
                        pos = closingQuote + 1;
                    } else {
                        int length2 = value.length();
                        pos = tokenEnd;
                        while (true) {
                            if (pos >= length2) {
                                pos = value.length();
                                break;
                            }
                            if (oy3.S(",;", value.charAt(pos))) {
                                break;
                            }
                            pos++;
                        }
                        parameter = oy3.j0(value.substring(tokenEnd, pos)).toString();
                    }
                } else {
                    // Example: "max-age=60,no-store" yields max-age with "60", then an empty
                    // directive at ',', then no-store with a null parameter.
                    tokenEnd++;
                    pos = tokenEnd;
                    parameter = null;
                }
                if ("no-cache".equalsIgnoreCase(directive)) {
                    noCache = true;
                } else if ("no-store".equalsIgnoreCase(directive)) {
                    noStore = true;
                } else if ("max-age".equalsIgnoreCase(directive)) {
                    maxAgeSeconds = nr4.m(-1, parameter);
                } else if ("s-maxage".equalsIgnoreCase(directive)) {
                    sMaxAgeSeconds = nr4.m(-1, parameter);
                } else if ("private".equalsIgnoreCase(directive)) {
                    isPrivate = true;
                } else if ("public".equalsIgnoreCase(directive)) {
                    isPublic = true;
                } else if ("must-revalidate".equalsIgnoreCase(directive)) {
                    mustRevalidate = true;
                } else if ("max-stale".equalsIgnoreCase(directive)) {
                    // Only max-stale passes Integer.MAX_VALUE to nr4.m; the other numeric
                    // directives pass -1, and a repeated directive keeps the later value.
                    maxStaleSeconds = nr4.m(Integer.MAX_VALUE, parameter);
                } else if ("min-fresh".equalsIgnoreCase(directive)) {
                    minFreshSeconds = nr4.m(-1, parameter);
                } else if ("only-if-cached".equalsIgnoreCase(directive)) {
                    onlyIfCached = true;
                } else if ("no-transform".equalsIgnoreCase(directive)) {
                    noTransform = true;
                } else if ("immutable".equalsIgnoreCase(directive)) {
                    immutable = true;
                }
            }
        }
        String result = canUseHeaderValue ? headerValue : null;
        return new tw(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable, result);
    }

    public static final float convertToPx(long size, float scale, ap0 density) {
        float factor;
        long type = p54.b(size);
        // The two type constants choose the computation, and any other type gives NaN. In the
        // first, a density.d() of 1.05 or less, or NaN, returns density.N(size) directly.
        if (q54.a(type, 4294967296L)) {
            if (!(density.d() > 1.05d)) {
                return density.N(size);
            }
            factor = p54.c(size) / p54.c(density.U(scale));
        } else {
            if (!q54.a(type, 8589934592L)) {
                return Float.NaN;
            }
            // Example: p54.c(size) of 1.5 and a scale of 20 give 1.5 × 20 = 30.
            factor = p54.c(size);
        }
        return factor * scale;
    }

    public static final void setAlpha(TextPaint paint, float alpha) {
        // NaN leaves the paint unchanged; otherwise alpha is clamped to 0..1 and scaled to 0..255,
        // so 0.5 gives Math.round(127.5) = 128, 1.7 gives 255 and -0.2 gives 0.
        if (!Float.isNaN(alpha)) {
            if (alpha < 0.0F) {
                alpha = 0.0F;
            }
            paint.setAlpha(Math.round((alpha > 1.0F ? 1.0F : alpha) * 255.0F));
        }
    }

    public static final void setForegroundColorSpan(Spannable spannable, long color, int start, int end) {
        // A color of exactly 16 adds no span. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text
        // inserted at either edge stays outside the span.
        if (color != 16) {
            spannable.setSpan(new ForegroundColorSpan(qp4.x(color)), start, end, 33);
        }
    }

    public static final void setFontSizeSpan(Spannable spannable, long fontSize, ap0 density, int start, int end) {
        long type = p54.b(fontSize);
        // The first type gives an AbsoluteSizeSpan in pixels (dip false) from density.N, the
        // second a RelativeSizeSpan scaled by p54.c; any other type adds nothing.
        if (q54.a(type, 4294967296L)) {
            spannable.setSpan(new AbsoluteSizeSpan(de2.v(density.N(fontSize)), false), start, end, 33);
        } else if (q54.a(type, 8589934592L)) {
            spannable.setSpan(new RelativeSizeSpan(p54.c(fontSize)), start, end, 33);
        }
    }

    public static final void setLocaleSpan(Spannable spannable, r62 localeList, int start, int end) {
        // A null list adds no span; otherwise each entry's a field becomes one Locale, in the same
        // order.
        if (localeList != null) {
            ArrayList list = new ArrayList<>(l30.W(localeList, 10));
            for (q62 item : (List<q62>) localeList.e) {
                list.add(item.a);
            }
            Locale[] elements = (Locale[]) list.toArray(new Locale[0]);
            Locale[] locales = Arrays.copyOf(elements, elements.length);
            spannable.setSpan(new LocaleSpan(new LocaleList(locales)), start, end, 33);
        }
    }

    // Scrambles the bits of a hash code.
    public static int smear(int hashCode) {
        // The long products are cast back to int, keeping the low 32 bits as int overflow would;
        // equal inputs give equal outputs and 0 maps to 0.
        return (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
    }

    public static void setSuppressLayoutCompat(ViewGroup viewGroup, boolean suppress) {
        // From API 29 the call is made directly. Below that it is tried while the flag holds, and
        // the first NoSuchMethodError makes every later call a no-op.
        if (Build.VERSION.SDK_INT >= 29) {
            og.B(viewGroup, suppress);
            return;
        }
        if (useSuppressLayoutCompat) {
            try {
                og.B(viewGroup, suppress);
            } catch (NoSuchMethodError e) {
                useSuppressLayoutCompat = false;
            }
        }
    }

    public static Class toBoxedType(Class cls) {
        // The Class-based counterpart of getBoxedClass, comparing against each primitive TYPE
        // constant for the same nine primitives; any other class, arrays included, is returned
        // unchanged.
        return cls == Integer.TYPE ? Integer.class : cls == Float.TYPE ? Float.class : cls == Byte.TYPE ? Byte.class : cls == Double.TYPE ? Double.class : cls == Long.TYPE ? Long.class : cls == Character.TYPE ? Character.class : cls == Boolean.TYPE ? Boolean.class : cls == Short.TYPE ? Short.class : cls == Void.TYPE ? Void.class : cls;
    }
}

/*
 * Static helpers with no shared theme: packing a size into a long, reading bounded system
 * properties, checking a package against a uid and its Google signature, caching whether the app
 * runs as an instant app, choosing a channel for a capacity and overflow policy, parsing media
 * types, probing image headers through a list of parsers, directional focus geometry on rects, and
 * lookups or removals in sorted arrays and persistent maps. Most methods stand alone;
 * isGoogleSignatureValid calls isPackageAllowed, resolveDispatcher calls combineContexts,
 * isBestCandidate uses isInDirection and distanceInDirection, and requireSegment uses isNoSegment.
 * The only fields that change are appContext and instantAppCache, which isInstantApp reads and
 * writes under the class lock.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.util.Log;
import com.bumptech.glide.load.ImageHeaderParser;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;

/**
 * The library-only members of AppUtils (copies of library code that no app path reaches), moved here
 * unchanged when AppUtils came into the build. This file stays out of the build (see README).
 */
final class AppUtilsLibrary {
    /**
     * Application context that instantAppCache was computed for; a different context forces a
     * fresh check.
     */
    public static Context appContext;
    /**
     * Cached answer of isInstantApp, null until the first check.
     */
    public static Boolean instantAppCache;
    public static final MarkerSymbol RESUME_TOKEN = new MarkerSymbol("RESUME_TOKEN", (byte) 2);
    /**
     * One shared zero-length array, so callers needing an empty long[] need not allocate one.
     */
    public static final long[] EMPTY_LONG_ARRAY = new long[0];

    // Packs the width and height bits of the bounds into one long.
    public static final long packSize(FloatBounds rect) {
        // floatToRawIntBits keeps the exact bit patterns: width goes to the high 32 bits, height
        // to the low 32, and the mask stops a negative height's sign extension from overwriting
        // the width. Example: width 2.0f (0x40000000) and height 1.0f (0x3F800000) give
        // 0x400000003F800000.
        int widthBits = Float.floatToRawIntBits(rect.right - rect.left);
        int heightBits = Float.floatToRawIntBits(rect.bottom - rect.top);
        return (((long) widthBits) << 32) | ((long) heightBits & 4294967295L);
    }

    /**
     * Reads a long from a system property, with defaultValue when it is absent and an exception
     * when it is malformed or out of range.
     */
    public static final long getLongSystemProperty(String propertyName, long defaultValue, long minValue, long maxValue) {
        int initValue = SystemPropsHolder.initValue;
        String str = null;
        // A SecurityException while reading is treated like an absent property, so defaultValue
        // comes back.
        try {
            str = System.getProperty(propertyName);
        } catch (SecurityException ignored) {
        }
        if (str == null) {
            return defaultValue;
        }
        // A value that is not a long fails instead of falling back to the default, and so does one
        // outside minValue..maxValue, both ends included. Example with 1..2097150: "0" throws,
        // "64" returns 64.
        Long parsed = StringConversions.toLongOrNull(str);
        if (parsed == null) {
            throw new IllegalStateException(("System property '" + propertyName + "' has unrecognized value '" + str + '\'').toString());
        }
        long longValue = parsed.longValue();
        if (minValue <= longValue && maxValue >= longValue) {
            return longValue;
        }
        throw new IllegalStateException(("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue + ", but is '" + longValue + '\'').toString());
    }

    public static int getIntSystemProperty$default(String propertyName, int defaultValue, int mask) {
        // Bit 8 of mask raises the upper bound to Integer.MAX_VALUE, otherwise it is 2097150, and
        // the lower bound is always 1; the result is either the int default or lies in that range,
        // so the cast keeps it unchanged.
        return (int) getLongSystemProperty(propertyName, defaultValue, 1L, (mask & 8) != 0 ? Integer.MAX_VALUE : 2097150);
    }

    public static boolean isPackageAllowed(int uid, Context context, String packageName) {
        // checkPackage throws SecurityException when packageName does not belong to uid, which
        // becomes false; a normal return means true. A missing app-ops service is an error, not a
        // false answer.
        PackageContextWrapper wrapper = PackageWrappers.wrap(context);
        try {
            AppOpsManager systemService = (AppOpsManager) wrapper.context.getSystemService("appops");
            if (systemService == null) {
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            systemService.checkPackage(uid, packageName);
            return true;
        } catch (SecurityException ignored) {
            return false;
        }
    }

    public static final UndispatchedTask resumeNearestEffect(TaskContinuation continuation, CoroutineHolder coroutineHolder, Object value) {
        // The caller chain is walked only when continuation is a CallStackFrame and
        // coroutineHolder has an entry for UNDISPATCHED_KEY; otherwise null comes back. The
        // starting frame is only tested for DispatchedFrame, and the walk stops at a
        // DispatchedFrame, at the end of the chain, or at the first UndispatchedTask, which saves
        // the thread context with value and is returned.
        UndispatchedTask undispatched = null;
        if (continuation instanceof CallStackFrame && coroutineHolder.get(ContextKeys.UNDISPATCHED_KEY) != null) {
            CallStackFrame frame = (CallStackFrame) continuation;
            while (!(frame instanceof DispatchedFrame)) {
                frame = frame.getCallerFrame();
                if (frame == null) {
                    break;
                }
                if (frame instanceof UndispatchedTask) {
                    undispatched = (UndispatchedTask) frame;
                    break;
                }
            }
            if (undispatched != null) {
                undispatched.saveThreadContext(coroutineHolder, value);
            }
            return undispatched;
        }
        return undispatched;
    }

    public static final ProtoList ensureMutableList(long offset, Object message) {
        // An immutable stored list is replaced in the message by a mutable copy, so later
        // additions land in the list stored at offset; the copy's capacity is twice the size, or
        // 10 when empty. Example: 6 elements give capacity 12.
        ProtoList field = (ProtoList) UnsafeAccess.getObject(offset, message);
        if (!((AbstractProtoList) field).isMutable) {
            int size = field.size();
            field = field.mutableCopyWithCapacity(size == 0 ? 10 : size << 1);
            UnsafeAccess.putObject(offset, message, field);
        }
        return field;
    }

    public static String granularityName(int granularity) {
        // 0, 1 and 2 have names; any other value goes to Failures.fail, and null is returned only
        // if that call returns.
        if (granularity != 0) {
            if (granularity == 1) {
                return "GRANULARITY_COARSE";
            }
            if (granularity == 2) {
                return "GRANULARITY_FINE";
            }
            Failures.fail();
            return null;
        }
        return "GRANULARITY_PERMISSION_LEVEL";
    }

    public static QueueChannel createChannel(int capacity, int mask, OverflowPolicy onBufferOverflow) {
        OverflowPolicy suspend = OverflowPolicy.SUSPEND;
        // Bit 2 of mask resets the policy to SUSPEND, whatever the caller passed.
        if ((mask & 2) != 0) {
            onBufferOverflow = suspend;
        }
        // Capacity cases: -2 gives the default capacity with SUSPEND or one slot with another
        // policy; -1 gives one slot with DROP_OLDEST and is refused with any other policy; 0 gives
        // a queue of 0 with SUSPEND or one slot with the policy; Integer.MAX_VALUE always gives
        // that size of queue; any other value gives a queue of that size with SUSPEND, else an
        // overflow channel of that size.
        if (capacity != -2) {
            if (capacity != -1) {
                if (capacity != 0) {
                    if (capacity != Integer.MAX_VALUE) {
                        if (onBufferOverflow == suspend) {
                            return new QueueChannel(capacity);
                        }
                        return new OverflowChannel(capacity, onBufferOverflow);
                    }
                    return new QueueChannel(Integer.MAX_VALUE);
                }
                if (onBufferOverflow == suspend) {
                    return new QueueChannel(0);
                }
                return new OverflowChannel(1, onBufferOverflow);
            }
            if (onBufferOverflow == suspend) {
                return new OverflowChannel(1, OverflowPolicy.DROP_OLDEST);
            }
            Checks.throwIllegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            return null;
        }
        if (onBufferOverflow == suspend) {
            Object closedMarker = QueueChannel.CLOSED_MARKER;
            ChannelFactory.INSTANCE.getClass();
            return new QueueChannel(ChannelDefaults.defaultCapacity);
        }
        return new OverflowChannel(1, onBufferOverflow);
    }

    public static final void styledText(ViewModifier styledText, ListScrollState style, PaddingSpec modifier, HorizontalAlignment alignment, ItemArrangement background, FlingHandler contentColors, boolean enabled, EdgeOverscroll padding, Callback onClick, ComposerScope composer, int changed) {
        // The body sits in a restart group, so endRestartGroup can return a scope that re-runs
        // this call when recomposition is needed.
        composer.startRestartGroup(53695811);
        int dirty = changed | 0x2cb2d90 | (composer.changedInstance(onClick) ? 536870912 : 268435456);
        boolean enabled2 = true;
        ItemArrangement background2;
        EdgeOverscroll padding2;
        HorizontalAlignment alignment2;
        PaddingSpec modifier2;
        FlingHandler contentColors2;
        ListScrollState style2;
        // When shouldExecute finds nothing changed in the dirty bits, the body is skipped and the
        // passed values are kept for the restart scope.
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            composer.startDefaults();
            int defaultsDirty;
            // With the lowest bit of changed set and defaults still valid, the defaults were
            // already resolved, so the group is skipped and the passed values are used as they
            // are.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                defaultsDirty = dirty & 0xf1c71f8f;
                style2 = style;
                modifier2 = modifier;
                alignment2 = alignment;
                background2 = background;
                contentColors2 = contentColors;
                enabled2 = enabled;
                padding2 = padding;
            } else {
                // In this branch every parameter other than styledText and onClick takes its
                // default: a saveable scroll state, zero padding, TOP background, START alignment,
                // and enabled stays true.
                ListDefaultsMarker defaultsMarker = ListDefaults.MARKER;
                Object[] inputs = new Object[0];
                StateSaver saver = ListScrollState.SAVER;
                boolean invalid = composer.changedInt(0) | composer.changedInt(0);
                Object stateFactory = composer.rememberedValue();
                SharedToken empty = ComposerConstants.EMPTY;
                // The state factory is remembered across recompositions and rebuilt only when
                // nothing is stored yet (EMPTY) or the changedInt checks report a change.
                if (invalid || stateFactory == empty) {
                    stateFactory = new LambdaFactory((byte) 23);
                    composer.updateRememberedValue(stateFactory);
                }
                style2 = (ListScrollState) SaveableState.rememberSaveable(inputs, saver, (ValueSupplier) stateFactory, composer, 0);
                modifier2 = new PaddingSpec(0.0F, 0.0F, 0.0F, 0.0F);
                background2 = SharedConstants.TOP;
                float defaultSize = DimensionDefaults.defaultSize;
                DensityProvider density = (DensityProvider) composer.consume(CompositionLocals.LOCAL_DENSITY);
                boolean densityChanged = composer.changedFloat(density.getDensity());
                Object decay = composer.rememberedValue();
                // The decay spec depends on the screen density and is rebuilt when it changes; the
                // fling handler is rebuilt when the decay spec changes, so a density change
                // reaches both.
                if (densityChanged || decay == empty) {
                    DensityDecay densityDecay = new DensityDecay(density);
                    decay = new DecaySpec(densityDecay);
                    composer.updateRememberedValue(decay);
                }
                DecaySpec decaySpec = (DecaySpec) decay;
                boolean decayChanged = composer.changedObject(decaySpec);
                Object fling = composer.rememberedValue();
                if (decayChanged || fling == empty) {
                    fling = new FlingHandler(decaySpec);
                    composer.updateRememberedValue(fling);
                }
                contentColors2 = (FlingHandler) fling;
                LocalKey configKey = OverscrollLocals.LOCAL_CONFIG;
                composer.startReplaceGroup(282942128);
                OverscrollConfig current = (OverscrollConfig) composer.consume(OverscrollLocals.LOCAL_CONFIG);
                // Without an overscroll config in the composition, padding stays null; with one,
                // an EdgeOverscroll built from its context, density, color and padding is
                // remembered until the config changes. The replace group is ended on both paths so
                // groups stay balanced.
                if (current == null) {
                    composer.endGroup(false);
                    padding2 = null;
                } else {
                    boolean configChanged = composer.changedObject(current);
                    Object overscroll = composer.rememberedValue();
                    if (configChanged || overscroll == empty) {
                        overscroll = new EdgeOverscroll(current.context, current.density, current.color, current.padding);
                        composer.updateRememberedValue(overscroll);
                    }
                    padding2 = (EdgeOverscroll) overscroll;
                    composer.endGroup(false);
                }
                defaultsDirty = dirty & 0xf1c71f8f;
                alignment2 = Alignments.START;
            }
            composer.endDefaults();
            // The resolved values are passed in a different order from this method's parameters:
            // contentColors, enabled and padding come before background and alignment.
            WidgetSettingsLoader.styledTextContent(styledText, style2, modifier2, contentColors2, enabled2, padding2, background2, alignment2, onClick, composer, 806907270, defaultsDirty >> 18 & 0x1c00);
        } else {
            composer.skipToGroupEnd();
            style2 = style;
            modifier2 = modifier;
            alignment2 = alignment;
            background2 = background;
            contentColors2 = contentColors;
            enabled2 = enabled;
            padding2 = padding;
        }
        // The restarter holds the values in effect for this pass, so a restart re-runs this call
        // with them.
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new StyledTextRestarter(styledText, style2, modifier2, alignment2, background2, contentColors2, enabled2, padding2, onClick, changed);
        }
    }

    public static boolean isBestCandidate(int direction, Rect source, Rect first, Rect second) {
        // First can win only when it overlaps the source across the direction and second does not;
        // in every other case the answer is false.
        boolean isCandidate = isInDirection(direction, source, first);
        if (!isInDirection(direction, source, second) && isCandidate) {
            // When the second rect is not beyond the source in this direction, the first one wins.
            if (direction != 17) {
                if (direction != 33) {
                    if (direction != 66) {
                        if (direction != 130) {
                            Checks.throwIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                            return false;
                        }
                        if (source.bottom > second.top) {
                            return true;
                        }
                    } else if (source.right > second.left) {
                        return true;
                    }
                } else if (source.top < second.bottom) {
                    return true;
                }
            } else if (source.left < second.right) {
                return true;
            }
            // For left and right (17 and 66) that band test alone decides and true follows; for up
            // and down the first rect must also be nearer than second's far edge.
            if (direction != 17 && direction != 66) {
                int distance = distanceInDirection(direction, source, first);
                int farEdge;
                int farEdgeOther;
                if (direction != 17) {
                    if (direction != 33) {
                        if (direction != 66) {
                            if (direction != 130) {
                                Checks.throwIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                                return false;
                            }
                            farEdge = second.bottom;
                            farEdgeOther = source.bottom;
                        } else {
                            farEdge = second.right;
                            farEdgeOther = source.right;
                        }
                    } else {
                        farEdge = source.top;
                        farEdgeOther = second.top;
                    }
                } else {
                    farEdge = source.left;
                    farEdgeOther = second.left;
                }
                // Example for down (130): source.bottom 100, first.top 110, second.bottom 150 give
                // distance 10 below 50, so true; with first.top 160 the distance 60 reaches 50 and
                // the answer is false. The max with 1 lets a first rect touching the source
                // (distance 0) still win.
                if (distance >= Math.max(1, farEdge - farEdgeOther)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    // Checks whether the two rects overlap on the axis perpendicular to the direction.
    public static boolean isInDirection(int direction, Rect source, Rect dest) {
        // 17, 33, 66 and 130 are the focus directions left, up, right and down that the message
        // names. Up and down compare horizontal extents, left and right vertical ones; edges that
        // only touch count as overlap because the tests use >= and <=.
        if (direction != 17) {
            if (direction == 33) {
                return dest.right >= source.left && dest.left <= source.right;
            } else if (direction != 66) {
                if (direction == 130) {
                    return dest.right >= source.left && dest.left <= source.right;
                }
                Checks.throwIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return false;
            }
        }
        return dest.bottom >= source.top && dest.top <= source.bottom;
    }

    public static final CoroutineHolder combineContexts(CoroutineHolder coroutineHolder, CoroutineHolder coroutineHolder2, boolean isNewContext) {
        // The fold with ContextFoldOp 2 reports whether a context holds elements that need
        // copying; when neither does, the two are simply joined with plus.
        Boolean initial = Boolean.FALSE;
        boolean leftHasCopyable = (Boolean) coroutineHolder.fold(new ContextFoldOp((byte) 2), initial);
        boolean rightHasCopyable = (Boolean) coroutineHolder2.fold(new ContextFoldOp((byte) 2), initial);
        if (!leftHasCopyable && !rightHasCopyable) {
            return coroutineHolder.plus(coroutineHolder2);
        }
        ContextFoldOp foldLeft = new ContextFoldOp((byte) 3);
        EmptyTaskContext empty = EmptyTaskContext.INSTANCE;
        // Otherwise left is folded with op 3 and right, only when it needs it, with op 4, both
        // starting from the empty context, before they are joined.
        CoroutineHolder right = rightHasCopyable ? (CoroutineHolder) coroutineHolder2.fold(new ContextFoldOp((byte) 4), empty) : coroutineHolder2;
        return ((CoroutineHolder) coroutineHolder.fold(foldLeft, empty)).plus(right);
    }

    public static ContentType parseMediaType(String str) {
        RegexMatch mediaTypeMatch = ContentType.TYPE_SUBTYPE.find(0, str);
        if (mediaTypeMatch != null) {
            String type = (String) ((GroupValueList) mediaTypeMatch.getGroupValues()).get(1);
            Locale locale = Locale.ROOT;
            // Type and subtype are lower-cased with Locale.ROOT so the result does not depend on
            // the device language; the original string is kept unchanged.
            String lowerCase = type.toLowerCase(locale);
            String subtype = ((String) ((GroupValueList) mediaTypeMatch.getGroupValues()).get(2)).toLowerCase(locale);
            ArrayList<String> parameterList = new ArrayList<>();
            Matcher matcher = mediaTypeMatch.matcher;
            // index is the last position of the match as RangeUtils reports it, and each parameter
            // search starts one past it.
            int index = RangeUtils.until(matcher.start(), matcher.end()).last;
            int nextIndex;
            while (true) {
                nextIndex = index + 1;
                // Reaching the end of the string ends parsing; a string with only type and subtype
                // returns an empty parameter array.
                if (nextIndex >= str.length()) {
                    return new ContentType(str, lowerCase, subtype, parameterList.toArray(new String[0]));
                }
                RegexMatch parameterMatch = ContentType.PARAMETER.find(nextIndex, str);
                // A gap that PARAMETER cannot match stops the loop and throws with the rest of the
                // string.
                if (parameterMatch == null) {
                    break;
                }
                Matcher parameterMatcher = parameterMatch.matcher;
                MatchGroups groups = parameterMatch.groups;
                RegexGroup nameGroup = groups.getGroup(1);
                String name = nameGroup != null ? nameGroup.value : null;
                // A match without a name group only advances the position and adds nothing.
                if (name == null) {
                    index = RangeUtils.until(parameterMatcher.start(), parameterMatcher.end()).last;
                    continue;
                }
                RegexGroup valueGroup = groups.getGroup(2);
                String result = valueGroup != null ? valueGroup.value : null;
                // A missing unquoted value falls back to group 3; a value of three or more
                // characters wrapped in single quotes loses them, so 'abc' becomes abc while '' is
                // kept.
                if (result == null) {
                    RegexGroup quotedGroup = groups.getGroup(3);
                    result = quotedGroup.value;
                } else if (result.length() > 0 && CharCompare.charsEqual(result.charAt(0), '\'', false) && result.length() > 0
                        && CharCompare.charsEqual(result.charAt(result.length() - 1), '\'', false) && result.length() > 2) {
                    result = result.substring(1, result.length() - 1);
                }
                // Parameters are stored flat, name then value, e.g. charset=utf-8 adds "charset"
                // and "utf-8".
                parameterList.add(name);
                parameterList.add(result);
                index = RangeUtils.until(parameterMatcher.start(), parameterMatcher.end()).last;
            }
            String message = "Parameter is not formatted correctly: \"" + str.substring(nextIndex) + "\" for: \"" + str + "\"";
            throw new IllegalArgumentException(message);
        }
        // A string without any type/subtype match is rejected; the null return is reached only if
        // throwIllegalArgument returns.
        Checks.throwIllegalArgument(TextConcat.concat('"', "No subtype found for: \"", str));
        return null;
    }

    public static final Object unwrapValue(StateHolder holder) {
        Object state = holder.getState();
        // Only a CompletedValue state yields its value; any other state gives null.
        CompletedValue completed = state instanceof CompletedValue ? (CompletedValue) state : null;
        if (completed != null) {
            return completed.value;
        }
        return null;
    }

    public static int getOrientation(ArrayList parsers, InputStream inputStream, BytePool bytePool) {
        try {
            if (inputStream != null) {
                // A stream without mark support is wrapped so it can be rewound; the mark limit of
                // 5242880 bytes (5 MiB) bounds how far a parser may read before reset can fail.
                if (!inputStream.markSupported()) {
                    inputStream = new BufferedMarkStream(inputStream, bytePool);
                }
                inputStream.mark(5242880);
                int size = parsers.size();
                for (int i = 0; i < size; i++) {
                    HeaderParser parser = (HeaderParser) parsers.get(i);
                    int orientation;
                    try {
                        orientation = parser.getOrientation(inputStream, bytePool);
                    } finally {
                        // The reset in finally puts the stream back at the mark after each parser,
                        // even when it throws, so the next parser and the caller see the same
                        // bytes.
                        inputStream.reset();
                    }
                    // The first answer other than -1 wins; a null stream or no answer from any
                    // parser gives -1.
                    if (orientation != -1) {
                        return orientation;
                    }
                }
            }
            return -1;
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public static final ChannelSegment requireSegment(Object obj) {
        if (isNoSegment(obj)) {
            Checks.throwIllegalState("Does not contain segment");
            return null;
        }
        return (ChannelSegment) obj;
    }

    /**
     * Same probing as getOrientation, with UNKNOWN as the no-answer value.
     */
    public static ImageHeaderParser.ImageType getImageType(ArrayList parsers, InputStream inputStream, BytePool bytePool) {
        try {
            if (inputStream == null) {
                return ImageHeaderParser.ImageType.UNKNOWN;
            }
            if (!inputStream.markSupported()) {
                inputStream = new BufferedMarkStream(inputStream, bytePool);
            }
            inputStream.mark(5242880);
            int size = parsers.size();
            for (int i = 0; i < size; i++) {
                HeaderParser parser = (HeaderParser) parsers.get(i);
                ImageHeaderParser.ImageType type;
                try {
                    type = parser.getTypeFromStream(inputStream);
                } finally {
                    inputStream.reset();
                }
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(ArrayList parsers, ByteBuffer byteBuffer) {
        // Buffer probing needs no mark: the finally sets position back to 0 after each parser, so
        // each one reads from the front.
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            HeaderParser parser = (HeaderParser) parsers.get(i);
            ImageHeaderParser.ImageType type;
            try {
                type = parser.getTypeFromBuffer(byteBuffer);
            } finally {
                AtomicReference bufferRef = ByteBufferHelper.BUFFER_REF;
                ((Buffer) byteBuffer).position(0);
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // Finds the index of the key with the given hash, or the complement of the insertion point.
    public static final int findIndex(IndexedArray array, Object key, int hash) {
        int size = array.size;
        // An empty array gives -1, which is ~0: insert at the front.
        if (size == 0) {
            return -1;
        }
        int index;
        try {
            index = WidgetImageBinder.binarySearch(size, hash, array.hashes);
        } catch (IndexOutOfBoundsException e) {
            // An IndexOutOfBoundsException during the search means the array changed underneath
            // and is reported as a concurrent modification.
            Checks.throwConcurrentModification();
            return 0;
        }
        // When the found slot holds another key, the run of equal hashes is scanned forward, then
        // backward. Example: hashes [5,7,7,7,9], key at 3, search landing on 2: the forward scan
        // returns 3. With no match, ~end points just past the run, where an insert keeps hashes
        // sorted; a negative search result is returned unchanged.
        if (index >= 0 && !ObjectChecks.areEqual(key, array.keys[index])) {
            int end;
            for (end = index + 1; end < size && array.hashes[end] == hash; end++) {
                if (ObjectChecks.areEqual(key, array.keys[end])) {
                    return end;
                }
            }
            for (int before = index - 1; before >= 0 && array.hashes[before] == hash; before--) {
                if (ObjectChecks.areEqual(key, array.keys[before])) {
                    return before;
                }
            }
            return ~end;
        }
        return index;
    }

    public static final void dispatchIfDirty(NodeDelegate delegate) {
        // Only an attached node's layer is invalidated; a detached node is left alone.
        if (((NodeWrapper) delegate).node.isAttached) {
            NodeCoordinators.requireCoordinator(delegate, 1).invalidateLayer();
        }
    }

    /**
     * dest is beyond when it lies further along the direction than the source, by its near edge
     * and by its far edge. Example for right (66): source 0..100 and dest 50..150 give true; dest
     * 50..90 ends before 100 and gives false. The other directions mirror this.
     */
    public static boolean isCandidateBeyond(int direction, Rect source, Rect dest) {
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        Checks.throwIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        return false;
                    }
                    int sourceTop = source.top;
                    int destTop = dest.top;
                    if ((sourceTop < destTop || source.bottom <= destTop) && source.bottom < dest.bottom) {
                        return true;
                    }
                } else {
                    int sourceLeft = source.left;
                    int destLeft = dest.left;
                    if ((sourceLeft < destLeft || source.right <= destLeft) && source.right < dest.right) {
                        return true;
                    }
                }
            } else {
                int sourceBottom = source.bottom;
                int destBottom = dest.bottom;
                if ((sourceBottom > destBottom || source.top >= destBottom) && source.top > dest.top) {
                    return true;
                }
            }
        } else {
            int sourceRight = source.right;
            int destRight = dest.right;
            if ((sourceRight > destRight || source.left >= destRight) && source.left > dest.left) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isNoSegment(Object obj) {
        // Identity comparison: only the NO_SEGMENT object itself counts.
        return obj == WidgetSettingsLoader.NO_SEGMENT;
    }

    public static boolean isGoogleSignatureValid(Context context, int uid) {
        PackageInfo packageInfo;
        // The uid must own the Play services package before its signature is looked at.
        if (!isPackageAllowed(uid, context, "com.google.android.gms")) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo("com.google.android.gms", 64);
        } catch (PackageManager.NameNotFoundException ignored) {
            // A missing package gives false, and the message is written only when isLoggable
            // allows it for the tag.
            if (Log.isLoggable("UidVerifier", 3)) {
                Log.d("UidVerifier", "Package manager can't find google play services package, defaulting to false");
            }
            return false;
        }
        SignatureVerifier verifier = SignatureVerifier.getInstance(context);
        if (packageInfo == null) {
            return false;
        }
        // The check with false passes at once; the check with true, which the warning ties to test
        // keys, passes only when honorsDebugCertificates allows it for the verifier's context.
        if (SignatureVerifier.isGoogleSigned(packageInfo, false)) {
            return true;
        }
        if (SignatureVerifier.isGoogleSigned(packageInfo, true)) {
            if (SignatureSettings.honorsDebugCertificates((Context) verifier.context)) {
                return true;
            }
            Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.");
            return false;
        }
        return false;
    }

    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context cachedContext = appContext;
        // The cached answer is reused only while the same application context asks; a new context
        // clears it and checks again.
        if (cachedContext != null) {
            Boolean cached = instantAppCache;
            if (cached != null && cachedContext == applicationContext) {
                return cached;
            }
        }
        instantAppCache = null;
        Boolean result;
        // From Oreo on the package manager answers; before that, whether the class loader can load
        // the InstantAppsRuntime class decides. synchronized keeps appContext and instantAppCache
        // consistent between threads.
        if (PlatformCompat.isAtLeastOreo()) {
            result = applicationContext.getPackageManager().isInstantApp();
            instantAppCache = result;
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                result = Boolean.TRUE;
                instantAppCache = result;
            } catch (ClassNotFoundException ignored) {
                result = Boolean.FALSE;
                instantAppCache = result;
            }
        }
        appContext = applicationContext;
        return result;
    }

    public static final ViewModifier textSource(String str) {
        return new TagModifier(str);
    }

    /**
     * Gap from the source's leading edge to dest's facing edge, clamped at 0 for overlapping
     * rects. Example, down (130): source.bottom 100 and dest.top 130 give 30; dest.top 90 gives 0.
     */
    public static int distanceInDirection(int direction, Rect source, Rect dest) {
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        Checks.throwIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        return 0;
                    }
                    return Math.max(0, dest.top - source.bottom);
                }
                return Math.max(0, dest.left - source.right);
            }
            return Math.max(0, source.top - dest.bottom);
        }
        return Math.max(0, source.left - dest.right);
    }

    /**
     * Offset between centres across the direction: horizontal centres for up and down, vertical
     * ones for left and right. Halving rounds down, e.g. left 0, width 100 gives 50 and left 80,
     * width 40 gives 100, so the distance is 50.
     */
    public static int centerDistance(int direction, Rect source, Rect dest) {
        if (direction != 17) {
            if (direction == 33) {
                return Math.abs((source.left + (source.width() / 2)) - (dest.left + (dest.width() / 2)));
            } else if (direction != 66) {
                if (direction == 130) {
                    return Math.abs((source.left + (source.width() / 2)) - (dest.left + (dest.width() / 2)));
                }
                Checks.throwIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                return 0;
            }
        }
        return Math.abs((source.top + (source.height() / 2)) - (dest.top + (dest.height() / 2)));
    }

    public static final CoroutineHolder resolveDispatcher(TaskScope scope, CoroutineHolder coroutineHolder) {
        CoroutineHolder combined = combineContexts(scope.getContext(), coroutineHolder, true);
        BaseDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        // The default dispatcher is added only when the combined context is not already it and
        // holds no interceptor, so an explicit one is kept.
        return combined != defaultDispatcher && combined.get(SharedConstants.INTERCEPTOR_KEY) == null ? combined.plus(defaultDispatcher) : combined;
    }

    // Unlinks the key from the shared ordered set and retries until the update succeeds.
    public static void removeKey(RegisteredKey key) {
        AtomicState state;
        OrderedKeySet oldState;
        OrderedKeySet newState;
        // Each pass reads the current set and builds a new one without key, relinking its
        // neighbours so previous points on to next and next back to previous; compareAndSet
        // publishes it, and a concurrent change makes it fail and the loop start again from fresh
        // state. An absent key gives the same state and ends the loop without a write.
        do {
            state = KeyRegistry.KEYS;
            oldState = (OrderedKeySet) state.getValue();
            LinkMap links = oldState.links;
            KeyLinks oldLinks = (KeyLinks) links.get(key);
            if (oldLinks == null) {
                newState = oldState;
            } else {
                Object previous = oldLinks.previous;
                Object next = oldLinks.next;
                TrieNode root = links.root;
                // A null key is hashed as 0; removing the last entry leaves the empty map.
                TrieNode newRoot = root.remove(key != null ? key.hashCode() : 0, key, 0);
                if (root != newRoot) {
                    if (newRoot == null) {
                        links = LinkMap.EMPTY;
                    } else {
                        links = new LinkMap(newRoot, links.size - 1);
                    }
                }
                EndMarker end = EndMarker.INSTANCE;
                if (previous != end) {
                    KeyLinks previousLinks = (KeyLinks) links.get(previous);
                    links = links.put(previous, new KeyLinks(previousLinks.previous, next));
                }
                if (next != end) {
                    KeyLinks nextLinks = (KeyLinks) links.get(next);
                    links = links.put(next, new KeyLinks(previous, nextLinks.next));
                }
                // firstKey and lastKey move only when key was at an end, which EndMarker marks.
                Object firstKey = previous != end ? oldState.firstKey : next;
                Object lastKey = next != end ? oldState.lastKey : previous;
                newState = new OrderedKeySet(firstKey, lastKey, links);
            }
        } while (oldState != newState && !state.compareAndSet(oldState, newState));
    }

    // Binary search for i + 1; returns the found index or the insertion point.
    public static final int indexOfSorted(SortedSlots slots, int i) {
        int[] positions = slots.positions;
        int target = i + 1;
        // positions must be sorted and hold at least entries.length values, since that count
        // bounds the search.
        int high = slots.entries.length - 1;
        int low = 0;
        int mid;
        while (true) {
            if (low > high) {
                mid = -low - 1;
                break;
            }
            // The unsigned shift keeps the midpoint right even if low + high overflows int.
            mid = low + high >>> 1;
            int value = positions[mid];
            if (value < target) {
                low = mid + 1;
                continue;
            }
            if (value <= target) {
                break;
            }
            high = mid - 1;
        }
        // A miss leaves mid at -low - 1, and ~mid turns it back into low, the first slot above
        // target. Example: positions [2,4,6], i = 4: target 5 misses, low ends at 2, mid is -3 and
        // ~(-3) is 2.
        if (mid >= 0) {
            return mid;
        }
        return ~mid;
    }


    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

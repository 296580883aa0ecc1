package unnamed;

import android.app.AppOpsManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import com.bumptech.glide.load.ImageHeaderParser;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The library-only members of AppUtils (copies of library code that no app path reaches), moved here
 * unchanged when AppUtils came into the build. This file stays out of the build (see README).
 */
final class AppUtilsLibrary {


    public static final CoroutineHolder combineContexts(CoroutineHolder coroutineHolder, CoroutineHolder coroutineHolder2, boolean isNewContext) {
        Boolean initial = Boolean.FALSE;
        boolean leftHasCopyable = (Boolean) coroutineHolder.fold(new ContextFoldOp((byte) 2), initial);
        boolean rightHasCopyable = (Boolean) coroutineHolder2.fold(new ContextFoldOp((byte) 2), initial);
        // When neither fold reports true, the contexts are simply added. Otherwise each side is
        // folded first, the right only when its own fold reported true.
        if (!leftHasCopyable && !rightHasCopyable) {
            return coroutineHolder.plus(coroutineHolder2);
        }
        ContextFoldOp foldLeft = new ContextFoldOp((byte) 3);
        EmptyTaskContext empty = EmptyTaskContext.INSTANCE;
        CoroutineHolder right = rightHasCopyable ? (CoroutineHolder) coroutineHolder2.fold(new ContextFoldOp((byte) 4), empty) : coroutineHolder2;
        return ((CoroutineHolder) coroutineHolder.fold(foldLeft, empty)).plus(right);
    }

    public static ContentType parseMediaType(String str) {
        RegexMatch mediaTypeMatch = ContentType.TYPE_SUBTYPE.find(0, str);
        if (mediaTypeMatch != null) {
            String type = (String) ((GroupValueList) mediaTypeMatch.getGroupValues()).get(1);
            Locale locale = Locale.ROOT;
            // Type and subtype are lowercased with Locale.ROOT so that the device locale cannot
            // change the letters. Parameter names and values keep their case.
            String lowerCase = type.toLowerCase(locale);
            String subtype = ((String) ((GroupValueList) mediaTypeMatch.getGroupValues()).get(2)).toLowerCase(locale);
            // Parameters are stored flat as name, value, name, value.
            ArrayList<String> parameterList = new ArrayList<>();
            Matcher matcher = mediaTypeMatch.matcher;
            int index = RangeUtils.until(matcher.start(), matcher.end()).last;
            int nextIndex;
            while (true) {
                // Parsing resumes one character past the last match. Reaching the end of the
                // string finishes successfully.
                nextIndex = index + 1;
                if (nextIndex >= str.length()) {
                    return new ContentType(str, lowerCase, subtype, parameterList.toArray(new String[0]));
                }
                RegexMatch parameterMatch = ContentType.PARAMETER.find(nextIndex, str);
                // Text after the last parameter that does not match fails the whole parse.
                if (parameterMatch == null) {
                    break;
                }
                Matcher parameterMatcher = parameterMatch.matcher;
                MatchGroups groups = parameterMatch.groups;
                RegexGroup nameGroup = groups.getGroup(1);
                String name = nameGroup != null ? nameGroup.value : null;
                // A match without a name is skipped over, not stored.
                if (name == null) {
                    index = RangeUtils.until(parameterMatcher.start(), parameterMatcher.end()).last;
                    continue;
                }
                RegexGroup valueGroup = groups.getGroup(2);
                String result = valueGroup != null ? valueGroup.value : null;
                // When the plain value is absent, the third group is used. A plain value wrapped
                // in single quotes longer than two characters loses the quotes, so '' stays as is.
                if (result == null) {
                    RegexGroup quotedGroup = groups.getGroup(3);
                    result = quotedGroup.value;
                } else if (result.length() > 0 && CharCompare.charsEqual(result.charAt(0), '\'', false) && result.length() > 0
                        && CharCompare.charsEqual(result.charAt(result.length() - 1), '\'', false) && result.length() > 2) {
                    result = result.substring(1, result.length() - 1);
                }
                parameterList.add(name);
                parameterList.add(result);
                index = RangeUtils.until(parameterMatcher.start(), parameterMatcher.end()).last;
            }
            String message = "Parameter is not formatted correctly: \"" + str.substring(nextIndex) + "\" for: \"" + str + "\"";
            throw new IllegalArgumentException(message);
        }
        Checks.throwIllegalArgument(TextConcat.concat('"', "No subtype found for: \"", str));
        return null;
    }

    public static final Object unwrapValue(StateHolder holder) {
        Object state = holder.getState();
        // Only a completed state yields its value. Any other state gives null, just like a
        // completed null.
        CompletedValue completed = state instanceof CompletedValue ? (CompletedValue) state : null;
        if (completed != null) {
            return completed.value;
        }
        return null;
    }

    public static int getOrientation(ArrayList parsers, InputStream inputStream, BytePool bytePool) {
        try {
            if (inputStream != null) {
                // The stream is wrapped only when it cannot mark, because reset() must rewind it
                // for each parser.
                if (!inputStream.markSupported()) {
                    inputStream = new BufferedMarkStream(inputStream, bytePool);
                }
                // The mark allows 5 MiB (5 * 1024 * 1024) of reading. Every parser must stay
                // within it, or reset may fail.
                inputStream.mark(5242880);
                int size = parsers.size();
                for (int i = 0; i < size; i++) {
                    HeaderParser parser = (HeaderParser) parsers.get(i);
                    int orientation;
                    try {
                        orientation = parser.getOrientation(inputStream, bytePool);
                    } finally {
                        // Reset runs in finally so that the next parser starts at the same
                        // position even after a parser throws.
                        inputStream.reset();
                    }
                    // Parsers are tried in list order. The first result other than -1 wins. A null
                    // stream or no match gives -1.
                    if (orientation != -1) {
                        return orientation;
                    }
                }
            }
            return -1;
        } catch (Throwable thrown) {
            // Checked I/O exceptions from the parsers propagate unwrapped, without being declared.
            throw sneakyThrow(thrown);
        }
    }

    public static final ChannelSegment requireSegment(Object obj) {
        // The NO_SEGMENT sentinel raises an illegal state rather than a bad cast.
        if (isNoSegment(obj)) {
            Checks.throwIllegalState("Does not contain segment");
            return null;
        }
        return (ChannelSegment) obj;
    }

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
                // The first parser that recognises the data decides the type, so parser order
                // matters.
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
        // An empty array yields -1, which is ~0, meaning insert at 0.
        if (size == 0) {
            return -1;
        }
        int index;
        try {
            index = WidgetImageBinder.binarySearch(size, hash, array.hashes);
        } catch (IndexOutOfBoundsException e) {
            Checks.throwConcurrentModification();
            return 0;
        }
        // Hashes are sorted but may repeat. A hit on the hash alone is followed by a scan of the
        // run of equal hashes, forward and then backward, for an equal key.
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
            // When no key matches, the result is the complement of the slot just past the
            // equal-hash run, so an insert lands after it.
            return ~end;
        }
        return index;
    }

    public static final void dispatchIfDirty(NodeDelegate delegate) {
        // A detached node has no layer to invalidate, so it is skipped.
        if (((NodeWrapper) delegate).node.isAttached) {
            NodeCoordinators.requireCoordinator(delegate, 1).invalidateLayer();
        }
    }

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
                    // Dest must start below the source top, or entirely at or below the source
                    // bottom, and it must extend further down than the source.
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
        return obj == WidgetSettingsLoader.NO_SEGMENT;
    }

    public static boolean isGoogleSignatureValid(Context context, int uid) {
        PackageInfo packageInfo;
        // The uid must own the Play services package. A mismatch returns false before any
        // signature is read.
        if (!isPackageAllowed(uid, context, "com.google.android.gms")) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // The flag value 64 is PackageManager.GET_SIGNATURES, needed for the signature checks
            // below.
            packageInfo = packageManager.getPackageInfo("com.google.android.gms", 64);
        } catch (PackageManager.NameNotFoundException ignored) {
            if (Log.isLoggable("UidVerifier", 3)) {
                Log.d("UidVerifier", "Package manager can't find google play services package, defaulting to false");
            }
            return false;
        }
        SignatureVerifier verifier = SignatureVerifier.getInstance(context);
        if (packageInfo == null) {
            return false;
        }
        if (SignatureVerifier.isGoogleSigned(packageInfo, false)) {
            return true;
        }
        // The second signature check passes only when debug certificates are honoured on this
        // build.
        if (SignatureVerifier.isGoogleSigned(packageInfo, true)) {
            if (SignatureSettings.honorsDebugCertificates((Context) verifier.context)) {
                return true;
            }
            Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.");
            return false;
        }
        return false;
    }

    /**
     * The class lock guards appContext and instantAppCache. The cache holds only for the same
     * application context, and is cleared before recomputing.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context cachedContext = appContext;
        if (cachedContext != null) {
            Boolean cached = instantAppCache;
            if (cached != null && cachedContext == applicationContext) {
                return cached;
            }
        }
        instantAppCache = null;
        Boolean result;
        // Oreo and later ask the PackageManager. Older releases treat the presence of the
        // instant-apps runtime class as an instant app.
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

    public static int distanceInDirection(int direction, Rect source, Rect dest) {
        if (direction != 17) {
            if (direction != 33) {
                if (direction != 66) {
                    if (direction != 130) {
                        Checks.throwIllegalArgument("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        return 0;
                    }
                    // This is the gap between the facing edges, clamped to 0 when the rects
                    // overlap. For example, source.bottom = 100 and dest.top = 130 give 30.
                    return Math.max(0, dest.top - source.bottom);
                }
                return Math.max(0, dest.left - source.right);
            }
            return Math.max(0, source.top - dest.bottom);
        }
        return Math.max(0, source.left - dest.right);
    }

    public static int centerDistance(int direction, Rect source, Rect dest) {
        if (direction != 17) {
            if (direction == 33) {
                // Up and down compare horizontal centres, and left and right compare vertical
                // ones. The halves use integer division. For example, left 0 width 100 against
                // left 80 width 40 gives |50 - 100| = 50.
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
        // The default dispatcher is added only when the combined context has no interceptor and is
        // not already that dispatcher.
        return combined != defaultDispatcher && combined.get(SharedConstants.INTERCEPTOR_KEY) == null ? combined.plus(defaultDispatcher) : combined;
    }

    // Unlinks the key from the shared ordered set and retries until the update succeeds.
    public static void removeKey(RegisteredKey key) {
        AtomicState state;
        OrderedKeySet oldState;
        OrderedKeySet newState;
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
                // A null key hashes to 0. The size is decremented only when the trie actually
                // changed.
                TrieNode newRoot = root.remove(key != null ? key.hashCode() : 0, key, 0);
                if (root != newRoot) {
                    if (newRoot == null) {
                        links = LinkMap.EMPTY;
                    } else {
                        links = new LinkMap(newRoot, links.size - 1);
                    }
                }
                // EndMarker means "no neighbour". The removed key's neighbours are relinked to
                // each other. First and last move only when the key sat at an end.
                EndMarker end = EndMarker.INSTANCE;
                if (previous != end) {
                    KeyLinks previousLinks = (KeyLinks) links.get(previous);
                    links = links.put(previous, new KeyLinks(previousLinks.previous, next));
                }
                if (next != end) {
                    KeyLinks nextLinks = (KeyLinks) links.get(next);
                    links = links.put(next, new KeyLinks(previous, nextLinks.next));
                }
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
        // The upper bound comes from entries, so positions must be at least as long as entries.
        int high = slots.entries.length - 1;
        int low = 0;
        int mid;
        while (true) {
            if (low > high) {
                mid = -low - 1;
                break;
            }
            // Addition binds tighter than >>>, so this is (low + high) >>> 1. The unsigned shift
            // keeps the midpoint correct even if the sum overflows.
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
        // A miss leaves mid = -low - 1, and ~mid turns it back into low, the insertion point. For
        // example, with positions {2, 5, 9}: i = 4 finds 5 at 1, and i = 5 returns 2.
        if (mid >= 0) {
            return mid;
        }
        return ~mid;
    }


    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so any Throwable escapes as is. Callers write "throw
        // sneakyThrow(...)" so the compiler sees the branch end.
        throw (T) thrown;
    }
}

/*
 * Holds two untyped slots, value and field, whose types depend on kind. Each constructor fills
 * them for one kind, and each method casts them to the types it needs, so a method works only on a
 * holder whose constructor stored matching types. Several methods form groups that call one
 * another. sortAndRelease drains a node list through the recursive dispatchNode. readInstallation
 * and writeInstallation share the path chosen once by getInstallationFile. insertGap and removeGap
 * keep an index array and its GapEntry list aligned. The callback methods relay outcomes to a
 * session only while its ticket is current.
 */
package unnamed;

import com.evnelio.sunny.MainActivity;

/**
 * The library-only members of TaggedHolder (copies of library code that no app path reaches), moved here
 * unchanged when TaggedHolder came into the build. This file stays out of the build (see README).
 */
final class TaggedHolderLibrary {
    /**
     * Kinds 5, 7 and 11 put two objects of one type in the slots. Kind 12 fills only value, and
     * sortAndRelease creates its buffer in field when none fits. Kind 24 pairs a HashCache of 1000
     * with a pool of 10, as computeHash uses them. Any other kind gets an AtomicReference and an
     * IntHolder.
     */
    public TaggedHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 5:
                this.value = new Counter(0);
                this.field = new Counter(0);
                return;
            case 7:
                this.value = new SubscriberMap();
                this.field = new SubscriberMap();
                return;
            case 11:
                this.value = new AtomicInteger();
                this.field = new AtomicInteger();
                return;
            case 12:
                this.value = new NodeList(new LayoutNode[16]);
                return;
            case 24:
                this.value = new HashCache(1000L);
                this.field = ObjectPools.create(10, new ScreenshotSharer((byte) 9));
                return;
            default:
                this.value = new AtomicReference<>();
                this.field = new IntHolder(0);
                return;
        }
    }

    /**
     * Visits node and then, recursively, all its children. A node with depth 0 or less is skipped
     * together with its subtree. The chain is walked only for an idle, attached node that is not
     * looking ahead, measuring or deactivated.
     */
    public static void dispatchNode(LayoutNode node) {
        if (node.depth > 0) {
            NodeState state = node.lifecycle.state;
            NodeState idle = NodeState.Idle;
            int index = 0;
            if (state == idle && !node.isLookingAhead() && !node.isMeasuring() && !node.deactivated && node.isAttached()) {
                ChainNode head = node.chain.head;
                // The walk runs while head's aggregateMask has bit 0x100. When a later entry lacks
                // the bit, the loop below stops, so no further entries are visited.
                if ((head.aggregateMask & 0x100) != 0) {
                    for (; head != null; head = head.next) {
                        if ((head.kindMask & 0x100) != 0) {
                            ChainNode current = head;
                            NodeList pending = null;
                            // The subtree is walked with current and an explicit stack, pending. A
                            // listener is updated. An aggregate's matching children become the
                            // next nodes. Otherwise the next node is popped from pending, and the
                            // loop ends once pop gives null.
                            while (current != null) {
                                if (current instanceof WidgetUpdateListener) {
                                    WidgetUpdateListener listener = (WidgetUpdateListener) current;
                                    listener.update(WeatherIconMapper.computeMask(listener, 256));
                                } else if ((current.kindMask & 0x100) != 0 && current instanceof AggregateNode) {
                                    ChainNode child = ((AggregateNode) current).children;
                                    int matches = 0;
                                    for (; child != null; child = child.next) {
                                        if ((child.kindMask & 0x100) != 0) {
                                            // The first matching child replaces current. From the
                                            // second match on, current (if still held) and each
                                            // further match go onto pending, created with room for
                                            // 16. For example, with three matches, child 1 becomes
                                            // current, child 2 pushes child 1 and itself, child 3
                                            // pushes itself, and current ends null.
                                            if (++matches == 1) {
                                                current = child;
                                            } else {
                                                if (pending == null) {
                                                    pending = new NodeList(new ChainNode[16]);
                                                }
                                                if (current != null) {
                                                    pending.add(current);
                                                    current = null;
                                                }
                                                pending.add(child);
                                            }
                                        }
                                    }
                                    // A single matching child is visited directly without using the stack.
                                    if (matches == 1) {
                                        continue;
                                    }
                                }
                                // Reached after a listener, after a non-aggregate, or after an
                                // aggregate with zero or several matches, so the walk goes on from
                                // the stack.
                                current = WeatherIconMapper.pop(pending);
                            }
                        }
                        if ((head.aggregateMask & 0x100) == 0) {
                            break;
                        }
                    }
                }
            }
            // The flag is cleared for every node with positive depth, even when its state kept the
            // chain from being walked.
            node.dispatchPending = false;
            NodeList children = node.getChildNodes();
            Object[] elements = children.elements;
            int size = children.size;
            // Each child applies its own depth and state checks when dispatched.
            for (; index < size; index++) {
                dispatchNode((LayoutNode) elements[index]);
            }
        }
    }

    /**
     * Reads the whole file in 16384-byte chunks and parses it as JSON. A missing file, a read
     * error or bad JSON leaves an empty object, so each field takes its default: null strings,
     * status index 0 and zero times.
     */
    public final InstallationData readInstallation() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[16384];
        JSONObject json;
        try {
            try (FileInputStream input = new FileInputStream(getInstallationFile())) {
                while (true) {
                    int read = input.read(chunk, 0, 16384);
                    if (read < 0) {
                        json = new JSONObject(buffer.toString());
                        break;
                    }
                    buffer.write(chunk, 0, read);
                }
            }
        } catch (IOException | JSONException e) {
            json = new JSONObject();
        }

        String fid = json.optString("Fid", null);
        int statusIndex = json.optInt("Status", 0);
        String authToken = json.optString("AuthToken", null);
        String refreshToken = json.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = json.optLong("ExpiresInSecs", 0L);
        String fisError = json.optString("FisError", null);
        int initMask = InstallationData.INIT_MASK;
        byte setFlags = (byte) ((byte) (0 | 2) | 1);
        // The stored status is an index into getStatusValues(5); an index outside that array
        // throws.
        int status = StringUtils3.getStatusValues(5)[statusIndex];
        if (status != 0) {
            byte flags = (byte) ((byte) (setFlags | 2) | 1);
            if (flags == 3 && status != 0) {
                return new InstallationData(fid, status, authToken, refreshToken, expiresInSecs,
                        tokenCreationEpochInSecs, fisError);
            }
            StringBuilder missing = new StringBuilder();
            if (status == 0) {
                missing.append(" registrationStatus");
            }
            if ((flags & 1) == 0) {
                missing.append(" expiresInSecs");
            }
            if ((flags & 2) == 0) {
                missing.append(" tokenCreationEpochInSecs");
            }
            ErrorHelper.illegalState(StringUtils3.concat("Missing required properties:", missing));
            return null;
        }
        // A status value of 0 counts as absent and is reported as Null registrationStatus before
        // null is returned.
        NullHelper.nullPointer("Null registrationStatus");
        return null;
    }

    /**
     * field is the map searched for key, and value is the map handed to each dispatch. find gives
     * null, one Subscriber or a SubscriberList. Each list item gets its own new DispatchFunction
     * in list order, and a null result dispatches nothing.
     */
    public final void dispatchSubscribers(EventKey key) {
        SubscriberMap subscribers = (SubscriberMap) this.value;
        Object found = ((SubscriberMap) this.field).find(key);
        if (found != null) {
            if (found instanceof SubscriberList) {
                SubscriberList list = (SubscriberList) found;
                Object[] items = list.items;
                int count = list.count;
                for (int i = 0; i < count; i++) {
                    Object item = items[i];
                    SubscriberDispatcher.dispatch(subscribers, (Subscriber) item, new DispatchFunction(key, (byte) 23));
                }
            } else {
                SubscriberDispatcher.dispatch(subscribers, (Subscriber) found, new DispatchFunction(key, (byte) 23));
            }
        }
    }

    /**
     * Removes the group's limit on expanded children, then removes any queued run of the task
     * before posting it again, so a burst of changes leaves one pending run.
     */
    @Override
    public final void onPreferenceChanged(Preference preference) {
        ((PreferenceGroup) this.value).setInitialExpandedChildrenCount(Integer.MAX_VALUE);
        DebouncedUpdater updater = (DebouncedUpdater) this.field;
        Handler handler = updater.handler;
        Runnable task = updater.task;
        handler.removeCallbacks(task);
        handler.post(task);
    }

    /**
     * offsets[0] is the write position in the value array. It advances by length only after a read
     * returns, for example from 0 to 10 after 10 bytes. The input is closed whether or not the
     * read throws.
     */
    @Override
    public final void readFully(ByteInput input, int length) throws IOException {
        int[] offsets = (int[]) this.field;
        try {
            input.read((byte[]) this.value, offsets[0], length);
            offsets[0] += length;
        } finally {
            input.close();
        }
    }

    /**
     * A negative windowSize returns the selector's list unchanged. Otherwise the window of
     * windowSize entries at position, from computeOffset on its buffer, is placed ahead of that
     * list.
     */
    @Override
    public final List mergeWithList(Integer position) {
        List list = ((Selector) this.value).mergeWithList(null);
        SlidingWindow window = (SlidingWindow) this.field;
        int windowSize = window.windowSize;
        if (windowSize < 0) {
            return list;
        }
        return ListUtils.concat(LocaleUtils.subWindowList(window, position, windowSize,
                window.computeOffset(window.buffer, windowSize)), list);
    }

    @Override
    public final void cancel() {
        if (!((AtomicFlag) this.field).compareAndSet(1, 1)) {
            ((SuspendWrapper) this.value).invoke();
        }
    }

    /**
     * A throw from onFailure is logged and printed instead of reaching the caller.
     */
    @Override
    public final void reportFailure(IOException e) {
        try {
            ((ResponseCallback) this.value).onFailure((Request) this.field, e);
        } catch (Throwable error) {
            AppSetup.logThrowable(error);
            error.printStackTrace();
        }
    }

    /**
     * execute turns the result into a response. A throw there is logged, goes to onFailure, and
     * ends the call, so onResponse runs only with a response. Throws from either callback are
     * logged and printed, never rethrown.
     */
    @Override
    public final void handleResult(RequestResult result) {
        ResponseCallback callback = (ResponseCallback) this.value;
        Request request = (Request) this.field;
        ApiResponseWrapper response;
        try {
            response = request.execute(result);
        } catch (Throwable e) {
            AppSetup.logThrowable(e);
            try {
                callback.onFailure(request, e);
            } catch (Throwable error) {
                AppSetup.logThrowable(error);
                error.printStackTrace();
            }
            return;
        }
        try {
            callback.onResponse(request, response);
        } catch (Throwable e) {
            AppSetup.logThrowable(e);
            e.printStackTrace();
        }
    }

    /**
     * The failure is passed on only while the session's current ticket is this holder's ticket by
     * identity. A ticket replaced since the call began is ignored, as is a session with none.
     */
    @Override
    public final void onError(Exception e) {
        CallSession session = (CallSession) this.field;
        Ticket ticket = (Ticket) this.value;
        Ticket current = session.current;
        if (current != null && current == ticket) {
            CallSession activeSession = (CallSession) this.field;
            Ticket activeTicket = (Ticket) this.value;
            activeSession.runner.dispatchFailure(activeSession.tag, e, activeTicket.scope, activeTicket.scope.getId());
        }
    }

    /**
     * Uses the same ticket check as onError. A non-null result for which the limiter grants the
     * scope's id is stored on the session. The runner then gets status 2 and goes to the alternate
     * or main executor, as useAlt picks. A null result or a refused acquire dispatches success
     * directly instead.
     */
    @Override
    public final void onSuccess(Object result) {
        CallSession session = (CallSession) this.field;
        Ticket ticket = (Ticket) this.value;
        Ticket current = session.current;
        if (current != null && current == ticket) {
            CallSession activeSession = (CallSession) this.field;
            Ticket activeTicket = (Ticket) this.value;
            Limiter limiter = activeSession.owner.limiter;
            if (result != null && limiter.tryAcquire(activeTicket.scope.getId())) {
                activeSession.result = result;
                Runner runner = activeSession.runner;
                runner.status = 2;
                ExecutorPair executors = runner.executors;
                (executors.useAlt ? executors.alt : executors.main).execute(runner);
                return;
            }
            Runner runner = activeSession.runner;
            runner.dispatchSuccess(activeTicket.key, result, activeTicket.scope, activeTicket.scope.getId(), activeSession.tag);
        }
    }

    /**
     * Kind 1 builds a DataProvider from the context held by value's provider and the settings
     * source from field's provider. Every other kind builds a CompositeFlow around the holder from
     * value and the supplier in field, with fresh config and sharer objects.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 1: {
                Context context = (Context) ((ValueProvider) this.value).value;
                SettingsSource source = (SettingsSource) ((ValueProvider) this.field).get();
                return new DataProvider(context, source);
            }
            default: {
                ConfigBuilder config = new ConfigBuilder((byte) 22);
                ScreenshotSharer sharer = new ScreenshotSharer((byte) 19);
                Object holder = ((MultiHolder) this.value).get();
                Supplier supplier = (Supplier) this.field;
                ValueHolder valueHolder = (ValueHolder) holder;
                DispatcherSet defaults = DispatcherSet.DEFAULT;
                return new CompositeFlow(config, sharer, defaults, valueHolder, supplier);
            }
        }
    }

    @Override
    public final boolean isEnabled() {
        return ((Selector) this.value).isEnabled();
    }

    /**
     * Traces of up to 1024 elements are returned as they are. A longer trace goes through the
     * first trimmer in value. If the result still exceeds 1024, the DefaultStackTrimmer in field
     * trims it again.
     */
    @Override
    public final StackTraceElement[] trimStackTrace(StackTraceElement[] elements) {
        if (elements.length <= 1024) {
            return elements;
        }
        StackTrimmer[] trimmers = (StackTrimmer[]) this.value;
        StackTraceElement[] trimmed = elements;
        for (int i = 0; i < 1; i++) {
            StackTrimmer trimmer = trimmers[i];
            if (trimmed.length <= 1024) {
                break;
            }
            trimmed = trimmer.trimStackTrace(elements);
        }
        if (trimmed.length > 1024) {
            return ((DefaultStackTrimmer) this.field).trimStackTrace(trimmed);
        }
        return trimmed;
    }

    @Override
    public final Object invokeDelegate(ResumeTarget target, Object argument) {
        return ((SuspendFunction2) this.value).invoke(target, argument);
    }

    /**
     * Adds key=text to value's list; for example, key size with 3 gives size=3, and a null
     * entryValue is written as null. The builder is sized to the exact length, and kind 9's
     * toString prints these entries.
     */
    public final void appendKeyValue(Object entryValue, String key) {
        int keyLength = key.length();
        String text = String.valueOf(entryValue);
        int textLength = text.length();
        String entry = StringUtils3.joinParts(new StringBuilder(keyLength + 1 + textLength), key, "=", text);
        ((ArrayList) this.value).add(entry);
    }

    /**
     * The settings JSON is fetched by a SettingsFetchTask on the backend executor and awaited with
     * get, which can throw InterruptedException or ExecutionException. A null JSON skips every
     * update below. Otherwise the parsed expiresAt is put into the JSON before it is cached. A
     * failed write is only logged, and the settings are still applied.
     */
    @Override
    public final TaskResult loadSettings(Object ignored) throws InterruptedException, ExecutionException, JSONException {
        SettingsController controller = (SettingsController) this.field;
        JSONObject json = (JSONObject) ((ExecutorBundle) ((SettingsSource) this.value).backend).executor
                .submit(new SettingsFetchTask(this, (byte) 3)).get();
        if (json != null) {
            Settings settings = ((SettingsParser) controller.parser).parseSettings(json);
            FileHolder fileHolder = (FileHolder) controller.fileHolder;
            long expiresAt = settings.expiresAt;
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
            }
            FileWriter writer = null;
            try {
                json.put("expires_at", expiresAt);
                writer = new FileWriter((File) fileHolder.file);
                writer.write(json.toString());
                writer.flush();
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
            } finally {
                LocaleUtils.closeQuietly(writer, "Failed to close settings writer.");
            }
            SettingsController.logSettings(json, "Loaded settings: ");
            String installationId = ((InstallationIdProvider) controller.idProvider).installationId;
            // The installation id is saved under existing_instance_identifier. The settings are
            // then set in settingsRef before the listener is told, so the listener finds them
            // already in place.
            SharedPreferences.Editor editor = ((Context) controller.context)
                    .getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
            editor.putString("existing_instance_identifier", installationId);
            editor.apply();
            ((AtomicReference) controller.settingsRef).set(settings);
            ((SettingsListener) ((AtomicReference) controller.listenerRef).get()).onSettingsLoaded(settings);
        }
        // The same empty result is returned whether or not settings arrived.
        return WidgetImageBinder.forResult(null);
    }

    /**
     * Sorts the pending nodes, copies them into a reusable buffer, and clears the list before
     * dispatching, so the list can take new entries during dispatch. field is null while the
     * buffer is in use and is restored at the end. A missing or short buffer is replaced by one of
     * at least 16; for example, 20 nodes get a new buffer of 20.
     */
    public final void sortAndRelease() {
        NodeList nodes = (NodeList) this.value;
        NodeComparator comparator = NodeComparator.INSTANCE;
        Object[] elements = nodes.elements;
        int size = nodes.size;
        int i = 0;
        Arrays.sort(elements, 0, size, comparator);
        int count = nodes.size;
        LayoutNode[] buffer = (LayoutNode[]) this.field;
        if (buffer == null || buffer.length < count) {
            buffer = new LayoutNode[Math.max(16, count)];
        }
        this.field = null;
        for (; i < count; i++) {
            ((Object[]) buffer)[i] = nodes.elements[i];
        }
        nodes.clear();
        count--;
        // Nodes are visited from last to first in sorted order, and only those still marked
        // pending are dispatched. Each slot is cleared afterwards, so the kept buffer holds no
        // nodes.
        for (; -1 < count; count--) {
            LayoutNode node = buffer[count];
            if (node.dispatchPending) {
                dispatchNode(node);
            }
            buffer[count] = null;
        }
        this.field = buffer;
    }

    /**
     * Checks twice, the second time under the holder's lock, so the path is set once. value
     * becomes PersistedInstallation.<appId>.json in the no-backup directory. If that file is
     * absent but one of the same name exists in the files directory, it is renamed into place. If
     * the rename fails, this call returns the old file, while value keeps the new path.
     */
    public final File getInstallationFile() {
        if ((File) this.value == null) {
            synchronized (this) {
                if ((File) this.value == null) {
                    String fileName = "PersistedInstallation." + ((InstallationStore) this.field).getAppId() + ".json";
                    InstallationStore store = (InstallationStore) this.field;
                    store.initialize();
                    File noBackupFilesDir = store.context.getNoBackupFilesDir();
                    File file = new File(noBackupFilesDir, fileName);
                    this.value = file;
                    if (file.exists()) {
                        return (File) this.value;
                    }
                    InstallationStore legacyStore = (InstallationStore) this.field;
                    legacyStore.initialize();
                    File filesDir = legacyStore.context.getFilesDir();
                    File legacyFile = new File(filesDir, fileName);
                    if (legacyFile.exists() && !legacyFile.renameTo((File) this.value)) {
                        Log.e("PersistedInstallation", "Unable to move the file from back up to non back up directory",
                                new IOException("Unable to move the file from back up to non back up directory"));
                        return legacyFile;
                    }
                }
            }
        }
        return (File) this.value;
    }

    /**
     * Looks the key up under the cache's lock. On a miss, the key is digested with a pooled
     * digest, which is released in finally. Each byte becomes two hex digits, high nibble first;
     * for example, byte 0x3F gives 3 then F. The shared hexBuffer is locked while it is filled and
     * copied.
     */
    public final String computeHash(CacheKey key) {
        String hash;
        synchronized ((HashCache) this.value) {
            hash = (String) ((HashCache) this.value).get(key);
        }
        if (hash == null) {
            DigestHolder holder = (DigestHolder) ((SettingsSource) this.field).acquire();
            try {
                key.updateDigest(holder.digest);
                byte[] bytes = holder.digest.digest();
                char[] hexBuffer = WeatherIconMapper.hexBuffer;
                synchronized (hexBuffer) {
                    for (int i = 0; i < bytes.length; i++) {
                        byte current = bytes[i];
                        int index = i << 1;
                        char[] hexDigits = WeatherIconMapper.hexDigits;
                        hexBuffer[index] = hexDigits[(current & 0xff) >>> 4];
                        hexBuffer[index + 1] = hexDigits[current & 0xf];
                    }
                    hash = new String(hexBuffer);
                }
            } finally {
                ((SettingsSource) this.field).release(holder);
            }
        }
        // The hash is put back under the cache's lock on hits as well as misses.
        synchronized ((HashCache) this.value) {
            ((HashCache) this.value).put(key, hash);
        }
        return hash;
    }

    @Override
    public final String toString() {
        int i = 0;
        // Kind 9 prints field's simple class name and value's entries joined by comma and space,
        // for example Foo{a=1, b=2}. Kind 19 lists the nine matrix values after "[ ", closes with
        // "] ", and appends the matrix itself. Every other kind uses Object's text.
        switch (this.kind) {
            case 9: {
                StringBuilder builder = new StringBuilder(100);
                builder.append(this.field.getClass().getSimpleName());
                builder.append('{');
                ArrayList entries = (ArrayList) this.value;
                int size = entries.size();
                for (; i < size; i++) {
                    builder.append((String) entries.get(i));
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                }
                return builder.append('}').toString();
            }
            case 19: {
                MatrixState matrix = (MatrixState) this.value;
                String text = "[ ";
                if (matrix != null) {
                    for (; i < 9; i++) {
                        text = new StringBuilder(text).append(((MatrixState) this.value).values[i]).append(" ").toString();
                    }
                }
                return StringUtils.startBuilder(text, "] ").append((MatrixState) this.value).toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Builds the record as JSON and writes it as UTF-8 to a temporary file in the files directory.
     * Only then is the file renamed onto the path from getInstallationFile. A failed rename raises
     * an IOException, which, like JSON errors, ends the method without a result.
     */
    public final void writeInstallation(InstallationData data) {
        try {
            JSONObject json = new JSONObject();
            json.put("Fid", data.fid);
            // Status is written as the code from statusToCode, while readInstallation reads it
            // back as an index into getStatusValues(5).
            json.put("Status", StringUtils3.statusToCode(data.status));
            json.put("AuthToken", data.authToken);
            json.put("RefreshToken", data.refreshToken);
            json.put("TokenCreationEpochInSecs", data.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", data.expiresInSecs);
            json.put("FisError", data.fisError);
            InstallationStore store = (InstallationStore) this.field;
            store.initialize();
            File tempFile = File.createTempFile("PersistedInstallation", "tmp", store.context.getFilesDir());
            try (FileOutputStream output = new FileOutputStream(tempFile)) {
                output.write(json.toString().getBytes("UTF-8"));
            }
            if (!tempFile.renameTo(getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {
        }
    }

    /**
     * Opens count slots at start. ensureCapacity(end) may replace the array, so value is read
     * again. Entries from start move right by count, the last count fall off, and the gap is
     * filled with -1. For example, [4,5,6,7] with start 1 and count 2 gives [4,-1,-1,5]. GapEntry
     * indexes at or after start move up by count. Nothing happens when value is null or start is
     * past its end.
     */
    public final void insertGap(int start, int count) {
        int[] indexes = (int[]) this.value;
        if (indexes != null && start < indexes.length) {
            int end = start + count;
            ensureCapacity(end);
            int[] grown = (int[]) this.value;
            System.arraycopy(grown, start, grown, end, grown.length - start - count);
            Arrays.fill((int[]) this.value, start, end, -1);
            List entries = (ArrayList) this.field;
            if (entries != null) {
                for (int i = entries.size() - 1; i >= 0; i--) {
                    GapEntry entry = (GapEntry) ((ArrayList) this.field).get(i);
                    int index = entry.index;
                    if (index >= start) {
                        entry.index = index + count;
                    }
                }
            }
        }
    }

    /**
     * Closes count slots at start. Later entries move left, and the freed tail is filled with -1;
     * for example, [4,5,6,7] with start 1 and count 2 gives [4,7,-1,-1]. GapEntry entries inside
     * the removed range are dropped, and later ones move down by count. Walking from the end means
     * a removal never skips an entry.
     */
    public final void removeGap(int start, int count) {
        int[] indexes = (int[]) this.value;
        if (indexes != null && start < indexes.length) {
            int end = start + count;
            ensureCapacity(end);
            int[] grown = (int[]) this.value;
            System.arraycopy(grown, end, grown, start, grown.length - start - count);
            int[] shifted = (int[]) this.value;
            Arrays.fill(shifted, shifted.length - count, shifted.length, -1);
            List entries = (ArrayList) this.field;
            if (entries != null) {
                for (int i = entries.size() - 1; i >= 0; i--) {
                    GapEntry entry = (GapEntry) ((ArrayList) this.field).get(i);
                    int index = entry.index;
                    if (index >= start) {
                        if (index < end) {
                            ((ArrayList) this.field).remove(i);
                        } else {
                            entry.index = index - count;
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 9: field is the object whose class name toString prints, and value starts as the empty
     * list that appendKeyValue fills.
     */
    public TaggedHolder(Object field) {
        this.kind = 9;
        this.field = field;
        this.value = new ArrayList<>();
    }

    /**
     * Kind 3: value holds a new SettingsSource built from source rather than source itself.
     */
    public TaggedHolder(SettingsSource source) {
        this.kind = 3;
        SettingsSource copy = new SettingsSource(source);
        this.field = new FileHolder((byte) 24);
        this.value = copy;
    }

    /**
     * Kind 2: value holds the trimmers that trimStackTrace tries first, with a DefaultStackTrimmer
     * in field as the final step.
     */
    public TaggedHolder(StackTrimmer[] trimmers) {
        this.kind = 2;
        this.value = trimmers;
        this.field = new DefaultStackTrimmer((byte) 1);
    }

    /**
     * Kind 13: the wrapper is kept for cancel, with its flag starting at 0.
     */
    public TaggedHolder(SuspendWrapper wrapper) {
        this.kind = 13;
        this.value = wrapper;
        this.field = new AtomicFlag(0);
    }

    public TaggedHolder(ExecutorService executor) {
        this.kind = 22;
        this.field = new IntHolder(0);
        this.value = executor;
    }

}

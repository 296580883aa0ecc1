/*
 * Stores SessionData as UTF-8 JSON over file streams. Writing encodes the data to a string, then
 * to bytes, and writes them in one call. Reading takes all the bytes, decodes them and wraps any
 * parse failure. The default value is built from a new session made by the store.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class SessionSerializer implements SessionCodec {

    public final SessionStore store;

    public SessionSerializer(SessionStore store) {
        // Calling getClass() fails at once with NullPointerException on a null store, not later in
        // createDefault.
        store.getClass();
        this.store = store;
    }

    @Override
    public final void writeTo(Object value, SessionOutput output) {
        try {
            SessionData data = (SessionData) value;
            byte[] bytes = SessionJson.DEFAULT.encodeToString(SessionData.Companion.serializer(), data).getBytes(CharsetHolder.UTF_8);
            bytes.getClass();
            ((FileOutputStream) output.stream).write(bytes);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object createDefault() {
        // Only the first field comes from a new session created with a null argument; the other
        // two start as null.
        return new SessionData(this.store.createSession(null), null, null);
    }

    @Override
    public final Object readFrom(FileInputStream stream) {
        try {
            try {
                SessionJson json = SessionJson.DEFAULT;
                byte[] bytes = StreamUtil.readAll(stream);
                String text = new String(bytes, CharsetHolder.UTF_8);
                ScreenshotSharer module = json.module;
                return (SessionData) json.decodeFromString(SessionData.Companion.serializer(), text);
            } catch (Exception e) {
                // Only Exceptions are wrapped here; Errors pass on to the outer rethrow unchanged.
                throw new SessionParseException("Cannot parse session data", e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable, checked or not, leave as it is; the return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}

/*
 * Builds a session handle for each key it is given: a new StoredSession over the shared source and
 * registry, wrapped in a SessionHandle. It also sets the caller's flag so the caller can tell
 * afterwards that a handle was created.
 */
package unnamed;

import java.util.function.Function;

public final class CallbackMapper implements Function {

    public final SessionSource sessionSource;

    public final SessionRegistry sessionRegistry;

    public final boolean[] createdFlag;

    public CallbackMapper(
            SessionSource sessionSource,
            SessionRegistry sessionRegistry,
            boolean[] createdFlag
    ) {
        super();
        this.sessionSource = sessionSource;
        this.sessionRegistry = sessionRegistry;
        this.createdFlag = createdFlag;
    }

    @Override
    public final Object apply(Object value) {
        String key = (String) value;
        StoredSession storedSession = new StoredSession(this.sessionSource, this.sessionRegistry);
        SessionHandle sessionHandle = new SessionHandle(storedSession);
        // The array is shared with whoever built this mapper, so writing element 0 reports the
        // creation back to them; an empty array throws here.
        this.createdFlag[0] = true;
        return sessionHandle;
    }
}

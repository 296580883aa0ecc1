/*
 * Serialization error carrying the missing field names; the two-argument constructor words its
 * message singular when exactly one field is missing and lists all names otherwise, while the
 * other takes message and cause directly.
 */
package unnamed;

import java.util.ArrayList;

public final class MissingFieldException extends SerialException {
    public final ArrayList missingFields;

    public MissingFieldException(ArrayList missingFields, String message, MissingFieldException cause) {
        super(message, cause);
        this.missingFields = missingFields;
    }

    public MissingFieldException(final String serialName, final ArrayList missingFields) {
        super(missingFields.size() == 1
                        ? "Field '" + ((String) missingFields.get(0)) + "' is required for type with serial name '" + serialName + "', but it was missing"
                        : "Fields " + missingFields + " are required for type with serial name '" + serialName + "', but they were missing",
                null
        );
        this.missingFields = missingFields;
    }
}

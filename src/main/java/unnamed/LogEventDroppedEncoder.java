/*
 * Serializes a LogEventDropped into an ObjectEncoderContext as two fields: its dropped-event count
 * and its reason. The static block builds one FieldDescriptor per field, each tagged with a
 * ProtoField number (1 for the count, 3 for the reason). The shared INSTANCE reuses those
 * descriptors on every encode call.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class LogEventDroppedEncoder implements ObjectEncoder {
    public static final LogEventDroppedEncoder INSTANCE = new LogEventDroppedEncoder();
    public static final FieldDescriptor EVENTS_DROPPED_COUNT_DESCRIPTOR;
    public static final FieldDescriptor REASON_DESCRIPTOR;

    static {
        HashMap countProperties = StringUtils3.mapOf(ProtoField.class, new ProtoFieldTag(1));
        EVENTS_DROPPED_COUNT_DESCRIPTOR = new FieldDescriptor("eventsDroppedCount", StringUtils3.unmodifiableCopy(countProperties));
        HashMap reasonProperties = StringUtils3.mapOf(ProtoField.class, new ProtoFieldTag(3));
        REASON_DESCRIPTOR = new FieldDescriptor("reason", StringUtils3.unmodifiableCopy(reasonProperties));
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        // Both casts throw ClassCastException if the caller passes any other types, before
        // anything is written.
        LogEventDropped logEventDropped = (LogEventDropped) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        objectEncoderContext.addNumber(EVENTS_DROPPED_COUNT_DESCRIPTOR, logEventDropped.eventsDroppedCount);
        objectEncoderContext.add(REASON_DESCRIPTOR, logEventDropped.reason);
    }
}

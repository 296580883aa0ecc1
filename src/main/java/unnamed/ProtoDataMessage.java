/*
 * Holds a message with four int fields and two string fields. Each static setter stores its value
 * and sets that field's own bit in presenceBits, so a field set to its default can be told apart
 * from one never set. dispatchMethod answers numbered requests for the schema info, new instances,
 * builders and the shared default instance. The static block registers that default instance with
 * ProtoMessageBase when the class loads, and newBuilder derives its builders from it.
 */
package unnamed;

public final class ProtoDataMessage extends ProtoMessageBase {

    /**
     * This is the shared prototype: it is registered in the static block, used by newBuilder and
     * dispatch code 5, and returned for code 6.
     */
    private static final ProtoDataMessage defaultInstance = new ProtoDataMessage();
    /**
     * The bit flags are version 1, name 2, mode 4, description 8, start offset 16 and end offset
     * 32.
     */
    private int presenceBits;
    private int version;
    private int mode;
    private int startOffset;
    private int endOffset;
    private String name = "";
    private String description = "";


    public static void setVersion(ProtoDataMessage message, int value) {
        message.presenceBits |= 1;
        message.version = value;
    }

    public static void setMode(ProtoDataMessage message, int value) {
        // Stores the value returned by ModeConverter.forNumber rather than the raw argument.
        message.mode = ModeConverter.forNumber(value);
        message.presenceBits |= 4;
    }

    public static void setStartOffset(ProtoDataMessage message, int value) {
        message.presenceBits |= 16;
        message.startOffset = value;
    }

    public static void setEndOffset(ProtoDataMessage message, int value) {
        message.presenceBits |= 32;
        message.endOffset = value;
    }

    public static void setName(ProtoDataMessage message, String value) {
        // getClass() throws NullPointerException on a null name before any field or bit changes.
        value.getClass();
        message.presenceBits |= 2;
        message.name = value;
    }

    public static void setDescription(ProtoDataMessage message, String value) {
        message.presenceBits |= 8;
        message.description = value;
    }

    public static ProtoDataMessageBuilder newBuilder() {
        return (ProtoDataMessageBuilder) defaultInstance.createBuilder();
    }

    @Override
    public final Object dispatchMethod(int i) {
        // The codes are one-based, since i - 1 maps code 1 to case 0. So code 1 yields the byte 1,
        // code 3 the schema info, code 4 a new empty message, code 5 a builder and code 6 the
        // default instance.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objArr = {"", "", "", "", ProtoFieldTypes.ENUM_TYPE, "", "", ""};
                ProtoDataMessage datamessage = defaultInstance;
                return new RawMessageInfo(datamessage,
                        "",
                        objArr);
            case 3:
                return new ProtoDataMessage();
            case 4:
                return new ProtoDataMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
        }
    }

    static {
        ProtoMessageBase.registerDefaultInstance(ProtoDataMessage.class, defaultInstance);
    }

}

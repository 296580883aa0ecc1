/*
 * A lite message holding a string name and a list of ProtoItem-typed entries, with its behaviours
 * dispatched through dynamicMethod by an int code. A shared default instance is registered with
 * LiteMessageBase when the class is loaded.
 */
package unnamed;

import java.util.List;

public final class ProtoMessage extends LiteMessageBase {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private int bitField;
    private String name = "";
    /**
     * Starts as the shared empty list rather than null.
     */
    private ProtoList items = ImmutableProtoList.EMPTY;

    @Override
    public final Object dynamicMethod(int method) {
        // Cases are matched on method - 1, so method 6 gives the default instance, 3 the message
        // info, 7 a parser, 4 a new empty message, 5 a builder, and any other code gives null.
        switch (method - 1) {
            case 5:
                return DEFAULT_INSTANCE;

            case 2:
                return new MessageInfoData(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ProtoItem.class});

            case 6:
                return LiteMessageBase.createParser(ProtoMessage.class);

            case 3:
                return new ProtoMessage();

            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);

            default:
                return null;
        }
    }

    public final String getName() {
        return this.name;
    }


    public final List getItemsList() {
        return this.items;
    }

    static {
        LiteMessageBase.registerDefault(ProtoMessage.class, DEFAULT_INSTANCE);
    }
}

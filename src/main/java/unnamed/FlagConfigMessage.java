/*
 * Message type whose default instance is registered with jz4 when the class loads. It holds a bit
 * field, an optional oi5 config and a values list. s switches on the method code minus one and
 * returns schema data, a new instance, a zd5 over the default, the default itself or jz4.m's
 * result; any other code gives null.
 */
package unnamed;

import java.util.List;

public final class FlagConfigMessage extends jz4 {
    private static final FlagConfigMessage DEFAULT_INSTANCE;
    private int bitField;
    private oi5 config;
    private uz4 values = n05.u;

    static {
        FlagConfigMessage flagConfigMessage = new FlagConfigMessage();
        DEFAULT_INSTANCE = flagConfigMessage;
        jz4.o(FlagConfigMessage.class, flagConfigMessage);
    }

    @Override
    public final Object s(int method) {
        switch(method - 1) {
            case 2:
                return new o05(DEFAULT_INSTANCE, "", new Object[]{"", "", aj5.class, ""});
            case 3:
                return new FlagConfigMessage();
            case 4:
                return new zd5(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return jz4.m(FlagConfigMessage.class);
            default:
                return null;
        }
    }

    public final List getValues() {
        return this.values;
    }

    public final oi5 getConfig() {
        oi5 config = this.config;
        // An unset config reads as oi5.v() instead of null, so getConfig never returns null.
        return config == null ? oi5.v() : config;
    }
}

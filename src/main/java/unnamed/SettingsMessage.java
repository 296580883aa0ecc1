/*
 * Message type with two int fields, each tracked by its own presence bit. The static block creates
 * the shared default instance and registers it, and builders, parsers and fresh instances are all
 * served from dynamicMethod.
 */
package unnamed;

public final class SettingsMessage extends LiteMessage {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField;
    private int numberValue_;
    private int enumValue_;

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        LiteMessage.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }

    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Codes are shifted down by one: 3 gives message info, 4 a new instance, 5 a builder, 6
        // the default instance and 7 the parser; any other code returns null.
        int i2 = i - 1;
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 == 5) {
                        return DEFAULT_INSTANCE;
                    }
                    if (i2 == 6) {
                        return LiteMessage.parserFor(SettingsMessage.class);
                    }
                    return null;
                }
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            }
            return new SettingsMessage();
        }
        Object[] objArr = {"", "", ""};
        return new MessageInfo(DEFAULT_INSTANCE, "", objArr);
    }

    public final void setNumberValue(int i) {
        // Stores the argument minus two, so setNumberValue(5) keeps 3, and bit 1 records that the
        // field is set.
        this.numberValue_ = i - 2;
        this.bitField |= 1;
    }

    public final void setEnumValue(int i) {
        // A value of 1 counts as the unknown enum value and is reported through ProtoErrors rather
        // than stored; any other value is stored minus two, and bit 2 is set.
        if (i != 1) {
            this.enumValue_ = i - 2;
            this.bitField |= 2;
        } else {
            byte[] bArr = ProtoInternal.EMPTY_BYTES;
            ProtoErrors.illegalArgument("Can't get the number of an unknown enum value.");
        }
    }
}

/*
 * Lite message holding a string key and a single value that is a long, boolean, double, string or
 * byte block. valueCase records which kind is set, and value holds it boxed. Each setter replaces
 * value and switches the case, so only the last one set survives. A getter for any other kind
 * returns that type's default. The static initializer creates the default instance and registers
 * it, and dynamicMethod serves builders, message info, new instances, that default and a parser
 * from it.
 */
package unnamed;

import java.util.Objects;

public final class ValueMessage extends LiteMessage {
   private int bitField0;
   private int valueCase = 0;
   private Object value;
   private String key = "";
   /**
    * Created and registered in the static block; newBuilder and dynamicMethod both depend on it.
    */
   private static final ValueMessage DEFAULT_INSTANCE;

   public ValueMessage() {
   }

   public static ValueMessageBuilder newBuilder() {
      return (ValueMessageBuilder) DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(int method) {
      // The argument is shifted down by one before the switch: method 5 reaches case 4 and returns
      // a new builder, and unmatched values return null.
      switch (method - 1) {
         case 4:
            return new ValueMessageBuilder(DEFAULT_INSTANCE);
         case 2:
            Object[] fields = new Object[]{"", "", "", ""};
            ValueMessage defaultInstance = DEFAULT_INSTANCE;
            return new MessageInfo(defaultInstance, "", fields);
         case 3:
            return new ValueMessage();
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            return LiteMessage.parserFor(ValueMessage.class);
         default:
            return null;
      }
   }

   public final int getValueCase() {
      // Translates the stored case into the returned code: stored 2 gives 1, stored 6 gives 5,
      // unset (0) gives 6, and any other stored value gives 0.
      switch (this.valueCase) {
         case 0:
            return 6;
         case 2:
            return 1;
         case 3:
            return 2;
         case 4:
            return 3;
         case 5:
            return 4;
         case 6:
            return 5;
         default:
            return 0;
      }
   }

   public final String getKey() {
      return this.key;
   }

   public final void setKey(String value) {
      Objects.requireNonNull(value);
      // Bit 0 of bitField0 records that the key has been set explicitly.
      this.bitField0 |= 1;
      this.key = value;
   }

   public final long getLongValue() {
      // After setBoolValue(true), valueCase is 3, so this returns 0 instead of unboxing the stored
      // Boolean.
      return this.valueCase == 2 ? (long) this.value : 0L;
   }

   public final void setLongValue(long value) {
      this.valueCase = 2;
      // The long is autoboxed into the shared value field; the getter unboxes it only when the
      // case is 2.
      this.value = value;
   }

   public final boolean getBoolValue() {
      return this.valueCase == 3 ? (boolean) this.value : false;
   }

   public final void setBoolValue(boolean value) {
      this.valueCase = 3;
      this.value = value;
   }

   public final double getDoubleValue() {
      return this.valueCase == 4 ? (double) this.value : 0.0;
   }

   public final void setDoubleValue(double value) {
      this.valueCase = 4;
      this.value = value;
   }

   public final String getStringValue() {
      return this.valueCase == 5 ? (String) this.value : "";
   }

   public final void setStringValue(String value) {
      // Null strings are rejected before the case changes, so a failed call leaves the previous
      // value in place.
      Objects.requireNonNull(value);
      this.valueCase = 5;
      this.value = value;
   }

   public final ByteData getBytesValue() {
      // Returns ByteData.EMPTY unless byte data is the value that was set last.
      return this.valueCase == 6 ? (ByteData) this.value : ByteData.EMPTY;
   }

   public final void setBytesValue(ByteData value) {
      Objects.requireNonNull(value);
      this.valueCase = 6;
      this.value = value;
   }

   static {
      ValueMessage instance = new ValueMessage();
      DEFAULT_INSTANCE = instance;
      // Registration lets LiteMessage look up the default instance by class.
      LiteMessage.registerDefaultInstance(ValueMessage.class, instance);
   }
}

/*
 * Wraps a serializer so that it also handles null: serialize writes a null marker or delegates the
 * value, and deserialize reads the not-null mark before reading through the delegate. The
 * descriptor is built once in the constructor by wrapping the delegate's descriptor in a
 * NullableDescriptor. Equality and hashing depend only on the delegate.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TypeAdapterHolder implements ValueSerializer {
   public final ValueSerializer delegate;
   public final NullableDescriptor schema;

   public TypeAdapterHolder(ValueSerializer delegate) {
      super();
      // A null delegate is rejected with a NullPointerException before any field is set.
      delegate.getClass();
      this.delegate = delegate;
      this.schema = new NullableDescriptor(delegate.getDescriptor());
   }

   @Override
   public final Object deserialize(WidgetLayoutHelper reader) {
      // A false mark yields null without the delegate reading anything.
      return reader.readNotNullMark() ? reader.readValue(this.delegate) : null;
   }

   @Override
   public final void serialize(ValueWriter writer, Object value) {
      if (value != null) {
         writer.writeValue(this.delegate, value);
      } else {
         writer.writeNull();
      }
   }

   @Override
   public final TypeDescriptor getDescriptor() {
      return this.schema;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Equality requires the exact same class, and then compares the wrapped delegates.
         return other != null && TypeAdapterHolder.class == other.getClass()
            ? Intrinsics.areEqual(this.delegate, ((TypeAdapterHolder) other).delegate)
            : false;
      }
   }

   @Override
   public final int hashCode() {
      return this.delegate.hashCode();
   }
}

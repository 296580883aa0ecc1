/*
 * Operation that reads its first object argument as an Object[] and passes each element to the
 * sink in array order. That argument must be a non-null Object[], or the cast or loop throws.
 */
package unnamed;

public final class ObjectArrayEncoder extends BaseOperation {
   public static final ObjectArrayEncoder INSTANCE = new ObjectArrayEncoder(0, 1, 1);

   public ObjectArrayEncoder(int ints, int objects, int kind) {
      super(ints, objects, kind);
   }

   // Hands every object of the first argument array to the sink
   @Override
   public final void execute(ArgumentHolder arguments, ObjectSink sink, OperationTarget target, OperationTracker tracker, OperationContext context) {
      Object[] values = (Object[])arguments.getObject(0);
      for (Object value : values) {
         sink.accept(value);
      }
   }
}

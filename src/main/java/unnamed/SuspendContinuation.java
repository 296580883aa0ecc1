/*
 * Resumes a suspended block. It stores the resumed result, marks the state bits, and calls the
 * block again with null and zero arguments and itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation extends Continuation2 {
   public final Block block;
   public Object result;
   public FlowState flow;
   public float progress;
   public JobHandle job;
   public int stateBits;

   public SuspendContinuation(Block block, Continuation2 completion) {
      super(completion);
      this.block = block;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the high bit of the state before re-entering the block.
      this.stateBits |= Integer.MIN_VALUE;
      Block block = this.block;
      return block.invoke(null, null, 0.0F, 0.0F, this);
   }
}

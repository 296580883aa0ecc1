/*
 * Resumes a suspended call on owner. invokeSuspend stores the result, sets the sign bit of label,
 * and re-enters owner.a with itself as the continuation.
 */
package unnamed;

public final class ContinuationWrapper extends Continuation2 {
    public Object input;
    public Object result;
    public final ja4 owner;
    public int label;

    public ContinuationWrapper(ja4 owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}

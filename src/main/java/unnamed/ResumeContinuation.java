/*
 * Continuation frame for WidgetPendingIntents.await: n stores the result, sets label's sign bit,
 * and re-enters await with this frame.
 */
package unnamed;

public final class ResumeContinuation extends id0 {
    public b93 objectRef;
    public CapturedValue captured;
    public Object result;
    public int label;

    public ResumeContinuation(gd0 continuation) {
        super(continuation);
    }

    @Override
    public final Object n(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return WidgetPendingIntents.await(null, this);
    }
}

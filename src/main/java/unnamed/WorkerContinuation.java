/*
 * Suspend state for the worker's suspending function f. It stores the saved local and the resumed
 * result, and calls f again with itself.
 */
package unnamed;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public final class WorkerContinuation extends Continuation2 {
    public WorkState L$0;
    public Object result;
    public int labelBits;
    public final ConstraintTrackingWorker worker;

    public WorkerContinuation(ConstraintTrackingWorker constraintTrackingWorker, Continuation2 continuation2) {
        super(continuation2);
        this.worker = constraintTrackingWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of labelBits tells f that this call resumes an earlier suspension
        // rather than starting a new run.
        this.labelBits |= Integer.MIN_VALUE;
        return this.worker.f(this);
    }
}

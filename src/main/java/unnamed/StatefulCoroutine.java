/*
 * One suspend lambda class serving six separate jobs chosen by kind, each bound to its own payload
 * type. create copies the kind and payload into a fresh instance for a new completion. invoke
 * builds such an instance and runs invokeSuspend on it once. invokeSuspend never suspends: each
 * branch checks the incoming result for failure, does its job at once, and returns nd4.a or a
 * value.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.app.Application;

import java.util.Date;

public final class StatefulCoroutine extends p04 implements SuspendFunction2 {
    public final byte kind;
    public final Object payload;

    public StatefulCoroutine(Object payload, gd0 continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * value is not stored, so only kind and payload carry over. A kind outside 0 to 4 becomes the
     * vs4 case as kind 5.
     */
    @Override
    public final gd0 create(gd0 completion, Object value) {
        byte b = this.kind;
        Object obj = this.payload;
        switch (b) {
            case 0:
                return new StatefulCoroutine((zp4) obj, completion, (byte) 0);
            case 1:
                return new StatefulCoroutine((ReportOwner) obj, completion, (byte) 1);
            case 2:
                return new StatefulCoroutine((mt1) obj, completion, (byte) 2);
            case 3:
                return new StatefulCoroutine((ln3) obj, completion, (byte) 3);
            case 4:
                return new StatefulCoroutine((Application) obj, completion, (byte) 4);
            default:
                return new StatefulCoroutine((vs4) obj, completion, (byte) 5);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        Object obj3 = this.payload;
        nd4 a = nd4.a;
        switch (b) {
            case 0: {
                nb0 scope = (nb0) obj;
                ((StatefulCoroutine) create((gd0) obj2, scope)).invokeSuspend(a);
                return a;
            }
            case 1: {
                je0 scope = (je0) obj;
                ((StatefulCoroutine) create((gd0) obj2, scope)).invokeSuspend(a);
                return a;
            }
            case 2: {
                e61 scope = (e61) obj;
                ((StatefulCoroutine) create((gd0) obj2, scope)).invokeSuspend(a);
                return a;
            }
            case 3: {
                ln3 state = (ln3) obj;
                return ((StatefulCoroutine) create((gd0) obj2, state)).invokeSuspend(a);
            }
            case 4: {
                je0 scope = (je0) obj;
                gd0 completion = (gd0) obj2;
                // Built directly rather than through create; this gives the same result, since
                // create ignores its value argument.
                return new StatefulCoroutine((Application) obj3, completion, (byte) 4).invokeSuspend(a);
            }
            default: {
                je0 scope = (je0) obj;
                gd0 completion = (gd0) obj2;
                new StatefulCoroutine((vs4) obj3, completion, (byte) 5).invokeSuspend(a);
                return a;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                String a = db0.a;
                zp4 spec = (zp4) this.payload;
                // Logs with db0.a as the first argument; the spec's toString forms part of the
                // message.
                k72.e().a(a, "Constraints changed for " + spec);
                return nd4.a;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                // 604800000 ms is 7 × 24 × 3600 × 1000, or seven days, so the cutoff is one week
                // before now.
                long cutoff = new Date().getTime() - 604800000L;
                do1 report = (do1) ((ReportOwner) this.payload).r;
                Date date = new Date(cutoff);
                ze3.s(report.a, false, true, new p(report, date, (byte) 10));
                return nd4.a;
            }
            case 2:
                ResultKt.throwOnFailure(obj);
                ((mt1) this.payload).e.incrementAndGet();
                return nd4.a;
            case 3:
                ResultKt.throwOnFailure(obj);
                return (ln3) this.payload;
            case 4:
                ResultKt.throwOnFailure(obj);
                return vv.c((Application) this.payload);
            default: {
                ResultKt.throwOnFailure(obj);
                vs4 model = (vs4) this.payload;
                // Does nothing while the model's d value is an fs4.
                if (!(model.d.getValue() instanceof fs4)) {
                    s20 scope;
                    // Lookup and creation of the scope happen under the wi4.a lock, so two runs of
                    // this branch cannot both store a new scope under the key.
                    synchronized (wi4.a) {
                        scope = (s20) model.c("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY");
                        if (scope == null) {
                            // mx0.e is the fallback context. sa2.a.v replaces it unless reaching
                            // that value throws wo2 or IllegalStateException.
                            CoroutineHolder e = mx0.e;
                            try {
                                in0 main = nr0.a;
                                e = sa2.a.v;
                            } catch (wo2 | IllegalStateException unused) {
                            }
                            // The scope combines the chosen context with FlowEmitter.a() and is
                            // stored under the key, so later runs reuse it.
                            scope = new s20(e.plus(FlowEmitter.a()));
                            model.a("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", scope);
                        }
                    }
                    // Launches a SunnyCoroutine for the model in that scope with the default
                    // start, without waiting for it to finish.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SunnyCoroutine(model, null, (byte) 19));
                }
                return nd4.a;
            }
        }
    }
}

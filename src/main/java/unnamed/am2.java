/*
 * Renders one navigation back-stack entry: it chooses RESUMED or STARTED as the highest lifecycle
 * state, provides four values built from that state, the animated scope, the entry and the map s,
 * and passes them with the entry's content lambda to nf0.f.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public final class am2 implements rd1 {
    public final z84 e;
    public final ku3 r;
    public final Map s;

    public am2(z84 e, ku3 r, Map s) {
        this.e = e;
        this.r = r;
        this.s = s;
    }

    @Override
    public final Object j(Object scope, Object entry, Object composerArg, Object changed) {
        gb animatedScope = (gb) scope;
        ti3 backStackEntry = (ti3) entry;
        je1 composer = (je1) composerArg;
        z84 e = this.e;
        // the entry may only be resumed while it is the current one and nothing is pending
        m22 maxState = Intrinsics.areEqual(e.a.q(), e.d.getValue()) && r.isEmpty() ? m22.RESUMED : m22.STARTED;
        // The four provided values are the lifecycle owner, the animated scope, the entry and the
        // wrapped entry map.
        ge[] provided = new ge[4];
        q70 stateOwner = ze3.v(maxState, composer);
        provided[0] = i62.a.a(stateOwner);
        provided[1] = j62.a.a(animatedScope);
        provided[2] = rq3.a.a(backStackEntry);
        provided[3] = wi3.a.a(fc2.T(new rb(backStackEntry), s));
        nf0.f(provided, ci0.z(-1734941436, new gs4(backStackEntry, (byte) 8), composer), composer, 56);
        return nd4.a;
    }
}

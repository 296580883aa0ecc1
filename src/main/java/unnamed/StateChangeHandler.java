/*
 * Callable reference that keeps a receiver r and a type tag, and the tag picks what its
 * two-argument d does. Type 0 reacts to a change between two x71 values on a c81 node. When the
 * node's D flag is set and a() flips, it tells the listener, starts or releases a handle, calls
 * the node's update methods and emits interaction events. Every other type passes a collector and
 * a continuation to ze3.k, with the receiver cast to ye3.
 */
package unnamed;

public final class StateChangeHandler extends ae1 implements od1 {
    public final byte type;

    public StateChangeHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, byte type) {
        super(arity, receiver, owner, name, signature, flags);
        this.type = type;
    }

    @Override
    public final Object d(Object first, Object second) {
        byte type = this.type;
        Object receiver = r;
        switch (type) {
            case 0:
                {
                    x71 previous = (x71) first;
                    x71 current = (x71) second;
                    c81 node = (c81) receiver;
                    // Nothing happens unless node.D is set and a() differs between previous and
                    // current; in every case, type 0 returns nd4.a.
                    if (node.D) {
                        boolean active = current.a();
                        if (active != previous.a()) {
                            r listener = node.H;
                            if (listener != null) {
                                listener.g(active);
                            }
                            if (active) {
                                // On activation, ba5.u gets a new xa0 for the node, and ki0.n runs
                                // a ta that may store a handle in handleRef.e.
                                ba5.u(node.c0(), null, null, new xa0(node, null, (byte) 3), 3);
                                b93 handleRef = new b93();
                                ki0.n(node, new ta(handleRef, node, (byte) 7));
                                r02 handle = (r02) handleRef.e;
                                // A handle that was produced gets a() and is kept in node.J;
                                // otherwise J becomes null.
                                if (handle != null) {
                                    handle.a();
                                } else {
                                    handle = null;
                                }
                                node.J = handle;
                                oo2 coordinator = node.K;
                                // On activation, s0 runs only when coordinator K exists and its
                                // B0().D is set; on deactivation, s0 always runs.
                                if (coordinator != null && coordinator.B0().D) {
                                    node.s0();
                                }
                            } else {
                                // On deactivation, the stored handle gets b() and is dropped from
                                // J.
                                r02 handle = node.J;
                                if (handle != null) {
                                    handle.b();
                                }
                                node.J = null;
                                node.s0();
                            }
                            ec2.z(node);
                            gk2 interactionSource = node.G;
                            if (interactionSource != null) {
                                l71 interaction = node.I;
                                if (active) {
                                    // close the previous interaction before emitting a new one
                                    if (interaction != null) {
                                        node.r0(interactionSource, new m71(interaction));
                                        node.I = null;
                                    }
                                    l71 newInteraction = new l71();
                                    node.r0(interactionSource, newInteraction);
                                    node.I = newInteraction;
                                } else if (interaction != null) {
                                    node.r0(interactionSource, new m71(interaction));
                                    node.I = null;
                                }
                            }
                        }
                    }
                    return nd4.a;
                }
            case 1:
                {
                    ad1 collector = (ad1) first;
                    gd0 continuation = (gd0) second;
                    return ze3.k((ye3) receiver, collector, continuation);
                }
            default:
                {
                    ad1 collector = (ad1) first;
                    gd0 continuation = (gd0) second;
                    return ze3.k((ye3) receiver, collector, continuation);
                }
        }
    }
}

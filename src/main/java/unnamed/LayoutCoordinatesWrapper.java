/*
 * Adapts an a82 to the ky1 coordinates interface and answers most queries through its coordinator
 * wrapped.E. C maps a position given in another ky1 into this one. Between two wrappers, C goes
 * through their shared ancestor when x0 finds one, and otherwise through each side's root and the
 * roots' parent coordinators. Any other source is mapped from the root's H and then adjusted by
 * the root offset and the source's origin. b and e combine a position with getRootOffset through
 * oq2.e before handing it to the coordinator.
 */
package unnamed;

public final class LayoutCoordinatesWrapper implements ky1 {
    public final a82 wrapped;

    public LayoutCoordinatesWrapper(a82 wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final long A(ky1 source, long position) {
        return C(source, position);
    }

    @Override
    public final long C(ky1 source, long position) {
        boolean isWrapper = source instanceof LayoutCoordinatesWrapper;
        a82 wrapped = this.wrapped;
        if (isWrapper) {
            a82 sourceDelegate = ((LayoutCoordinatesWrapper) source).wrapped;
            oo2 sourceCoordinator = sourceDelegate.E;
            sourceCoordinator.L0();
            a82 ancestor = wrapped.E.x0(sourceCoordinator).z0();
            if (ancestor != null) {
                // Both sides are measured against the shared ancestor with s0(ancestor, false).
                // The source side is combined with the position by cs1.c and the target side by
                // cs1.b.
                long offset = cs1.b(cs1.c(sourceDelegate.s0(ancestor, false), ac4.O(position)),
                        wrapped.s0(ancestor, false));
                // turn the packed integer offset into a packed float offset
                return (long) Float.floatToRawIntBits((int) (offset >> 32)) << 32
                        | Float.floatToRawIntBits((int) (offset & 0xffffffffL)) & 0xffffffffL;
            }
            a82 sourceRoot = wt.i(sourceDelegate);
            long sourceOffset = cs1.c(cs1.c(sourceDelegate.s0(sourceRoot, false), sourceRoot.F), ac4.O(position));
            a82 root = wt.i(wrapped);
            long offset = cs1.b(sourceOffset, cs1.c(wrapped.s0(root, false), root.F));
            // Each 32-bit half is read as an int and stored as that number's float bits, and the
            // mask stops a negative low half from sign-filling the high half; for example, halves
            // 3 and -2 become 3.0f and -2.0f.
            long floatOffset = (long) Float.floatToRawIntBits((int) (offset >> 32)) << 32
                    | Float.floatToRawIntBits((int) (offset & 0xffffffffL)) & 0xffffffffL;
            oo2 rootParent = root.E.G;
            // getClass here only forces a NullPointerException when a root has no parent
            // coordinator G.
            rootParent.getClass();
            oo2 sourceRootParent = sourceRoot.E.G;
            sourceRootParent.getClass();
            return rootParent.C(sourceRootParent, floatOffset);
        }
        a82 root = wt.i(wrapped);
        oo2 rootCoordinator = root.E;
        // For a non-wrapper source, C recurses with root.H as the source to get rootPosition.
        long rootPosition = C(root.H, position);
        long rootOffset = root.F;
        long relative = oq2.d(rootPosition,
                (long) Float.floatToRawIntBits((int) (rootOffset >> 32)) << 32
                | Float.floatToRawIntBits((int) (rootOffset & 0xffffffffL)) & 0xffffffffL);
        if (!rootCoordinator.B0().D) {
            oq1.b("LayoutCoordinate operations are only valid when isAttached is true");
        }
        rootCoordinator.L0();
        oo2 parent = rootCoordinator.G;
        // A root coordinator without a parent G answers C itself; 0L asks for the source's origin.
        return oq2.e(relative, (parent != null ? parent : rootCoordinator).C(source, 0L));
    }

    @Override
    public final n73 D(ky1 source, boolean clipBounds) {
        return wrapped.E.D(source, clipBounds);
    }

    @Override
    public final long F() {
        ny2 placeable = this.wrapped;
        // Packs e into the high 32 bits and r into the low 32; for example, e = 100 and r = 40
        // give (100L << 32) | 40.
        return (long) placeable.e << 32 | placeable.r & 0xffffffffL;
    }

    @Override
    public final boolean M() {
        return wrapped.E.B0().D;
    }

    public final long getRootOffset() {
        a82 wrapped = this.wrapped;
        a82 root = wt.i(wrapped);
        // Recomputed on every call, so b and e always see the current layout.
        return oq2.d(C(root.H, 0L), wrapped.E.C(root.E, 0L));
    }

    @Override
    public final long b(long position) {
        return wrapped.E.b(oq2.e(position, getRootOffset()));
    }

    @Override
    public final long e(long position) {
        return wrapped.E.e(oq2.e(position, getRootOffset()));
    }

    @Override
    public final ky1 i() {
        if (!M()) {
            oq1.b("LayoutCoordinate operations are only valid when isAttached is true");
        }
        // Returns null when the parent G is missing or has no z0 delegate.
        oo2 parent = wrapped.E.E.T.d.G;
        if (parent != null) {
            a82 delegate = parent.z0();
            if (delegate != null) {
                return delegate.H;
            }
        }
        return null;
    }
}

package unnamed;

/**
 * A component which has to be initialized after it is constructed,
 * before its other methods are used.
 */
public abstract class al5 extends vk5 {

    public boolean t;

    public al5(pl5 owner) {
        super(owner);
        s.I++;
    }

    /**
     * Initializes this component once.
     */
    public final void b0() {
        // c0 runs at most once. t is set only after c0 returns, so if c0 throws, the component
        // stays uninitialized.
        if (!t) {
            c0();
            s.J++;
            t = true;
        } else {
            c.o("Can't initialize twice");
        }
    }

    public void c0() {
    }

    public final void a0() {
        if (!t) {
            c.o("Not initialized");
        }
    }
}

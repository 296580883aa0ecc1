/*
 * A placeholder adapter for a type whose adapter depends on itself. getDelegate, read and write
 * forward to delegate once it has been assigned. Each of them calls Preconditions.fail with the
 * same message if used while delegate is still null.
 */
package unnamed;

public class DelegatingTypeAdapter extends DelegatingAdapterBase {

    /**
     * Public and null at construction; nothing in this class assigns it.
     */
    public ValueAdapter delegate = null;

    @Override
    public final ValueAdapter getDelegate() {
        // Copied to a local so the null check and the forwarded call use the same reference.
        ValueAdapter delegate = this.delegate;
        if (delegate != null) {
            return delegate;
        }

        Preconditions.fail("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        // Reached only if Preconditions.fail returns instead of throwing.
        return null;
    }

    public final Object read(JsonInput in) {
        ValueAdapter delegate = this.delegate;
        if (delegate != null) {
            return delegate.read(in);
        } else {
            Preconditions.fail("Adapter for type with cyclic dependency has been used before dependency has been resolved");
            return null;
        }
    }

    public final void write(JsonOutput out, Object value) {
        ValueAdapter delegate = this.delegate;
        if (delegate != null) {
            delegate.write(out, value);
        } else {
            Preconditions.fail("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        }

    }

}

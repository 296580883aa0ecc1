/*
 * Property reference over o33 for an owner class, a member name and a signature. a returns the
 * reference itself after calling getClass on d93.a. e forwards to the object that h returns. g and
 * get both end by throwing a NullPointerException instead of yielding a value.
 */
package unnamed;

public final class DeferredPropertyReference extends o33 implements vw1, ww1 {
	public DeferredPropertyReference(Class owner, String name, String signature) {
		super(gx.e, owner, name, signature, 1);
	}

	@Override
  public final pw1 a() {
    d93.a.getClass();
    return this;
  }

	@Override
	public final void e() {
		((DeferredPropertyReference) h()).e();
	}

	@Override
	public final Object g(Object instance) {
		e();
		throw null;
	}

	@Override
	public final Object get(Object instance) {
		throw null;
	}
}

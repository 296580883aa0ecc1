/*
 * Owns one observable state created with an initial PackedValue of 0.
 */
package unnamed;

public final class StateHolder implements StateOwner {
    public final ObservableValue stateFlow = StateFactory.create(new PackedValue(0L));
}

/*
 * Mutable holder pairing two IntCounter references, both null until set.
 */
package unnamed;

public final class FieldPair {

    public IntCounter first;

    public IntCounter second;
}

/*
 * Marker subtype of BaseListener2 that adds no members of its own.
 */
package unnamed;

public interface ExtendedListener extends BaseListener2 {
}

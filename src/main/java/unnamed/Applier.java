/*
 * Single-method contract computing a new insets state from a state and a config.
 */
package unnamed;

public interface Applier {
    InsetsState applyWithContext(InsetsState state, InsetsConfig config);
}

package unnamed;

/** MainEpoxyController's companion object; it holds nothing. */
public final class ControllerCompanion {
}

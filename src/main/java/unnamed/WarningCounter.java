package unnamed;

/** The number of cards placed before the warnings in the warnings carousel. */
public final class WarningCounter {
    public int count;
}

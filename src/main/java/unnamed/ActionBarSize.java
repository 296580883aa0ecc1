package unnamed;

/**
 * The theme's action bar height in pixels; 0 when the theme has none.
 */
public final class ActionBarSize {
    public int value;
}

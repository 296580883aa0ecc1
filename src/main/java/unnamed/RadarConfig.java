package unnamed;

/**
 * The radar ranges in the radar image URLs, one per range chip: 64, 128 and 256 km.
 */
public final class RadarConfig {
    public static final String[] hosts = {"064", "128", "256"};
}

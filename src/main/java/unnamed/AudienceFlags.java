/*
 * Holds three boolean feature flags for audience filter timestamps. The static initializer creates
 * each one once from the shared factory, under its own measurement.audience key and with a default
 * of false.
 */
package unnamed;

public final class AudienceFlags {

    public static final Flag refreshEventCountFiltersFlag;

    public static final Flag bundleEndTimestampFlag;

    public static final Flag bundleTimestampEventCountFlag;

    static {
        FlagFactory factory = FlagSource.factory;

        Flag flag = factory.create("measurement.audience.refresh_event_count_filters_timestamp", false);
        refreshEventCountFiltersFlag = flag;
        flag = factory.create("measurement.audience.use_bundle_end_timestamp_for_non_sequence_property_filters", false);
        bundleEndTimestampFlag = flag;
        flag = factory.create("measurement.audience.use_bundle_timestamp_for_event_count_filters", false);
        bundleTimestampEventCountFlag = flag;
    }
}

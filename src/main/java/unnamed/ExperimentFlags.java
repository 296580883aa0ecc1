/*
 * Creates one boolean flag from the shared factory under a numeric name, with a default of false.
 */
package unnamed;

public final class ExperimentFlags {

    public static final Flag experimentFlag;

    static {
        String experimentName = "45836881";

        Flag flag = FlagSource.factory.create(experimentName, false);
        experimentFlag = flag;
    }
}

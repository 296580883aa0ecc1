/*
 * Creates one shared InertLogger and one shared InertTracer when the class loads.
 */
package unnamed;

public abstract class Defaults {

  public static final InertLogger inertLogger;

  public static final InertTracer inertTracer;

  static {
	  inertLogger = new InertLogger();
	  inertTracer = new InertTracer((byte) 7);
  }
}

/*
 * Holds one shared r92, built once with byte tag 15 when the class loads, as defaultFormat.
 */
package unnamed;

public abstract class Constants {
  public static final r92 defaultFormat;

  static {
    r92 fb = new r92((byte) 15);
    defaultFormat = fb;
  }
}

/*
 * Holds the standard alphabet as bytes, built once at class load after EncodingSupport.INSTANCE is
 * read.
 */
package unnamed;

public abstract class Base64 {
  public static final byte[] STANDARD_ALPHABET;

  static {
      EncodingSupport support = EncodingSupport.INSTANCE;
      STANDARD_ALPHABET =
          Alphabets.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").bytes;
      // URL-safe alphabet; the result is not kept.
      Alphabets.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
  }
}

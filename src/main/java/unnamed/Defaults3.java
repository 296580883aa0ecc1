/*
 * Holds one shared jv0, built once when the class loads from a zd2 with tag 10 and a zero byte, as
 * defaultSettings.
 */
package unnamed;

public abstract class Defaults3 {
	public static final jv0 defaultSettings;

	static {
		zd2 des = new zd2((byte) 10);
		defaultSettings = new jv0(des, (byte) 0);
	}
}

/*
 * Callback for string key and value pairs, with a shared default VariantHolder.
 */
package unnamed;

public interface KeyValueListener {
    void onKeyValue(String key, String value);

    VariantHolder defaultValue = new VariantHolder((byte) 12);
}

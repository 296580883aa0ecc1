/*
 * Adapter factory whose kind sets how a requested type must match value. Kind 0 needs the exact
 * raw class, kind 1 accepts any subtype, and other kinds need an equal TypeToken. A miss returns
 * null, and toString names the class for kinds 0 and 1.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class SwitchTypeAdapterFactory implements AdapterFactory {
    public final byte kind;
    public final ValueAdapter typeAdapter;
    public final Object value;

    public SwitchTypeAdapterFactory(Object value, ValueAdapter typeAdapter, byte b) {
        this.kind = b;
        this.value = value;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public final ValueAdapter create(GsonHelper gsonHelper, TypeToken typeToken) {
        byte b = this.kind;
        ValueAdapter adapter = this.typeAdapter;
        Object target = this.value;
        switch (b) {
            case 0:
                // Compared by identity: with value Number.class, a token for Integer misses here,
                // while kind 1 accepts it.
                if (typeToken.getRawType() != ((Class) target)) {
                    return null;
                }
                return adapter;
            case 1:
                Class rawType = typeToken.getRawType();
                if (!((Class) target).isAssignableFrom(rawType)) {
                    return null;
                }
                // The hierarchy adapter gets this factory and the concrete raw type, such as
                // Integer for an Integer token.
                return new HierarchyAdapter(this, rawType);
            default:
                if (typeToken.equals((TypeToken) target)) {
                    // In this mode the stored adapter must be a TreeValueAdapter, or the cast
                    // fails.
                    return (TreeValueAdapter) adapter;
                }
                return null;
        }
    }

    @Override
    public final String toString() {
        byte b = this.kind;
        ValueAdapter adapter = this.typeAdapter;
        Object target = this.value;
        switch (b) {
            case 0:
                return "Factory[type=" + ((Class) target).getName() + ",adapter=" + adapter + "]";
            case 1:
                return "Factory[typeHierarchy=" + ((Class) target).getName() + ",adapter=" + adapter + "]";
            default:
                return super.toString();
        }
    }
}

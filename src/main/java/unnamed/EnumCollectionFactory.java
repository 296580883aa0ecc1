/*
 * Creates an empty EnumSet or EnumMap for a reflected collection type and takes the enum class
 * from the type's first type argument. Kind 0 builds the set; every other kind builds the map.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionFactory implements InstanceFactory {
    public final byte kind;
    public final Type type;

    public EnumCollectionFactory(Type type, byte b) {
        this.kind = b;
        this.type = type;
    }

    @Override
    public final Object construct() {
        switch (this.kind) {
            case 0:
                Type type = this.type;
                if (type instanceof ParameterizedType) {
                    // For EnumSet<Color> the first argument is Color.class, and noneOf yields an
                    // empty set of it; a wildcard or type variable is not a Class and is rejected.
                    Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (argument instanceof Class) {
                        return EnumSet.noneOf((Class) argument);
                    }
                    // Reports the offending type through Preconditions.rejectValue; if that call
                    // returns, construct yields null.
                    Preconditions.rejectValue(type, "Invalid EnumSet type: ");
                    return null;
                }
                Preconditions.rejectValue(type, "Invalid EnumSet type: ");
                return null;
            default:
                Type mapType = this.type;
                if (mapType instanceof ParameterizedType) {
                    Type argument = ((ParameterizedType) mapType).getActualTypeArguments()[0];
                    if (argument instanceof Class) {
                        return new EnumMap((Class) argument);
                    }
                    Preconditions.rejectValue(mapType, "Invalid EnumMap type: ");
                    return null;
                }
                Preconditions.rejectValue(mapType, "Invalid EnumMap type: ");
                return null;
        }
    }
}

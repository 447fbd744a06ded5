/*
 * Serialized form of EnumEntriesList that holds only the enum class. On reading, readResolve
 * returns a new list built from the class's getEnumConstants, which lists the constants in
 * declaration order.
 */
package enums;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class EnumEntriesSerialized<E extends Enum<E>> implements Serializable {
    private static final long serialVersionUID = 0L;
    public final Class<E> enumClass;

    public EnumEntriesSerialized(E[] entries) {
        // The stored class depends on the array's declared component type, not on the elements it
        // holds.
        Class componentType = entries.getClass().getComponentType();
        Intrinsics.checkNotNull(componentType);
        this.enumClass = componentType;
    }

    private final Object readResolve() {
        Object[] enumConstants;
        enumConstants = this.enumClass.getEnumConstants();
        Intrinsics.checkNotNullExpressionValue(enumConstants, 
            "getEnumConstants(...)"
        );
        return new EnumEntriesList((Enum[])enumConstants);
    }
}

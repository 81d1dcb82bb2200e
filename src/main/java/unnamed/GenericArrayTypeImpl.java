/*
 * Reflection type for a generic array that wraps only its component type: hashing uses the
 * component's hash, and the string form is the component's type name with "[]" appended.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        this.componentType = type;
    }

    @Override // java.lang.reflect.GenericArrayType
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    public final int hashCode() {
        return this.componentType.hashCode();
    }

    public final String toString() {
        return ComposeUtils2.typeName(this.componentType) + "[]";
    }

    public final boolean equals(Object obj) {
        // Equality accepts any GenericArrayType implementation and leaves the comparison to a
        // shared helper.
        return (obj instanceof GenericArrayType) && ComposeUtils2.typesEqual(this, (GenericArrayType) obj);
    }
}

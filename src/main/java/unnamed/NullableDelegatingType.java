/*
 * Kotlin reflection simple type that wraps a delegate and takes its nullability from an integer
 * flag. 0 means not marked nullable, and any other value means nullable.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType;
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class NullableDelegatingType extends DelegatingSimpleTypeImpl {
    public final int nullable;

    public NullableDelegatingType(SimpleType delegate, int nullable) {
        super(delegate);
        this.nullable = nullable;
    }

    @Override
    public final boolean isMarkedNullable() {
        switch (this.nullable) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final DelegatingSimpleType replaceDelegate(SimpleType delegate) {
        // The flag survives a delegate swap but is normalised: any non-zero value becomes 1, so a
        // type built with 5 yields a replacement holding 1, which is still nullable.
        switch (this.nullable) {
            case 0:
                return new NullableDelegatingType(delegate, 0);
            default:
                return new NullableDelegatingType(delegate, 1);
        }
    }
}

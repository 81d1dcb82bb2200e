/*
 * Defers building a primitive type's fully qualified name until invoked, passing the type's
 * typeName to StandardNames.k.c on each call.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.FqName

class PrimitiveTypeFqNameLambda(private val type: PrimitiveType) : () -> FqName {
    override fun invoke(): FqName {
        return StandardNames.k.c(type.typeName)
    }
}

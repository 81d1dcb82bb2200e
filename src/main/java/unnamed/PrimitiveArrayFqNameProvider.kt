/*
 * Produces a fully qualified name on each call by passing the primitive type's arrayTypeName to
 * StandardNames.k.c.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.FqName

class PrimitiveArrayFqNameProvider(private val type: PrimitiveType) : Function0<FqName> {
    override fun invoke(): FqName = StandardNames.k.c(type.arrayTypeName)
}

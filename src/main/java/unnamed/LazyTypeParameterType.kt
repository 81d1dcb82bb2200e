/*
 * Builds, on each call, a simple type for a type parameter descriptor: the descriptor's type
 * constructor with no type arguments, empty type attributes and the boolean argument false. The
 * member scope is not built here; LazyScopeAdapter wraps a Function0Dispatcher over this object
 * and creates the scope only when first needed, through the no-locking storage manager, so the
 * type exists before the scope's contents do.
 */
package unnamed

import java.util.Collections
import kotlin.jvm.functions.Function0
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.LazyScopeAdapter
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeProjection

class LazyTypeParameterType(
    val typeParameter: AbstractTypeParameterDescriptor,
    val name: Name
) : Function0<SimpleType> {
    override fun invoke(): SimpleType {
        val attributes = TypeAttributes.Companion.getEmpty()
        val constructor = typeParameter.getTypeConstructor()
        val arguments = Collections.emptyList<TypeProjection>()
        val scopeProvider = Function0Dispatcher(this, 0)
        val storageManager = LockBasedStorageManager.NO_LOCKS
        return KotlinTypeFactory.g(
            constructor,
            arguments,
            attributes,
            false,
            LazyScopeAdapter(storageManager, scopeProvider)
        )
    }
}

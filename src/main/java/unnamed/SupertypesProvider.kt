/*
 * Gives SupertypeComputation the supertypes of a type constructor: an AbstractTypeConstructor
 * yields i(false) combined with the allSupertypes read from its b, and any other constructor
 * yields its supertypes property.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

class SupertypesProvider(private val constructor: AbstractTypeConstructor) : (TypeConstructor) -> Iterable<KotlinType> {
    override fun invoke(it: TypeConstructor): Iterable<KotlinType> {
        val abstractConstructor = it as? AbstractTypeConstructor
        return if (abstractConstructor != null) {
            val allSupertypes = (abstractConstructor.b.invoke() as Supertypes).allSupertypes
            CollectionHelpers.combine(abstractConstructor.i(false), allSupertypes)
        } else {
            it.supertypes
        }
    }
}

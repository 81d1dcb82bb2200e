/*
 * Reads the lazily held list from the constructor's e field and returns each element refined with
 * the supplied KotlinTypeRefiner.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor

class RefinedSupertypesLambda(
   private val  constructor: NewCapturedTypeConstructor,
   private  val kotlinTypeRefiner: KotlinTypeRefiner
)  :()->List<UnwrappedType> {
    override fun invoke(): List<UnwrappedType>{
       @Suppress("UNCHECKED_CAST")
       val  supertypes = (constructor.e as Lazy<List<UnwrappedType>?>).value
       // A null list is treated as empty, so the result is an empty list rather than null.
       val supers = supertypes ?: emptyList()
       val kotlinTypeRefiner = kotlinTypeRefiner
       // Builds a new list in the same order, holding one refined element for each input element.
       return supers.map { it.refine(kotlinTypeRefiner) }
    }
}

/*
 * Refines each subtype of an intersection type constructor with the given refiner and builds a new
 * constructor that carries the refined alternative. It then returns the simple type that f()
 * produces from it.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class IntersectionTypeRefiner(
    private val constructor: IntersectionTypeConstructor
) : (KotlinTypeRefiner) -> SimpleType {
    override fun invoke(kotlinTypeRefiner: KotlinTypeRefiner): SimpleType {
        val subTypes = constructor.b
        var changed = false
        val refinedSubTypes = ArrayList<KotlinType>(CollectionUtils2.sizeOrDefault(subTypes, 10))
        for (subType in subTypes) {
            refinedSubTypes.add(subType.L0(kotlinTypeRefiner))
            // Set for any element, so only an empty subtype list keeps the original constructor.
            changed = true
        }

        var refinedAlternative: IntersectionTypeConstructor? = null
        if (changed) {
            val alternative = constructor.a
            val alternativeRefined = alternative?.L0(kotlinTypeRefiner)
            val raw = IntersectionTypeConstructor(refinedSubTypes)
            val refined = IntersectionTypeConstructor(raw.b)
            refined.a = alternativeRefined
            refinedAlternative = refined
        }

        // The original constructor is used when nothing was refined.
        val nonNullConstructor = refinedAlternative ?: constructor
        return nonNullConstructor.f()
    }
}

/*
 * Fills a Supertypes holder's possibleSupertypes from its allSupertypes, with SupertypesProvider
 * and SupertypeRecorder as callbacks; an empty result becomes a one-element list when
 * constructor.h() is non-null, otherwise it stays empty.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class SupertypeComputation(private val constructor: AbstractTypeConstructor) : (Supertypes) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(supertypes: Supertypes) {
        var neighbours: Collection<KotlinType> = constructor.j()
            .a(
                constructor,
                supertypes.allSupertypes,
                SupertypesProvider(constructor),
                SupertypeRecorder(constructor),
            )
        if (neighbours.isEmpty()) {
            // Fall back to the default supertype, if there is one
            neighbours = constructor.h()?.let { ListHelpers.listOf(it) } ?: emptyList()
        }

        // A result that is already a List is used as it is; any other collection is copied into a
        // list first.
        val list = neighbours as? List<KotlinType>
        supertypes.possibleSupertypes = constructor.m(list ?: CollectionHelpers.toList(neighbours))
    }
}

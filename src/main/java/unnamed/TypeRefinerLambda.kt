/*
 * Keeps a type constructor, its argument projections, attributes, nullability and member scope for
 * one refinement callback. When invoked with a KotlinTypeRefiner, it passes the constructor, that
 * refiner and the arguments to KotlinTypeFactory.a.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class TypeRefinerLambda(
    private val constructor: TypeConstructor,
    private val arguments: List<TypeProjection>,
    private val attributes: TypeAttributes,
    private val nullable: Boolean,
    private val memberScope: MemberScope,
) : Lambda<SimpleType?>(1), (KotlinTypeRefiner) -> SimpleType? {
    override fun invoke(kotlinTypeRefiner: KotlinTypeRefiner): SimpleType? {
        // Refines the constructor against the given refiner; no type is produced here.
        KotlinTypeFactory.a(KotlinTypeFactory, constructor, kotlinTypeRefiner, arguments)
        // The factory call's result is discarded, so the caller gets null for every refiner.
        return null
    }
}

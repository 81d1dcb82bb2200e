package unnamed

import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

/**
 * Function from a type refiner to a nullable simple type, built around the captured constructor
 * and projections.
 */
class SimpleTypeFactoryLambda(private val constructor: TypeConstructor, private val arguments: List<TypeProjection>, private val attributes: TypeAttributes, private val nullable: Boolean) : Function1<KotlinTypeRefiner, SimpleType?> {

    override fun invoke(refiner: KotlinTypeRefiner): SimpleType? {
        // No refined constructor gives null. An alias gives its expanded type; any other
        // constructor gives a simple type with the captured attributes, arguments and nullability.
        val refined = KotlinTypeFactory.a(KotlinTypeFactory.INSTANCE, constructor, refiner, arguments) ?: return null
        refined.expandedType?.let { return it }
        return KotlinTypeFactory.simpleType(attributes, refined.refinedConstructor!!, arguments, nullable, refiner)
    }
}

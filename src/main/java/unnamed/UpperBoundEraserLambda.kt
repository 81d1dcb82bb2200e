/*
 * Deferred computation of a KotlinType for a type parameter, run when invoked. It builds
 * attributes in two nested JavaTypeAttributes.e calls. The first call starts from the given
 * attributes plus a value taken from the type constructor, and the second adds a value taken from
 * the Java type. The parameter and the final attributes then go to owner.d.b.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

class UpperBoundEraserLambda(
    private val owner: JavaTypeResolver,
    private val parameter: TypeParameterDescriptor,
    private val attributes: JavaTypeAttributes,
    private val typeConstructor: TypeConstructor,
    private val javaType: JavaClassifierType
) : () -> KotlinType {
    override fun invoke(): KotlinType = owner.d.b(
        parameter,
        JavaTypeAttributes.e(
            JavaTypeAttributes.e(attributes, null, false, null, typeConstructor.c()?.o(), 31),
            null,
            javaType.o(),
            null,
            null,
            59
        )
    )
}

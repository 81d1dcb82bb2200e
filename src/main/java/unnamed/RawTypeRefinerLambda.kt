/*
 * Given a type refiner, looks up the declaration's class by its class id across module
 * dependencies when both the declaration and its class id are non-null. It returns null in every
 * case, so callers never receive a refined type from it.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawSubstitution
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.classId
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class RawTypeRefinerLambda(
    private val declaration: ClassDescriptor?,
    private val options: RawSubstitution,
    private val type: SimpleType,
    private val memberType: JavaTypeAttributes,
) : Function1<KotlinTypeRefiner, SimpleType?> {
    public override fun invoke(kotlinTypeRefiner: KotlinTypeRefiner): SimpleType? {
        val other = declaration
        if (other != null) {
            val classId = other.classId
            if (classId != null) {
                kotlinTypeRefiner.findClassAcrossModuleDependencies(classId)
            }
        }
        return null
    }
}

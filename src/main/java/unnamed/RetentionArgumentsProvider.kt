/*
 * Builds the Kotlin-reflection argument map for a Java retention annotation. An enum argument is
 * looked up as a KotlinRetention constant, wrapped in an EnumValue and stored under a single key.
 * If any step yields nothing, the result is an empty map.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.KotlinRetention
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationTargetMapper
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaRetentionAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue

class RetentionArgumentsProvider(
    private val descriptor: JavaRetentionAnnotationDescriptor
) : Function0<Map<Name, ConstantValue<*>>> {

    override fun invoke(): Map<Name, ConstantValue<*>> {
        val argument: JavaAnnotationArgument? = descriptor.d

        // A missing argument, or one that is not an enum value, makes this null, and everything
        // after falls through to the empty map.
        val enumObj = argument as? JavaEnumValueAnnotationArgument

        // (KotlinRetention) map.get(...)
        val kotlinRetention: KotlinRetention? =
            enumObj?.let { (JavaAnnotationTargetMapper.c as Map<*, *>)[it.d().b()] as KotlinRetention? }

        // A lookup that finds no KotlinRetention also ends in the empty map; otherwise the
        // constant's name string, such as RUNTIME, goes into the EnumValue.
        val value: EnumValue? = kotlinRetention?.let {
            EnumValue(
                ClassId.j(StandardNames.FqNames.w),
                Name.e(it.name)
            )
        }

        // mapOf(...)
        val constants: Map<Name, ConstantValue<*>>? = value?.let {
            mapOf(JavaAnnotationMapper.d to it)
        }

        if (constants != null) {
            return constants
        }

        // emptyMap
        return emptyMap()
    }
}

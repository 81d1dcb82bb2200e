/*
 * Builds the name-to-constant map of a lazily loaded Java annotation's arguments as a deferred
 * Function0 computation.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

private class AnnotationArgumentsMapLambda(
    val `$descriptor`: LazyJavaAnnotationDescriptor
) : Function0<Map<Name, ConstantValue<*>>> {
    override fun invoke(): Map<Name, ConstantValue<*>> {
        return `$descriptor`.javaAnnotation.arguments
            .mapNotNull { argument ->
                val name = argument.name ?: JvmAnnotationNames.DEFAULT_ANNOTATION_MEMBER_NAME
                val value = `$descriptor`.resolveAnnotationArgument(argument)
                // Arguments that fail to resolve are dropped, and when names repeat, toMap keeps
                // the last one.
                value?.let { name to it }
            }
            .toMap()
    }
}

/*
 * Builds a fresh map on every call, with one argument: JavaAnnotationMapper.b mapped to the Java
 * deprecation message.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue

object DeprecatedAnnotationArguments : () -> Map<Name, StringValue> {
    override fun invoke(): Map<Name, StringValue> =
        mapOf(JavaAnnotationMapper.b to StringValue("Deprecated in Java"))
}

/*
 * Resolves the Java type of a reflected parameter. If impl.b() yields a receiver parameter
 * descriptor that matches the callable's receiver and the callable is a FAKE_OVERRIDE, the type
 * comes from the declaring class descriptor. If that lookup gives null,
 * KotlinReflectionInternalError is thrown. In every other case the type is read by index from a
 * list reached through the impl.
 */
package unnamed

import java.lang.reflect.Type
import kotlin.reflect.jvm.internal.KParameterImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.UtilKt
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor

class ParameterTypeLambda(private val impl: KParameterImpl) : Function0<Type?> {
    
    override fun invoke(): Type? {
        val type = impl.b()
        return if (type is ReceiverParameterDescriptor && UtilKt.g(impl.a.p()) == type && impl.a.p().e() == CallableMemberDescriptor.Kind.FAKE_OVERRIDE) {
            val declaration = impl.a.p().d_3()
            UtilKt.j(declaration as ClassDescriptor)
                ?: throw KotlinReflectionInternalError("Cannot determine receiver Java type of inherited declaration: $type")
        } else {
            // The element is cast to Type?, so a null entry yields null.
            impl.a.m().a()[impl.b] as Type?
        }
    }
}

/*
 * Predicate over callable member descriptors. It casts each one to SimpleFunctionDescriptor, so
 * other kinds throw ClassCastException. It returns true only when KotlinBuiltIns.y passes and the
 * DescriptorUtilsKt.b lookup, evaluated only after that, gives a non-null result.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithDifferentJvmName
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

object BuiltinJvmNameFilter : Function1<CallableMemberDescriptor, Boolean> {
    override fun invoke(it: CallableMemberDescriptor): Boolean {
        val simpleFunc = it as SimpleFunctionDescriptor
        val map = BuiltinMethodsWithDifferentJvmName.m
        return KotlinBuiltIns.y(simpleFunc) &&
            DescriptorUtilsKt.b(simpleFunc, kotlin.reflect.jvm.internal.impl.load.java.a(simpleFunc)) != null
    }
}

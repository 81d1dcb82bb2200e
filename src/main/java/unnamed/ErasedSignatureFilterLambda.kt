/*
 * Holds a predicate that is true for callable descriptors whose computed JVM signature is in the
 * erased value parameters signature set.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures
import kotlin.reflect.jvm.internal.impl.load.kotlin.computeJvmSignature

private val ErasedSignatureFilterLambda = { it: CallableMemberDescriptor ->
    SpecialGenericSignatures.ERASED_VALUE_PARAMETERS_SIGNATURES.contains(
        it.computeJvmSignature()
    )
}

/*
 * Maps a declaration descriptor to a lazy sequence of its type parameters, casting it to
 * CallableDescriptor, so any non-callable descriptor throws ClassCastException.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.sequences.Sequence

object TypeParametersSelector : (DeclarationDescriptor) -> Sequence<TypeParameterDescriptor> {
        override fun invoke(node: DeclarationDescriptor): Sequence<TypeParameterDescriptor> =
                (node as CallableDescriptor).typeParameters.asSequence()
    }

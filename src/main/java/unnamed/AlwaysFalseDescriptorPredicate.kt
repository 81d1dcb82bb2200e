/*
 * Predicate over two declaration descriptors that ignores both and returns false for every pair.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

object AlwaysFalseDescriptorPredicate : (DeclarationDescriptor, DeclarationDescriptor) -> Boolean {override fun invoke(declaration: DeclarationDescriptor, other: DeclarationDescriptor) = false}

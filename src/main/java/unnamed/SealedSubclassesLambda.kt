/*
 * Lists the sealed subclasses of a deserialized class descriptor, and returns an empty list unless
 * j is SEALED. When sealedSubclassFqNameList is non-empty, each entry goes through
 * NameResolverUtilKt.a and then components.b. Non-null results are kept in list order. Otherwise
 * the descriptors are gathered from the package scope and inner classes scope, then sorted.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.CliSealedClassInheritorsProvider
import kotlin.reflect.jvm.internal.impl.resolve.`CliSealedClassInheritorsProvider$computeSealedSubclasses$$inlined$sortedBy$1`
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

class SealedSubclassesLambda(private val descriptor: DeserializedClassDescriptor) : () -> Collection<ClassDescriptor> {
    override fun invoke(): Collection<ClassDescriptor> {
        if (this.descriptor.j != Modality.SEALED) {
            return emptyList()
        } else {
            // Only the non-emptiness of this list decides which of the two ways is taken.
            val fqNames = this.descriptor.f.sealedSubclassFqNameList
            if (fqNames.isNotEmpty()) {
                val result = ArrayList<ClassDescriptor>()

                for (index in fqNames) {
                    val context = this.descriptor.m
                    val components = context.a
                    val nameResolver = context.b
                    // A null result is skipped, so the returned list can be shorter than the list
                    // of names.
                    val subclass = components.b(NameResolverUtilKt.a(nameResolver, index))
                    if (subclass != null) {
                        result.add(subclass)
                    }
                }

                return result
            } else {
                // No recorded subclasses: collect them from the containing package and the inner classes
                return if (this.descriptor.modality != Modality.SEALED) {
                    emptyList()
                } else {
                    // A set keeps insertion order and holds each descriptor once, even if both
                    // scopes report it.
                    val result = LinkedHashSet<ClassDescriptor>()
                    val container = this.descriptor.containingDeclaration
                    // The package's member scope is searched only when the container is a package
                    // fragment; otherwise only the inner classes scope is used.
                    if (container is PackageFragmentDescriptor) {
                        CliSealedClassInheritorsProvider.a(this.descriptor, result, container.memberScope, false)
                    }

                    val innerClassesScope: MemberScope = this.descriptor.unsubstitutedInnerClassesScope
                    // The inner classes scope is passed with true, where the package scope above
                    // was passed with false.
                    CliSealedClassInheritorsProvider.a(this.descriptor, result, innerClassesScope, true)
                    // The result of sortedWith is the value returned, so callers get the sorted
                    // collection rather than the set's insertion order.
                    CollectionUtils3.sortedWith(
                        result,
                        `CliSealedClassInheritorsProvider$computeSealedSubclasses$$inlined$sortedBy$1`<ClassDescriptor>()
                    )
                }
            }
        }
    }
}

/*
 * Wraps a scope-lookup call in a zero-argument function, so the full descriptor collection is
 * built only when invoked.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class `GetAllDescriptorsLambda`(private val ClassTypeChecker: ClassTypeChecker) : Function0<Collection<DeclarationDescriptor>> {
  /**
   * The ALL kind filter and the ALL name filter exclude nothing; the lookup location tags this as
   * a get-all-descriptors request.
   */
  override fun `invoke`(): Collection<DeclarationDescriptor> = ClassTypeChecker.getContributedDescriptors(DescriptorKindFilter.ALL,
      MemberScope.Companion.ALL_NAME_FILTER, NoLookupLocation.WHEN_GET_ALL_DESCRIPTORS)
}

/*
 * Filters what the module yields for JvmBuiltInClassDescriptorFactory.f down to
 * BuiltInsPackageFragment instances and returns the only one.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsPackageFragment
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

object BuiltInsFragmentFinder : (ModuleDescriptor) -> BuiltInsPackageFragment {

    /**
     * single() throws when no fragment or more than one fragment remains, so exactly one must
     * match.
     */
    override fun invoke(module: ModuleDescriptor): BuiltInsPackageFragment =
        module.f0(JvmBuiltInClassDescriptorFactory.f).b0().filterIsInstance<BuiltInsPackageFragment>()
            .single()

}

/*
 * Computes the package view for a qualified name within the module, delegating to the module's
 * package view factory with the module's storage manager.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.FqName

class PackageViewLambda(
    private val module: ModuleDescriptorImpl,
) : Function1<FqName, PackageViewDescriptor> {
    public override fun invoke(fqName: FqName): PackageViewDescriptor {
        return module.packageViewDescriptorFactory.compute(module, fqName, module.storageManager)
    }
}

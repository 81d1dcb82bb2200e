/*
 * Calls A0 on the descriptor's module c, reads the module's composite package fragment provider
 * from k, and returns PackageFragmentProviderKt.b applied to that provider and the descriptor's d.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt
import kotlin.reflect.jvm.internal.impl.descriptors.impl.CompositePackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl

internal class PackageFragmentCheck(
    private val descriptor: LazyPackageViewDescriptorImpl
) : Function0<Boolean> {

    override fun invoke(): Boolean {
        val module = descriptor.c
        module.A0()
        val providerValue = module.k.value as CompositePackageFragmentProvider
        return PackageFragmentProviderKt.b(providerValue, descriptor.d)
    }
}

/*
 * Builds a new LazyJavaPackageFragment for one Java package each time it is invoked, using the
 * stored provider and package.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage

class LazyPackageFragmentFactory(private val provider: LazyJavaPackageFragmentProvider, private val jPackage: JavaPackage) : () -> LazyJavaPackageFragment {
    override fun invoke(): LazyJavaPackageFragment {
        // The provider's field a is passed along with the package given at construction.
        return LazyJavaPackageFragment(provider.a, jPackage)
    }

}

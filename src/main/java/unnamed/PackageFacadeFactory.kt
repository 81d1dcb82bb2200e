package unnamed

import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.c0

/**
 * Builds a new c0 from the stored KPackageImpl on each call.
 */
class PackageFacadeFactory(private val impl: KPackageImpl) : () -> c0 {
    override fun invoke(): c0 = c0(impl)
}

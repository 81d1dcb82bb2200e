/*
 * Supplies a function that maps a qualified package name to an empty package fragment bound to the
 * module of the given NotFoundClasses.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EmptyPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

class EmptyPackageFragmentFactory(
	private val classes: NotFoundClasses
) : (FqName) -> PackageFragmentDescriptor {
	/**
	 * A new descriptor is built on every call, so repeated names yield distinct objects.
	 */
	override fun invoke(fqName: FqName): PackageFragmentDescriptor {
		return EmptyPackageFragmentDescriptor(classes.module, fqName)
	}
}

/*
 * Builds, on each invoke, a map from the JVM internal names of a package's parts to their Kotlin
 * binary classes. It asks the fragment's package part provider for the part names, turns each into
 * a top-level class id and looks it up through the fragment's Kotlin class finder; parts with no
 * class found are left out.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.findKotlinClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName

internal class BinaryClassMapProvider(private val fragment: LazyJavaPackageFragment) : () -> Map<String, KotlinJvmBinaryClass> {

    public final override operator fun invoke(): Map<String, KotlinJvmBinaryClass> {
        var iterable: Iterable<String> = (fragment.c.components.packagePartProvider.findPackageParts(this.fragment.fqName.asString()))
        var packageFragment: LazyJavaPackageFragment = this.fragment
        var destination = ArrayList<Pair<String, KotlinJvmBinaryClass>>()

        var item: Iterator<String> = iterable.iterator()
        while (item.hasNext()) {
            val partInternalName: String = item.next()
            var creator2 = JvmClassName.byInternalName(partInternalName)
            // Internal names use slashes, so "a/b/FooKt" becomes the FqName "a.b.FooKt" for the
            // lookup, while the map key keeps the slashed form.
            var destination2 = FqName(creator2.internalName.replace('/', '.'))
            val classId = ClassId.topLevel(destination2)
            val findKotlinClass = packageFragment.c.components.kotlinClassFinder.findKotlinClass(classId, packageFragment.jvmMetadataVersion)
            val pair: Pair<String, KotlinJvmBinaryClass>?
            if (findKotlinClass != null) {
                pair = Pair(partInternalName, findKotlinClass)
            } else {
                pair = null
            }
            if (pair != null) {
                destination.add(pair)
            }
        }
        // If a part name repeats, toMap keeps the last pair for that key.
        return destination.toMap()
    }

}

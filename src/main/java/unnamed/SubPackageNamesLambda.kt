/*
 * Builds a fresh list holding one FqName per JavaPackage from the fragment's g.p() call, in
 * iteration order. The list is presized through CollectionUtils2.collectionSizeOrDefault, with 10
 * as the default.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
import kotlin.reflect.jvm.internal.impl.name.FqName

class SubPackageNamesLambda(private val fragment: LazyJavaPackageFragment) : Function0<List<FqName>> {
    override fun invoke(): List<FqName> {
        val packages = fragment.g.p()
        val result = ArrayList<FqName>(CollectionUtils2.collectionSizeOrDefault(packages, 10))
        for (javaPackage in packages as Iterable<JavaPackage>) {
            result.add(javaPackage.c())
        }
        return result
    }
}

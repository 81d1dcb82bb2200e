/*
 * Resolves a nested class name inside a lazily loaded Java class for Kotlin reflection. The name
 * is checked against three scope sources in turn: names in scope.r go through the Java class
 * finder, names in scope.s go to c.a.x for generated classes, and otherwise a Java field of that
 * name in scope.t becomes an enum entry descriptor. A name matching none of these yields null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EnumEntrySyntheticClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotationsKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

internal class NestedClassLookup(
    private val scope: LazyJavaClassMemberScope,
    private val c: LazyJavaResolverContext
) : (Name) -> ClassDescriptor? {
    override fun invoke(name: Name): ClassDescriptor? {
        // scope.r is checked first, so a name also present in scope.s or scope.t resolves only
        // through the class finder.
        return if (scope.r.invoke().contains(name)) {
            val foundClass: ReflectJavaClass? =
                c.a.b.a(
                    JavaClassFinder.Request(
                        DescriptorUtilsKt.f(scope.n)!!.d(
                            name
                        ), scope.o, 2
                    )
                )
            // A finder miss returns null instead of falling through to the other sources.
            if (foundClass != null) {
                val lazyJavaClassDescriptor = LazyJavaClassDescriptor(c, scope.n, foundClass, null)
                // The new descriptor is passed to c.a.s before it is returned.
                c.a.s.a(lazyJavaClassDescriptor)
                lazyJavaClassDescriptor
            } else null
        } else if (scope.s.invoke().contains(name)) {
            val builder = ListFactory.p()
            c.a.x.g(c, scope.n, name, builder)
            val list2 = builder.build()
            // No generated class gives null, one is returned as a ClassDescriptor, and several
            // raise an error listing all of them.
            when (list2.size) {
                0 -> null
                1 -> CollectionUtils3.Y0(
                    list2
                ) as ClassDescriptor
                else -> throw IllegalStateException(
                    "Multiple classes with same name are generated: $list2".toString()
                )
            }
        } else {
            val javaField: JavaField? = scope.t.invoke()[name] as JavaField?
            if (javaField != null) {
                EnumEntrySyntheticClassDescriptor.H0(
                    c.a.a,
                    scope.n,
                    name,
                    c.a.a.c {
                        // Computed lazily through c.a.a.c, combining scope.a() and scope.d().
                        scope.a() + scope.d()
                    },
                    LazyJavaAnnotationsKt.a(c, javaField),
                    c.a.j.a(javaField)
                )
            } else null
        }
    }
}

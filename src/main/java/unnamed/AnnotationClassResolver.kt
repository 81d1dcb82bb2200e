/*
 * Lazily resolves the type of a Java annotation. When invoked, it reads the annotation's fully
 * qualified name from the owner. It then tries three class lookups in turn and returns the type of
 * the first class found. If the owner gives no name, it returns an error type instead.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMapper
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.c
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

class AnnotationClassResolver(val owner: LazyJavaAnnotationDescriptor) : () -> SimpleType {

    override fun invoke(): SimpleType {
        // With no name there is nothing to look up, so an error type is built from the string form
        // of owner.b.
        val fqName = owner.c()
            ?: return ErrorUtils.c(ErrorTypeKind.NOT_FOUND_FQNAME_FOR_JAVA_ANNOTATION, owner.b.toString())
        var annotationClass: ClassDescriptor? = JavaToKotlinClassMapper.c(
            JavaToKotlinClassMapper.a,
            fqName,
            owner.a.a.o.k()
        )

        // The Java-to-Kotlin mapping is tried first. Next comes the resolver applied to owner.b's
        // Java class, and last a lookup by a ClassId built from the same name.
        if (annotationClass == null) {
            val reflectJavaClass = owner.b.r()
            annotationClass = owner.a.a.k.a(reflectJavaClass)
            if (annotationClass == null) {
                val context = owner.a
                annotationClass = c(
                    context.a.o,
                    ClassId.j(fqName),
                    context.a.d.c().l
                )
            }
        }
        return annotationClass.o()
    }

}

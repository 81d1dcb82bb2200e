/*
 * Function object that maps one Java annotation to a possibly null annotation descriptor by
 * passing it, with two values read from the given lazy annotations, to JavaAnnotationMapper.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation

/**
 * Arity 1 in Lambda matches the single-argument invoke.
 */
class JavaAnnotationToDescriptor(
    private val annotations: LazyJavaAnnotations
) : Lambda<AnnotationDescriptor?>(1), (JavaAnnotation) -> AnnotationDescriptor? {
    override fun invoke(annotation: JavaAnnotation): AnnotationDescriptor? {
        return JavaAnnotationMapper.b(annotations.a, annotation, annotations.c_2)
    }
}

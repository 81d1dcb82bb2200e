/*
 * Presents an annotation set that answers lookups for exactly one FqName with
 * MatchedAnnotationDescriptor.INSTANCE and returns null for any other name.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName

class FqNameAnnotations(val fqNameToMatch: FqName) : Annotations {

    override fun isEmpty(): Boolean = false

    override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        if(fqName == this.fqNameToMatch){
            return MatchedAnnotationDescriptor.INSTANCE
        }

        return null
    }


    /**
     * Iteration yields no descriptors, so the single match is reachable only through
     * findAnnotation.
     */
    override fun iterator(): Iterator<AnnotationDescriptor> = emptyList<AnnotationDescriptor>().iterator()
}

/*
 * Takes no arguments and returns the possibly null qualifiers from a single call that receives the
 * context's defaults together with the additional annotations.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext

/**
 * Merges the context's default type qualifiers with those from the additional annotations.
 */
class DefaultQualifiersLambda(
    private val `$this_copyWithNewDefaultTypeQualifiers`: LazyJavaResolverContext,
    private val `$additionalAnnotations`: Annotations
) : Lambda<JavaTypeQualifiersByElementType?>(0), () -> JavaTypeQualifiersByElementType? {

    override operator fun invoke(): JavaTypeQualifiersByElementType? {
        val context = `$this_copyWithNewDefaultTypeQualifiers`
        val annotations = `$additionalAnnotations`
        // The defaults sit in a Lazy, so the first invoke computes them; the value may be null,
        // and the cast allows that.
        return context.a.q.b((context.d as Lazy<*>).value as JavaTypeQualifiersByElementType?, annotations)
    }
}

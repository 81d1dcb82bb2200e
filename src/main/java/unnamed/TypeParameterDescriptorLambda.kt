/*
 * Turns a Java type parameter into a descriptor only when resolver.d holds an entry for it;
 * otherwise the ?. chain ends in null and nothing is built.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.b
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter

// Builds a lazy descriptor for a Java type parameter, or returns null when the resolver has no index for it
class TypeParameterDescriptorLambda(
    private val resolver: LazyJavaTypeParameterResolver
) : Function1<JavaTypeParameter, LazyJavaTypeParameterDescriptor?> {
    override fun invoke(typeParameter: JavaTypeParameter): LazyJavaTypeParameterDescriptor? {
        // The entry is converted with toInt and then shifted by resolver.c; for example, 2 with a
        // c of 3 gives the descriptor index 5.
        return resolver.d[typeParameter]?.toInt()
            ?.let { index ->
                val outerContext = resolver.a
                val containingDeclaration =
                    resolver.b
                val components = outerContext.a // JavaResolverComponents
                val lazy = outerContext.c
                // The new context keeps the outer context's components and lazy value, swaps in
                // this resolver, and passes through b together with the containing declaration's
                // annotations.
                LazyJavaTypeParameterDescriptor(
                    b(
                        LazyJavaResolverContext(components, resolver, lazy),
                        containingDeclaration.annotations
                    ),
                    typeParameter,
                    index + resolver.c,
                    containingDeclaration
                )
            }
    }
}

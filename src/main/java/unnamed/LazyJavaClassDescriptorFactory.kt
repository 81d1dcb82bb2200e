/*
 * Builds a fresh LazyJavaClassDescriptor that mirrors an existing Java class descriptor. It copies
 * resolver components from the original into a new JavaResolverComponents and wraps it in a new
 * LazyJavaResolverContext that reuses the original context's other two values. It then passes the
 * optional kotlinMutableClassIfContainer as the last argument. Each invoke call creates a new
 * descriptor.
 */
package unnamed

import kotlin.Lazy
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor

public class LazyJavaClassDescriptorFactory(
    private val javaAnalogueDescriptor: LazyJavaClassDescriptor,
    private val kotlinMutableClassIfContainer: ClassDescriptor?
) : () -> ClassDescriptor {
    public override fun invoke(): ClassDescriptor {
        // The source context supplies both the component set to copy and the two further context
        // arguments reused below.
        val c: LazyJavaResolverContext = javaAnalogueDescriptor.k
        val components: JavaResolverComponents = c.a
        // Only the resolver objects are new; the containing declaration and i value come from the
        // original, and the last argument may be null.
        return LazyJavaClassDescriptor(
            LazyJavaResolverContext(
                JavaResolverComponents(
                    components.a,
                    components.b,
                    components.c,
                    components.d,
                    components.e,
                    components.f,
                    components.h,
                    components.i,
                    components.j,
                    components.k,
                    components.l,
                    components.m,
                    components.n,
                    components.o,
                    components.p,
                    components.q,
                    components.r,
                    components.s,
                    components.t,
                    components.u,
                    components.v,
                    components.w
                ),
                c.b,
                c.c as Lazy<Nothing?>
            ),
            javaAnalogueDescriptor.containingDeclaration,
            javaAnalogueDescriptor.i,
            kotlinMutableClassIfContainer
        )
    }
}

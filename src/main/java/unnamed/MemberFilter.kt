/*
 * A single shared predicate over JavaMember that returns each member's H() result, for use
 * wherever a Function1 filter is expected.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember

class MemberFilter : Lambda<Boolean>(1), Function1<JavaMember, Boolean> {
    override fun invoke(it: JavaMember): Boolean = it.H()

    companion object {
        @JvmField
        val INSTANCE = MemberFilter()
    }
}

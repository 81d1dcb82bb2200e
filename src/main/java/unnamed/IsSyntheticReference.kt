/*
 * Shared function object that reports whether a reflected Member is synthetic.
 */
package unnamed

import java.lang.reflect.Member

object IsSyntheticReference : Function1<Member, Boolean> {
    override fun invoke(p1: Member): Boolean = p1.isSynthetic
}

/*
 * Predicate that accepts a Java member exactly when its H() returns false.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember

object JavaMemberFilter : (JavaMember) -> Boolean {

    override fun invoke(member: JavaMember) = !member.H()

}

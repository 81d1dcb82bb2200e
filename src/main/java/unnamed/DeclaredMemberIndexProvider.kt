/*
 * A no-argument function whose every call returns whatever scope.computeMemberIndex() produces for
 * the captured scope.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.DeclaredMemberIndex
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope

class DeclaredMemberIndexProvider(private val scope: LazyJavaScope) : () -> DeclaredMemberIndex {
    override fun invoke(): DeclaredMemberIndex = scope.computeMemberIndex()
}

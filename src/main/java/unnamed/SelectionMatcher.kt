/*
 * Defers a selector check to matches(), which reads the ObjectRef's element at call time, so later
 * reassignments of it are seen.
 */
package unnamed

import kotlin.jvm.internal.Ref

class  SelectionMatcher(
    val `$selector`: ElementSelector,
    val `$parentToCompose`: Ref.ObjectRef<SelectorElement>,
    val `$closestPathToSubject`: Int
) : MatchCondition {
    override fun matches(): Boolean {
        return `$selector`.matchesAt(`$parentToCompose`.element, `$closestPathToSubject`)
    }
}

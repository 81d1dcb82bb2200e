/*
 * Replaces each match with an empty string while keeping the first match's start (if
 * firstMatchStart begins at -1) and the last match's exclusive end.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlin.text.MatchResult

internal class MatchRangeCollector(
    private val firstMatchStart: Ref.IntRef,
    private val lastMatchEnd: Ref.IntRef
) : Function1<MatchResult, CharSequence> {
    override operator fun invoke(match: MatchResult): CharSequence {
        if (firstMatchStart.element == -1) {
            firstMatchStart.element = match.range.first
        }
        lastMatchEnd.element = match.range.last + 1
        return ""
    }
}

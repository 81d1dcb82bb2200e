/*
 * Picks the second string of a pair, shaped as a transform for joining pairs into text.
 */
package unnamed

import kotlin.Pair

object PairSecondSelector : Function1<Pair<*, String>, CharSequence> {
    override fun invoke(it: Pair<*, String>): CharSequence = it.second
}

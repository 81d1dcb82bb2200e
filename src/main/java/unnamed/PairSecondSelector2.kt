/*
 * A function object that maps a pair to its second, string element as a CharSequence.
 */
package unnamed

import kotlin.Pair

object PairSecondSelector2 : (Pair<Any, String>) -> CharSequence {
    override fun invoke(pair : Pair<Any, String>): CharSequence {
        return pair.second
    }
}

/*
 * Sequence that iterates in one of two ways, depending on the constructor used. One way is a
 * generator that starts from an initial-value function and applies a next-value function. The
 * other finds delimited ranges in a char sequence with a match function. The mode field records
 * the choice, and iterator() builds the matching iterator over this holder's initialValue and
 * nextFunction.
 */
package unnamed

import kotlin.sequences.Sequence
import kotlin.sequences.`GeneratorSequence$iterator$1`
import kotlin.text.`DelimitedRangesSequence$iterator$1`

class GeneratorSequenceHolder : Sequence<Any?> {

    @JvmField
    val mode : Int

    constructor(getInitialValue : () -> Any?, getNextValue : (Any?) -> Any?) {
        this.mode = 1
        this.initialValue = getInitialValue
        this.nextFunction = getNextValue
    }

    constructor(input : CharSequence, nextMatch : ((CharSequence, Int) -> Any?)?) : super() {
        this.mode = 0
        this.initialValue = input
        this.nextFunction = nextMatch
    }

    @JvmField
    val initialValue : Any

    @JvmField
    val nextFunction : Function<*>?

    override fun iterator(): Iterator<Any?> {
        // Mode 0 is set only by the CharSequence constructor, and every other mode uses the
        // generator iterator.
        when (this.mode) {
            0 -> {
                return `DelimitedRangesSequence$iterator$1`(this)
            }
            else -> {
                return `GeneratorSequence$iterator$1`(this)
            }
        }
    }

}

/*
 * Checks the end of a list of ImageTransformState values for repeated flip or rotation patterns.
 */
package unnamed

internal class StateSequenceChecker private constructor() {

    internal fun isConsecutiveFlips(states: List<*>): Boolean {
        // Fewer than two states never match; with exactly two, flips must be opposite and the last
        // rotation zero.
        if (states.size < 2) return false

        val last = CommonUtils2.getFromEnd(1, states) as ImageTransformState
        val previous = CommonUtils2.getFromEnd(2, states) as ImageTransformState

        if (states.size == 2) {
            return last.flip == -previous.flip && last.rotation == 0
        }
        val beforePrevious = CommonUtils2.getFromEnd(3, states) as ImageTransformState
        // With three or more, the three states from getFromEnd with 1, 2 and 3 must alternate
        // flips, e.g. 1, -1, 1, with equal rotations.
        return last.flip == -previous.flip &&
                last.flip == beforePrevious.flip &&
                last.rotation == previous.rotation &&
                last.rotation == beforePrevious.rotation
    }

    internal fun isConsecutiveRotations(states: List<*>): Boolean {
        if (states.size < 4) return false

        val lastFour = CollectionUtils3.g1(4, states) as List<ImageTransformState>
        val totalRotation = lastFour.sumOf { it.rotation }

        // The four states from g1 must sum to rotation 6, and the state from K0 must have rotation
        // 0 and exactly four Rotated entries.
        if (totalRotation == 6 && (CollectionUtils3.K0(states) as ImageTransformState).rotation == 0) {
            return (CollectionUtils3.K0(states) as ImageTransformState).imageTransformedSequence.filter {
                it == RotationDirection.Rotated
            }.size == 4
        }
        return false
    }
}

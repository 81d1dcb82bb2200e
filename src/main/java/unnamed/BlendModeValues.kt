/*
 * Exposes blend-mode integers read from BlendModeConstants, except Difference, whose getter
 * returns the literal 0.
 */
package unnamed

object BlendModeValues {
    val Difference: Int
        get() {
            val companion: BlendModeValues = BlendModeConstants.companion
            return 0
        }

    val Intersect: Int
        get() = BlendModeConstants.intersect

    val ReverseDifference: Int
        get() = BlendModeConstants.reverseDifference

    val Union: Int
        get() = BlendModeConstants.union

    val Xor: Int
        get() = BlendModeConstants.xor
}

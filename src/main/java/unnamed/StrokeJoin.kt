package unnamed

/**
 * Style properties for how lines are joined together.
 */
@JvmInline
value class StrokeJoin internal constructor(internal val value: Int) {

    companion object {
        /**
         * Only Miter is built here. Bevel and Round come from StrokeJoinDefaults.
         */
        val Miter = StrokeJoin(0)

        val Bevel = StrokeJoinDefaults.Bevel

        val Round = StrokeJoinDefaults.Round
    }
}

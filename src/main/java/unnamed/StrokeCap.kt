/*
 * Int-backed inline class whose private constructor allows only the three companion values 0, 1
 * and 2.
 */
package unnamed

@JvmInline
value class StrokeCap private constructor(
    val value: Int
){
    companion object {
        val butt: StrokeCap = StrokeCap(0)

        val round: StrokeCap = StrokeCap(1)

        val square: StrokeCap = StrokeCap(2)
    }
}

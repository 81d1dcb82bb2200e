package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Function object that returns 0 for any Int argument.
 */
object ZeroIntLambda2 : Lambda<Int?>(1), Function1<Int, Int?> {
    override fun invoke(i: Int): Int? {
        return 0
    }
}

/*
 * Composable content that draws nothing; the untyped invoke casts both arguments and forwards them
 * to the typed one.
 */
package unnamed

object EmptyComposableLambda : Function2<Any?, Any?, Any?> {

    override fun invoke(c: Any?, i: Any?): Any? {
        invoke(c as j03, (i as Number).toInt())
        return Unit
    }

    fun invoke(c: j03, i: Int) {
        if ((i and 0xb) == 2) {
            val u = c as u03
            if (u.x()) {
                u.Q()
            }
        }
    }

}

/*
 * Empty composable content: it returns at once when the body should run, and otherwise skips to
 * the group end.
 */
package unnamed

object ComposableContentLambda3 : Function2<Composer, Int, Unit> {
    override fun invoke(restartableContentHost: Composer, i: Int) {
        val composer = restartableContentHost as ComposerImpl
        if (composer.shouldExecuteBody(i and 1, (i and 3) != 2)) {
            return
        }
        composer.skipToGroupEnd()
    }
}

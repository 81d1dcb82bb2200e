/*
 * Suspend function that, when invoked, maps the session's media connection mode to one of three
 * handler objects and passes it, with the delay, sub-category and callback, to jbc.h.
 */
package unnamed

internal class ChooserSuspendLambda(
    private val delayMillis: Long,
    private val session: jei,
    private val callback: xci
) : suspend (qv3) -> Unit {

    override suspend fun invoke(scope: qv3) {
        // The connection mode picks which handler is passed on.
        val mode: vci = when (session.mediaConnectionMode.ordinal) {
            0 -> f1i()
            1 -> tzh()
            2 -> frh()
            else -> throw NoWhenBranchMatchedException()
        }
        jbc.h(
            delayMillis,
            session.subCategory,
            dlh.INTERMEDIATE,
            mode,
            callback,
            false,
            null,
            96
        )
    }
}

/*
 * keepUntilTransitionsFinished returns ExitTransition.c, and none returns ExitTransition.b.
 */
package unnamed

object KeepUntilModes {
    internal val keepUntilTransitionsFinished: ExitTransition get() = ExitTransition.c

    val none: ExitTransition get() = ExitTransition.b
}

/*
 * Supplies the stage view mode on each call, typed as Any.
 */
package unnamed

object StageGetter : () -> Any {
    override fun invoke(): Any = ViewMode.STAGE
}

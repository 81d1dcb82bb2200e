/*
 * Accepts every action event except those whose pointer type is Mouse.
 */
package unnamed

object NotMouseFilter: (ActionEvent) -> Boolean {
    override fun invoke(event: ActionEvent): Boolean {
        return event.type != PointerTypes.Mouse
    }
}

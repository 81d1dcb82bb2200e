/*
 * When invoked, gives the position provider to the popup layout and returns a
 * PopupDisposableResult built with 0.
 */
package unnamed

class PopupPositionLambda(
    private val popupLayout: hwb,
    private val popupPositionProvider: PositionProvider
) : Function1<ex4, dx4> {
    override fun invoke(scope: ex4): dx4 {
        popupLayout.setPositionProvider(popupPositionProvider)
        popupLayout.i()
        return PopupDisposableResult(0)
    }
}

package unnamed

internal class PopupContentSizeCheck(private val popupLayout:PopupLayout):() -> Boolean {
    override fun invoke(): Boolean {
        // True only when the parent is attached and a popup content size is set.
        return popupLayout.parentLayoutCoordinates?.takeIf { it.isAttached } != null && popupLayout.popupContentSize_bOM6tXw != null
    }
}

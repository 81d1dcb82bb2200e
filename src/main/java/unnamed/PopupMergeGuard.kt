/*
 * Merge function for the IsPopup property; every call throws IllegalStateException through error.
 */
package unnamed

object PopupMergeGuard : (Unit, Unit) -> Unit {
    override fun invoke(a: Unit, b: Unit): Unit = error(
        "merge function called on unmergeable property IsPopup. A popup should not be a child of " +
                "a clickable/focusable node."
    )
}

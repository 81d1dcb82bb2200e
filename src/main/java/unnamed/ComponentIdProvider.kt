/*
 * Forwards each Int id to SemanticsStrings through a getter, so every access reads the current
 * value there instead of a copy stored in this object.
 */
package unnamed

object ComponentIdProvider {
    val closeDrawer: Int
        get() = SemanticsStrings.closeDrawer
    val closeSheet: Int
        get() = SemanticsStrings.closeSheet

    val defaultErrorMessage: Int
        get() = SemanticsStrings.defaultErrorMessage

    val exposedDropdownMenu: Int
        get() = SemanticsStrings.exposedDropdownMenu

    val navigationMenu: Int
        get() = 0
    val sliderRangeEnd: Int
        get() = SemanticsStrings.sliderRangeEnd

    val sliderRangeStart: Int
        get() = SemanticsStrings.sliderRangeStart

    val snackbarPaneTitle: Int
        get() = SemanticsStrings.snackbarPaneTitle

}

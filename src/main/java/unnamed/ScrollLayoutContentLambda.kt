/*
 * Restart lambda that calls ColorPalette.menuContent again with the captured arguments and the
 * given composer. The captured changed flags are ORed with 1 and passed through
 * ComposeUtils.updateChangedFlags. The int argument is ignored, and default is passed unchanged.
 */
package unnamed

class ScrollLayoutContentLambda(private val expandedStates: VisibleState,
                                private val transformOriginState: MutableStateHolder,
                                private val scrollState: ScrollableStateHolder,
                                private val modifier: UiModifier?,
                                private val content: Function3<ColumnContentScope, UiComposer, Int, Unit>,
                                private val changed: Int,
                                private val default: Int
) : Function2<UiComposer, Int, Unit> {
    override fun invoke(comp: UiComposer, int: Int) {
        ColorPalette.menuContent(expandedStates, transformOriginState, scrollState, modifier, content, comp, ComposeUtils.updateChangedFlags(changed or 1), default)
    }
}

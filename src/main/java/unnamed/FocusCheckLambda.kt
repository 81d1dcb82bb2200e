package unnamed

class FocusCheckLambda(private val target: InteropFocusNode) : (FocusEnterScope) -> Unit {
    override operator fun invoke(lookahead: FocusEnterScope) {
        // Si la vista incrustada aún no tiene el foco, se le pide; si lo
        // rechaza, se cancela el cambio de foco.
        val view = ComposeUtils2.getInteropView(target)
        // hasFocus also covers a focused descendant, so focus already inside the embedded view is
        // left alone.
        if (view.isFocused || view.hasFocus()) return
        val owner = InteropUtils.requireOwner(target).focusOwner

        val rootView = requireHostView(target)

        if (!UiHelpers.requestFocus(view, UiHelpers.toViewFocusDirection((lookahead as FocusTransition).requestedDirection), ComposeUtils2.currentFocusedRect(owner, rootView, view))) (lookahead as FocusTransition).canceled = true
    }
}

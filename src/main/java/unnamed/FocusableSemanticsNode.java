/*
 * Marks the node focusable in semantics only when interop is enabled and its interop view contains
 * something focusable.
 */
package unnamed;

public final class FocusableSemanticsNode extends ModifierNodeBase implements SemanticsModifier {
    @Override // unnamed.SemanticsModifier
    public final void setSemantics(SemanticsScope semanticsScope) {
        semanticsScope.setFocusable(InteropFlags.isEnabled && ComposeUtils2.getInteropView(this).hasFocusable());
    }
}

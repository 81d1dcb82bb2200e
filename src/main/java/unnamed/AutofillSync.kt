package unnamed

import android.view.autofill.AutofillManager
import android.view.autofill.AutofillValue

/**
 * Holds the root of the semantics tree and forwards semantics changes to the registered
 * autofill observers.
 */
class AutofillSync(
    @JvmField val owner: LayoutNode,
    @JvmField val autofillManager: SemanticsModifierNode,
    rootAutofillNode: MutableLayoutNodeMap
) {
    @JvmField
    val rootAutofillNode: LayoutNodeMap = rootAutofillNode

    @JvmField
    val observers = MutableObjectList<AutofillObserver>(2)

    /**
     * Each call builds a new node with an empty semantics configuration.
     */
    fun createNode(): AutofillNode =
        AutofillNode(autofillManager, false, owner, SemanticsConfiguration())

    /**
     * previousConfig is the node's semantics before the change. Every observer is notified when
     * the text or the focus presence differs between the old and current semantics.
     */
    fun syncAutofill(
        layoutNode: LayoutNode,
        previousConfig: SemanticsConfiguration?
    ) {
        observers.forEach { autofillObserver ->

            val autofillCallback = autofillObserver.autofillCallback
            val view = autofillObserver.view
            val observerAutofillManager = autofillObserver.autofillManager
            val currentConfig = layoutNode.semanticsConfiguration
            val semanticsId = layoutNode.semanticsId

            // Only trigger autofill callbacks if the value changed
            val previousValue = previousConfig?.getOrNull(SemanticsProperties.Text)?.text
            // A null current config is treated like a node that has no text.
            val currentValue = currentConfig?.getOrNull(SemanticsProperties.Text)?.text

            // This is an identity check, so a new text instance with equal content still counts as
            // a change.
            if (previousValue !== currentValue) {
                if (previousValue == null) {
                    // we changed from something else into a text field
                    observerAutofillManager.setHasValue(view, semanticsId, true)
                } else if (currentValue == null) {
                    // we changed from a text field to something else
                    observerAutofillManager.setHasValue(view, semanticsId, false)
                } else if (
                    currentConfig?.getOrNull(SemanticsProperties.ContentDataType) == ContentDataType.Text
                ) {
                    (observerAutofillManager.platformManager as AutofillManager).notifyValueChanged(
                        view,
                        semanticsId,
                        AutofillValue.forText(currentValue.toString())
                    )
                }
            }

            // Only trigger autofill callbacks if the focus changed
            val hadFocus = previousConfig != null &&
                previousConfig.getOrNull(SemanticsProperties.Focused) == true
            // Focus counts as present only when the Focused value is true. A null
            // config counts as unfocused.
            val hasFocus = currentConfig != null &&
                currentConfig.getOrNull(SemanticsProperties.Focused) == true

            if (hadFocus != hasFocus) {
                if (hasFocus) {
                    // focus was gained
                    autofillCallback.onFocusGained(semanticsId)
                } else {
                    // focus was lost
                    autofillCallback.onFocusLost(semanticsId)
                }
            }
        }
    }
}

/*
 * Removes one form input view from both the constraint layout and its flow helper.
 */
package unnamed

import com.zoho.messaging.platform.forms.ui.fragments.FormFragment

class RemoveFormViewCoroutine(
    private val fragment: FormFragment,
    private val index: Int
) {

    /**
     * The child position subtracts the hidden inputs before index and adds 3, so index 5 with 2
     * hidden inputs removes child 6; a missing child is skipped.
     */
    val run = {
        val rootLayout = fragment.fragmentFormBinding.constraintLayoutFormInputs
        val child = rootLayout.getChildAt(index - fragment.countHiddenInputsBefore(index) + 3)

        if (child != null) {
            fragment.fragmentFormBinding.constraintLayoutFormInputs.removeView(child)
            fragment.fragmentFormBinding.flowFormInputs.removeView(child)
        }
    }
}

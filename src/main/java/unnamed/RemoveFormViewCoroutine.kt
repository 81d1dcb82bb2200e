package unnamed

import com.zoho.messaging.platform.forms.ui.fragments.FormFragment

class RemoveFormViewCoroutine(
    private val fragment: FormFragment,
    private val index: Int
) {

    /**
     * The child position discounts hidden inputs before index; if no child exists there, nothing
     * is removed.
     */
    val run = {
        val rootLayout = fragment.fragmentFormBinding.root
        val child = rootLayout.getChildAt(index - fragment.countHiddenInputsBefore(index) + 3)

        if (child != null) {
            fragment.fragmentFormBinding.root.removeView(child)
            fragment.fragmentFormBinding.flow.m(child)
        }
    }
}

/*
 * Sends focus changes to one of five handlers chosen by kind, casting target to the type that
 * handler needs. Kinds 0, 1, 2 and 3 go to a chat fragment, a presenter, a portal fragment and a
 * group of edit fields. Any other kind goes to an input controller.
 */
package unnamed

import android.view.View
import android.widget.EditText
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.salesiq.presentation.portal.fragments.CreatePortalFragment

class FocusChangeListener(private val target: Any, private val kind: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                // If target does not match the type its kind expects, this cast throws
                // ClassCastException.
                val fragment = target as ChatFragment
                if (hasFocus) {
                    // D0 runs only on gaining focus, and only while b_2 is set.
                    if (fragment.b_2 != null) {
                        fragment.D0()
                    }
                }
            }
            1 -> {
                val presenter = target as PresenterBase
                presenter.updateIconVisibility(presenter.shouldBeVisible())
            }
            2 -> {
                val fragment = target as CreatePortalFragment
                CreatePortalFragment.onTimeZoneFocusChanged(fragment, view, hasFocus)
            }
            3 -> {
                val views = target as Array<EditText>
                // Only hide the keyboard once none of the fields holds focus
                for (v in views) {
                    if (v.hasFocus()) return
                }
                Utf8Processor.hideKeyboard(view, false)
            }

            else -> {
                val inputController = target as InputController
                inputController.editTextHasFocus = hasFocus
                inputController.refreshIconState()

                // Losing focus also unchecks the icon and clears popupDirty. Gaining focus only
                // refreshes the icon state.
                if (!hasFocus) {
                    inputController.setIconChecked(false)
                    inputController.popupDirty = false
                }
            }
        }
    }
}

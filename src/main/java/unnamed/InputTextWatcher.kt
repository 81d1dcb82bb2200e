/*
 * A TextWatcher whose behaviour is chosen by mode, with owner and target cast to the types that
 * mode expects. Mode 0 copies the text into a form input and validates it after each change. Mode
 * 1 filters a FilterableListScreen's items into its adapter and toggles an empty-state TextView.
 * Every other mode stores the text on a PrechatFormFragment and refreshes an error already shown.
 * beforeTextChanged does nothing in any mode, and passing the wrong owner or target types fails
 * with ClassCastException.
 */
package unnamed

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.messaging.platform.forms.data.model.Form

class InputTextWatcher(
    val mode: Int,
    val owner: Any,
    val target: Any,
): TextWatcher {

    /**
     * Selects mode 0, with the context as owner and the form input as target.
     */
    constructor(context: Context, input: Form.Input) : this(0, context, input)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> {
            }

            1 -> {
            }

            2 -> {
            }

            3 -> {
            }

            4 -> {
            }

        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
            }

            1 -> {
                val textView = target as TextView
                val screen = owner as FilterableListScreen
                // Blank or whitespace-only text restores the full item list. Otherwise the
                // TextView is shown (0) only when nothing matches and hidden (8) when something
                // does. For example, text that matches no item shows it and gives the adapter an
                // empty list.
                if (s.toString().trim().length > 0) {
                    if (FilterableListScreen.filter(s, screen.items).size == 0) {
                        textView.setVisibility(0)
                    } else {
                        textView.setVisibility(8)
                    }
                    val adapter = screen.adapter
                    adapter.items = FilterableListScreen.filter(s, screen.items)
                    adapter.notifyDataSetChanged()
                } else {
                    val adapter = screen.adapter
                    adapter.items = screen.items
                    adapter.notifyDataSetChanged()
                }
            }

            else -> {
                val prechatFormViewHolder = target as PrechatFormViewHolder
                val prechatFormFragment = owner as PrechatFormFragment
                // A null sequence clears the stored text rather than storing a string.
                if (s != null) {
                    if (!VisitorFeatureFlag.isEnabled()) {
                        TimeUtil.refresh()
                    }
                    prechatFormFragment.n = s.toString()
                } else {
                    prechatFormFragment.n = null
                }
                // The error is refreshed only while the field has focus and already shows an
                // error, so typing updates an existing error but never adds one.
                if (prechatFormViewHolder.inputField.hasFocus() && prechatFormViewHolder.inputLayout.getError() != null) {
                    prechatFormViewHolder.refreshError(prechatFormFragment.G())
                }
            }

        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                val input = target as Form.Input
                // Text typed into these input types is not copied into the value. For any other
                // type, the value is set and validated with the owner as Context. valueChange then
                // fires with the input name only when triggerOnChange is true; null counts as
                // false.
                if (input.type != "datetime" && input.type != "date" && input.type != "select" && input.type != "dynamic_select" && input.type != "location") {
                    input.value = s.toString()
                    FormValidator.validateInput(owner as Context, input)
                    if (input.triggerOnChange == true) {
                        FormInputViews.valueChange.invoke(input.name)
                    }
                }
            }

            1 -> {
            }

            2 -> {
            }

            3 -> {
            }

            4 -> {
            }

        }
    }
}

package unnamed

import android.text.Editable
import android.text.TextWatcher

import com.zoho.salesiq.EmailFragment

// One watcher shared by several screens; mode selects which target is driven. Mode 1 is the e-mail
// screen's message field; no other mode is handled here.
class SwitchTextWatcher(
    val target: Any,
    val mode: Int
) : TextWatcher {

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {

    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        when (mode) {

            1 -> {
                val fragment = target as EmailFragment

                // Here null counts as empty, so a null text marks the fields empty.
                if (charSequence != null && charSequence.isNotEmpty()) {
                    if (EmailFragment.isfieldsEmpty(fragment)) {
                        EmailFragment.setFieldsEmpty(fragment, false)
                        fragment.getActivity()!!.supportInvalidateOptionsMenu()
                    }
                } else if (!EmailFragment.isfieldsEmpty(fragment)) {
                    EmailFragment.setFieldsEmpty(fragment, true)
                    fragment.getActivity()!!.supportInvalidateOptionsMenu()
                }
            }

        }
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}

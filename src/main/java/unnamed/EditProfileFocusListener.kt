/*
 * Routes a view's focus change to one of eight static handlers on EditOperatorProfileFragment,
 * picked by the integer selector fixed at construction. Each handler gets the same fragment, text
 * view and shared IntRef, plus the event's view and focus flag, so one listener class serves every
 * profile field.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.zoho.salesiq.EditOperatorProfileFragment
import kotlin.jvm.internal.Ref

class EditProfileFocusListener(
    @JvmField val fragment: EditOperatorProfileFragment,
    @JvmField val index: Ref.IntRef,
    @JvmField val textView: TextView,
    @JvmField val selector: Int
) : View.OnFocusChangeListener {

    /**
     * This constructor takes textView before index and fixes the selector at 4, so any listener
     * built this way always goes to the mobile-number handler.
     */
    constructor(fragment: EditOperatorProfileFragment, textView: TextView, index: Ref.IntRef) :
        this(fragment, index, textView, 4)

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Selectors 0 to 6 map to fixed fields, and any other value, including negatives or 7 and
        // above, falls to the timezone handler; for example, selector 9 calls
        // onTimezoneFocusChanged.
        when (selector) {
            0 -> {
                EditOperatorProfileFragment.onFirstNameFocusChanged(fragment,textView,index,v,hasFocus)
            }
            1 -> {
                EditOperatorProfileFragment.onLastNameFocusChanged(fragment,textView,index,v,hasFocus)
            }
            2 -> {
                EditOperatorProfileFragment.onKnownAsFocusChanged(fragment,textView,index,v,hasFocus)
            }
            3 -> {
                EditOperatorProfileFragment.onAboutMeFocusChanged(fragment,textView,index,v,hasFocus)
            }
            4 -> {
                EditOperatorProfileFragment.onMobileNumberFocusChanged(fragment,textView,index,v,hasFocus)
            }
            5 -> {
                EditOperatorProfileFragment.onPhoneNumberFocusChanged(fragment,textView,index,v,hasFocus)
            }
            6 -> {
                EditOperatorProfileFragment.onLanguageFocusChanged(fragment,textView,index,v,hasFocus)
            }
            else -> {
                EditOperatorProfileFragment.onTimezoneFocusChanged(fragment,textView,index,v,hasFocus)
            }


        }
    }
}

/*
 * Tracks edits to one field of the operator profile form, with one watcher per field selected by
 * fieldType and all of them sharing the fragment's state. On each text change the watcher compares
 * the new text with the fragment's stored value for that field and recolours its label. It runs
 * the fragment's validator for the mobile, phone and first-name fields, then widens the fragment's
 * shared ischange flag to cover every field and the photo. Because every watcher writes the same
 * flag, its value after any change reflects the whole form.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.zoho.salesiq.EditOperatorProfileFragment
import com.zoho.salesiq.R

// fieldType: 0 mobile, 1 phone, 2 first name, 3 last name, 4 known as, anything else about me
class ProfileFieldWatcher(val fragment: EditOperatorProfileFragment, val textView: TextView?, val fieldType: Int) : TextWatcher {

    private fun validateMobileAfter(editable: Editable?) {

    }

    private fun validatePhoneAfter(editable: Editable?) {

    }

    private fun validateFirstNameAfter(editable: Editable?) {

    }

    private fun validateLastNameAfter(editable: Editable?) {

    }

    private fun validateKnownAsAfter(editable: Editable?) {

    }

    private fun validateAboutMeAfter(editable: Editable?) {

    }

    private fun onMobileBefore(start: Int, before: Int, count: Int, s: CharSequence?) {

    }

    private fun onPhoneBefore(start: Int, before: Int, count: Int, s: CharSequence?) {

    }

    private fun onFirstNameBefore(start: Int, before: Int, count: Int, s: CharSequence?) {

    }

    private fun onLastNameBefore(start: Int, before: Int, count: Int, s: CharSequence?) {

    }

    private fun onKnownAsBefore(start: Int, before: Int, count: Int, s: CharSequence?) {

    }

    private fun onAboutMeBefore(start: Int, before: Int, count: Int, s: CharSequence?) {

    }

    /**
     * Dispatch mirrors onTextChanged: 0 to 4 pick a field, and any other value, such as 5 or -1,
     * goes to the about-me branch.
     */
    override fun afterTextChanged(editable: Editable?) {
        when(fieldType){
            0 -> validateMobileAfter(editable)
            1 -> validatePhoneAfter(editable)
            2 -> validateFirstNameAfter(editable)
            3 -> validateLastNameAfter(editable)
            4 -> validateKnownAsAfter(editable)
            else -> validateAboutMeAfter(editable)
        }
    }

    /**
     * Same mapping as afterTextChanged; the arguments are passed on reordered, with s moved last.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (fieldType) {
            0 -> onMobileBefore(start, before, count, s)
            1 -> onPhoneBefore(start, before, count, s)
            2 -> onFirstNameBefore(start, before, count, s)
            3 -> onLastNameBefore(start, before, count, s)
            4 -> onKnownAsBefore(start, before, count, s)
            else -> onAboutMeBefore(start, before, count, s)
        }
    }

    // True while any watched field differs from its stored db* value, or a photo was picked.
    private fun anyChangePending(): Boolean = fragment.isphotochange ||
        fragment.dbmobile != fragment.mobilenumberedittext.text.toString() || fragment.dbphone != fragment.phonenumberedittext.text.toString() ||
        fragment.dbfirstname != fragment.firstnameedittext.text.toString() || fragment.dblastname != fragment.lastnameedittext.text.toString() ||
        fragment.dbknownas != fragment.knownasedittext.text.toString() || fragment.dbaboutme != fragment.aboutmeedittext.text.toString()

    /**
     * Each branch compares the current text with the stored db* value, then sets ischange and
     * colours the label: accent when they differ, tertiary when equal. After it, ischange stays set
     * while another watched field still differs or a photo was picked, so restoring one field
     * keeps the other pending changes.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Worked example: with stored mobile "123", typing "1234" sets ischange and turns the
        // label accent. Deleting back to "123" clears the flag and turns the label tertiary,
        // before the closing step may set it again for another differing field.
        when (fieldType) {
            0 -> {
                // s is compared through toString, so a null s compares as the text "null".
                fragment.ischange = fragment.dbmobile != s.toString()
                if (fragment.ischange) {
                    // A null textView skips only the recolouring; the flag and the validation
                    // still run.
                    textView?.let { setTextColorFromAttr(textView,R.attr.colorAccent ) }
                } else {
                    textView?.let { setTextColorFromAttr(textView,android.R.attr.textColorTertiary ) }
                }
                // Validation reads the fragment's mobile edit text directly rather than s.
                fragment.validatemobilenumber(fragment.mobilenumberedittext.text)
            }
            1 -> {
                fragment.ischange = fragment.dbphone != s.toString()
                if (fragment.ischange) {
                    textView?.let {setTextColorFromAttr(textView,R.attr.colorAccent ) }
                } else {
                    textView?.let { setTextColorFromAttr(textView, android.R.attr.textColorTertiary) }
                }
                fragment.validatephonenumber(fragment.phonenumberedittext.text)
            }
            2 -> {
                fragment.ischange = fragment.dbfirstname != s.toString()
                if (fragment.ischange) {
                    textView?.let { setTextColorFromAttr(textView, android.R.attr.colorAccent) }
                } else {
                    textView?.let { setTextColorFromAttr(textView, android.R.attr.textColorTertiary) }
                }
                // Only mobile, phone and first name are validated here; last name, known as and
                // about me only update the flag and the label.
                fragment.validateempty(fragment.firstnameedittext.text)
            }
            3 -> {
                fragment.ischange = fragment.dblastname != s.toString()
                if (fragment.ischange) {
                    textView?.let { setTextColorFromAttr(textView,R.attr.colorAccent ) }
                } else {
                    textView?.let { setTextColorFromAttr(textView,android.R.attr.textColorTertiary ) }
                }
            }
            4 -> {
                fragment.ischange = fragment.dbknownas != s.toString()
                if (fragment.ischange) {
                    textView?.let { setTextColorFromAttr(textView,R.attr.colorAccent ) }
                } else {
                    textView?.let { setTextColorFromAttr(textView,android.R.attr.textColorTertiary ) }
                }
            }
            else -> {
                // Reached for fieldType 5 and any other value outside 0 to 4.
                fragment.ischange = fragment.dbaboutme != s.toString()
                if (fragment.ischange) {
                    textView?.let { setTextColorFromAttr(textView,R.attr.colorAccent ) }
                } else {
                    textView?.let { setTextColorFromAttr(textView,android.R.attr.textColorTertiary ) }
                }
            }
        }

        // The label shows this field alone; the flag stays set while another field differs.
        fragment.ischange = fragment.ischange || anyChangePending()
    }
}

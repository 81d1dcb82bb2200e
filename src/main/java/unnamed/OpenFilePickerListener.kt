/*
 * Dismisses the clicked dialog and opens the fragment's file picker for the message; the kinds
 * differ only in how a null dialog is handled.
 */
package unnamed

import android.content.DialogInterface
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment

class OpenFilePickerListener(val fragment: ChatFragment, val message: Message, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                // Kind 0 tolerates a null dialog and still opens the picker.
                dialog?.dismiss()
                fragment.openFilePicker(message)
            }
            1 -> {
                // Any kind other than 0 throws on a null dialog before the picker opens.
                dialog!!.dismiss()
                fragment.openFilePicker(message)
            }
            else -> {
                dialog!!.dismiss()
                fragment.openFilePicker(message)
            }
        }
    }
}

/*
 * Routes a dialog cancel to one of four behaviours chosen by kind, casting target to the type that
 * branch expects. Kind 1 drives a chat fragment, kinds 0 and 2 hand off to library helpers, and
 * any other kind flips a boolean ref.
 */
package unnamed

import android.content.DialogInterface
import android.widget.EditText
import com.zoho.apptics.appupdates.AppticsAppUpdateAlertData
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.media.utils.ContextExtensionsKt
import kotlin.jvm.internal.Ref

class CancelDispatcher(val target: Any?, val kind: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // A target whose runtime type does not match its kind throws ClassCastException, and every
        // kind other than 0, 1 and 2 sets the ref to true.
        when (kind) {
            0 -> AppticsInAppUpdates.b(target as AppticsAppUpdateAlertData, dialog)
            1 -> {
                val frag = target as ChatFragment
                // With no N1, the fragment's message box is handed to P0 together with the current
                // question.
                if (frag.N1 == null) {
                    val vh = frag.chatViewHolder
                    val editText: EditText = vh.msgEditText
                    frag.P0(editText, frag.d_2?.question)
                }
                // Statuses 5 and 6 keep the chat and only blank its question; any other status
                // deletes the row for this chat ID and drops the reference.
                if (frag.d_2?.status != 6 && frag.d_2?.status != 5) {
                    frag.Q0(false)
                    val resolver = frag.activity?.contentResolver
                    resolver?.let {
                        ChatStore.delete(it, ChatUris.chatUri, "CHATID=?", arrayOf(frag.d_2?.chid))
                    }
                    frag.d_2 = null
                } else {
                    frag.d_2?.question = ""
                }
            }
            2 -> ContextExtensionsKt.d(target as Function0<*>, dialog)
            else -> (target as Ref.BooleanRef).element = true
        }
    }
}

/*
 * One OnClickListener serves several dialogs, chosen by kind. first and second carry that case's
 * objects and are cast on each click, so the pair given must match the kind or the cast throws.
 * Kinds 0 and 1 set a shared Ref.BooleanRef before acting, so the caller can later read which path
 * was taken.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.salesiq.ChatTranscriptFragment
import kotlin.jvm.internal.Ref

class DialogClickListener2(
    val kind: Int,
    val first: Any,
    val second: Any,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            // Records true, opens the system application-details settings screen for this app's
            // package (built with Uri.fromParts), then dismisses the dialog.
            0 -> {
                val ref = first as Ref.BooleanRef
                val activity = second as Activity
                ref.element = true
                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null))
                intent.setFlags(0x10000000)
                activity.startActivity(intent)
                di.dismiss()
            }
            // Records false and passes the dialog and button index to the given function. The
            // dialog is not dismissed here.
            1 -> {
                val ref = first as Ref.BooleanRef
                val function = second as (DialogInterface, Int) -> Unit
                ref.element = false
                function.invoke(di, i)
            }
            // Dismisses N1 through DialogHelpers.dismissSafely, then calls N0 and passes the
            // chosen department to b1, in that order.
            2 -> {
                val fragment = first as ChatFragment
                val department = second as Channel.Department
                val ignored = ChatFragment.d2
                DialogHelpers.dismissSafely(fragment.N1)
                fragment.N0()
                fragment.b1(department)
            }
            // A message with a conversationId and status Failure is deleted by chatId and id with
            // the extra true argument. Any other status is deleted remotely by uniqueID. Without a
            // conversationId, the message is deleted by chatId and id. A null message gets only
            // the dismiss.
            3 -> {
                val messageOperationData = first as MessageOperationData
                val fragment = second as ChatFragment
                di.dismiss()
                val message = messageOperationData.message
                if (message?.conversationId != null) {
                    if (message.status == Message.e.Failure) {
                        fragment.G().deleteMessage(message.chatId, message.id, true)
                    } else {
                        fragment.G().deleteMessageFromRemote(message.conversationId, message.uniqueID)
                    }
                } else if (message != null) {
                    fragment.G().deleteMessage(message.chatId, message.id)
                }
            }
            // Button -1 sends the log with list only when d_2 has both visitorid and chid, then
            // dismisses. Button -2 only dismisses. Any other index returns and leaves the dialog
            // open.
            4 -> {
                val fragment = first as ChatFragment
                val list = second as ArrayList<*>
                if (i != -2) {
                    if (i != -1) {
                        return
                    }
                    val chat = fragment.d_2
                    if (chat?.visitorid != null) {
                        val chat1 = fragment.d_2
                        if (chat1?.chid != null) {
                            fragment.G().sendLog(
                                fragment.d_2?.visitorid!!,
                                fragment.d_2?.convID,
                                fragment.d_2?.chid!!,
                                list
                            )
                        }
                    }
                    di.dismiss()
                } else {
                    di.dismiss()
                }
            }
            else -> {
                // Every other kind forwards to ChatTranscriptFragment.G0 with the dialog and
                // button index.
                ChatTranscriptFragment.G0(first as ChatTranscriptFragment, second as ArticlesAndFaqsCache, di, i)
            }
        }
    }
}

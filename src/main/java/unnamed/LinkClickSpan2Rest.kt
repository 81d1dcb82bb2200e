/*
 * A clickable span that, at creation, gets a kind, a data string (the link) and a host object. On
 * a tap, kinds 0, 2 and 3 open the data through LiveChatUtil.openUrl. Kind 4 starts an ACTION_VIEW
 * intent from the host's activity, and the other kinds do so from the host view holder's context.
 * When painting, kinds 0, 2 and 3 take their link colour from the host, kind 2 drops the
 * underline, and the rest keep the default colour with an underline.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.R

/**
 * The kinds of the merged class LinkClickSpan2 that no file of the start set constructs (0, 2 to 4);
 * the visitor-info kinds (1, 5) are LinkClickSpan2's.
 * kind picks both click action and styling; host must be the type that kind's branch casts to, or
 * ClassCastException is thrown.
 */
class LinkClickSpan2Rest constructor(
    private val kind: Int,
    private val data: Any?,
    private val host: Any?,
) : ClickableSpan() {

    /**
     * The trailing Boolean is ignored; this constructor only reorders its arguments into the
     * primary one.
     */
    constructor(host: Any?, kind: Int, data: Any?, unused: Boolean) : this(kind, data, host)

    override fun onClick(widget: View) {
        when (kind) {
            LINK_CHAT_FRAGMENT -> LiveChatUtil.openUrl(data as String)

            LINK_PRECHAT_FORM_FRAGMENT -> LiveChatUtil.openUrl(data as String)
            LINK_PERMISSION_DIALOG_BUILDER -> LiveChatUtil.openUrl(data as String)
            // Any failure here, such as a non-String data value or no activity to handle the
            // intent, is caught and printed, so the tap does nothing.
            LINK_CONVERSATION_LIST_FRAGMENT_2 -> {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(data as String)
                    (host as ActivityHolder).activity.startActivity(intent);
                } catch (e: Exception) {
                    e.printStackTrace();
                }
            }

            else -> {
                val intent = Intent(Intent.ACTION_VIEW)
                var parsedUrl = Uri.parse(data as String);
                // The empty block keeps parsedUrl as it is when a non-blank scheme exists.
                if (parsedUrl.scheme != null && !StringUtils3.isBlank(parsedUrl.scheme)) {
                } else {
                    parsedUrl = Uri.parse("http://$data");
                }
                intent.data = parsedUrl
                (host as VisitorInfoViewHolder).itemView.context.startActivity(intent)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            LINK_CHAT_FRAGMENT -> {
                super.updateDrawState(ds)
                // The colour comes from the host fragment's activity, read each time the span is
                // drawn.
                ds.color = getLinkColor((host as ChatFragment).activity)
                ds.isUnderlineText = true
            }

            LINK_PRECHAT_FORM_FRAGMENT -> {
                super.updateDrawState(ds)
                ds.color = resolveColor(
                    ((host as FragmentHolder).fragment as PrechatFormFragment).context,
                    R.attr.siq_chat_message_linkcolor
                )
                // Kind 2 is the only kind drawn without an underline.
                ds.isUnderlineText = false
            }

            LINK_PERMISSION_DIALOG_BUILDER -> {
                super.updateDrawState(ds)
                ds.color = getColorAttr(host as PermissionDialogBuilder, R.attr.colorAccent)
                ds.isUnderlineText = true
            }

            // Kind 4 and the else branch keep the colour set by super.
            LINK_CONVERSATION_LIST_FRAGMENT_2 -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }

            else -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }
    }

    /**
     * LINK_VISITOR_INFO_ADAPTER (1) has no branch of its own, so kind 1 takes both else branches.
     */
    companion object {
        const val LINK_CHAT_FRAGMENT = 0
        const val LINK_VISITOR_INFO_ADAPTER = 1
        const val LINK_PRECHAT_FORM_FRAGMENT = 2
        const val LINK_PERMISSION_DIALOG_BUILDER = 3
        const val LINK_CONVERSATION_LIST_FRAGMENT_2 = 4
    }
}

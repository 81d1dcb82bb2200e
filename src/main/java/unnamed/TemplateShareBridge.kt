package unnamed

import androidx.fragment.app.Fragment

/**
 * Used by WhatsappTemplatesViewModel.shareTemplate: the chat a filled WhatsApp
 * template is sent into, set by the chat screen that opens the template list; null sends nothing.
 */
object TemplateShareBridge {
    /** The chat screen and its chat id. */
    class ShareListener(val fragment: Fragment, val chatId: String)

    @JvmStatic
    var shareListener: ShareListener? = null
}

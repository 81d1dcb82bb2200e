package unnamed

/**
 * Which action buttons the WhatsApp template preview shows (WhatsappTemplatesViewModel.previewScreenButtons):
 * Preview, Send (share only), UpdateAndShare, UpdateTemplate, or none (NoAction).
 */
sealed interface UpdateModel

/** Only a share button, labelled text. */
data class Send(val text: String) : UpdateModel

/** No buttons. */
object NoAction : UpdateModel

package unnamed

/** What the WhatsApp template list shows (WhatsappTemplatesViewModel.whatsappTemplates). */
interface TemplatesState

/** Nothing loaded yet: the list shows progress. */
object TemplatesInitial : TemplatesState

/** No template to show. */
class TemplatesEmpty : TemplatesState

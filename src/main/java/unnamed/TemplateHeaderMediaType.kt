package unnamed

/**
 * Kind of a WhatsApp template header's media; type is the value the template's header carries.
 */
enum class TemplateHeaderMediaType(val type: String) {
    Text("text"),
    Image("image"),
    Video("video"),
    Document("document")
}

package unnamed

/**
 * What changed in a chat message item, passed as the payload of a partial adapter update.
 */
enum class PayloadType {
    Status,
    Progress,
    Highlight,
    UpdateMessagePadding
}

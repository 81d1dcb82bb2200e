package unnamed

/**
 * Each getter reads .value from the matching MessageAction holder on every access, so this object
 * stores no actions itself.
 */
object MessageActions {
    /**
     * Message action to copy message.
     */
    val copy: MessageAction
        get() = MessageAction.lazyCopy.value

    /**
     * Message action to edit a message.
     */
    val edit: MessageAction
        get() = MessageAction.lazyEdit.value

    /**
     * Message action to reply a message.
     */
    val reply: MessageAction
        get() = MessageAction.lazyReply.value

    /**
     * Message action to delete a message.
     */
    val delete: MessageAction
        get() = MessageAction.lazyDelete.value

    /**
     * Message action to resend a message.
     */
    val retry: MessageAction
        get() = MessageAction.lazyRetry.value
}

package unnamed

class ClearMessagesUpdate(val deletedTime: Long, val type: String, val status: String, val chatId: String, val soid: Long, val messageUid: String) : (z6d) -> Unit {
    override fun invoke(it: z6d) {
        // Keeps the row but blanks both texts; bind indexes are 1-based and must follow the
        // placeholder order.
        it.F0("UPDATE messages SET message ='', translated_message ='', type =?, status =?, deleted_time =? WHERE soid =? AND chat_id =? AND message_uid =? ").use { stmt ->
            stmt.A(1, type)
            stmt.A(2, status)
            stmt.g(3, deletedTime)
            stmt.g(4, soid)
            stmt.A(5, chatId)
            stmt.A(6, messageUid)
            stmt.C0()
        }
    }
}

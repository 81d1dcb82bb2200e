/*
 * Supplier that returns the messages DAO from the LiveChatDatabase singleton each time it is
 * invoked.
 */
package unnamed

import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDao

private object MessagesDaoLambda : () -> MessagesDao {

    override fun invoke(): MessagesDao {
        return LiveChatDatabase.getInstance().getMessagesDao()
    }

}

/*
 * Supplies the conversations local data source through a no-argument function, calling getInstance
 * on every call.
 */
package unnamed

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

object LocalDataSourceProvider : () -> ConversationsLocalDataSource {
  override fun invoke(): ConversationsLocalDataSource {
    return ConversationsLocalDataSource.getInstance()
  }
}

/*
 * Function object that returns ConversationsLocalDataSource.getInstance() on each call, so callers
 * can fetch the data source on demand.
 */
package unnamed

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

object ConversationsLocalDataSourceProvider: () -> ConversationsLocalDataSource {
    override fun invoke(): ConversationsLocalDataSource {
        return ConversationsLocalDataSource.getInstance()
    }
}

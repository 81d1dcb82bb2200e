/*
 * Each call returns the result of the companion's getInstance(), for callers that expect a
 * no-argument function.
 */
package unnamed

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

object ConversationsDataSourceProvider : Function0<ConversationsLocalDataSource> {
    override fun invoke(): ConversationsLocalDataSource {
        return ConversationsLocalDataSource.Companion.getInstance();
    }
}

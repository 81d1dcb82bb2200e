/*
 * Syncs Chat-type chats, then sends rw8 a "receivelivechat" intent carrying "appstatus".
 */
package unnamed

import android.content.Intent

internal class SendAppStatusLambda(private val owner: ConversationsRepository) {

    suspend operator fun invoke(scope: qv3) {
        val repository = owner
        // It stops early, with no sync and no intent, when current() is null.
        repository.messageSyncer().current() ?: return

        repository.chatSync.value.sync(ListFactory.of(ChatType.Chat))

        rw8.a(repository.context).c(Intent("receivelivechat").putExtra("message", "appstatus"))
    }
}

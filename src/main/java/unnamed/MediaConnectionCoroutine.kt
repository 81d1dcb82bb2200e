/*
 * Chooses a reporting strategy from the connection's current media mode, then runs
 * connection.connect() through reportConnectionState with the chat id, action type, engine class
 * name, strategy and a text naming the conversation, mode and isConnecting flag.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.mediaConnectionCoroutine(chatId: Long, connection: AudioEngine, chatConversation: ChatConversation) {
    // Reporting strategy follows the current media connection mode
    val strategy: ConnectionStrategy = when (connection.mediaConnectionMode) {
        MediaConnectionMode.DIRECT -> DirectStrategy()
        MediaConnectionMode.RELAY -> RelayStrategy()
        MediaConnectionMode.RECONNECT -> ReconnectStrategy()
    }

    reportConnectionState(chatId, connection.actionType, strategy, connection::class.simpleName, "${chatConversation.toString()} mediaConnectionMode=${connection.mediaConnectionMode}, isReconnect=${connection.isConnecting}", chatConversation) {
        connection.connect()
    }

}

/*
 * Serves as a completion handler that launches a Worker on CoroutineScopes with default context
 * and start, passing it the throwable that ended the job. The Worker acts only when that throwable
 * is a CancellationException; it then raises the conversation's unread count and reprocesses the
 * message tables through the chat controller. The Ref holders are read when the Worker runs, so
 * writes made to them before then are seen.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

@Suppress("DEPRECATION")
class MessageTablesCompletion(private val chatController: ChatController,
private val chatId: Ref.ObjectRef<String>,
private val messageTables: List<Map<String,Any?>>,
private val wmsChatId: String,private val isTrigger: Boolean,
private val onCompletion: Ref.ObjectRef<() -> Unit>,
private val unReadCountWhenInvoked: Ref.IntRef) : Function1<Throwable?,Unit> {

    class Worker(private val throwable: Throwable?,
    private val chatId: Ref.ObjectRef<String>,
    private val chatController: ChatController,
    private val messageTables: List<Map<String, Any?>>,
    private val wmsChatId: String,private val isTrigger: Boolean,
    private val onCompletion: Ref.ObjectRef<() -> Unit>,
    private val unReadCountWhenInvoked: Ref.IntRef) : suspend (TaskScope) -> Unit {

        @Suppress("DEPRECATION")
        override suspend operator fun invoke(scope: TaskScope) {

            if (throwable is CancellationException ) {

                // Puts the unread messages back into the conversation's unread count
                chatId.element?.let {
                    // The count is the value captured at invoke plus the table count, for example
                    // 4 unread and 2 tables give 6; it is skipped when no chat id is set.
                    chatController.localDataSource.updateConversation(it,unReadCount = unReadCountWhenInvoked.element+messageTables.size)
                }
                // Runs even when the chat id is null, passing that null on.
                chatController.processMessages(messageTables,wmsChatId,chatId.element,isTrigger, null, true, onCompletion.element)
            }


        }

    }
    override operator fun invoke(throwable: Throwable?){
        // 3: default context and start
        CoroutineLauncher.launchWithDefaults(CoroutineScopes,null, null
            ,Worker(throwable,chatId,chatController,messageTables,wmsChatId,isTrigger,onCompletion,unReadCountWhenInvoked), 3)
    }
}

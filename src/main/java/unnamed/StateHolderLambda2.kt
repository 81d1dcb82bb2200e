/*
 * Builds a new ConversationsChatLoader on each call, reading callApi.lazyChatSource.value each
 * time.
 */
package unnamed

class StateHolderLambda2(private val callApi: CallApiImpl) :
    Function0<ConversationsChatLoader> {
    override fun invoke(): ConversationsChatLoader {
        return ConversationsChatLoader(callApi.lazyChatSource.value)
    }
}

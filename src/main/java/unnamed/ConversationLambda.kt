/*
 * Forwards an annotated text's text, with the controller's source, flag and extra, to
 * handleConversation and always returns true.
 */
package unnamed

class ConversationLambda(
    private val controller: ConversationController
) : Function1<AnnotatedText, Boolean>
{
    override fun invoke(annotatedText: AnnotatedText): Boolean {
        with(controller){
            handleConversation(source, annotatedText.text, flag, extra)
        }
        return true
    }
}

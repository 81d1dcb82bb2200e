/*
 * Supplies the ConversationUtsHandler from its companion's getInstance each time it is invoked.
 */
package unnamed

import kotlin.jvm.functions.Function0

object ConfigSingletonProvider: Function0<ConversationUtsHandler> {
    override fun invoke(): ConversationUtsHandler {
        return ConversationUtsHandler.Companion.getInstance()
    }

}

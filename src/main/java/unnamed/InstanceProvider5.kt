/*
 * Zero-argument function that, on each call, returns ConversationsRepository.getInstance for the
 * application held by CallApiImpl.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class InstanceProvider5(private val outer: CallApiImpl) : Lambda<ConversationsRepository>(0), Function0<ConversationsRepository> {
    override fun invoke(): ConversationsRepository {
        val j = ConversationsRepository.Companion
        return j.getInstance(CallApiImpl.getApplication())
    }
}

/*
 * Supplies the CacheManager2 instance built from ChatDependencies.chatStateStore, whose value is
 * cast to Application first.
 */
package unnamed

import android.app.Application

object ApplicationInstanceProvider3 : Function0<CacheManager2> {
    override fun invoke(): CacheManager2 {
        val chatDependencies = ChatDependencies
        val application = chatDependencies.chatStateStore.value as Application
        return CacheManager2.getInstance(application)
    }
}

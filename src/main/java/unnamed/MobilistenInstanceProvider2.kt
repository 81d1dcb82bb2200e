/*
 * Supplies the ConversationsRepository for the app's Application, and throws if the init provider
 * has no application yet.
 */
package unnamed

import android.app.Application

import com.zoho.livechat.android.provider.MobilistenInitProvider

object MobilistenInstanceProvider2 : () -> ConversationsRepository {
    override fun invoke(): ConversationsRepository {
        val application: Application = MobilistenInitProvider.application()!!
        return ConversationsRepository.getInstance(application)
    }
}

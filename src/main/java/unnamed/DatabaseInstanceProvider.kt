/*
 * Supplies AppDatabase for the current Application, throwing NullPointerException if none is set
 * yet.
 */
package unnamed

import com.zoho.livechat.android.provider.MobilistenInitProvider

object DatabaseInstanceProvider: () -> AppDatabase {
    override fun invoke(): AppDatabase {
        return AppDatabase.getInstance(MobilistenInitProvider.application()!!)
    }
}

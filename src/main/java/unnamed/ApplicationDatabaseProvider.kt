/*
 * Supplies the app database instance, built from the init provider's application.
 */
package unnamed

import com.zoho.livechat.android.provider.MobilistenInitProvider

object ApplicationDatabaseProvider : () -> AppDatabase {
    override fun invoke(): AppDatabase = AppDatabase.getInstance(MobilistenInitProvider.application()!!)
}

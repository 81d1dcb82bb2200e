/*
 * Streams a map of user status codes for one soid into a channel. The current statuses are sent at
 * once, and then a content observer on the users URI is registered and stays registered until the
 * channel closes. queryUserStatuses reads rows with STATUS 1 from the local SIQ_USERS table and
 * maps each non-empty LSUID to its SCODE.
 */
package unnamed

import android.database.Cursor
import android.os.Handler
import android.os.Looper
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContract
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class UserStatusCollector(
    private val owner: OperatorReportsSync,
    private val soid: Long
) {
    suspend operator fun invoke(collector: ProducerScope<MutableMap<String, Int?>>) {

        // trySend doesn't suspend, so the initial snapshot goes out before any change is observed.
        collector.trySend(queryUserStatuses(soid))

        val handler = Handler(Looper.getMainLooper())
        val observer = SettingsObserver(collector, soid, handler)

        val context = owner.application.applicationContext
        val contentResolver = context.contentResolver


        // Passing true also matches changes on descendant URIs of the users URI.
        contentResolver.registerContentObserver(
            SalesIQContract.UsersImpl.CONTENT_URI,
            true,
            observer
        )

        // Suspends until the channel is closed or cancelled, then unregisters the observer.
        collector.awaitClose { contentResolver.unregisterContentObserver(observer) }
    }

    companion object {
        private fun queryUserStatuses(soid: Long): MutableMap<String, Int?> {
            val statuses: MutableMap<String, Int?> = mutableMapOf()
            val query = "SELECT LSUID, " +
                    "SCODE, " +
                    "ISENGAGED FROM " +
                    "SIQ_USERS " +
                    "WHERE SOID = '$soid' " +
                    "AND STATUS = 1"
            val cursor: Cursor? = CursorUtility.executeRawQuery(query)
            cursor?.use {
                if (it.moveToFirst()) {
                    val indexLsuid: Int = it.getColumnIndex("LSUID")
                    val indexStatus: Int = it.getColumnIndex("SCODE")
                    val indexEngaged: Int = it.getColumnIndex("ISENGAGED")
                    do {
                        // A missing column gives an empty LSUID or a 0 code or engaged flag. Rows
                        // with an empty LSUID are left out, and a repeated LSUID keeps the last
                        // row's value.
                        val lsuid = if (indexLsuid != -1) it.getString(indexLsuid).orEmpty() else ""
                        var scode = if (indexStatus != -1) it.getInt(indexStatus) else 0
                        val engaged = if (indexEngaged != -1) it.getInt(indexEngaged) else 0
                        if (lsuid.isNotEmpty()) {
                            // An engaged user is reported with status code 6.
                            if (engaged == 1) {
                                scode = 6
                            }
                            statuses[lsuid] = scode
                        }
                    } while (it.moveToNext())
                }
            }
            return statuses
        }
    }


}

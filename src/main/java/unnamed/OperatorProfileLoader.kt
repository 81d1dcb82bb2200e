/*
 * Loads one operator's profile from the local database. It reads the operator's row from SIQ_USERS
 * by SOID and LSUID, collects the departments that list that user, and builds
 * OperatorProfileDetails from the row's columns. It returns null when the user query gives no
 * cursor or no row.
 */
package unnamed

import com.zoho.salesiq.domain.operators.entities.OperatorProfileDetails
import com.zoho.salesiq.provider.CursorUtility
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

class OperatorProfileLoader(
    private val soid: Long,
    private val userId: Long
) {
    suspend operator fun invoke(scope: CoroutineScope): OperatorProfileDetails? {
        val op = CursorUtility.executeRawQuery("SELECT * FROM SIQ_USERS WHERE SOID = '" + this.soid + "' AND LSUID = '" + userId + "'")

        // use closes the cursor after the block, even when the block returns early.
        return op?.use { cursor ->
            if (!cursor.moveToFirst()) {
                return@use null
            }

            val list = mutableListOf<Pair<String, Boolean>>()
            // OPERATORS is matched as a comma-separated id list. Wrapping it in commas makes the
            // LIKE pattern match a whole id, so user 12 matches "5,12,7" but not "112".
            CursorUtility.executeRawQuery(
                "SELECT NAME, ISPRIVATE FROM SIQ_DEPTS WHERE SOID = '" + this.soid + "' AND ',' || OPERATORS || ',' LIKE ?",
                arrayOf("%," + this.userId + ",%")
            )?.use { deptCursor ->
                while (deptCursor.moveToNext()) {
                    val deptName = deptCursor.getString(deptCursor.getColumnIndexOrThrow("NAME"))
                    val isPrivate = deptCursor.getInt(deptCursor.getColumnIndexOrThrow("ISPRIVATE"))
                    // Departments with a null or blank name are skipped, and ISPRIVATE counts as
                    // true only when it is exactly 1.
                    if (deptName != null && !deptName.isBlank()) {
                        list.add(Pair(deptName, isPrivate == 1))
                    }
                }
            }

            // Two-letter language codes are replaced by their language's name when one is known
            // (Locale gives the code back for an unknown one).
            val language = cursor.getString(cursor.getColumnIndex("language")).orEmpty().let {
                if (it.length == 2) {
                    Locale(it).getDisplayLanguage(Locale.ENGLISH).ifEmpty { it }
                } else {
                    it
                }
            }

            // Missing string columns become empty strings rather than nulls.
            OperatorProfileDetails(
                cursor.getString(cursor.getColumnIndex("ROLENAME")).orEmpty(),
                list,
                cursor.getString(cursor.getColumnIndex("ABOUTME")).orEmpty(),
                cursor.getString(cursor.getColumnIndex("UNIQUEID")).orEmpty(),
                cursor.getString(cursor.getColumnIndex("EMAIL")).orEmpty(),
                cursor.getString(cursor.getColumnIndex("PHONE")).orEmpty(),
                cursor.getString(cursor.getColumnIndex("MOBILE")).orEmpty(),
                cursor.getString(cursor.getColumnIndex("TIMEZONE")).orEmpty(),
                language
            )
        }
    }
}

/*
 * Sends a status code for a screen to the repository. Only on success does it save the code in the
 * local users table and broadcast the change. The repository result is returned as is either way.
 */
package unnamed

import android.content.ContentValues

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContract

class StatusCodeUpdater(
    private val helpRepository: HelpRepository,
    private val screenName: String,
    private val statusCode: String
) {

    suspend operator fun invoke(): SiqResult<Unit> {
        val response =
            helpRepository.updateStatusCode(screenName, statusCode)

        val scode = statusCode
        if (response.isSuccess) {
            val table = SalesIQContract.UsersImpl.CONTENT_URI
            val values = ContentValues()
            values.put("SCODE", scode)
            // Updates the SCODE column of the row that matches the default soid and the logged-in
            // user.
            CursorUtility.update(SalesIQApplication.getAppContentResolver(), table, values, "SOID =? AND LSUID =? ", arrayOf(AppUtils.getDefaultSoid().toString(), AppUtils.getLoggedInUserId().toString()))

            val intent = CommonUtils2.createIntentWithExtra(
                "SALESIQRECEIVER", "module", "111"
            )
            // Receivers get the user id along with the module extra.
            intent.putExtra("lsuid", AppUtils.getLoggedInUserId())
            BroadcastDispatcher.getInstance(SalesIQApplication.getAppContext())
                .sendBroadcast(intent)
        }
        return response
    }
}

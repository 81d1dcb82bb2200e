/*
 * Copies the logged-in email and name to the visitor data. It then fetches the phone on the IO
 * dispatcher and, when allowed, writes it to AppFlags, to preferences and as the chat visitor's
 * contact number.
 */
package unnamed

import com.zoho.salesiqembed.VisitorDataUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zoho.salesiqembed.ZohoSalesIQ

class PhoneUpdateCoroutine : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        try {
            VisitorDataUpdater.setVisitorEmail(AppUtils.getLoggedInEmail())
            VisitorDataUpdater.setVisitorName(AppUtils.getLoggedInDisplayName())

            val phone: String? = withContext(Dispatchers.IO, PhoneFetchCoroutine())
            // A blocked data update or a null or blank phone skips all three phone writes. The
            // email and name set above stay set.
            if (!AppPreferences.isDataUpdateBlocked() && phone != null && !phone.trim().isEmpty()) {
                AppFlags.visitorPhone = phone
                putString(PreferenceKey.VisitorPhone, phone).save(false)
                ZohoSalesIQ.Visitor.setContactNumber(phone)
            }
        } catch (e: Exception) {
            // Failures while syncing the visitor details are ignored
        }
    }
}

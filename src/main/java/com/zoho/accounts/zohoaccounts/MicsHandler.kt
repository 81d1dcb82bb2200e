/*
 * Fetches a user's pending notification payload from the notification URL, stores it with an
 * absolute expiry through the shared DBHelper, and later shows, checks or clears it.
 * fetchAndStoreData gets an auth header on the IO dispatcher, performs a GET, then passes the
 * response to storePayloadData on the main thread. getInstance must run first, because it sets the
 * companion dbHelper that every storage method dereferences with !!. A stored payload is cleared
 * by writing an empty string with expiry 1.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.zoho.accounts.zohoaccounts.mics.ButtonCallback
import com.zoho.accounts.zohoaccounts.mics.MicsPayLoadData
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.coroutines.CoroutineContext

class MicsHandler : CoroutineScope {
    private val job = Job()

    private fun showRecordNotificationToApp(iamNetworkResponse: IAMNetworkResponse) {
        if (iamNetworkResponse.isSuccess && iamNetworkResponse.response.has("status")) {
            Log.d("Record Notification Success")
        }
    }

    private fun storePayloadData(
        userData: UserData,
        iamNetworkResponse: IAMNetworkResponse,
        callBack: IAMTokenCallback?
    ) {
        // A failed response and a response without NotificationDetails both report
        // no_pending_notification.
        if (iamNetworkResponse.isSuccess) {
            val response = iamNetworkResponse.response
            if (response.has("NotificationDetails")) {
                try {
                    // The expiry is relative milliseconds added to now: "60000" read at 1000 ms
                    // stores 61000. A missing key gives an empty string from optString, so toInt
                    // throws and the error goes to the callback instead.
                    val expiresIn = response.optString("AboutToExpireIn").toInt()
                    val `val` = System.currentTimeMillis() + expiresIn
                    storePayloadInDB(response.toString(), `val`, userData)
                } catch (e: Exception) {
                    callBack?.onTokenFetchFailed(Util.getErrorCode(e).apply { trace = Throwable(e) })
                }
            } else callBack?.onTokenFetchFailed(IAMErrorCodes.no_pending_notification)
        } else callBack?.onTokenFetchFailed(IAMErrorCodes.no_pending_notification)
    }

    private fun storePayloadInDB(response: String, expiresIn: Long, userData: UserData) {
        dbHelper!!.storePayloadInDB(response, expiresIn, userData)
    }

    fun fetchAndStoreData(
        context: AppCompatActivity,
        language: String,
        userData: UserData,
        callback: IAMTokenCallback?
    ) {
        val param = HashMap<String, String>()
        param["Language"] = language
        param["platform"] = "android"
        val url = URLUtils.getMicsNotificationURL(context, userData, param)
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                IAMOAuth2SDKImpl.getInstance(context).getNewHeader(userData)
            }.run {
                // An invalid header reports the error code taken from the header's header_error
                // entry, on the main thread.
                if (Util.isValidHeader(this)) {
                    withContext(Dispatchers.IO) {
                        NetworkingUtil.getInstance(context)?.get(url, this@run)
                    }.run {
                        withContext(Dispatchers.Main) {
                            // A null response, as when NetworkingUtil.getInstance returns null, is
                            // dropped without calling the callback.
                            if (this@run != null) {
                                storePayloadData(userData, this@run, callback)
                            }
                        }
                    }
                } else withContext(Dispatchers.Main) {
                    callback?.onTokenFetchFailed(Util.getErrorCode(this@run["header_error"]))
                }
            }
        }
    }

    fun checkForPayLoadExpiry(userData: UserData): Boolean {
        // A true result from Util.checkForPayloadExpiry is passed through. Otherwise the stored
        // payload is overwritten with the cleared value before returning false.
        return if (Util.checkForPayloadExpiry(dbHelper!!.getPayloadExpiry(userData))) true else {
            storePayloadInDB("", 1, userData)
            false
        }
    }

    fun getPayLoadFromDB(userData: UserData): String {
        return dbHelper!!.getPayloadFromDB(userData)
    }

    fun sendFeedbackForNotification(
        context: Context,
        feedback: String, promotionId: String,
        userData: UserData
    ) {
        val authenticationHandler: IAMOAuth2SDKImpl = IAMOAuth2SDKImpl.getInstance(context)
        val param = hashMapOf("feedback" to feedback, "promotionid" to promotionId)
        val url = URLUtils.getMicsNotificationURL(context, userData, param)
        // An invalid header skips the post without any callback, and a response is only logged,
        // when successful with a status field.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val header = authenticationHandler.getNewHeader(userData)
                if (Util.isValidHeader(header)) {
                    val iamNetworkResponse = NetworkingUtil.getInstance(context)?.post(url, header)
                    withContext(Dispatchers.Main) {
                        iamNetworkResponse?.let { showRecordNotificationToApp(it) }
                    }
                }
            }
        }
    }

    fun showStoredData(
        activity: AppCompatActivity,
        userData: UserData, response: String,
        callBack: IAMTokenCallback?, view: WebView?, buttonCallback: ButtonCallback?
    ) {
        try {
            // A response that is not valid JSON throws here, so the stored payload is left in
            // place and the failure goes to callBack.
            MicsPayLoadData(JSONObject(response), userData)
                .show(activity, view, buttonCallback)
            // Clearing happens only after show returns without throwing.
            storePayloadInDB("", 1L, userData)
        } catch (e: Exception) {
            callBack?.onTokenFetchFailed(Util.getErrorCode(e).apply { trace = Throwable(e) })
        }
    }

    /**
     * Launches in this class use GlobalScope, so this job plus IO context does not govern them.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    companion object {
        var dbHelper: DBHelper? = null
        private var micsHandler: MicsHandler? = null

        @JvmStatic
        fun getInstance(appContext: Context): MicsHandler {
            // The instance and dbHelper are set once, with the first context passed; later
            // contexts are ignored.
            if (micsHandler == null) {
                micsHandler = MicsHandler()
                Companion.dbHelper = DBHelper.getInstance(appContext)
            }
            return micsHandler!!
        }
    }
}

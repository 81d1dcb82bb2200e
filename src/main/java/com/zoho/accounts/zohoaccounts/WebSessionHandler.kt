package com.zoho.accounts.zohoaccounts

import android.content.Context
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Account actions done at the accounts server for a signed-in user.
 */
class WebSessionHandler private constructor() {

    /**
     * Closes the user's account at the accounts server with the user's token. A closed account is
     * removed here and reported as close_account; otherwise the callback gets the error.
     */
    fun closeAccount(context: Context, userData: UserData, callback: IAMTokenCallback?) {
        val impl = IAMOAuth2SDKImpl.getInstance(context)
        GlobalScope.launch(Dispatchers.IO) {
            val header = impl.getNewHeader(userData)
            if (!Util.isValidHeader(header)) {
                withContext(Dispatchers.Main) { callback?.onTokenFetchFailed(Util.getErrorCode(header["header_error"])) }
                return@launch
            }
            val response = NetworkingUtil.getInstance(context)!!.post(URLUtils.getCloseAccountURL(userData.accountsBaseURL), header)
            val result = if (!response.isSuccess) {
                response.iamErrorCodes.also { it.trace = response.exception }
            } else if (response.response.optString("status") == "success") {
                impl.removeUser(userData.zuid)
                IAMErrorCodes.close_account
            } else {
                Util.getErrorCode(response.response.optString("error"))
            }
            withContext(Dispatchers.Main) { callback?.onTokenFetchFailed(result) }
        }
    }

    companion object {
        private val webSessionHandler = WebSessionHandler()

        @JvmStatic
        fun getInstance(): WebSessionHandler = webSessionHandler
    }
}

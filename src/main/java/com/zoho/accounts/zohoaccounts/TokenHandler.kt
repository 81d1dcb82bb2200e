/*
 * Resolves OAuth access tokens for a signed-in user. Unexpired tokens come from a process-wide
 * in-memory cache or the token database; otherwise a refresh token is exchanged at the accounts
 * token endpoint. getToken is the entry point: it runs internalNewGetToken, off the main thread
 * when called on it, then sendTokenToApp hands the result to the callback. internalNewGetToken
 * checks validity once without a lock and again inside tokenRequestLock, so concurrent callers for
 * a stale token cause one refresh and the rest read what it stored. SSO accounts refresh with
 * credentials held in the Android AccountManager; other accounts use the stored refresh token and
 * client secret, retrying with every stored secret when the server rejects it.
 */
package com.zoho.accounts.zohoaccounts

import android.accounts.AccountManager
import android.content.Context
import android.database.sqlite.SQLiteException

import com.zoho.accounts.zohoaccounts.database.TokenTable
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A single shared handler is handed out by getInstance; the DB helper and token cache live in the
 * companion, so every instance method shares them.
 */
internal class TokenHandler(private val context: Context) {

    companion object {
        /**
         * Created on the first getInstance call and reused afterwards, so the context passed to
         * later calls is not stored in the handler.
         */
        private var tokenHandler: TokenHandler? = null
        /**
         * Methods read this with ?., so while it is null DB reads return null and DB writes are
         * skipped.
         */
        private var dbHelper: DBHelper? = null
        fun getDbHelper(): DBHelper? { return dbHelper }

        fun setDbHelper(dbHelper: DBHelper?) {
            this.dbHelper = dbHelper
        }

        /**
         * Access tokens keyed by ZUID; the instance methods read and write it only inside
         * synchronized(Companion). It stays null until the first getInstance call, and the safe
         * calls skip cache work until then.
         */
        private var oauthAccessTokenCache: HashMap<String, InternalIAMToken>? = null

        @JvmStatic
        fun getInstance(context: Context): TokenHandler {
            if (tokenHandler == null) {
                tokenHandler = TokenHandler(context)
            }
            // Refreshed on every call, not only when the handler is first created.
            setDbHelper({ DBHelper.getInstance(context) }())
            if (oauthAccessTokenCache == null) {
                oauthAccessTokenCache = HashMap()
            }
            return tokenHandler!!
        }
    }

    /**
     * Serialises the check-then-refresh step so only one thread at a time can judge a token stale
     * and call the server; refreshNewAccessToken takes it again while already holding it, which a
     * JVM monitor allows for the owning thread.
     */
    private val tokenRequestLock = Any()

    /**
     * Copies every token row of the given type, for example each stored client secret under "CS",
     * keeping the user's row order.
     */
    private fun getAllTokens(zohoUser: ZohoUser, type: String): MutableList<InternalIAMToken> {
        val tokenList = ArrayList<InternalIAMToken>()
        for (token in getTokenTablesFromUserWithToken(zohoUser, type)) {
            val iamToken = InternalIAMToken(token.token, token.expiry, token.scopes, token.type, token.ZUID, token.apiDomain)
            tokenList.add(iamToken)
        }
        return tokenList
    }

    /**
     * Returns the cached token for zuid when it is present and unexpired under the forWMS check;
     * otherwise it reads the "AT" row from the DB, caches it and returns the cached copy.
     */
    private fun getCachedTokenIfPresentOrGetFromDB(zuid: String, forWMS: Boolean): InternalIAMToken {
        var authTokenFromDB: InternalIAMToken?
        val cachedToken = synchronized(Companion) { oauthAccessTokenCache?.get(zuid) }
        // An expired cache entry is not removed here; it is overwritten once the DB row is read.
        if (cachedToken != null && !cachedToken.hasExpired(forWMS)) {
            return cachedToken
        }
        // A missing DB token or cache entry falls back to reading the DB directly
        try {
            authTokenFromDB = dbHelper?.getToken(zuid, "AT")
            // The !! throws when there is no AT row or no DB helper, which skips the cache write
            // and lands in the catch.
            updateCache(zuid, authTokenFromDB!!)
            authTokenFromDB = synchronized(Companion) { oauthAccessTokenCache!![zuid]!! }
        } catch (e: NullPointerException) {
            // The exception is logged and the DB is read again, so the result is that row or null.
            e.sendLogs()
            authTokenFromDB = dbHelper?.getToken(zuid, "AT")
        }
        // Without an access token row, an empty expired token is returned, so callers refresh.
        return authTokenFromDB ?: InternalIAMToken(null, -1, null, "AT")
    }

    /**
     * Posts the refresh token, client id and client secret kept in AccountManager to the token
     * endpoint. It returns app_signature_failed before any lookup when Util.isSameAppSignatures
     * reports a mismatch.
     */
    private fun getSSOTokenFromSSOKit(zohoUser: ZohoUser, forWMS: Boolean): IAMToken {
        val userData = zohoUser.user
        if(!Util.isSameAppSignatures(context)){
            IAMErrorCodes.app_signature_failed.also {
                it.trace = Throwable(it.description)
                return IAMToken(it)
            }
        }
        val iamoAuth2SDKImpl = IAMOAuth2SDKImpl.getInstance(context)
        val account = TokenUtil.getAccountFromAccountManager(context, userData)
        val accountManager = AccountManager.get(context)
        val peekToken = accountManager.peekAuthToken(account, "refresh_token")
        val client_id = accountManager.peekAuthToken(account, "client_id")
        val clientID: String
        // A null or empty client_id entry in AccountManager falls back to the fixed constant
        // below.
        clientID = if (client_id == null || client_id == "") {
            "CLIENT_ID_PLACEHOLDER"
        } else {
            client_id
        }
        val pairs = hashMapOf<String,String>()
        pairs["client_id"] = clientID
        pairs["grant_type"] = "refresh_token"
        pairs ["client_secret"] = accountManager.peekAuthToken(account, "client_secret")
        pairs ["refresh_token"] = peekToken
        pairs ["scope"] = userData.currentScopes
        val mzuid = userData.ZUID
        // mzuid is sent only for a non-empty ZUID, but the same value keys the cache and DB update
        // below even when empty.
        if (mzuid.isNotEmpty()) {
            pairs["mzuid"] = mzuid
        }
        val loginHeaderParam = Util.getLoginHeaderParam(context, true)
        try {
            val iamNetworkResponse = NetworkingUtil.getInstance(context)?.post(URLUtils.getIAMOAuthTokenURL(iamoAuth2SDKImpl.getAccountsBaseURL(zohoUser.getUserData())), pairs, loginHeaderParam)
            return iamNetworkResponse!!.let {
                if (it.isSuccess()) {
                    val response = it.getResponse()
                    if (response.has("access_token")) run {
                        val newAccessToken = response.optString("access_token")
                        // expires_in is added to currentTimeMillis without conversion; e.g. now
                        // 1,000,000 and expires_in 3,600,000 give an expiry of 4,600,000.
                        val bodyExpiryTime = System.currentTimeMillis() + response.optLong("expires_in")
                        val apiDomain = response.optString("api_domain")
                        // The cache and DB keep the raw expiry; only the token returned to the
                        // caller is adjusted by TokenUtil.offSetIfNeeded for forWMS.
                        updateCache(mzuid, InternalIAMToken(newAccessToken, bodyExpiryTime, zohoUser.user.currentScopes, "AT", mzuid, apiDomain))
                        dbHelper?.updateToken(mzuid, "AT", newAccessToken, bodyExpiryTime, apiDomain)
                        if (response.has("deviceId")) {
                            // A device id from the server is stored only when none is saved yet,
                            // so an existing one is kept.
                            if (DeviceIDHelper.getDeviceId(context) == null) {
                                val deviceId = response.optString("deviceId")
                                DeviceIDHelper.setDeviceId(context, deviceId)
                            }
                        }
                        val token :InternalIAMToken = InternalIAMToken(newAccessToken, TokenUtil.offSetIfNeeded(bodyExpiryTime,forWMS).toLong(), zohoUser.user.currentScopes, "AT", mzuid, apiDomain)
                        return@let IAMToken(token)
                    }
                    // A successful response without access_token is handled as an error; with no
                    // error field either, it reports NETWORK_ERROR.
                    val errorString = if (response.has("error")) response.optString("error") else IAMErrorCodes.NETWORK_ERROR.getName()
                    if(errorString == IAMErrorCodes.invalid_mobile_code.getName()){
                        // invalid_mobile_code removes the user locally and still falls through to
                        // return that error code.
                        TokenUtil.deleteAndRemoveUser(context,zohoUser)
                    }
                    if (errorString == IAMErrorCodes.unconfirmed_user.getName()) {
                        // unconfirmed_user and inactive_refreshtoken return the server's unc_token
                        // or inc_token inside the IAMToken together with the error.
                        val uncToken = response.optString("unc_token")
                        return IAMToken(uncToken, IAMErrorCodes.unconfirmed_user)
                    } else if (errorString == IAMErrorCodes.inactive_refreshtoken.getName()) {
                        val incToken = response.optString("inc_token")
                        return IAMToken(incToken, IAMErrorCodes.inactive_refreshtoken)
                    }
                    Util.getErrorCode(errorString).let { errorCode ->
                        errorCode.trace = Throwable(errorString)
                        return IAMToken(errorCode)
                    }
                }
                // Non-success responses return the response's own error code, with its exception
                // attached as the trace.
                IAMToken(it.getIamErrorCodes().also {code->code?.trace = it.getException()})
            }
        } catch (e: Exception) {
            // Any exception here, including the !! on a null networking response, becomes an error
            // token instead of propagating.
            e.sendLogs(context)
            return IAMToken(Util.getErrorCode(e))
        }
    }

    private fun getTokenFromDB(zuid: String, forWMS: Boolean): IAMToken {
        return IAMToken(getCachedTokenIfPresentOrGetFromDB(zuid, forWMS),forWMS,zuid)
    }

    private fun getTokenTableFromUserWithToken(zohoUser: ZohoUser, type: String): TokenTable? {
        for (table in zohoUser.tokenTable) if (table.type == type) return table
        return null
    }

    private fun getTokenTablesFromUserWithToken(zohoUser: ZohoUser, type: String): ArrayList<TokenTable> {
        var list = arrayListOf<TokenTable>()
        // The loop runs from 0 to size - 1; for an empty list the range 0..-1 is empty, so nothing
        // is added.
        zohoUser.tokenTable.size.minus(1).also { size ->
            for (i in 0..size) if (zohoUser.tokenTable[i].type == type) list.add(zohoUser.tokenTable[i])
        }
        return list
    }

    /**
     * Handles invalid_client_secret or a database error: when more than one client secret is
     * stored, it retries the request with each in turn. The first success wipes the user's tokens,
     * then saves the new access token, the old refresh token and the working secret. With one or
     * no secret, or when every retry fails, the user is removed and a no-user error returned.
     */
    private fun handleDuplicateRefreshToken(user: ZohoUser, paramsMap: HashMap<String, String>, header: HashMap<String, String>, forWMS: Boolean): IAMToken {
        val iamoAuth2SDKImpl = IAMOAuth2SDKImpl.getInstance(context)
        // Read before deleteAllToken below, so the refresh token can be saved again afterwards.
        val iamToken = getIamTokenFromUserWithToken(user, "RT")
        val clientSecrets = getAllTokens(user, "CS")
        if (clientSecrets.size > 1) {
            for (clientSecret in clientSecrets) {
                // Overwrites the secret in the paramsMap passed in by refreshAccessTokenInServer;
                // every other parameter is resent unchanged.
                paramsMap["client_secret"] = clientSecret.getToken()
                val iamNetworkResponse = NetworkingUtil.getInstance(context)?.post(
                        URLUtils.getIAMOAuthTokenURL(iamoAuth2SDKImpl.getAccountsBaseURL(iamoAuth2SDKImpl.getUser(user.user.ZUID))), paramsMap, header)
                // Failed responses, and responses without access_token, move on to the next
                // secret.
                if (iamNetworkResponse!!.isSuccess()) {
                    val response = iamNetworkResponse.getResponse()
                    if (response.has("access_token")) {
                        val apiDomain = response.optString("api_domain")
                        dbHelper?.deleteAllToken(user.user.ZUID)
                        iamoAuth2SDKImpl.addAccessToken(user.user.ZUID, user.user.currentScopes,
                                response.optString("access_token"), System.currentTimeMillis() + response.optLong("expires_in"), apiDomain)
                        iamoAuth2SDKImpl.setRefreshToken(user.user.ZUID, iamToken.getToken(), user.user.currentScopes)
                        iamoAuth2SDKImpl.setClientSecret(user.user.ZUID, clientSecret.getToken())
                        return IAMToken( InternalIAMToken(response.optString("access_token"), TokenUtil.offSetIfNeeded( System.currentTimeMillis() + response.optLong("expires_in"),forWMS).toLong(), iamoAuth2SDKImpl.getUser(user
                                .user.ZUID)?.currScopes, "AT", user.user.ZUID,apiDomain))
                    }
                }
            }
        }
        TokenUtil.deleteAndRemoveUser(context, user)
        return IAMToken(Util.getNoUserErrorCode("No refresh token available in DB - invalid_client_secret"))
    }

    /**
     * Resolves a token synchronously and blocks on the network when a refresh is needed, which is
     * why getToken moves it off the main thread. Restricted users get UNAUTHORISED_USER before any
     * lookup.
     */
    internal fun internalNewGetToken(zohoUser: ZohoUser, forceRefresh: Boolean, forWMS: Boolean): IAMToken {
        var iamToken: IAMToken
        if(zohoUser.isRestrictedUser(context)){
            return IAMToken(IAMErrorCodes.UNAUTHORISED_USER)
        }
        val zuid = zohoUser.user.ZUID
        if (zohoUser.user.isSsoAccount) {
            // An SSO user whose AccountManager account is gone is removed locally, since the SSO
            // refresh reads its credentials from that account.
            if (TokenUtil.getAccountFromAccountManager(context, zohoUser.user) == null) {
                TokenUtil.deleteAndRemoveUser(context, zohoUser)
                return IAMToken(Util.getNoUserErrorCode("No ssoAccount available in account manager - internalNewGetToken"))
            }
            // The lock-free check serves valid tokens quickly; the repeat inside the lock picks up
            // a token that another thread stored while this one waited.
            if (isValidToken(zuid, forceRefresh,forWMS)) {
                return getTokenFromDB(zuid,forWMS)
            }
            synchronized(tokenRequestLock) {
                iamToken = if (isValidToken(zuid, forceRefresh,forWMS)) {
                    getTokenFromDB(zuid,forWMS)
                } else {
                    getSSOTokenFromSSOKit(zohoUser,forWMS)
                }
            }
        } else {
            if (isValidToken(zuid, forceRefresh,forWMS)) {
                return getTokenFromDB(zuid,forWMS)
            }
            synchronized(tokenRequestLock) {
                if (isValidToken(zuid, forceRefresh,forWMS)) {
                    iamToken = getTokenFromDB(zuid,forWMS)
                } else {
                    return refreshNewAccessToken(zohoUser, forWMS, forceRefresh)
                }
            }
        }
        return iamToken
    }

    /**
     * forceRefresh counts as expired, so a still-valid token is replaced anyway.
     */
    private fun isTokenExpired(forceRefresh: Boolean, forWMS : Boolean , authTokenFromDB: InternalIAMToken): Boolean {
        return forceRefresh || authTokenFromDB.hasExpired(forWMS)
    }

    private fun isValidToken(zuid: String, forceRefresh: Boolean, forWMS: Boolean): Boolean {
        val authTokenFromDB = getCachedTokenIfPresentOrGetFromDB(zuid, forWMS)
        return !(isTokenExpired(forceRefresh, forWMS,authTokenFromDB))
    }

    /**
     * Exchanges the stored refresh token using the configured client id and the user's stored
     * client secret; mzuid and x_mobileapp_migrated are always sent.
     */
    private fun refreshAccessTokenInServer(userData: ZohoUser, forWMS: Boolean, refreshToken: String): IAMToken {
        val iamoAuth2SDKImpl = IAMOAuth2SDKImpl.getInstance(context)
        val paramsMap = HashMap<String, String>()
        paramsMap["client_id"] = IAMConfig.getInstance().getCid()
        paramsMap["client_secret"] = iamoAuth2SDKImpl.internalGetClientSecret(userData.user.ZUID)
        paramsMap["refresh_token"] = refreshToken
        paramsMap["grant_type"] = "refresh_token"
        paramsMap["mzuid"] = userData.user.ZUID
        paramsMap["x_mobileapp_migrated"] = "YES"

        val headerMap: HashMap<String, String> = Util.getLoginHeaderParam(context, false)
        try {
            val iamNetworkResponse: IAMNetworkResponse? = NetworkingUtil.getInstance(context)?.post(URLUtils.getIAMOAuthTokenURL(iamoAuth2SDKImpl.getAccountsBaseURL(userData.getUserData())), paramsMap, headerMap)
            // A null networking instance or response makes this throw NullPointerException, which
            // the last catch turns into NETWORK_ERROR.
            if(iamNetworkResponse?.isSuccess()!!){
                val response = iamNetworkResponse.getResponse()
                if (response.has("access_token")) {
                    val newAccessToken = response.optString("access_token")
                    val bodyExpiryTime = System.currentTimeMillis() + response.optLong("expires_in")
                    val apiDomain = response.optString("api_domain")
                    updateCache(userData.user.ZUID, InternalIAMToken(newAccessToken, bodyExpiryTime, userData.user.currentScopes,
                                "AT", userData.user.ZUID,apiDomain))
                    dbHelper?.updateToken(userData.user.ZUID, "AT", newAccessToken, bodyExpiryTime,apiDomain)
                    if (response.has("deviceId")) {
                        if (DeviceIDHelper.getDeviceId(context) == null) {
                            val deviceId = response.optString("deviceId")
                            DeviceIDHelper.setDeviceId(context, deviceId)
                        }
                    }
                    return IAMToken(InternalIAMToken(newAccessToken, TokenUtil.offSetIfNeeded(bodyExpiryTime,forWMS).toLong(), userData.user.currentScopes, "AT", userData.user.ZUID,apiDomain))
                }

                val errorString: String = if (response.has("error")) response.optString("error") else IAMErrorCodes.NETWORK_ERROR.getName()
                if(errorString == IAMErrorCodes.invalid_mobile_code.getName()){
                    TokenUtil.deleteAndRemoveUser(context,userData)
                }
                if (errorString == IAMErrorCodes.unconfirmed_user.getName()) {
                    // Unlike the SSO path, only unconfirmed_user returns a token string here;
                    // inactive_refreshtoken goes through Util.getErrorCode like any other error.
                    return IAMToken(response.optString("unc_token"), Util.getErrorCode(errorString))
                }
                if (errorString == IAMErrorCodes.invalid_client_secret.getName()) {
                    // paramsMap and headerMap are passed on so the retry resends the same request
                    // with the other stored secrets.
                    return handleDuplicateRefreshToken(userData, paramsMap, headerMap,forWMS)
                }
                return IAMToken(Util.getErrorCode(errorString).also {
                    it.trace = Throwable(errorString)
                })
            }
            return IAMToken(iamNetworkResponse.getIamErrorCodes().also {errorCode->errorCode.trace =iamNetworkResponse.getException()})
        } catch (sqLiteException: SQLiteException) {
            // An SQLite error raised inside this block, such as from updateToken, is routed to the
            // same retry-with-other-secrets path as a rejected secret.
            sqLiteException.sendLogs(context)
            return handleDuplicateRefreshToken(userData, paramsMap, headerMap,forWMS)
        } catch (e: Exception) {
            e.sendLogs(context)
            return IAMToken(IAMErrorCodes.NETWORK_ERROR.also { it.trace = e })
        }
    }

    /**
     * A user with no stored refresh token is removed locally and gets a no-user error before the
     * lock is taken.
     */
    private fun refreshNewAccessToken(userData: ZohoUser, forWMS:Boolean, forceRefresh: Boolean): IAMToken {
        val refreshToken: String = userData.getRefreshToken(context) ?: run {
            TokenUtil.deleteAndRemoveUser(context, userData)
            return IAMToken(Util.getNoUserErrorCode("No refresh token available in DB - refreshAccessToken"))
        }
        var iamToken :IAMToken
        // Checked again under the lock, so a token another thread stored after the caller's check
        // is reused instead of refreshed again, unless forceRefresh is set.
        synchronized(tokenRequestLock){
            iamToken = if(isValidToken(userData.user.ZUID,forceRefresh,forWMS))
                getTokenFromDB(userData.user.ZUID,forWMS)
            else refreshAccessTokenInServer(userData, forWMS, refreshToken)
        }
        return iamToken
    }

    internal fun sendTokenToApp(zohoUser: ZohoUser, token: IAMToken, callback: IAMTokenCallback) {
        if (token.getStatus() == IAMErrorCodes.OK) {
            callback.setCalledAndTokenComplete(token)
        } else {
            // Non-OK results, including their error codes, are handed with the callback to
            // handleInvalidToken instead of completing the callback here.
            IAMOAuth2SDK.getInstance(context).handleInvalidToken(zohoUser.getUserData(), token, callback)
        }
    }

    /**
     * Replaces any earlier entry for zuid; does nothing until getInstance has created the map.
     */
    private fun updateCache(zuid: String, token: InternalIAMToken) {
        synchronized(Companion) { oauthAccessTokenCache?.put(zuid, token) }
    }


    /**
     * Returns the first row of the type as a token, or an empty token with expiry -1 when the user
     * has no such row.
     */
    fun getIamTokenFromUserWithToken(zohoUser: ZohoUser, type: String): InternalIAMToken {
        val tokenTableFromUserWithToken = getTokenTableFromUserWithToken(zohoUser, type)
        return if (tokenTableFromUserWithToken != null) {
            InternalIAMToken(tokenTableFromUserWithToken.token, tokenTableFromUserWithToken.expiry, tokenTableFromUserWithToken.scopes, tokenTableFromUserWithToken.type, tokenTableFromUserWithToken.ZUID, tokenTableFromUserWithToken.apiDomain)
        } else InternalIAMToken(null, -1, null, type)
    }


    /**
     * When called on the main thread, the lookup runs on Dispatchers.IO in GlobalScope, and
     * success or failure is delivered on Dispatchers.Main. On any other thread it runs and calls
     * back on the caller's thread.
     */
    fun getToken(callback: IAMTokenCallback, zohoUser: ZohoUser, forceRefresh: Boolean, forWMS: Boolean) {
        try {
            if (Util.isMainThread()) {
                // Fetch off the main thread, then deliver the result back on it
                GlobalScope.launch {
                    val iamToken = try {
                        withContext(Dispatchers.IO) { internalNewGetToken(zohoUser, forceRefresh, forWMS) }
                    } catch (e: Exception) {
                        e.sendLogs(context)
                        withContext(Dispatchers.Main) { callback.onTokenFetchFailed(Util.getErrorCode(e)) }
                        return@launch
                    }
                    withContext(Dispatchers.Main) { sendTokenToApp(zohoUser, iamToken, callback) }
                }
            } else {
                // Blocks the calling thread for the whole lookup, including any network refresh.
                val iamToken = internalNewGetToken(zohoUser, forceRefresh, forWMS)
                sendTokenToApp(zohoUser, iamToken, callback)
            }
        } catch (e: Exception) {
            // Catches failures from the synchronous branch and from launching; exceptions inside
            // the coroutine are handled by its own catch.
            e.sendLogs(context)
            callback.onTokenFetchFailed(Util.getErrorCode(e))
        }
    }

    /**
     * Drops only the cache entry; the DB row stays, so the next lookup reloads it from the DB.
     */
    fun invalidateCacheForUser(zuid: String) {
        synchronized(Companion) { oauthAccessTokenCache?.remove(zuid) }
    }
}

/*
 * Implements the SDK on one lazily made instance, with its shared state in companion fields: one
 * tokenCallback, one enhanceTokenCallback, the open ChromeTabActivity and the cached current user.
 * Each present* or reAuthenticate call overwrites tokenCallback, so only the latest sign-in hears
 * a redirect. getUrlFor stores the OAuth state before the tab opens, and handleRedirection
 * compares the redirect's state with it. Token fetches, enhancement, logout and launch sync start
 * GlobalScope coroutines that make blocking network calls on IO and report back on Main. The
 * current user comes from the cached value if its row is still signed in, else from the zuid
 * stored in preferences.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zoho.accounts.zohoaccounts.constants.ForceTokenReason
import com.zoho.accounts.zohoaccounts.constants.IDPProvider
import com.zoho.accounts.zohoaccounts.listener.AccountRecoveryCallback
import com.zoho.accounts.zohoaccounts.listener.DeviceVerificationStatusCallback
import com.zoho.accounts.zohoaccounts.listener.SsoKitAbiErrorListener
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import com.zoho.accounts.zohoaccounts.pojo.SilentVerificationConfigs
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Receives the library's error logs.
 */
internal interface IAMLogCallback {
    fun onLogFetched(log: IAMLog)
}

/**
 * The accounts library. Sign-in is the OAuth code flow: the accounts server's page opens in a Custom
 * Tab (ChromeTabActivity), the server sends the browser back to the redirect URI with a code, the app
 * hands that intent to handleRedirection, and the code is exchanged for the user's tokens. Users and
 * tokens live in the library's database (DBHelper); TokenHandler serves and refreshes access tokens.
 */
class IAMOAuth2SDKImpl private constructor(context: Context) : IAMOAuth2SDK() {

    /**
     * The application context is kept, so the long-lived instance does not hold the Context passed
     * in; the given context is used only when it has none.
     */
    val mContext: Context = context.applicationContext ?: context

    /**
     * Looks up the DBHelper singleton on each access; after the first lookup it is the same
     * object.
     */
    private val dbHelper: DBHelper
        get() = DBHelper.getInstance(mContext)

    private var abiFailedListener: SsoKitAbiErrorListener? = null

    override fun isUserSignedIn(): Boolean = currentUser != null

    override fun getCurrentUser(): UserData? {
        // The cached user is used only while its database row still has signedIn 1; otherwise it
        // is read again through the stored zuid.
        currentUserData?.let { if (isUserSignedIn(it.zuid)) return it }
        // With no stored zuid the result is null and the cache is left as it is.
        val zuid = PreferenceHelper.getFromStoredPref(mContext, CURRENT_USER_KEY) ?: return null
        currentUserData = getUser(zuid)
        return currentUserData
    }

    override fun init(scopes: String, appName: String) {
        IAMConfig.Builder.getBuilder().initScopes(scopes, appName)
        // Creates the TokenHandler singleton now, with the application context.
        TokenHandler.getInstance(mContext)
    }

    override fun setAbiFailedListener(listener: SsoKitAbiErrorListener) {
        // The listener is kept even when the store opens.
        abiFailedListener = listener
        // A store this build cannot open (for example a schema it does not know) ends the session.
        try {
            // A trial read; only an IllegalStateException counts as a store that cannot be opened
            // and is reported to the listener.
            dbHelper.getAllUsers()
        } catch (e: IllegalStateException) {
            LogUtil.sendLogs(e, mContext)
            listener.onAbiFailed()
        }
    }

    override fun setSupportedDC(supportedDCs: List<ZIAMLoginModel>, environmentType: EnvironmentType) {
        IAMConfig.Builder.getBuilder().setSupportedDCs(supportedDCs, environmentType)
    }

    /**
     * Opens the same sign-in page as presentLoginScreen. The tab is started from the application
     * context, not from the activity.
     */
    override fun presentAccountChooser(activity: Activity, callback: IAMTokenCallback) {
        tokenCallback = callback
        callback.onTokenFetchInitiated()
        startChromeTabActivity(getUrlFor(URL_FOR_LOGIN, null), URL_FOR_LOGIN, false)
    }

    override fun presentLoginScreen(activity: Activity, callback: IAMTokenCallback) {
        tokenCallback = callback
        callback.onTokenFetchInitiated()
        startChromeTabActivity(getUrlFor(URL_FOR_LOGIN, null), URL_FOR_LOGIN, false)
    }

    /**
     * WeChat sign-in goes through the accounts server's sign-in page; no WeChat SDK is used.
     */
    override fun presentWeChatLogin(activity: Activity, weChatAppId: String?, callback: IAMTokenCallback) {
        presentLoginScreen(activity, callback)
    }

    override fun presentIdpLoginScreen(activity: Activity, callback: IAMTokenCallback, provider: IDPProvider) {
        tokenCallback = callback
        callback.onTokenFetchInitiated()
        // The provider's enum name goes into the sign-in request as the provider query parameter.
        startChromeTabActivity(getUrlFor(URL_FOR_LOGIN, mapOf("provider" to provider.name)), URL_FOR_LOGIN, false)
    }

    /**
     * GoogleSignInActivity reports to googleNativeSIgnInCallback; the page's redirect, when the sign-in
     * goes on in the browser, reports to tokenCallback.
     */
    override fun presentGoogleNativeSignIn(activity: Activity, googleClientId: String, callback: IAMTokenCallback) {
        // Both fields point to the same callback, so either path of Google sign-in reports to it.
        googleNativeSIgnInCallback = callback
        tokenCallback = callback
        callback.onTokenFetchInitiated()
        GoogleSignInActivity(activity, googleClientId).doSignInSignOut()
    }

    override fun presentSignUpScreen(activity: Activity, callback: IAMTokenCallback) {
        internalPresentSignUpScreen(callback)
    }

    internal fun internalPresentSignUpScreen(callback: IAMTokenCallback) {
        tokenCallback = callback
        callback.onTokenFetchInitiated()
        startChromeTabActivity(getUrlFor(URL_FOR_SIGNUP, null), URL_FOR_SIGNUP, false)
    }

    override fun reAuthenticate(user: UserData, params: HashMap<String, String>?, callback: IAMTokenCallback) {
        tokenCallback = callback
        callback.onTokenFetchInitiated()
        // The extras are copied, so adding login_hint and prompt does not change the caller's map.
        val extra = HashMap<String, String>()
        params?.let { extra.putAll(it) }
        user.email?.let { extra["login_hint"] = it }
        // prompt is set after the caller's params, so it overrides any prompt they hold;
        // login_hint also overrides theirs when the user has an email.
        extra["prompt"] = "login"
        // Uses the user's own accounts server, not the configured default.
        startChromeTabActivity(getUrlFor(URL_FOR_LOGIN, extra, user.accountsBaseURL), URL_FOR_LOGIN, false)
    }

    /**
     * The page a Custom Tab opens: the sign-in page (urlFor 0) or the app's sign-up page (urlFor 1) of
     * the current data centre, with the OAuth request and a fresh state.
     */
    internal fun getUrlFor(urlFor: Int, extraParams: Map<String, String>?, baseUrl: String? = null): String {
        val config = IAMConfig.getInstance()
        // Each call makes and stores a new state, replacing the old one. Only the redirect from
        // the most recently built page passes the state check in handleRedirection.
        val state = UUID.randomUUID().toString()
        PreferenceHelper.setIntoStoredPref(mContext, STATE_KEY, state)
        val params = LinkedHashMap<String, String>()
        params["client_id"] = config.cid
        params["redirect_uri"] = config.redirectUrl
        params["response_type"] = "code"
        params["access_type"] = "offline"
        params["state"] = state
        // scope is left out when skipSendingScopes is set or init gave no scopes.
        if (!config.isSkipSendingScopes && config.scopes != null) {
            params["scope"] = config.scopes
        }
        // Extras go in last, so a same-named key, for example scope, replaces the standard value.
        extraParams?.let { params.putAll(it) }
        val signUpUrl = config.currentZIAMModel.signUpUrl
        // The data centre's sign-up URL is used only when it is non-empty. Otherwise a sign-up
        // request gets the normal sign-in URL with the same parameters.
        if (urlFor == URL_FOR_SIGNUP && !signUpUrl.isNullOrEmpty()) {
            return appendParamMap(Uri.parse(signUpUrl), params).toString()
        }
        return URLUtils.getLoginUrl(baseUrl ?: config.accountsBaseUrl, params)
    }

    fun startChromeTabActivity(url: String, urlFor: Int, fromWebView: Boolean) {
        val intent = Intent(mContext, ChromeTabActivity::class.java)
        intent.putExtra(ChromeTabActivity.EXTRA_URL, url)
        intent.putExtra(ChromeTabActivity.EXTRA_URL_FOR, urlFor)
        // Needed because the activity is started from the application context, not from an
        // activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mContext.startActivity(intent)
    }

    override fun getChromeTabActivity(): ChromeTabActivity? = Companion.chromeTabActivity

    /**
     * The accounts server sent the browser back: with an error (the user backed out, the server
     * refused) the callback fails; with a code, the code is exchanged for the user's tokens, the user is
     * stored and made current, and the callback gets a fresh access token.
     */
    override fun handleRedirection(activity: Activity) {
        // The redirect's data is read before the redirect activity finishes, which happens
        // whatever the outcome.
        val uri = activity.intent?.data
        activity.finish()
        // A snapshot, so a later sign-in that replaces tokenCallback during the exchange does not
        // get this result.
        val callback = tokenCallback
        if (uri == null) {
            // Without data nothing is reported, and any open tab stays open.
            return
        }
        val error = uri.getQueryParameter("error")
        val code = uri.getQueryParameter("code")
        val state = PreferenceHelper.getFromStoredPref(mContext, STATE_KEY)
        // Fails on an error parameter, a missing code, or a state that differs from the stored
        // one. For example, a code arriving with the state of an earlier page fails with what
        // Util.getErrorCode returns for a null error.
        if (error != null || code == null || uri.getQueryParameter("state") != state) {
            // access_denied means the user backed out, so it is reported as user_cancelled.
            val errorCode = if (error == "access_denied") IAMErrorCodes.user_cancelled else Util.getErrorCode(error)
            val tab = Companion.chromeTabActivity
            // Going through the tab sets its finishedByLibrary flag, so a later onResume does not
            // report user_cancelled a second time.
            if (tab != null) tab.finishActivityWithErrorCode(errorCode) else callback?.onTokenFetchFailed(errorCode)
            return
        }
        // The state is used up once a code is accepted.
        PreferenceHelper.removeFromStoredPref(mContext, STATE_KEY)
        // Closes the tab without a report, so its onResume does not turn this success into
        // user_cancelled.
        Companion.chromeTabActivity?.finishSilently()
        // The server named in the redirect wins over the config. It is used for the exchange and
        // stored as the user's base URL.
        val accountsServer = uri.getQueryParameter("accounts-server") ?: IAMConfig.getInstance().accountsBaseUrl
        val location = uri.getQueryParameter("location")
        GlobalScope.launch(Dispatchers.IO) {
            val result = fetchTokensForCode(code, accountsServer, location)
            if (result != IAMErrorCodes.OK) {
                withContext(Dispatchers.Main) { callback?.onTokenFetchFailed(result) }
                return@launch
            }
            handleRedirection3(this@IAMOAuth2SDKImpl)
        }
    }

    /**
     * Exchanges the code at the token endpoint, reads the user's profile and stores user and tokens.
     */
    private fun fetchTokensForCode(code: String, accountsServer: String, location: String?): IAMErrorCodes {
        // Each step returns at its first failure. The profile is read before anything is written,
        // so a failed exchange or profile read leaves the store unchanged.
        val config = IAMConfig.getInstance()
        val params = hashMapOf(
            "grant_type" to "authorization_code",
            "client_id" to config.cid,
            "redirect_uri" to config.redirectUrl,
            "code" to code
        )
        val network = NetworkingUtil.getInstance(mContext)!!
        val tokenResponse = network.post(URLUtils.getIAMOAuthTokenURL(accountsServer), params, Util.getLoginHeaderParam(mContext, false))
        if (!tokenResponse.isSuccess) {
            // On a transport failure, the response's error code is returned with its exception set
            // as the trace.
            return tokenResponse.iamErrorCodes.also { it.trace = tokenResponse.exception }
        }
        val tokens = tokenResponse.response
        // A body without access_token carries the server's error string, which is mapped to a
        // code.
        if (!tokens.has("access_token")) {
            return Util.getErrorCode(tokens.optString("error"))
        }
        val accessToken = tokens.optString("access_token")
        val infoResponse = network.get(URLUtils.getUserInfoURL(accountsServer), hashMapOf("Authorization" to "Zoho-oauthtoken $accessToken"))
        if (!infoResponse.isSuccess) {
            return infoResponse.iamErrorCodes.also { it.trace = infoResponse.exception }
        }
        val info = infoResponse.response
        val zuid = info.optString("ZUID")
        // An empty ZUID means no usable profile; the body's error is mapped instead.
        if (zuid.isEmpty()) {
            return Util.getErrorCode(info.optString("error"))
        }
        // An existing row is reused, so fields missing from this profile keep their stored values.
        val user = dbHelper.getUser(zuid) ?: UserTable()
        user.ZUID = zuid
        fillUser(user, info)
        // Location comes from the profile, else from the redirect's location parameter, else it is
        // empty.
        user.location = info.optString("location", location ?: "")
        user.baseUrl = accountsServer
        // Granted scopes come from the token response, else from init's scopes, else they are
        // empty.
        user.currentScopes = tokens.optString("scope", config.scopes ?: "")
        user.signedIn = 1
        user.status = 1
        // The user's old tokens are deleted before new ones are added, so signing in again leaves
        // one set.
        dbHelper.deleteAllToken(zuid)
        dbHelper.addUser(user)
        val apiDomain = tokens.optString("api_domain")
        setRefreshToken(zuid, tokens.optString("refresh_token"), user.currentScopes)
        // Expiry is now plus expires_in as sent. For example, at time 1000000 with expires_in
        // 3600000 it is 4600000.
        addAccessToken(zuid, user.currentScopes, accessToken, System.currentTimeMillis() + tokens.optLong("expires_in"), apiDomain)
        if (tokens.has("client_secret")) {
            setClientSecret(zuid, tokens.optString("client_secret"))
        }
        // A device id already stored is never replaced.
        if (tokens.has("deviceId") && DeviceIDHelper.getDeviceId(mContext) == null) {
            DeviceIDHelper.setDeviceId(mContext, tokens.optString("deviceId"))
        }
        // Clears TokenHandler's cache, so it does not serve a token cached before this sign-in.
        TokenHandler.getInstance(mContext).invalidateCacheForUser(zuid)
        PreferenceHelper.setIntoStoredPref(mContext, CURRENT_USER_KEY, zuid)
        // Marks a launch sync as just done for this user.
        PreferenceHelper.setLongIntoStoredPref(mContext, zuid + "_launch_sync_time", System.currentTimeMillis())
        currentUserData = UserData(user)
        return IAMErrorCodes.OK
    }

    private fun fillUser(user: UserTable, info: JSONObject) {
        // optString with the stored value as fallback keeps that value when the profile lacks the
        // key.
        user.email = info.optString("Email", user.email)
        user.displayName = info.optString("Display_Name", user.displayName)
        user.firstName = info.optString("First_Name", user.firstName)
        user.lastName = info.optString("Last_Name", user.lastName)
        // location_meta is stored as JSON text, and only when the profile holds that array.
        info.optJSONArray("location_meta")?.let { user.locationMeta = it.toString() }
    }

    fun addAccessToken(zuid: String, scopes: String?, token: String, expiry: Long, apiDomain: String?) {
        // Access token ("AT"), refresh token ("RT") and client secret ("CS") share one table, told
        // apart by type; the last two use expiry -1.
        dbHelper.addToken(zuid, "AT", token, scopes, expiry, apiDomain)
    }

    fun setRefreshToken(zuid: String, token: String, scopes: String?) {
        dbHelper.addToken(zuid, "RT", token, scopes, -1, null)
    }

    fun setClientSecret(zuid: String, clientSecret: String) {
        dbHelper.addToken(zuid, "CS", clientSecret, null, -1, null)
    }

    /**
     * Empty when no client secret is stored, and enhance then sends that empty value.
     */
    internal fun internalGetClientSecret(zuid: String): String = dbHelper.getToken(zuid, "CS")?.getToken() ?: ""

    fun getUser(zuid: String): UserData? = dbHelper.getUser(zuid)?.let { UserData(it) }

    fun getAccountsBaseURL(userData: UserData?): String =
        userData?.accountsBaseURL ?: IAMConfig.getInstance().accountsBaseUrl

    /**
     * True only when the row exists with signedIn 1.
     */
    fun isUserSignedIn(zuid: String): Boolean = dbHelper.getUser(zuid)?.signedIn == 1

    fun isValidToken(token: IAMToken): Boolean = token.status == IAMErrorCodes.OK && token.token != null

    /**
     * With no current user the value is null, which does not equal "cn", so the result is false.
     */
    override fun isChina(): Boolean = currentUser?.location.equals("cn", ignoreCase = true)

    override fun getToken(callback: IAMTokenCallback) {
        val user = currentUser
        if (user == null) {
            callback.onTokenFetchFailed(Util.getNoUserErrorCode("No user signed in - getToken"))
            return
        }
        GlobalScope.launch {
            InternalGetTokenAction(user, AccountsHandler.getInstance(mContext), this@IAMOAuth2SDKImpl, callback)()
        }
    }

    override suspend fun getToken(userData: UserData): IAMToken = withContext(Dispatchers.IO) {
        AccountsHandler.getInstance(mContext).internalGetToken(userData, false, false)
    }

    override fun getTokenForWMS(callback: IAMTokenCallback) {
        // The current user must also have a row with tokens in the database; otherwise it counts
        // as no user.
        val zohoUser = currentUser?.let { dbHelper.getUserWithToken(it.zuid) }
        if (zohoUser == null) {
            callback.onTokenFetchFailed(Util.getNoUserErrorCode("No user signed in - getTokenForWMS"))
            return
        }
        TokenHandler.getInstance(mContext).getToken(callback, zohoUser, false, true)
    }

    fun sendTokenToApp(user: UserData?, token: IAMToken, callback: IAMTokenCallback?) {
        // Any status other than OK goes to handleInvalidToken, which passes it to the callback.
        if (token.status == IAMErrorCodes.OK) {
            callback?.onTokenFetchComplete(token)
        } else {
            handleInvalidToken(user, token, callback)
        }
    }

    /**
     * The headers that authorise a request for the user (blocking): a valid access token's, else
     * "header_error" with the name of the error that kept the token back.
     */
    fun getNewHeader(userData: UserData): HashMap<String, String> {
        val token = AccountsHandler.getInstance(mContext).internalGetToken(userData, false, false)
        // For example, a failed fetch with status no_user gives {"header_error": "no_user"}.
        return if (token.status == IAMErrorCodes.OK) token.requiredHeaderTokens else hashMapOf("header_error" to token.status.name)
    }

    /**
     * The accounts server's answer to a handshake activation (ActivateTokenHeaderHandler): the
     * activation token goes to tokenCallback, or the reason it was not given.
     */
    fun sendActivatedTokenToApp(fcmToken: String, handshakeId: String, response: IAMNetworkResponse?) {
        // With no callback registered the answer is dropped.
        val callback = tokenCallback ?: return
        when {
            response == null -> callback.onTokenFetchFailed(IAMErrorCodes.iam_network_response_error)
            !response.isSuccess -> callback.onTokenFetchFailed(response.iamErrorCodes.also { it.trace = response.exception })
            // Expiry is -1 when the body has no expires_in.
            response.response.optString("status") == "success" -> callback.onTokenFetchComplete(
                IAMToken(response.response.optString("activation_token"), response.response.optLong("expires_in", -1))
            )
            else -> callback.onTokenFetchFailed(Util.getErrorCode(response.response.optString("error")))
        }
    }

    fun sendTokenToApp(token: IAMToken, callback: EnhanceTokenCallback) {
        notifyEnhanceTokenToApp(token, callback)
    }

    override fun handleInvalidToken(user: UserData?, token: IAMToken, callback: IAMTokenCallback?) {
        callback?.onTokenFetchFailed(token.status)
    }

    /**
     * Launch sync: the user's profile is read again from the accounts server when it is due.
     */
    suspend fun launchSync(user: UserData, token: IAMToken) {
        // The companion's single Mutex is passed in, so every user's launch sync shares it.
        LaunchSyncMutexAction(launchSyncMutex, this, user.zuid, token, user)()
    }

    suspend fun launchSync(context: Context, token: IAMToken, user: UserData) {
        val response = withContext(Dispatchers.IO) {
            NetworkingUtil.getInstance(context)!!.get(URLUtils.getUserInfoURL(user.accountsBaseURL), token.requiredHeaderTokens)
        }
        LaunchSyncResponseAction(this, context, response, token, user)()
    }

    /**
     * A profile read brings the stored user up to date; a failed one counts as an attempt, and the
     * first failure of a run starts its clock.
     */
    fun handleIAMNetWorkResponse(context: Context, response: IAMNetworkResponse, token: IAMToken, user: UserData) {
        val zuid = user.zuid
        // Success needs the profile's ZUID to match the user; a profile of another account counts
        // as a failed attempt.
        if (response.isSuccess && response.response.optString("ZUID") == zuid) {
            dbHelper.getUser(zuid)?.let {
                fillUser(it, response.response)
                dbHelper.updateUser(it)
                // The cached current user is refreshed only when it is this user.
                if (currentUserData?.zuid == zuid) currentUserData = UserData(it)
            }
            PreferenceHelper.setLongIntoStoredPref(context, zuid + "_launch_sync_time", System.currentTimeMillis())
            // The attempt count, stored under the bare zuid, goes back to 0, and -1 marks that no
            // failing run has started.
            PreferenceHelper.setIntIntoStoredPref(context, zuid, 0)
            PreferenceHelper.setLongIntoStoredPref(context, zuid + "_launch_sync_start_time", -1L)
        } else {
            // Adds 1 to the attempt count; after two failures in a row it is 2.
            PreferenceHelper.setIntIntoStoredPref(context, zuid, PreferenceHelper.getIntFromStoredPref(context, zuid) + 1)
            // The start time is set only on the first failure of a run and kept until a success
            // resets it.
            if (PreferenceHelper.getLongFromStoredPref(context, zuid + "_launch_sync_start_time") == -1L) {
                PreferenceHelper.setLongIntoStoredPref(context, zuid + "_launch_sync_start_time", System.currentTimeMillis())
            }
        }
    }

    /**
     * The user lacks one of the scopes the app asks for at init.
     */
    override fun isEnhanceNeeded(user: UserData): Boolean {
        // Scopes are split on commas, trimmed and lowercased, with blanks dropped; for example "A,
        // b," gives [a, b]. Without init scopes nothing is needed.
        val required = IAMConfig.getInstance().scopes?.split(",")?.map { it.trim().lowercase() }?.filter { it.isNotEmpty() } ?: return false
        val granted = (user.currScopes ?: "").split(",").map { it.trim().lowercase() }.toSet()
        // For example, required [a, b] with granted "a" needs an enhancement; granted "B,a" does
        // not.
        return !granted.containsAll(required)
    }

    /**
     * Asks the accounts server to add the app's scopes to the user's token, after checking the device
     * when the app gives a push token.
     */
    override fun enhanceToken(configs: SilentVerificationConfigs, user: UserData?, silent: Boolean, callback: EnhanceTokenCallback) {
        // Reported first, even when one of the early checks below fails at once.
        callback.onTokenFetchInitiated()
        if (user == null) {
            callback.onTokenFetchFailed(IAMToken(Util.getNoUserErrorCode("No user signed in - enhanceToken")))
            return
        }
        if (!isEnhanceNeeded(user)) {
            callback.onTokenFetchFailed(IAMToken(IAMErrorCodes.scope_already_enhanced))
            return
        }
        // Cleared in notifyEnhanceTokenToApp once a result is delivered.
        enhanceTokenCallback = callback
        val handler = AccountsHandler.getInstance(mContext)
        GlobalScope.launch(Dispatchers.IO) {
            val authToken = handler.internalGetToken(user, false, false)
            if (authToken.status != IAMErrorCodes.OK) {
                withContext(Dispatchers.Main) { callback.onTokenFetchFailed(authToken) }
                return@launch
            }
            val fcmToken = configs.fcmToken
            // Without a push token the device check is skipped.
            if (fcmToken == null) {
                enhance(user, authToken, callback)
                return@launch
            }
            handler.checkDeviceVerificationStatus(user, authToken, mContext, fcmToken, object : DeviceVerificationStatusCallback {
                override fun deviceVerified() {
                    // enhance suspends, so the plain callback starts a new IO coroutine for it.
                    GlobalScope.launch(Dispatchers.IO) { enhance(user, authToken, callback) }
                }

                override fun onError(errorCode: IAMErrorCodes) {
                    GlobalScope.launch(Dispatchers.Main) { callback.onTokenFetchFailed(IAMToken(errorCode)) }
                }
            }, false)
        }
    }

    private suspend fun enhance(user: UserData, authToken: IAMToken, callback: EnhanceTokenCallback) {
        val config = IAMConfig.getInstance()
        val params = hashMapOf(
            "client_id" to config.cid,
            "client_secret" to internalGetClientSecret(user.zuid),
            "scope" to (config.scopes ?: "")
        )
        val response = NetworkingUtil.getInstance(mContext)!!.post(URLUtils.getEnhanceTokenURL(user.accountsBaseURL), params, authToken.requiredHeaderTokens)
        val token = if (!response.isSuccess) {
            IAMToken(response.iamErrorCodes.also { it.trace = response.exception })
        } else if (response.response.has("access_token")) {
            val body = response.response
            val expiry = System.currentTimeMillis() + body.optLong("expires_in")
            dbHelper.getUser(user.zuid)?.let {
                it.currentScopes = body.optString("scope", config.scopes)
                // Counts successful enhancements for the user.
                it.enhancedVersion = it.enhancedVersion + 1
                dbHelper.updateUser(it)
                if (currentUserData?.zuid == user.zuid) currentUserData = UserData(it)
            }
            // updateToken keeps the stored access token's old scopes, while the user row above
            // gets the new ones.
            dbHelper.updateToken(user.zuid, "AT", body.optString("access_token"), expiry, body.optString("api_domain"))
            TokenHandler.getInstance(mContext).invalidateCacheForUser(user.zuid)
            IAMToken(body.optString("access_token"), expiry)
        } else {
            val error = response.response.optString("error")
            // An error naming scope_already_enhanced maps to that code; any other maps to
            // scope_enhancement_failed, with the error text as the trace.
            IAMToken(if (error == IAMErrorCodes.scope_already_enhanced.name) IAMErrorCodes.scope_already_enhanced else IAMErrorCodes.scope_enhancement_failed.also { it.trace = Throwable(error) })
        }
        // The result is delivered on the main thread.
        withContext(Dispatchers.Main) { EnhanceTokenAction(this@IAMOAuth2SDKImpl, token, callback)() }
    }

    fun notifyEnhanceTokenToApp(token: IAMToken, callback: EnhanceTokenCallback) {
        // Cleared before the callback runs, so a new enhancement started from the callback keeps
        // its own callback.
        enhanceTokenCallback = null
        if (token.status == IAMErrorCodes.OK) callback.onTokenFetchComplete(token) else callback.onTokenFetchFailed(token)
    }

    /**
     * Revokes the user's refresh token at the accounts server and removes the user here. When the
     * server cannot be reached the user stays signed in and the listener hears of the failure.
     */
    override fun logoutAndRemoveCurrentUser(listener: OnLogoutListener?) {
        val user = currentUser
        if (user == null) {
            listener?.onLogoutFailed()
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            // With no refresh token stored, an empty token is sent.
            val refreshToken = dbHelper.getToken(user.zuid, "RT")?.getToken()
            val response = NetworkingUtil.getInstance(mContext)!!.post(
                URLUtils.getRevokeURL(user.accountsBaseURL), hashMapOf("token" to (refreshToken ?: "")), null
            )
            // The user is removed only after the server confirms the revocation.
            if (response.isSuccess) {
                removeUser(user.zuid)
            }
            withContext(Dispatchers.Main) {
                if (response.isSuccess) listener?.onLogoutSuccess() else listener?.onLogoutFailed()
            }
        }
    }

    internal fun removeUser(zuid: String) {
        // Deletes the user's tokens, cached notice, refresh records and row.
        dbHelper.deleteUser(zuid)
        TokenHandler.getInstance(mContext).invalidateCacheForUser(zuid)
        // The stored current zuid is cleared only when it names this user.
        if (PreferenceHelper.getFromStoredPref(mContext, CURRENT_USER_KEY) == zuid) {
            PreferenceHelper.removeFromStoredPref(mContext, CURRENT_USER_KEY)
        }
        if (currentUserData?.zuid == zuid) currentUserData = null
    }

    /**
     * Forces a token refresh to learn whether the server still accepts the user (for example after
     * the account was closed elsewhere).
     */
    override fun checkAndLogout(user: UserData, callback: CheckAndLogoutCallBack) {
        GlobalScope.launch(Dispatchers.IO) {
            val token = AccountsHandler.getInstance(mContext).getTokenForCheckAndLogout(user)
            withContext(Dispatchers.Main) { updateTokenForCheckAndLogout(token, user, callback) }
        }
    }

    override fun checkAndLogout(user: UserData, reason: ForceTokenReason, callback: CheckAndLogoutCallBack) {
        GlobalScope.launch(Dispatchers.IO) {
            val token = AccountsHandler.getInstance(mContext).getTokenForCheckAndLogout(user)
            if (token.status == IAMErrorCodes.OK) {
                // The refresh time is stored, under the reason's name, only when the forced
                // refresh succeeded.
                dbHelper.updateLastTokenRefreshTime(user.zuid, reason.name, System.currentTimeMillis())
            }
            withContext(Dispatchers.Main) { sendForcedTokenForCheckAndLogout(user, token, callback, reason) }
        }
    }

    /**
     * A refused refresh means the user is gone at the server: log out. A token means the user stays;
     * any other failure (no network) keeps the user and passes the error on.
     */
    internal fun sendTokenToAppForCheckAndLogout(user: UserData, token: IAMToken, callback: CheckAndLogoutCallBack, reason: String) {
        when (token.status) {
            IAMErrorCodes.OK -> retainUserForCheckAndLogout(callback)
            IAMErrorCodes.no_user, IAMErrorCodes.invalid_mobile_code, IAMErrorCodes.inactive_refreshtoken,
            IAMErrorCodes.UNAUTHORISED_USER, IAMErrorCodes.close_account -> callback.logoutUser()
            else -> callback.retainUser(token)
        }
    }

    /**
     * Verifies an account recovery push for its user (the current one when the push names none) with
     * the number the user picked.
     */
    fun verifyPushOtp(context: Context, num: Int, sessionToken: String, pushType: String, zuid: String?, callback: AccountRecoveryCallback) {
        // Uses the push's user when that zuid is stored, else the current user, including when the
        // zuid is unknown.
        val user = (if (zuid != null) getUser(zuid) else null) ?: currentUser
        if (user == null) {
            callback.onFailure(Util.getNoUserErrorCode("No user - verifyPushOtp"))
            return
        }
        val handler = AccountsHandler.getInstance(mContext)
        GlobalScope.launch {
            val token = withContext(Dispatchers.IO) { handler.internalGetToken(user, false, false) }
            if (token.status != IAMErrorCodes.OK) {
                withContext(Dispatchers.Main) { callback.onFailure(token.status) }
                return@launch
            }
            verifyPushCoroutine(handler, context, token, num, sessionToken, pushType, user, this@IAMOAuth2SDKImpl, callback)
        }
    }

    /**
     * The server's answer to a recovery push: "success" with its message, else its message as the
     * failure's description.
     */
    fun handleRecoveryIAMNetworkResponse(response: IAMNetworkResponse, callback: AccountRecoveryCallback) {
        if (!response.isSuccess) {
            callback.onFailure(response.iamErrorCodes.also { it.trace = response.exception })
        } else if (response.response.optString("status") == "success") {
            callback.onSuccess(response.response.optString("message"))
        } else {
            // This changes the description on the shared enum constant: the server's message, else
            // its error, else an empty string.
            val errorCode = IAMErrorCodes.iam_network_response_error
            errorCode.description = response.response.optString("message", response.response.optString("error"))
            callback.onFailure(errorCode)
        }
    }

    companion object {
        /**
         * urlFor values that getUrlFor and ChromeTabActivity read.
         */
        internal const val URL_FOR_LOGIN = 0
        internal const val URL_FOR_SIGNUP = 1
        private const val CURRENT_USER_KEY = "current_zuid"
        private const val STATE_KEY = "oauth_state"

        private var instance: IAMOAuth2SDKImpl? = null
        /**
         * One Mutex for the whole process, handed to every launch sync.
         */
        private val launchSyncMutex = Mutex()

        var currentUserData: UserData? = null
        var tokenCallback: IAMTokenCallback? = null
        var enhanceTokenCallback: EnhanceTokenCallback? = null
        var googleNativeSIgnInCallback: IAMTokenCallback? = null
        internal var iamLogCallback: IAMLogCallback? = null
        /**
         * Set by ChromeTabActivity.onCreate and cleared in its onDestroy, but only while it still
         * points to that activity.
         */
        internal var chromeTabActivity: ChromeTabActivity? = null

        @JvmStatic
        fun getInstance(context: Context): IAMOAuth2SDKImpl {
            // Made once, from whichever context comes first.
            if (instance == null) {
                instance = IAMOAuth2SDKImpl(context)
            }
            return instance!!
        }

        fun appendParamMap(uri: Uri, params: Map<String, String>): Uri {
            val builder = uri.buildUpon()
            // appendQueryParameter adds to the query: parameters already in the URL stay, and a
            // repeated key appears twice.
            for ((key, value) in params) builder.appendQueryParameter(key, value)
            return builder.build()
        }
    }
}

/*
 * Gathers session-wide operations in one singleton: ending a signed-in session, revoking the auth
 * token, unregistering push, and sending portal sync, settings and debug requests. logout wipes
 * the preference stores, caches, notifications and database tables, then restarts MainActivity in
 * a fresh task. clearSession separately drops the live PEX connection state, app shortcuts and
 * transfer timers for one zuid. Several network calls build a StringRequest, attach a callback
 * holder and call process(), while chat and rating calls go through ConnectionRegistry keyed by
 * the current zuid. The state it touches lives in SalesIQApplication preferences, SalesIQCache,
 * ArticlesAndFaqsCache and ServerUrls.region.
 */
package unnamed

import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil
import android.content.Intent
import android.content.pm.ShortcutManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack
import com.zoho.accounts.zohoaccounts.constants.ForceTokenReason
import com.zoho.apptics.common.AppticsUser
import com.zoho.apptics.remoteconfig.AppticsRemoteConfig
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.common.remote.interceptors.SiqHeaderInterceptor
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.util.SalesIQCache
import dagger.hilt.android.EntryPointAccessors
import com.zoho.salesiq.gcm.PushNotificationServiceProviderUtil
import com.zoho.salesiq.domain.channels.usecases.ServiceProvider
import com.zoho.salesiq.model.NotificationSetting
import com.zoho.salesiq.passlock.ui.AppLockUtil
import com.zoho.salesiq.presentation.messages.utils.PendingMessageEchoManager
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContract
import com.zoho.salesiq.util.ApiUtil
import com.zoho.salesiq.util.WmsUtil
import com.zoho.wms.common.HttpDataWraper
import com.zoho.wms.common.exception.WMSCommunicationException
import com.zoho.wms.common.pex.PEXException
import com.zoho.wms.common.pex.PEXRequest
import com.zoho.wms.common.pex.PEXTask
import com.zoho.wms.common.pex.PEXTaskTypes

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.ArrayList
import com.zoho.salesiq.apirequest.StringRequest
import java.util.HashMap
import java.util.Hashtable
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import com.zoho.salesiq.R

object SessionManager {


	/**
	 * Built once, when the object is first loaded, from the OS release and device model; release
	 * 13 and model X1 give "SalesIQ/2.24.3(Android 13,X1)".
	 */
	val USER_AGENT = StringBuilder("SalesIQ/2.24.3(Android ").append(Build.VERSION.RELEASE).append(",").append(Build.MODEL).append(")").toString()
	/**
	 * One shared client with 30-second connect, write and read timeouts and retry on connection
	 * failure; every request passes through SiqHeaderInterceptor.
	 */
	val HTTP_CLIENT = OkHttpClient.Builder()
		.retryOnConnectionFailure(true)
		.connectTimeout(30, TimeUnit.SECONDS)
		.writeTimeout(30, TimeUnit.SECONDS)
		.readTimeout(30, TimeUnit.SECONDS)
		.addInterceptor(SiqHeaderInterceptor()).build()

	/**
	 * The message is the path followed by code and message in parentheses; code 404, message "Not
	 * Found", appendBody true and body "x" give "/getrelatedinfo.int (404:Not Found) : x". A null
	 * message or body is concatenated as the text null, and the cause is attached only when e is
	 * non-null.
	 */
	fun buildRelatedInfoError(appendBody: Boolean, code: Int, message: String?, body: String?, e: Exception?): ApiUtil.InvalidResponseException {
		var errorMessage = "/getrelatedinfo.int (" + code + ":" + message + ")"
		if (appendBody) {
			errorMessage = errorMessage + " : " + body
		}
		if (e != null) {
			return ApiUtil.InvalidResponseException(errorMessage, e)
		}
		return ApiUtil.InvalidResponseException(errorMessage)
	}

	/**
	 * Removing the analytics user comes first, and any failure there, including a null email
	 * hitting `!!`, is swallowed so the wipe below still runs.
	 */
	fun logout() {
		ZAnalyticsUtil.setCustomLog("LOGOUT")
		try {
			AppticsUser.removeUser(AppUtils.getLoggedInEmail()!!, null)
		} catch (e: Exception) {
		}
		// The three preference stores are cleared with apply(), which writes to disk
		// asynchronously; the encrypted app-lock preferences are cleared by a separate call
		// between them.
		var editor = SalesIQApplication.getSharedPref().edit()
		editor.clear()
		editor.apply()
		editor = SalesIQApplication.getPasslockPreferences().edit()
		editor.clear()
		editor.apply()
		AppLockUtil.clearEncryptedPreferences()
		editor = SalesIQApplication.getMessageBoardPreference().edit()
		editor.clear()
		editor.apply()
		// Replace the shared state holder, carrying the retained flag over to the new instance
		val wasFlagSet = ArticlesAndFaqsCache.getInstance().faqsSyncing.value as Boolean
		ArticlesAndFaqsCache.instance = ArticlesAndFaqsCache()
		// postValue delivers on the main thread later, so the restored flag on the new instance is
		// not visible at once when logout returns.
		if (wasFlagSet) {
			ArticlesAndFaqsCache.instance.faqsSyncing.postValue(true)
		}
		SalesIQCache.getInstance().resetSalesIqCache()
		// The push token is deleted, the badge is set to 0 and all shown notifications are
		// cancelled before the database wipe.
		PushNotificationServiceProviderUtil.deleteToken(null)
		NotificationHelper.setBadgeCount(SalesIQApplication.getAppContext(), 0)
		NotificationHelper.notificationManager.cancelAll()
		// The table wipe and the reset of the three remote-config keys share one try; an exception
		// skips the remaining resets, but finally still restarts MainActivity.
		try {
			clearAllTables()
			AppticsRemoteConfig.setCustomConditionValue("zoho_user_id", "")
			AppticsRemoteConfig.setCustomConditionValue("salesiq_org_id", "")
			AppticsRemoteConfig.setCustomConditionValue("salesiq_user_id", "")
		} catch (e: Exception) {
		} finally {
			// NEW_TASK is needed because the application context is not an Activity; CLEAR_TASK
			// drops the existing back stack, so Back cannot reach a signed-in screen.
			val intent = Intent(SalesIQApplication.getAppContext(), MainActivity::class.java)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
			SalesIQApplication.getAppContext().startActivity(intent)
		}
	}

	/**
	 * Room's clearAllTables runs on Room's query executor, because Room rejects that call on the
	 * main thread, so it may finish after the content-provider deletes below. Each delete passes a
	 * null selection, removing every row of its table. Any exception stops the remaining deletes
	 * and is swallowed.
	 */
	fun clearAllTables() {
		try {
			val entryPoint = EntryPointAccessors.fromApplication(
				SalesIQApplication.getAppContext(),
				SiqSharedEntryPoint::class.java
			)
			val roomDb = entryPoint.roomDb()
			roomDb.queryExecutor.execute { roomDb.clearAllTables() }
			val cursorUtil = CursorUtility
			val resolver = SalesIQApplication.getAppContentResolver()
			cursorUtil.delete(resolver, SalesIQContract.TrackingFiltersImpl.CONTENT_URI, null, null)
			cursorUtil.delete(resolver, SalesIQContract.UsersImpl.CONTENT_URI, null, null)
			cursorUtil.delete(resolver, SalesIQContract.PortalsImpl.CONTENT_URI, null, null)
			cursorUtil.delete(resolver, SalesIQContract.PathsImpl.CONTENT_URI, null, null)
			cursorUtil.delete(resolver, SalesIQContract.DeptsImpl.CONTENT_URI, null, null)
			cursorUtil.delete(resolver, SalesIQContract.LiveChatsImpl.CONTENT_URI, null, null)
			cursorUtil.delete(resolver, SalesIQContract.UserChatsImpl.CONTENT_URI, null, null)
			cursorUtil.delete(resolver, SalesIQContract.IntegUserInfoImpl.CONTENT_URI, null, null)
			cursorUtil.delete(resolver, SalesIQContract.NotesImpl.CONTENT_URI, null, null)
			cursorUtil.delete(resolver, SalesIQContract.CrmUsersImpl.CONTENT_URI, null, null)
			cursorUtil.delete(resolver, SalesIQContract.PushNotificationMessagesImpl.CONTENT_URI, null, null)
			cursorUtil.delete(resolver, SalesIQContract.WebEmbedImpl.CONTENT_URI, null, null)
			cursorUtil.delete(resolver, SalesIQContract.VisitorHistoryListsImpl.CONTENT_URI, null, null)
			cursorUtil.delete(resolver, SalesIQContract.VisitorHistoryVisitorsImpl.CONTENT_URI, null, null)
			cursorUtil.delete(resolver, SalesIQContract.VisitorHistoryDetailsImpl.CONTENT_URI, null, null)
			cursorUtil.delete(resolver, SalesIQContract.PushNotificationImpl.CONTENT_URI, null, null)
			cursorUtil.delete(resolver, SalesIQContract.FieldsImpl.CONTENT_URI, null, null)
			cursorUtil.delete(resolver, SalesIQContract.VisitorNotifyRulesImpl.CONTENT_URI, null, null)
			cursorUtil.delete(resolver, SalesIQContract.IntegDataImpl.CONTENT_URI, null, null)
		} catch (e: Exception) {
		}
	}

	/**
	 * When ServerUrls.region is unset it is first defaulted from the user language, "zh" giving zh
	 * and anything else us, and that value stays in ServerUrls afterwards. A package name
	 * containing dev, or the zh region, selects the first accounts host; every other case selects
	 * the second.
	 */
	fun revokeAuthToken() {
		val key = ServerUrls.region
		var serverUrl = StringBuilder()
		if (key == null) {
			if ("zh".equals(AppUtils.getUserLanguage())) {
				ServerUrls.region = "zh"
			} else {
				ServerUrls.region = "us"
			}
		}
		val region = ServerUrls.region
		var AUTHTOKEN: String? = ""
		if (SalesIQApplication.getAppContext().getPackageName().contains("dev") || "zh" == (region)) {
			serverUrl.append("https://accounts.zoho.com.cn/")
		} else {
			serverUrl.append("https://accounts.zoho.com/")
		}
		serverUrl.append("apiauthtoken/delete?")
		AUTHTOKEN = SalesIQApplication.getSharedPref().getString("authtoken", null)
		serverUrl.append("AUTHTOKEN=")
		serverUrl.append(AUTHTOKEN)
		// Any exception while building or sending the request, including
		// NetworkOnMainThreadException when called on the main thread, is logged and mapped to 0.
		// Only a real HTTP 200 reaches logout; any other code leaves the session in place.
		val responseCode = try {
			val url = URL(serverUrl.toString())
			val connection = url.openConnection() as HttpURLConnection
			try {
				connection.setRequestMethod("POST")
				connection.setConnectTimeout(30000)
				connection.setReadTimeout(30000)
				connection.getResponseCode()
			} finally {
				connection.disconnect()
			}
		} catch (e: Exception) {
			Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e))
			0
		}
		if (responseCode == HttpURLConnection.HTTP_OK) {
			SessionManager.logout()
		}
	}

	/**
	 * A stored insid chooses the route: with it, unregistering goes through WmsUtil; without it,
	 * through PushRegistrationManager. In both routes PushUnregisterHandler(1) runs on success and
	 * PushUnregisterHandler(2) on failure.
	 */
	fun unregisterPushDevice() {
		val successCallback = PushUnregisterHandler(1)
		val failureCallback = PushUnregisterHandler(2)
		if (SalesIQApplication.getSharedPref().getString("insid", null) != null) {
			WmsUtil.getInstance().unRegisterForPush(unregisterHandler(successCallback, failureCallback))
		} else {
			PushRegistrationManager.unRegisterDevice (successCallback::run, failureCallback::run)
		}
	}


	/** Runs [onSuccess] or [onError] when WmsUtil reports how unregistering push ended. */
	private fun unregisterHandler(onSuccess: Runnable, onError: Runnable) = object : WmsUtil.UnRegisterResponseHandler {
		override fun onSuccess() = onSuccess.run()
		override fun onError() = onError.run()
	}

	/**
	 * dispatcherType is only passed on to both handlers; this method does not read it.
	 */
	fun unregisterPushWithCallback(authCallback : AuthCallback, dispatcherType : Boolean){
		val successHandler = UnregisterResultHandler(authCallback, dispatcherType, 0)
		val failureHandler = UnregisterResultHandler(authCallback, dispatcherType, 1)
		if (SalesIQApplication.getSharedPref().getString("insid", null) != null) {
			// Same routing as unregisterPushDevice. successHandler is the result handler built with 0
			// and failureHandler the one built with 1; both receive authCallback and dispatcherType.
			WmsUtil.getInstance().unRegisterForPush(unregisterHandler(successHandler, failureHandler))
		} else {
			PushRegistrationManager.unRegisterDevice (successHandler::run, failureHandler::run)
		}
	}

	@JvmStatic
	fun sendClearUnread(chatId: String) {
		// The local unread status is set to 2 before the server is told, so it stays changed even
		// when sending fails; send failures are only logged. ClearUnreadHandler receives the chat
		// id to handle the reply.
		ChatDbQueries.updateUnreadStatus(2, chatId)
		val req = Hashtable<String, String>()
		req["chids"] = chatId
		val pexTask = PEXTask(PEXTaskTypes.CLEAR_UNREAD, req)
		pexTask.setHandler(ClearUnreadHandler(chatId))
		try {
			ConnectionRegistry.sendTask(MdmHeaders.getZuid(), pexTask)
		} catch (e: WMSCommunicationException) {
			Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e))
		} catch (e: PEXException) {
			Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e))
		}
	}

	/**
	 * Each setting's numeric type picks a key: 0 sets the top-level enabled flag, 1, 2 and 3
	 * through 10 go into the nested events map, and other types and null entries are ignored. A
	 * later entry of the same type overwrites an earlier one. Types 0 with status true and 9 with
	 * false give {enabled=true, events={message_from_colleague=false}}. The events key is always
	 * sent, even when its map is empty.
	 */
	fun updateNotificationSettings(notificationSettings: List<NotificationSetting?>) {
		val url = ServerUrls.buildBaseUrl(true) + String.format("api/v2/%1\$s/preferences/notifications/mobile", AppUtils.getDefaultPortalScreenName())


		val body = HashMap<String, Any?>()
		val events = HashMap<String, Any?>()
		for (notificationSetting in notificationSettings) {
			notificationSetting ?: continue
			val type = notificationSetting.getType()
			if (type != 3) {
				if (type != 4) {
					if (type != 5) {
						if (type != 6) {
							if (type != 7) {
								if (type != 8) {
									when (type) {
										0 -> body["enabled"] = notificationSetting.getStatus()

										1 -> events["new_visitor"] = notificationSetting.getStatus()


										2 -> events["returning_visitor"] = notificationSetting.getStatus()

										9 -> events["message_from_colleague"] = notificationSetting.getStatus()

										10 -> events["message_board_chat"] = notificationSetting.getStatus()

										else -> {}
									}
								} else {
									events["chat_invitation_alert"] = notificationSetting.getStatus()
								}
							} else {
								events["missed_chat_assigned"] = notificationSetting.getStatus()
							}
						} else {
							events["chat_forwarded_by_bot"] = notificationSetting.getStatus()
						}
					} else {
						events["chat_transfer_alert"] = notificationSetting.getStatus()
					}
				} else {
					events["visitor_chat_message"] = notificationSetting.getStatus()
				}
			} else {
				events["incoming_visitor_chat"] = notificationSetting.getStatus()
			}
		}
		body["events"] = events
		val volleyStringRequest = StringRequest(2, url, body)
		val callback = MultiStrategyHolder(23)
		volleyStringRequest.setCallback(true, callback)
		volleyStringRequest.process()
	}

	/**
	 * The whole table is serialised by HttpDataWraper and URL-encoded into the subject query
	 * parameter, so the request itself carries an empty parameter map; MultiStrategyHolder(22)
	 * takes the result.
	 */
	fun sendDebugInfo(debugInfoHashtable: Hashtable<String, String>) {
		var serverUrl = StringBuilder()
		serverUrl.append(ServerUrls.buildBaseUrl(true))
		serverUrl.append("logdebuginfo.sas?logonly=true&subject=")
		serverUrl.append(URLEncoder.encode(HttpDataWraper.getString(debugInfoHashtable)))
		val requestParams = HashMap<String, String>()
		val request = StringRequest(1, serverUrl.toString(), requestParams)
		val jsonCallback: StringRequest.ApiRequestCallBack = MultiStrategyHolder(22)
		request.setCallback(true, jsonCallback)
		// logdebuginfo.sas takes no OAuth token.
		request.setAnonymous()
		request.process()
	}

	/**
	 * Sends opr=set and ostype=2 as a POST PEX request to the default portal's mapprating.int,
	 * with MdmHeaders added before sending; PexResponseHandler(0) handles the reply and send
	 * failures are only logged.
	 */
	fun sendMobileRating() {
		val region = ServerUrls.region
		Log.i("SalesIQ", "Calling set Rating status=> /mapprating.int")
		val reqParams = Hashtable<String, String>()
		reqParams["opr"] = "set"
		reqParams["ostype"] = "2"
		val pexRequest =
			PEXRequest(AppUtils.createWmsService(), AppUtils.getDefaultPortalScreenName() + "/mapprating.int", reqParams as Hashtable<Any?, Any?>)
		pexRequest.setMethod("POST")
		MdmHeaders.addHeadersToRequest(pexRequest)
		pexRequest.setHandler(PexResponseHandler(0))
		try {
			ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), pexRequest)
		} catch (e: PEXException) {
			Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e))
		} catch (e: WMSCommunicationException) {
			Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e))
		}
	}

	/**
	 * The same request and parsing as ApiUtil.getRelatedInfo, which holds them: emits the visitor id
	 * once the related info is stored.
	 */
	fun getVisitorRelatedInfo(visitorId : Long): Observable<Long> = ApiUtil.getRelatedInfo(visitorId)

	/**
	 * With an SDK instance and a current user, the SDK decides: if it calls logoutUser,
	 * LogoutCallback runs its success path for the zuid read at entry, and retainUser does
	 * nothing. Without either, no logout happens; only a debug line naming which one is missing,
	 * plus the zuid, is sent on a LogDebugInfoThread.
	 */
	fun handleError403() {
		val zuid = MdmHeaders.getZuid()
		val iamoAuthSDKInstance: IAMOAuth2SDK? = SalesIQApplication.getAppContext().iamoAuthSDKInstance
		if (iamoAuthSDKInstance != null && iamoAuthSDKInstance.getCurrentUser() != null) {
			iamoAuthSDKInstance.checkAndLogout(iamoAuthSDKInstance.getCurrentUser()!!, ForceTokenReason.INVALID_OAUTH_TOKEN, object : CheckAndLogoutCallBack {
				override fun logoutUser() = LogoutCallback(zuid).onLogoutSuccess()
				override fun retainUser(error: IAMToken) {}
			})
			return
		}
		val message = "handleError403 | reason: " +
			(if (iamoAuthSDKInstance == null) "IAMOAuth2SDK is null" else "CurrentUser is null") + " | zuid: " + zuid
		LogDebugInfoThread(message).start()
	}

	/**
	 * Clears the PexConnectionManager singleton's session and handlers, then disconnects the
	 * zuid's registry connection. If the registry still holds an entry for zuid afterwards, that
	 * entry, cast to PexConnectionManager2, loses its session id and server token, and the sid and
	 * xa system properties are removed.
	 */
	fun clearSession(zuid: String) {
		ZohoLiveChat.unregisterVisitor(SalesIQApplication.getAppContext())
		val pexManager = PexConnectionManager.getInstance()
		pexManager.session = null
		pexManager.connectionHandler = null
		pexManager.serviceChatHandler = null
		ConnectionRegistry.disconnect(zuid)
		val connections = ConnectionRegistry.connections
		if (connections.containsKey(zuid)) {
			val connection = connections.get(zuid) as PexConnectionManager2
			connection.sessionId = null
			connection.serverToken = null
			System.clearProperty("sid")
			System.clearProperty("xa")
		}
		// ShortcutManager exists from API 25 (N_MR1); below that, this shortcut cleanup is
		// skipped. Dynamic shortcuts are removed and the three listed ids are disabled.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
			val shortcutManager = SalesIQApplication.getAppContext().getSystemService(ShortcutManager::class.java)
			shortcutManager.removeAllDynamicShortcuts()
			val shortcutIds = ArrayList<String>()
			shortcutIds.add("setstatus")
			shortcutIds.add("ongoing_chats")
			shortcutIds.add("visitor_history")
			shortcutManager.disableShortcuts(shortcutIds)
		}
		val timeouts = EntryPointAccessors.fromApplication(
			SalesIQApplication.getAppContext(),
			SiqSharedEntryPoint::class.java
		).transferTimeoutManager().transferTimers
		// Each pending transfer timer is cancelled before the map is emptied, so clearing the map
		// alone cannot leave a timer running.
		for (timeout in timeouts.values) {
			timeout.cancel(null)
		}
		timeouts.clear()
		PendingMessageEchoManager.clear()
		// LocalBroadcastManager delivers CALL_MESSAGES with endchat=true only to receivers
		// registered in this process.
		val intent = Intent("CALL_MESSAGES")
		intent.putExtra("endchat", true)
		LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
	}

	/**
	 * Shows the portal-removed toast, deletes the row whose SCREENNAME is the current default
	 * portal's, then queries the portals table again and makes its first row the new default. With
	 * no rows left, the default becomes soid 0 with a null name and a NO_PORTAL broadcast with
	 * status 3 goes out. Exceptions are swallowed.
	 */
	fun loadDefaultPortal() {
		var cursor : Cursor? = null
		try {
			AppUtils.showToastOnMainThread(Toast.LENGTH_LONG, SalesIQApplication.getAppContext().getResources().getString(R.string.portal_removed))
			cursor = CursorUtility.executeRawQuery("SELECT * FROM SIQ_PORTALS")
			CursorUtility.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.PortalsImpl.CONTENT_URI, "SCREENNAME =? ", arrayOf(AppUtils.getPortalScreenName(AppUtils.getDefaultSoid())))
			cursor?.close()
			cursor = CursorUtility.executeRawQuery("SELECT * FROM SIQ_PORTALS")
			// A SELECT without ORDER BY has no defined row order, so which remaining portal
			// becomes the default is up to the database.
			if (cursor!!.moveToFirst()) {
				val screenName = cursor!!.getString(cursor!!.getColumnIndex("SCREENNAME"))
				AppUtils.setDefaultPortal(cursor!!.getLong(cursor!!.getColumnIndex("SOID")), screenName)
			} else {
				AppUtils.setDefaultPortal(0L, null)
				val intent = Intent("SALESIQRECEIVER")
				intent.putExtra("module", "NO_PORTAL")
				intent.putExtra("status", 3)
				val  bm = LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
				bm.sendBroadcast(intent)
			}
		} catch (e: Exception) {
		} finally {
			// Closes the cursor from the second query; the first is closed before it is replaced.
			if (cursor != null && !cursor!!.isClosed()) {
				cursor!!.close()
			}
		}
	}

	/**
	 * Starts a new LogDebugInfoThread carrying the message on each call; nothing is returned or
	 * awaited.
	 */
	@JvmStatic
	fun runInBackground(logMessage : String){
		LogDebugInfoThread(logMessage).start()
	}

	fun syncAllData(){
		// Soid 0 with every other condition met logs SKIPPED with reasons=[SOID=0] and starts
		// nothing.
		val defaultSoid = AppUtils.getDefaultSoid()
		val screenName = AppUtils.getDefaultPortalScreenName()
		// portalSyncCompleted must be true for the sync below to start.
		val isPortalDbSyncCompleted = SalesIQCache.getInstance().portalSyncCompleted
		val isInitialSyncCompleted = ArticlesAndFaqsCache.getInstance().articlesLoading.value
		val skipReasons = mutableListOf<String>()
		if (defaultSoid == 0L) skipReasons += "SOID=0"
		if (screenName == null) skipReasons += "screenName=null"
		if (!isPortalDbSyncCompleted) skipReasons += "portalSyncCompleted=false"
		if (isInitialSyncCompleted == true) skipReasons += "initialSyncCompleted=true (already synced)"
		if (skipReasons.isEmpty()) {
			AppLogger.log("SYNC ALL DATA | PROCEEDING | soid=" + defaultSoid + " | screenName=" + screenName)
		} else {
			AppLogger.log("SYNC ALL DATA | SKIPPED | reasons=[" + skipReasons.joinToString("; ") + "] | conversations sync will NOT run from this path")
		}
		// Only SOID, screen name and the portal-sync flag decide whether the sync starts. The
		// initial-sync value affects the log line above and nothing else.
		if (AppUtils.getDefaultSoid() != 0L && AppUtils.getDefaultPortalScreenName() != null && SalesIQCache.getInstance().portalSyncCompleted) {
			// StatusSyncCallable(0) runs on the io scheduler; MultiTypeHandler(15) receives its
			// result and MediaStrategy(23) any error. The returned Disposable is not kept, so this
			// path cannot cancel the sync.
			Single.fromCallable(StatusSyncCallable(0))
				.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
					MultiTypeHandler(15), MediaStrategy(23)
				)
		}
	}

	/**
	 * Asks for embeds changed since the value of AppUtils.getPortalSyncTime(6), requesting only
	 * the five listed fields, which are serialised into one fields parameter; ResponseCallback
	 * handles the reply.
	 */
	fun fetchEmbeds() {
		val url = ServerUrls.buildBaseUrl(true) + AppUtils.getDefaultPortalScreenName() + "/getembed.int"
		val body = HashMap<String, String>()
		body["lastsynctime"] = "" + AppUtils.getPortalSyncTime(6)
		val fields = ArrayList<String>()
		fields.add("name")
		fields.add("wtime")
		fields.add("deleted")
		fields.add("status")
		fields.add("widgetcode")
		body["fields"] = HttpDataWraper.getString(fields)
		val volleyStringRequest = StringRequest(1, url, body)
		val responseCallback = ResponseCallback()
		volleyStringRequest.setCallback(false, responseCallback)
		volleyStringRequest.process()
	}

	/**
	 * Uri.Builder appends version and lastsynctime as encoded query parameters; a sync time of 0
	 * gives ".../gettrackingfilters.int?version=v2&lastsynctime=0". The request map stays empty
	 * because the parameters travel in the URL.
	 */
	fun fetchTrackingFilters(){
		val url = ServerUrls.buildBaseUrl(true) + AppUtils.getDefaultPortalScreenName() + "/gettrackingfilters.int"
		val lastSync = AppUtils.getPortalSyncTime(1)
		val uriBuilder = Uri.parse(url).buildUpon()
		uriBuilder.appendQueryParameter("version", "v2")
		uriBuilder.appendQueryParameter("lastsynctime", lastSync.toString())
		val volleyStringRequest = StringRequest(0, uriBuilder.build().toString(), hashMapOf<String, String>())
		val responseCallback = TrackingFiltersCallback()
		volleyStringRequest.setCallback(false, responseCallback)
		volleyStringRequest.process()
	}

	/**
	 * The zuid goes into the path before getportaluserinfo.api, and both the response and the
	 * error go unchanged to the caller's ApiUtilCallBacks, so no parsing happens here.
	 */
	fun fetchPortalUserInfo(zuid : String , handler : com.zoho.salesiq.util.ApiUtil.ApiUtilCallBacks){
		val url = ServerUrls.buildBaseUrl(true) + zuid + "/getportaluserinfo.api"
		val requestParams = HashMap<String, String>()
		val volleyStringRequest = StringRequest(0, url, requestParams)
		volleyStringRequest.setCallback(false, object : StringRequest.ApiRequestCallBack {
			override fun onStringResponse(responseString: String?) = handler.onResponseReceived(responseString)
			override fun onErrorResponse(error: Hashtable<*, *>?) = handler.onErrorResponseReceived(error)
		})
		volleyStringRequest.process()
	}

	/**
	 * The zuid is read before logout starts, so LogoutCallback keeps the user who was current;
	 * with no SDK instance nothing happens.
	 */
	fun logoutIamUser(){
		val currentUserZuid = MdmHeaders.getZuid()
		val instance = SalesIQApplication.getAppContext().iamoAuthSDKInstance
		if (instance != null){
			instance.logoutAndRemoveCurrentUser(LogoutCallback(currentUserZuid))
		}
	}

	/**
	 * Parses message as a serialised Hashtable and reports only when its module is one of the
	 * fifteen listed types, compared case-insensitively. A null, empty or module-less message, or
	 * any other module, sends nothing. Foreground state, the shown flag and device idle are always
	 * reported; visitor id (cuid before visitorid), exception text, transfer and in times and the
	 * provider name are added only when present. The table is serialised and sent on a
	 * LogDebugInfoThread.
	 */
	@JvmStatic
	fun trackNotificationEvent(message: Any?, isAppInForeground: Boolean, isChatNotificationExpired: Boolean, showCallingScreen: Boolean, notificationAlreadyShown: Boolean, exceptionMessage: String?, dnd: Boolean, notificationShown: Boolean, serviceProvider: ServiceProvider?, isDeviceIdle: Boolean) {
		val notificationType: String
		val hashMessage = if (message != null) HttpDataWraper.getObject(message as String) as Hashtable<*, *>? else null
		if (hashMessage != null && !hashMessage.isEmpty() && hashMessage.containsKey("module")) {
			notificationType = AppUtils.toUnescapedString(hashMessage["module"])
			if (notificationType.equals("newchat", ignoreCase = true) || notificationType.equals("addvisitor", ignoreCase = true) || notificationType.equals("visitorreply", ignoreCase = true) || notificationType.equals(
					"missedchat", ignoreCase = true) || notificationType.equals("forwardsupport", ignoreCase = true) || notificationType.equals(
					"chattransfer", ignoreCase = true) || notificationType.equals("MEDIA", ignoreCase = true) || notificationType.equals(
					"pickupchat", ignoreCase = true) || notificationType.equals("pickupsupport", ignoreCase = true) || notificationType.equals(
					"accepttransfer", ignoreCase = true) || notificationType.equals("closetransfer", ignoreCase = true) || notificationType.equals(
					"acctranschat", ignoreCase = true) || notificationType.equals("rejecttranschat", ignoreCase = true) || notificationType.equals(
					"auto_accept", ignoreCase = true) || notificationType.equals("test_notification", ignoreCase = true)
			) {
				var debugInfoHashtable = Hashtable<String, String>()
				debugInfoHashtable["module"] = notificationType
				debugInfoHashtable["isappinforeground"] = java.lang.Boolean.toString(isAppInForeground)
				debugInfoHashtable["notification_shown"] = java.lang.Boolean.toString(notificationShown)
				debugInfoHashtable["is_device_idle"] = java.lang.Boolean.toString(isDeviceIdle)
				// notification_alreadyshown and the expiry, calling-screen and dnd flags are
				// reported only when the app is in the background.
				if (!isAppInForeground) {
					debugInfoHashtable["notification_alreadyshown"] = java.lang.Boolean.toString(notificationAlreadyShown)
					if (!notificationAlreadyShown && notificationType.equals("newchat", ignoreCase = true) || notificationType.equals(
							"visitorreply", ignoreCase = true) || notificationType.equals("forwardsupport", ignoreCase = true) || notificationType.equals(
							"chattransfer", ignoreCase = true) || notificationType.equals("test_notification", ignoreCase = true)
					) {
						debugInfoHashtable["ischatnotificationexpired"] = java.lang.Boolean.toString(isChatNotificationExpired)
						debugInfoHashtable["showCallingScreen"] = java.lang.Boolean.toString(showCallingScreen)
						debugInfoHashtable["dnd"] = java.lang.Boolean.toString(dnd)
					}
				}
				if (hashMessage.containsKey("cuid")) {
					debugInfoHashtable["visitorid"] = AppUtils.toUnescapedString(hashMessage["cuid"])
				} else if (hashMessage.containsKey("visitorid")) {
					debugInfoHashtable["visitorid"] = AppUtils.toUnescapedString(hashMessage["visitorid"])
				}
				if (exceptionMessage != null) {
					debugInfoHashtable["exceptionmsg"] = exceptionMessage
				}
				if (hashMessage.containsKey("transfertime")) {
					debugInfoHashtable["transfer_time"] = AppUtils.toUnescapedString(hashMessage["transfertime"])
				}
				if (hashMessage.containsKey("intime")) {
					debugInfoHashtable["in_time"] = AppUtils.toUnescapedString(hashMessage["intime"])
				}
				if (serviceProvider != null) {
					debugInfoHashtable["service_provider"] = serviceProvider.name
				}
				LogDebugInfoThread(HttpDataWraper.getString(debugInfoHashtable)).start()
			}
		}
	}

	
}

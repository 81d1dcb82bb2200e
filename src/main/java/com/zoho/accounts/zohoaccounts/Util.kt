package com.zoho.accounts.zohoaccounts

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import com.android.volley.VolleyError
import java.io.IOException
import org.json.JSONObject

/**
 * Small helpers of the accounts library.
 */
internal object Util {
    /** Account type under which the companion authenticator keeps SSO accounts. */
    const val SSO_ACCOUNT_TYPE = "com.zoho.accounts.sso"

    /** User info is refreshed at launch once a day. */
    private const val LAUNCH_SYNC_INTERVAL = 24 * 60 * 60 * 1000L

    @JvmStatic
    fun getErrorCode(error: String?): IAMErrorCodes {
        for (code in IAMErrorCodes.values()) {
            if (code.name == error) return code
        }
        return IAMErrorCodes.general_error.also { it.trace = Throwable(error) }
    }

    @JvmStatic
    fun getErrorCode(e: Throwable): IAMErrorCodes {
        val code = if (e is IOException || e is VolleyError || e.cause is VolleyError) IAMErrorCodes.NETWORK_ERROR else IAMErrorCodes.general_error
        code.trace = e
        return code
    }

    /** A header map from getNewHeader is valid unless it carries the error that kept the token back. */
    @JvmStatic
    fun isValidHeader(header: Map<String, String>): Boolean = !header.containsKey("header_error")

    /** True while a cached payload's expiry time is still ahead. */
    @JvmStatic
    fun checkForPayloadExpiry(expiry: Long): Boolean = expiry > System.currentTimeMillis()

    @JvmStatic
    fun getNoUserErrorCode(reason: String): IAMErrorCodes = IAMErrorCodes.no_user.also { it.trace = Throwable(reason) }

    /**
     * Headers of a token request: the device id the accounts server gave this device, when it has one.
     */
    @JvmStatic
    fun getLoginHeaderParam(context: Context, forSSO: Boolean): HashMap<String, String> {
        val headers = HashMap<String, String>()
        DeviceIDHelper.getDeviceId(context)?.let { headers["X-Device-Id"] = it }
        return headers
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /**
     * True when this app is signed with the same key as the app that owns the SSO account type.
     */
    @JvmStatic
    fun isSameAppSignatures(context: Context): Boolean {
        val owner = AccountManager.get(context).authenticatorTypes.firstOrNull { it.type == SSO_ACCOUNT_TYPE } ?: return false
        return context.packageManager.checkSignatures(context.packageName, owner.packageName) == PackageManager.SIGNATURE_MATCH
    }

    @JvmStatic
    fun getAccountFromAccountManager(accountType: String, context: Context): Account? =
        AccountManager.get(context).getAccountsByType(accountType).firstOrNull()

    @JvmStatic
    fun getStorageDetails(context: Context): JSONObject {
        val dir = context.filesDir
        return JSONObject().put("total", dir.totalSpace).put("free", dir.freeSpace)
    }

    @JvmStatic
    fun availableMemory(context: Context): Long = context.filesDir.usableSpace

    @JvmStatic
    fun isDbEncrypted(context: Context): Boolean = false

    /**
     * User info is synced at launch when the last successful sync of this user is a day old or more.
     */
    @JvmStatic
    fun isLaunchSyncNeeded(context: Context, zuid: String): Boolean {
        val lastSync = PreferenceHelper.getLongFromStoredPref(context, zuid + "_launch_sync_time")
        return lastSync == -1L || System.currentTimeMillis() - lastSync >= LAUNCH_SYNC_INTERVAL
    }

    /**
     * After ten failed syncs, the next try waits until a day has passed since the failures began.
     */
    @JvmStatic
    fun isLaunchSyncRelaunch(launchSyncStartTime: Long): Boolean =
        launchSyncStartTime != -1L && System.currentTimeMillis() - launchSyncStartTime >= LAUNCH_SYNC_INTERVAL
}

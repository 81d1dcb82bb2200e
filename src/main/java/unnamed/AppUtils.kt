/*
 * Gathers the app's shared static helpers into one object. Most read a single row from the local
 * SIQ_USERS, SIQ_PORTALS or SIQ_DEPTS tables, scoped to the current portal's SOID. They close
 * their cursor in finally and fall back to 0, "" or null when the row is missing or the query
 * throws. Session values such as the portal SOID, screen name, WMS id, logged-in user id, email,
 * name and language are loaded lazily into SalesIQCache from preferences or the database and
 * served from there afterwards, which is why setDefaultPortal clears that cache after storing a
 * new portal. Incoming call events go through dispatchCallEvent, which either opens a new
 * MediaSession with a call screen or service, or forwards the event as a local broadcast to a
 * running call. The remaining helpers convert loose values to numbers, format sizes, counts and
 * times, measure the screen, tint drawables and write flag-gated logs.
 */
package unnamed

import com.zoho.salesiq.presentation.portal.utils.PortalsUtil
import com.zoho.salesiq.util.MarkDownUtil
import android.app.Activity
import android.app.AlertDialog
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.ViewChatImagesActivity
import com.zoho.salesiq.data.rolesandpermissions.datasources.local.PermissionsUtil
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategory
import com.zoho.salesiq.di.SiqSharedEntryPoint
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.conversations.entities.Configurations
import com.zoho.salesiq.domain.messages.entities.MarkDown
import com.zoho.salesiq.domain.operators.entities.CrossAppSession
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import com.zoho.salesiq.apprtc.MediaType
import com.zoho.salesiq.media.MediaMode
import com.zoho.salesiq.media.MediaSession
import com.zoho.salesiq.media.ui.MediaActivity
import com.zoho.salesiq.notification.NotificationUtil
import com.zoho.salesiq.media.ui.MediaService
import com.zoho.salesiq.media.ui.OperatorCallActivity
import com.zoho.salesiq.pexhandlers.helpers.CursorHelper
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.wms.common.HttpDataWraper
import com.zoho.wms.common.WmsService
import com.zoho.wms.common.pex.PEXResponse

import dagger.hilt.android.EntryPointAccessors

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Hashtable
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.runBlocking

/**
 * The app's shared helpers: portal and user of the session, conversions, theme and screen measures,
 * toasts and logging. Java callers reach them as AppUtils.name(...).
 */
object AppUtils {
    /**
     * Lower-case suffix letters used only by formatShortNumber, indexed by how many times the
     * value was divided by a thousand: index 0 is "k", 1 "m", 2 "B", 3 "T"; formatCompactNumber
     * keeps its own upper-case set.
     */
    @JvmField
    val SUFFIXES = charArrayOf('k','m','B','T')
    /**
     * Evaluated once, when AppUtils is first used, from the system display
     * density.
     */
    @JvmField
    val TEN_DP = dpToPixelsFloat(10f)
    /**
     * Handler bound to the main looper, created once; showToastOnMainThread posts to it when it is
     * called off the main thread.
     */
    @JvmField
    val MAIN_HANDLER = android.os.Handler(android.os.Looper.getMainLooper())

    /**
     * Operation name that dispatchCallEvent compares without regard to case; while the call
     * service runs, this operation adopts the incoming chat id as the media session id instead of
     * being filtered by it.
     */
    const val CALL_CREDENTIAL = "call_credential"

    /**
     * Source codes as stored in the SOURCE column of SIQ_VH_VISITORS; getSourceName maps each code
     * from 1 to 7 to its English label.
     */
    const val SOURCE_DIRECT_TRAFFIC = 1
    const val SOURCE_REFERRAL = 2
    const val SOURCE_SEARCH_ENGINE = 3
    const val SOURCE_CAMPAIGNS = 4
    const val SOURCE_ADWORDS = 5
    const val SOURCE_SOCIAL_MEDIA = 6
    const val SOURCE_TELEGRAM = 7

    /**
     * Copies a file already in the app's cache directory into the shared Pictures folder under a
     * fixed subfolder, then shows a toast. On Q and later the copy goes through MediaStore with a
     * relative path, so no directory is created by hand; before Q it writes a File directly into
     * the public directory. Every failure, from a missing cache file to a refused MediaStore
     * insert, ends in the outer empty catch, so the caller gets no signal and no toast is shown.
     */
    @JvmStatic
    fun saveImageToGallery(fileName: String, name: String, mimeType: String, activity: FragmentActivity?) {
        try {
            val resolver = SalesIQApplication.getAppContentResolver()

            val fos: OutputStream
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Example Desk Images")
                }

                // insert returns null when the provider refuses the row; the !! then throws, and
                // the outer catch ends the method.
                val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                fos = resolver.openOutputStream(imageUri!!)!!
            } else {
                val imagesDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path+"/Example Desk Images")
                if (!imagesDir.exists()) {
                    imagesDir.mkdirs()
                }
                // The pre-Q file name takes its extension from the MIME type, so "image/png" gives
                // a name ending in ".png".
                val mime = MimeTypeMap.getSingleton()
                val ext = mime.getExtensionFromMimeType(mimeType)
                var outputFile = File(imagesDir, "$name.$ext")
                // On a name clash, the suffix starts from the count of files whose name contains this
                // name, stopping at the first non-match after a match, and grows until the name is
                // free. With "x.jpg" and "x(1).jpg" present, the new file
                // is "x(2).jpg".
                if (outputFile.exists()) {
                    // Counting starts at zero. A first file whose name does not contain the name
                    // leaves the count untouched, and only a non-match after a run of matches
                    // stops the scan early.
                    var count = 0
                    // listFiles returns null when the directory cannot be read; the !! then throws
                    // into the outer catch.
                    for (file in imagesDir.listFiles()!!) {
                        if (file.name.contains(name)) {
                            count++;
                        } else if (count > 0) {
                            break;
                        }
                    }
                    outputFile = File(imagesDir, "$name($count).$ext")
                    // The counted start is only a first guess; this loop keeps raising the number
                    // until no file of that name exists, so an existing image is never
                    // overwritten.
                    while (outputFile.exists()) {
                        count++
                        outputFile = File(imagesDir, "$name($count).$ext")
                    }
                }
                // The name was just found free, so this creates an empty file that the
                // FileOutputStream below then fills.
                outputFile.createNewFile()
                fos = FileOutputStream(outputFile)
            }
            // getExternalCacheDir returns null when external storage is unavailable, so the
            // internal cacheDir is used instead. takeIf yields null when the file is absent; the
            // FileInputStream constructor then throws and the outer catch ends the method.
            val tempImagePath = SalesIQApplication.getAppContext().run {
                val dir = getExternalCacheDir() ?: cacheDir
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                File(dir, fileName).takeIf {
                    it.exists()
                }
            }
            val image = FileInputStream(tempImagePath)
            try {
                // Copies in 1 KB chunks; read returns -1 at the end of the stream, which stops the
                // loop.
                val buffer = ByteArray(1024)
                var read: Int
                while (image.read(buffer).also { read = it } > 0) {
                    fos.write(buffer, 0, read)
                }
                // The toast text depends on the calling screen: the chat image viewer gets a
                // generic message, and any other activity or a null one gets the profile-picture
                // message.
                if (activity is ViewChatImagesActivity) {
                    Toast.makeText(SalesIQApplication.getAppContext(), "Saved Successfully", Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(SalesIQApplication.getAppContext(), "Profile Picture Saved Successfully!!", Toast.LENGTH_LONG).show()
                }
            } catch (e: IOException) {

            } finally {
                // Both streams are closed after success and after an IOException; an IOException
                // during the copy is swallowed, so the toast is skipped but no error reaches the
                // caller.
                image.close()
                fos.close()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Returns a human-readable size with two decimals and a localized unit taken from string
     * resources. The thresholds are strict: 1536 bytes gives kb 1.5, so the result is "1.50" plus
     * the kilobyte string. Exactly 1024 bytes gives kb 1.0, which is not above 1, so it prints
     * "1024.00" plus the bytes string. DecimalFormat uses the default locale's decimal separator.
     */
    @JvmStatic
    fun formatFileSize(size: Long): String {
        val kb = size.toDouble() / 1024
        val mb = kb / 1024
        val df = DecimalFormat("0.00")
        if (mb > 1.0) {
            return df.format(mb) + SalesIQApplication.getAppContext().getString(R.string.af_mb)
        } else if (kb > 1.0) {
            return df.format(kb) + SalesIQApplication.getAppContext().getString(R.string.af_kb)
        }
        return df.format(size) + SalesIQApplication.getAppContext().getString(R.string.af_bytes)
    }

    /**
     * Maps a visitor's stored SOURCE code to its label within the current portal. appendSoid
     * completes the SOID clause of the query text, and the visitor id is bound as the UUID
     * argument. Returns null for a null id, when no row matches or when the query throws; a source
     * code outside 1 to 7 gives "".
     */
    @JvmStatic
    fun getVisitorSourceName(visitorId: String?): String? {
        if (visitorId == null) return null
        val query = StringBuilderUtil.appendSoid(StringBuilder("SELECT * FROM SIQ_VH_VISITORS WHERE SOID = '"), "' AND UUID = ?")
        var cursor: Cursor? = null
        var sourceName: String? = null
        try {
            cursor = CursorUtility.executeRawQuery(query, arrayOf(visitorId))
            if (cursor.moveToFirst()) {
                val sourceInfo = cursor.getString(cursor.getColumnIndexOrThrow("SOURCEINFO"))
                val sourceType = cursor.getInt(cursor.getColumnIndexOrThrow("SOURCE"))
                sourceName = getSourceName(sourceType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return sourceName
    }

    /**
     * For example, 3 gives "Search Engine". Zero or any unknown code gives the empty string rather
     * than null, so callers can show the result directly.
     */
    @JvmStatic
    fun getSourceName(source: Int): String {
        return when (source) {
            SOURCE_DIRECT_TRAFFIC -> "Direct Traffic"
            SOURCE_REFERRAL -> "Referral"
            SOURCE_SEARCH_ENGINE -> "Search Engine"
            SOURCE_CAMPAIGNS -> "Campaigns"
            SOURCE_ADWORDS -> "AdWords"
            SOURCE_SOCIAL_MEDIA -> "Social Media"
            SOURCE_TELEGRAM -> "Telegram"
            else -> ""
        }
    }

    /**
     * Reads VWMSID of the live chat whose CUID equals visitorId in the current portal. The result
     * starts as "", so a missing row or a failed query gives "", while a row whose column is null
     * gives null.
     */
    @JvmStatic
    fun getVisitorWmsId(visitorId:Long): String? {
        val query = QueryFormatter.appendSoidAndId(visitorId, "' AND CUID = '", "'", StringBuilder("SELECT VWMSID FROM SIQ_LIVE_CHATS WHERE SOID ='"))
        var cursor: Cursor? = null
        var visitorWmsId: String? = ""
        try {
            cursor = CursorUtility.executeRawQuery(query)!!
            if(cursor.moveToFirst()) {
                visitorWmsId = cursor.getString(cursor.getColumnIndex("VWMSID"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return visitorWmsId
    }

    /**
     * Follows the same pattern for SIQ_USERS by LSUID: "" when there is no row or the query fails,
     * and null only when the WMSID column itself is null. getColumnIndexOrThrow turns a missing
     * column into an exception, which the catch also turns into "".
     */
    @JvmStatic
    fun getUserWmsId(userId: Long): String? {
        val query = QueryFormatter.appendSoidAndId(userId, "' AND LSUID = '", "'", StringBuilder("SELECT WMSID FROM SIQ_USERS WHERE SOID ='"))
        var cursor: Cursor? = null
        var WmsId: String? = ""
        try {
            cursor = CursorUtility.executeRawQuery(query)!!
            if (cursor.moveToFirst()) {
                WmsId = cursor.getString(cursor.getColumnIndexOrThrow("WMSID"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return WmsId
    }

    /**
     * The signed-in operator's WMS id (its callers compare it with attender WMS ids and pass it as
     * the current user's WMS id), read from SIQ_USERS as getUserWmsId reads it.
     */
    @JvmStatic
    fun getCurrentUserZuid(): String? = getUserWmsId(getLoggedInUserId())

    /** Null as "", for names put into bundles. */
    @JvmStatic
    fun sanitizeString(value: String?): String = value ?: ""

    /**
     * True only when four conditions hold: configurations are available, the share-resources chat
     * tool permission is granted, both articles and FAQs are enabled in configurations, and at
     * least one of the two plan flags in the articles preferences is set. When the cache holds no
     * configurations, they are loaded through the Hilt entry point. runBlocking blocks the calling
     * thread until getConfigurations returns, so a call from the main thread stalls that thread
     * for the load.
     */
    @JvmStatic
    fun isArticlesAndFaqsEnabled(): Boolean {
        if (SalesIQCache.getInstance().configurations == null) {
            val cache = SalesIQCache.getInstance()
            val helper = (EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java) as SiqSharedEntryPoint)
                .conversationsJavaHelper()
            // If getConfigurations returns null, the cache stays null and the next call loads
            // again.
            cache.configurations = runBlocking(EmptyCoroutineContext) { helper.getConfigurations() }
        }
        var areArticlesEnabled: Boolean = false
        var areFaqsEnabled: Boolean = false
        if (SalesIQCache.getInstance().configurations != null) {
            // Without the permission both flags stay false, so the result is false whatever the
            // configurations say.
            if(PermissionsUtil.isSubCategoryEnabled(PermissionsCategory.CHAT_TOOL,PermissionsSubCategory.SHARE_RESOURCES)) {
                areArticlesEnabled = SalesIQCache.getInstance().configurations?.isArticlesEnabled == true
                areFaqsEnabled = SalesIQCache.getInstance().configurations?.isFaqsEnabled == true
            }
        }
        // The plan flags default to false. Either one being true is enough for this part, unlike
        // the configuration flags, which must both be true.
        val isArticles = SalesIQApplication.getArticlesAndFaqsPreferences().getBoolean("is_articles_in_portal_plan", false)
        val isFaqs = SalesIQApplication.getArticlesAndFaqsPreferences().getBoolean("is_faqs_in_portal_plan", false)
        val areArticlesAndFaqsPlansEnabled = isArticles || isFaqs
        return SalesIQCache.getInstance().configurations != null && areArticlesEnabled && areFaqsEnabled && areArticlesAndFaqsPlansEnabled
    }

    /**
     * Reads the tags plan flag straight from shared preferences on each call, default false.
     */
    @JvmStatic
    fun isTagsInPortalPlan(): Boolean {
        return SalesIQApplication.getSharedPref().getBoolean("is_tags_in_portal_plan", false);
    }

    /**
     * Returns the last sync time stored for one sync type of the current portal. SYNCTIME holds a
     * serialized map that HttpDataWraper.getObject turns into a Hashtable keyed by the type as
     * text, so syncType 3 reads the key "3". An empty column, a missing key, a value that is not a
     * number, or any thrown Throwable gives 0, and the cursor is closed in every case.
     */
    @JvmStatic
    fun getPortalSyncTime(syncType: Int): Long {
        var cursor: Cursor? = null
        var syncTimehash: java.util.Hashtable<*, *>? = null
        try {
            cursor = CursorUtility.executeRawQuery(StringBuilderUtil.appendSoid(StringBuilder("SELECT SYNCTIME FROM SIQ_PORTALS WHERE SOID = '"), "'"))!!
            if (cursor.moveToFirst()) {
                val syncTimeStr = cursor.getString(cursor.getColumnIndex("SYNCTIME"))
                if (syncTimeStr != null && syncTimeStr.isNotEmpty()) {
                    syncTimehash = HttpDataWraper.getObject(syncTimeStr) as java.util.Hashtable<*, *>?
                    return toLongOrZero(syncTimehash?.get("" + syncType))
                }
            }
            return 0
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        } catch (e: Throwable) {
            return 0
        } finally {
            cursor?.close()
        }
    }

    /**
     * Relies on the active network's connected flag; with no active network, for example in
     * airplane mode, the result is false. It does not test whether the network actually reaches a
     * server.
     */
    @JvmStatic
    fun isNetworkConnected(): Boolean {
        val cm = SalesIQApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    /**
     * Builds the device parameters that buildIamErrorParams serializes. duid is "356" followed by
     * twelve digits, each the last digit of the length of one Build string in the order shown, so
     * it is always 15 characters long; a MODEL of 12 characters, for example, contributes 2. The
     * id depends only on those build values, so it stays the same across reinstalls and is equal
     * for devices that share the same build strings.
     */
    @JvmStatic
    fun getDeviceInfo(): Hashtable<String, String> {
        val builder = StringBuilder("356")

        builder.append(Build.BOARD.length % 10)
        builder.append(Build.BRAND.length % 10)
        builder.append(Build.DEVICE.length % 10)
        builder.append(Build.DISPLAY.length % 10)
        builder.append(Build.HOST.length % 10)
        builder.append(Build.ID.length % 10)
        builder.append(Build.MANUFACTURER.length % 10)
        builder.append(Build.MODEL.length % 10)
        builder.append(Build.PRODUCT.length % 10)
        builder.append(Build.TAGS.length % 10)
        builder.append(Build.TYPE.length % 10)
        builder.append(Build.USER.length % 10)

        val uid = builder.toString()

        val deviceInfo = Hashtable<String, String>()

        // The keys carry a fixed OS code and notification channel, the app's package name, the OS
        // release and the device model.
        deviceInfo["oscode"] = "AND"
        deviceInfo["appid"] = SalesIQApplication.getAppContext().packageName
        deviceInfo["nfchannel"] = "CNS"
        deviceInfo["sinfo"] = Build.VERSION.RELEASE
        deviceInfo["dinfo"] = Build.MODEL
        deviceInfo["duid"] = uid
        return deviceInfo
    }

    /**
     * Replaces only "\n" with a space, so a "\r\n" pair becomes "\r " and "\r" alone stays. A null
     * input returns null.
     */
    @JvmStatic
    fun removeNewlines(input: String?): String? {
        if (input == null) return null
        return input.replace("\n", " ")
    }

    /**
     * Time of day in the default locale's 12-hour form; 16:05 local time gives "4:05 PM" in an
     * English locale. A new SimpleDateFormat is made per call, so concurrent callers share no
     * formatter state.
     */
    @JvmStatic
    fun formatTime(time: Long): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        val simpleDate = SimpleDateFormat("h:mm a")
        return simpleDate.format(cal.time).trim()
    }

    /**
     * The pattern of a full date with its time, as the visitor info rows show a visit ("12 Mar 2024,
     * 4:05 PM").
     */
    @JvmStatic
    fun getDateTimeFormat(): String = "dd MMM yyyy, h:mm a"

    /**
     * Formats time with pattern; month names follow the signed-in user's language, as in
     * getRelativeTime's date forms.
     */
    @JvmStatic
    fun formatTime(pattern: String, time: Long): String =
        SimpleDateFormat(pattern, Locale(getUserLanguage().lowercase(Locale.getDefault()))).format(time)

    /**
     * Asks for confirmation before leaving the app. Both dialog texts come from fixed string
     * resources, so the message argument is never shown and only travels as the "name" extra.
     * Cancel dismisses the dialog, and because the dialog is cancelable, back or a tap outside
     * also closes it.
     */
    @JvmStatic
    fun showConfirmDialog(context: Context, hash: String, message: String, typeAndUser: Boolean) {
        AlertDialog.Builder(context).apply {
            setTitle(R.string.conf_dialog_title)
            setMessage(R.string.conf_dialog_msg)
            // Opens the chat app on the user (hash is the zuid, message the name; typeAndUser asks
            // it to call), else its store listing, else the web store page.
            setPositiveButton(R.string.conf_dialog_confrim) { _, _ ->
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("zohocliq://"))
                    intent.putExtra("zuid", hash)
                    if (typeAndUser) {
                        intent.putExtra("name", message + "")
                        intent.putExtra("makecall", true)
                    }
                    // NEW_TASK is needed because context may be a non-Activity context.
                    // startActivity throws ActivityNotFoundException when no app handles the URI,
                    // which moves on to the next fallback.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } catch (e: Exception) {
                    try {
                        // The second try opens the store app's listing. If no app handles that
                        // scheme, the web page in a browser is the last step, and a failure there
                        // is not caught.
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zoho.chat"))
                        browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(browserIntent)
                    } catch (ex: Exception) {
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zoho.chat"))
                        browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(browserIntent)
                    }
                }
            }
            setNegativeButton(R.string.conf_dialog_cancel) { dialog, _ -> dialog.cancel() }
            setCancelable(true)
            create().show()
        }
    }

    /**
     * Routes one call signalling event for chat chid. A "call_initiate" opens a new incoming call
     * only when no media service is running and either the event came from push or
     * NotificationUtil reports no audio-call push for chid. Any other event, including an initiate
     * that fails that test, is forwarded as a CALL_MESSAGES local broadcast, and only while the
     * service runs. The hashtable must carry serialized "credentials" and "opruser" maps, since
     * both are cast to Hashtable without a null check.
     */
    @JvmStatic
    fun dispatchCallEvent(chid: Long, operation: String, hashtable: Hashtable<*, *>, intiatedParticipant: MediaMode?, fromPush: Boolean) {
        if (operation.equals("call_initiate", ignoreCase = true) && !SalesIQCache.getInstance().isServiceStarted && (fromPush||!NotificationUtil.hasReceivedInPush(NotificationUtil.TYPE_AUDIO_CALL, chid))) {
            // The session id is set from the Long parameter before the payload is read. The next
            // lines shadow chid with the payload's "chatid" string, and every later use of chid in
            // this branch refers to that string.
            MediaSession.getInstance().id=chid
            val analyticProperties = HashMap<String, Any>()
            // The analytics property records the path: "PUSH" when fromPush is true, otherwise
            // "Pex".
            analyticProperties["type"] = if(fromPush) "PUSH" else "Pex"
            AppticsEvents.addEvent("Incoming call", "AudioCall", analyticProperties)
            val chid = toUnescapedString(hashtable["chatid"])
            // The credentials value is itself a serialized map inside the payload. Its user_name,
            // token and servers values go to the call screen or service as the extras username,
            // credential and turnservers.
            val creds = HttpDataWraper.getObject(toUnescapedString(hashtable["credentials"])) as Hashtable<*, *>
            val username = toUnescapedString(creds["user_name"])
            val credential = toUnescapedString(creds["token"])
            val server = toUnescapedString(creds["servers"])
            val opr = HttpDataWraper.getObject(toUnescapedString(hashtable["opruser"])) as Hashtable<*, *>
            val oprName = toUnescapedString(opr["dname"])
            // For a call started by a visitor, any pending timer for the chat is cancelled, and
            // the session info carries chid, the conversation id from the local lookup and the
            // operator's display name.
            if(intiatedParticipant == MediaMode.VISITOR) {
                ChatDbQueries.cancelTimer(chid)
                val cuid = ChatDbQueries.lookupConversationId(chid)
                val sessionInfo = StringBuilderUtil.singleParam("chid", chid)
                sessionInfo["cuid"] = cuid.toString()
                sessionInfo["name"] = oprName
                MediaSession.getInstance().sessionInfo=sessionInfo
                MediaSession.getInstance().isInitiatedByMe = false
                MediaSession.getInstance().mode = MediaMode.VISITOR
                MediaSession.getInstance().type = MediaType.AUDIO
                // Above Android 9, an already open call UI receives the details as an in-process
                // CALL_UI broadcast; otherwise MediaService starts as a foreground service. Up to
                // Android 9, the call activity is launched directly unless Do Not Disturb is on,
                // in which case the foreground service is used instead.
                if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P) {
                    if (SalesIQCache.getInstance().call_ui_open) {
                        val intent = Intent("CALL_UI")
                        intent.putExtra("initiated_by_me", false)
                        intent.putExtra("username", username)
                        intent.putExtra("credential", credential)
                        intent.putExtra("turnservers", server)
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
                    } else {
                        val intent = Intent(SalesIQApplication.getAppContext(), MediaService::class.java)
                        intent.putExtra("initiated_by_me", false)
                        intent.putExtra("username", username)
                        intent.putExtra("credential", credential)
                        intent.putExtra("turnservers", server)
                        // On Android 8 and later, the platform expects a service started this way
                        // to call startForeground promptly after it starts.
                        ContextCompat.startForegroundService(SalesIQApplication.getAppContext(),intent)
                    }
                } else {
                    if (isDoNotDisturbOn()) {
                        val intent = Intent(SalesIQApplication.getAppContext(), MediaService::class.java)
                        intent.putExtra("initiated_by_me", false)
                        intent.putExtra("username", username)
                        intent.putExtra("credential", credential)
                        intent.putExtra("turnservers", server)
                        ContextCompat.startForegroundService(SalesIQApplication.getAppContext(),intent)
                    } else {
                        val intent = Intent(SalesIQApplication.getAppContext(), MediaActivity::class.java)
                        intent.putExtra("username", username)
                        intent.putExtra("credential", credential)
                        intent.putExtra("chid", chid)
                        intent.putExtra("turnservers", server)
                        // Assigning flags replaces any earlier flags, so EXCLUDE_FROM_RECENTS is
                        // set first and NEW_TASK is added after it. NEW_TASK is required because
                        // the application context is not an Activity. The current time used as the
                        // action makes each launch intent's action distinct.
                        intent.flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        intent.action = System.currentTimeMillis().toString()
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        SalesIQApplication.getAppContext().startActivity(intent)
                    }
                }
            } else {
                // For a call started by another operator, the session info gets chid, the
                // operator's name and "lsuid". lsuid is the first participant whose id differs
                // from the logged-in user's, and it stays null when the list is empty or holds
                // only that user.
                val sessionInfo = hashMapOf<String, String?>("chid" to chid, "name" to oprName)
                val participants = ChatDbQueries.getParticipants(chid)
                var opuid: String? = null
                for (i in participants.indices) {
                    if (toUnescapedString(participants[i]) != getLoggedInUserId().toString()) {
                        opuid = toUnescapedString(participants[i])
                        break;
                    }
                }
                sessionInfo["lsuid"] = opuid
                MediaSession.getInstance().sessionInfo=sessionInfo
                MediaSession.getInstance().isInitiatedByMe = false
                MediaSession.getInstance().mode = MediaMode.AGENT
                MediaSession.getInstance().type = MediaType.AUDIO
                if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P) {
                    if (SalesIQCache.getInstance().call_ui_open) {
                        val intent = Intent("CALL_UI")
                        intent.putExtra("initiated_by_me", false)
                        intent.putExtra("username", username)
                        intent.putExtra("credential", credential)
                        intent.putExtra("turnservers", server)
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
                    } else {
                        val intent = Intent(SalesIQApplication.getAppContext(), MediaService::class.java)
                        intent.putExtra("initiated_by_me", false)
                        intent.putExtra("username", username)
                        intent.putExtra("credential", credential)
                        intent.putExtra("turnservers", server)
                        ContextCompat.startForegroundService(SalesIQApplication.getAppContext(),intent)
                    }
                } else {
                    if (isDoNotDisturbOn()) {
                        val intent = Intent(SalesIQApplication.getAppContext(), MediaService::class.java)
                        intent.putExtra("initiated_by_me", false)
                        intent.putExtra("username", username)
                        intent.putExtra("credential", credential)
                        intent.putExtra("turnservers", server)
                        ContextCompat.startForegroundService(SalesIQApplication.getAppContext(),intent)
                    } else {
                        // Uses the same routing as the visitor branch, but the direct launch opens
                        // OperatorCallActivity.
                        val intent = Intent(SalesIQApplication.getAppContext(), OperatorCallActivity::class.java)
                        intent.putExtra("username", username)
                        intent.putExtra("credential", credential)
                        intent.putExtra("chid", chid)
                        intent.putExtra("turnservers", server)
                        intent.flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        intent.action = System.currentTimeMillis().toString()
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        SalesIQApplication.getAppContext().startActivity(intent)
                    }
                }
            }
            // The initiate has been handled, and returning here keeps it from also being broadcast
            // as a CALL_MESSAGES event.
            return
        }
        // With a running service, a CALL_CREDENTIAL event adopts chid as the session id, and any
        // other operation for a chat other than the session's is dropped. With session id 10, an
        // event for 11 returns here, while a credential event for 11 switches the session to 11
        // and is forwarded. The whole payload goes out re-serialized as "message", together with
        // the operation name.
        if (SalesIQCache.getInstance().isServiceStarted) {
            if (operation.equals(CALL_CREDENTIAL, ignoreCase = true)) {
                MediaSession.getInstance().id=chid
            } else {
                if(chid!=MediaSession.getInstance().id) return
            }
            val intent = Intent("CALL_MESSAGES")
            intent.putExtra("message", HttpDataWraper.getString(hashtable))
            intent.putExtra("operation", operation)
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
        }
    }

    /**
     * Any interruption filter other than INTERRUPTION_FILTER_ALL counts as on: priority only,
     * alarms only, none, and also unknown. A null NotificationManager gives false.
     */
    @JvmStatic
    fun isDoNotDisturbOn(): Boolean {
        var isDoNotDisturbOn = false
        val notificationManager = SalesIQApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if(notificationManager!=null) {
            val filter = notificationManager.currentInterruptionFilter
            if(filter!=NotificationManager.INTERRUPTION_FILTER_ALL) isDoNotDisturbOn = true
        }
        return isDoNotDisturbOn
    }

    /**
     * Uses the system Resources rather than the app's, so the result follows the device display
     * density; at density 2.0, 10 dp gives 20.0 px.
     */
    @JvmStatic
    fun dpToPixelsFloat(dp: Float): Float {
        return dp * Resources.getSystem().displayMetrics.density
    }

    /**
     * Truncates toward zero: 10.5 dp at density 2.625 is 27.5625, which is returned as 27.
     */
    @JvmStatic
    fun dpToPixelsInt(dp: Double): Int {
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * Copies only when message is non-null and the "textcopy" switch in the passlock preferences
     * is on (default on); an empty string is still copied. From Android 13 the system shows its
     * own copy confirmation, so the toast is shown only below that level.
     */
    @JvmStatic
    fun copyToClipboard(message: String?) {
        if (message != null) {
            if (SalesIQApplication.getPasslockPreferences().getBoolean("textcopy", true)) {
                val clip = ClipData.newPlainText("", message)
                val clipboard = SalesIQApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(clip)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    showToast(R.string.clip_message, Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * Performs the same copy, but ignores the "textcopy" preference and skips empty strings.
     */
    @JvmStatic
    fun copyTextIfNotEmpty(message: String?) {
        if (message != null) {
            if (message.isNotEmpty()) {
                val clip = ClipData.newPlainText("", message)
                val clipboard = SalesIQApplication.getAppContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(clip)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    showToast(R.string.clip_message, Toast.LENGTH_SHORT);
                }
            }
        }
    }


    /**
     * Records message in the notification log through LogArchiver; logWms below does the same for
     * the WMS log.
     */
    @JvmStatic
    fun logNotification(message: String) {
        LogArchiver.recordLog(LogLevel.NOTIFICATION_LOG, message)
    }

    @JvmStatic
    fun logWms(message: String) {
        LogArchiver.recordLog(LogLevel.WMS_LOG,message)
    }

    /**
     * Loads the drawable from app resources and tints it with SRC_IN, which keeps the shape's
     * alpha and replaces its colour. mutate gives this drawable its own state, so the tint does
     * not spread to other drawables loaded from the same resource. A missing resource id is
     * logged, and the method returns null.
     */
    @JvmStatic
    fun tintDrawable(id: Int, color: Int) : Drawable? {
        var drawable: Drawable? = null
        try {
            drawable = ContextCompat.getDrawable(SalesIQApplication.getAppContext(),id);
            drawable?.mutate()
            drawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return drawable;
    }

    /**
     * Writes to the PEX log only while FeatureFlags2.enableDebugLogs is set; null text is logged
     * as "".
     */
    @JvmStatic
    fun logPexDebug(text: String?) {
        val message = text ?: ""
        if (FeatureFlags2.enableDebugLogs) {
            LogArchiver.recordLog(LogLevel.PEX_LOG, message)
        }
    }

    /**
     * On tablets the content spans 65% of the screen width, computed in integers with the
     * multiplication first, so 1600 px gives 1040. On phones it uses the full width.
     */
    @JvmStatic
    fun getContentWidth(): Int {
        val metrics = SalesIQApplication.getAppContext().resources.displayMetrics
        return if (isTablet()) {
            (metrics.widthPixels * 65) / 100
        } else {
            metrics.widthPixels
        }
    }

    /**
     * Returns the height the app window loses at the bottom: the display's real height minus the
     * height available to the app. When the system bar sits at the side in landscape, the heights
     * match and the result is 0; a negative difference is also clamped to 0.
     */
    @JvmStatic
    fun getNavigationBarHeight(): Int {
        val display = (SalesIQApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val visibleMetrics = Point()
        display.getSize(visibleMetrics)
        val realDisplay = (SalesIQApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val realMetrics = Point()
        realDisplay.getRealSize(realMetrics)
        val heightDifference = realMetrics.y - visibleMetrics.y
        return if(realMetrics.y - visibleMetrics.y > 0) heightDifference else 0
    }

    /**
     * Depends on the default locale, not on the app's current configuration; an Arabic or Hebrew
     * default locale gives true.
     */
    @JvmStatic
    fun isRtlLocale(): Boolean {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Recolours the text cursor through reflection on private TextView and Editor fields. It reads
     * the cursor drawable resource, loads and filters that drawable, and stores it in both slots
     * of a two-element array on the editor. Where these fields are absent or reflection on them is
     * blocked, an exception is thrown and swallowed, and the cursor keeps its colour.
     */
    @JvmStatic
    fun setCursorColor(input: EditText, color: Int)
    {
        try{
            val cursorDrawableResField = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            cursorDrawableResField.isAccessible = true
            val cursorDrawableRes = cursorDrawableResField.getInt(input)
            val editorField = TextView::class.java.getDeclaredField("mEditor")
            editorField.isAccessible = true
            val editor = editorField.get(input) as Any
            val drawableForCursor = input.context.getDrawable(cursorDrawableRes)!!
            drawableForCursor.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            val cursorDrawable = arrayOf(drawableForCursor, drawableForCursor)
            val cursorDrawableField = editor.javaClass.getDeclaredField("mCursorDrawable")
            cursorDrawableField.isAccessible = true
            cursorDrawableField.set(editor, cursorDrawable)
        }
        catch (ignored: Exception) {
        }
    }

    /**
     * Packs an error into lookup parameters: the time in ms, the code's description ("null" when
     * it has none, through toString on a null value), the default time zone id, the enum ordinal
     * and the serialized device info. The ordinal follows the order of the enum's constants, so
     * reordering them changes the code that is sent.
     */
    @JvmStatic
    fun buildIamErrorParams(errorCode: IAMErrorCodes):Hashtable<String,String> {
        val userLookUpParams = Hashtable<String,String>()
        val description: String? = errorCode.description
        userLookUpParams["time"]=System.currentTimeMillis().toString()
        userLookUpParams["reason"]=description.toString()
        userLookUpParams["timezone"]=TimeZone.getDefault().id
        userLookUpParams["iam_error_code"]=errorCode.ordinal.toString()
        userLookUpParams["device_info"]=HttpDataWraper.getString(getDeviceInfo())
        return userLookUpParams
    }

    /**
     * Reads the app configuration's orientation; a square or undefined orientation gives false.
     */
    @JvmStatic
    fun isLandscape(): Boolean {
        return SalesIQApplication.getAppContext().getResources()
            .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Splits millis into six whole counts: blocks of 30 days, then blocks of 7 days, then 24-hour
     * blocks, hours, minutes and seconds, each subtracted before the next. It then prints the
     * first nonzero count with two digits, a colon, the following count with two digits, and a
     * unit letter. A lone seconds count prints as "00:" plus the seconds, so 45000 ms gives "00:45
     * s"; zero or sub-second input gives "".
     */
    @JvmStatic
    fun formatDuration(millis: Long): String {

        var seconds = millis / 1000;
        val weeks =
            kotlin.math.floor((seconds / (60 * 60 * 24 * 30)).toDouble()).toLong();
        seconds -= weeks * (60 * 60 * 24 * 30);
        val days =
            kotlin.math.floor((seconds / (60 * 60 * 24 * 7)).toDouble()).toLong();
        seconds -= days * (60 * 60 * 24 * 7);
        val hours = kotlin.math.floor((seconds / (60 * 60 * 24)).toDouble()).toLong();
        seconds -= hours * (60 * 60 * 24);
        val hrs = kotlin.math.floor((seconds / (60 * 60)).toDouble()).toLong();
        seconds -= hrs * (60 * 60);
        val mins = kotlin.math.floor((seconds / 60).toDouble()).toLong();
        seconds -= mins * 60;
        val secs = kotlin.math.floor(seconds.toDouble()).toLong();

        val units = arrayOf(
            "w", "d", "h", "m", "s"
        );
        val num = arrayOf(
            weeks, days, hours, hrs, mins, secs
        );
        // The loop ends at index 5, and that index returns before reading further, so num[length +
        // 1] is read only for indexes 0 to 4 and never runs past the six counts.
        var length = 0;
        while (length <= 5) {
            if (num[length] != (0).toLong()) {
                if (length == 5) return "00:" + padTwoDigits(num[length]) + " s";
                else return padTwoDigits(num[length]) + ":" + padTwoDigits(num[length + 1]) + " " + units[length];
            }
            length++;
        }
        return ""
    }

    /**
     * Compares the string form against "true" ignoring case: true and "TRUE" give true, null
     * becomes "null" and gives false, and "1" or "yes" give false.
     */
    @JvmStatic
    fun toBooleanOrFalse(value: Any?): Boolean {
        return try {
            "$value".toBoolean()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Takes the third "_"-separated part, drops its first character and parses the rest, so
     * "a_b_c123" gives 123. Fewer than three parts, a null id or a non-numeric rest gives 0.
     */
    @JvmStatic
    fun parseIdSuffix(id: String?): Long {
        return try{
            id!!.split("_")[2].substring(1).toLong()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Includes both ends: min 5 and max 9 give nextInt(5), which yields 0 to 4 and is shifted to 5
     * to 9.
     */
    @JvmStatic
    fun randomInRange(generator: SecureRandom, min: Int, max: Int): Int {
        return generator.nextInt(abs(max - min) + 1) + min
    }

    /**
     * Both screen sizes are pixels from the application resources' display metrics, which follow
     * the current orientation.
     */
    @JvmStatic
    fun getScreenHeight(): Int {
        return SalesIQApplication.getAppContext().resources.displayMetrics.heightPixels
    }

    @JvmStatic
    fun getScreenWidth(): Int {
        return SalesIQApplication.getAppContext().resources.displayMetrics.widthPixels
    }

    /**
     * Each call constructs a new WmsService, so a caller that needs one shared instance must keep
     * it.
     */
    @JvmStatic
    fun createWmsService(): WmsService {
        return WmsService("LD")
    }

    /**
     * Parses the string form, so 3, "3.5" and 2.0f all work; null or unparsable text gives 0.0.
     */
    @JvmStatic
    fun toDoubleOrZero(value: Any?): Double {
        var result = 0.0
        if (value != null) {
            try {
                result = ("" + value).toDouble()
            } catch (e: Exception) {
            }
        }
        return result
    }

    /**
     * Hides the soft keyboard for the window the view is attached to; a null view is ignored, and
     * any failure is logged.
     */
    @JvmStatic
    fun hideKeyboard(view: View?) {
        if (view != null) {
            try {
                (SalesIQApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(view.windowToken, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * IMAGEFKEY of a user in the current portal; null when no row matches or the query fails,
     * unlike getImageFileKey below, which returns "" in both cases.
     */
    @JvmStatic
    fun findImageFileKey(userId: Long): String? {
        val query = QueryFormatter.appendSoidAndId(userId, "' AND LSUID = '", "'", StringBuilder("SELECT IMAGEFKEY FROM SIQ_USERS WHERE SOID = '"))
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.executeRawQuery(query)!!
            return if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndex("IMAGEFKEY")) else null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            cursor?.close()
        }
    }

    /**
     * IMAGEMTIME as a long, or 0 when the user has no row or the query fails.
     */
    @JvmStatic
    fun getImageModifiedTime(userId: Long): Long {
        val query = QueryFormatter.appendSoidAndId(userId, "' AND LSUID = '", "'", StringBuilder("SELECT IMAGEMTIME FROM SIQ_USERS WHERE SOID ='"))
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.executeRawQuery(query)!!
            return if (cursor.moveToFirst()) cursor.getLong(cursor.getColumnIndexOrThrow("IMAGEMTIME")) else 0L
        } catch (e: Exception) {
            e.printStackTrace()
            return 0L
        } finally {
            cursor?.close()
        }
    }

    @JvmStatic
    fun ipToLong(ip: String): Long {
        val parts = ip.split(".").dropLastWhile { it.isEmpty() }
        var result = 0L
        for (i in parts.indices) {
            val power = 3 - i
            try {
                result = (parts[i].toInt() * Math.pow(256.0, power.toDouble()) + result).toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Reads the same column as findImageFileKey, but gives "" for a missing row or a failed query,
     * and getColumnIndexOrThrow turns a missing column into that "" as well.
     */
    @JvmStatic
    fun getImageFileKey(userId: Long): String? {
        val query = QueryFormatter.appendSoidAndId(userId, "' AND LSUID = '", "'", StringBuilder("SELECT IMAGEFKEY FROM SIQ_USERS WHERE SOID ='"))
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.executeRawQuery(query)!!
            return if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow("IMAGEFKEY")) else ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        } finally {
            cursor?.close()
        }
    }

    // True for plain numbers and for names of the form "Visitor <number>"
    @JvmStatic
    fun isDefaultVisitorName(name: String?): Boolean {
        var visitorNumber = ""
        var isNumber: Boolean
        try {
            // A null name throws here, and the catch returns false. Splitting on single spaces
            // means "Visitor  12" with two spaces yields three parts and gives false.
            val parts = name!!.split(" ").dropLastWhile { it.isEmpty() }
            var isPlainNumber = false
            try {
                // The pattern accepts an optional minus sign and a decimal part, so "-3" and
                // "12.5" count as plain numbers, and "Visitor 12.5" also passes the second check.
                isPlainNumber = name.matches(Regex("-?\\d+(\\.\\d+)?"))
            } catch (e: Exception) {
            }
            if (isPlainNumber) {
                return true
            }
            if (parts.size != 2 || "Visitor" != parts[0]) {
                return false
            }
            visitorNumber = parts[1]
            isNumber = false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        try {
            isNumber = visitorNumber.matches(Regex("-?\\d+(\\.\\d+)?"))
        } catch (e: Exception) {
        }
        return isNumber
    }

    /**
     * Parses the whole string form as an Int: "42" gives 42, while "42.0", the Double 42.0, values
     * beyond Int range and null all give 0.
     */
    @JvmStatic
    fun toIntOrZero(value: Any?): Int {
        val zero = 0
        if (value != null) {
            try {
                return ("" + value).toInt()
            } catch (e: Exception) {
                return zero
            }
        }
        return zero
    }

    /**
     * Checks both the id and a variant with "b" inserted after its last underscore: "x_123"
     * becomes "x_b123", and with no underscore the "b" goes in front. A null id throws.
     */
    @JvmStatic
    fun isBotSender(wmsId: String?): Boolean {
        return CursorHelper.isBotSenderByWmsIds(wmsId!!,
            wmsId.substring(0, wmsId.lastIndexOf("_") + 1) + "b" + wmsId.substring(wmsId.lastIndexOf("_") + 1))
    }

    /**
     * A Double is truncated through its text form, so 12.9 gives 12. Any other value must read as
     * a whole number: the string "12.9", null or a number beyond Long range gives 0.
     */
    @JvmStatic
    fun toLongOrZero(value: Any?): Long {
        val zero = 0L
        if (value != null) {
            try {
                if (value is Double) {
                    return value.toString().toDouble().toLong()
                }
                return ("" + value).toLong()
            } catch (e: Exception) {
                return zero
            }
        }
        return zero
    }

    /**
     * Uses the platform telephony feature, so devices without a radio give false.
     */
    @JvmStatic
    fun hasTelephony(): Boolean {
        return SalesIQApplication.getAppContext().packageManager.hasSystemFeature("android.hardware.telephony")
    }

    /**
     * MD5 of the lower-cased text in the default charset, returned as 32 lowercase hex digits, so
     * "ABC" and "abc" give the same hash. Null text gives "", as does a missing MD5 provider.
     */
    @JvmStatic
    fun md5Hex(text: String?): String {
        try {
            val digest = MessageDigest.getInstance("MD5")
            if (text != null) {
                val bytes = digest.digest(text.lowercase(Locale.getDefault()).toByteArray(Charset.defaultCharset()))
                val buffer = StringBuffer()
                for (i in bytes.indices) {
                    // The mask turns a signed byte into 0 to 255, so -1 prints as "ff"; the
                    // padding loop widens single digits, so 0x0a becomes "0a".
                    var hex = Integer.toHexString(bytes[i].toInt() and 0xff)
                    while (hex.length < 2) {
                        hex = "0" + hex
                    }
                    buffer.append(hex)
                }
                return buffer.toString()
            }
            return ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Builds a single-line preview with markdown styling. The text is unescaped, line breaks
     * become spaces, and MarkDownUtil styles links, quotes, headings, code, bold, underline,
     * italic, strike and bullets using the theme's line-break message colour. Null or blank text
     * gives an empty builder.
     */
    @JvmStatic
    fun formatMarkdownPreview(message: String?): SpannableStringBuilder {
        val text = unescapeHtml(message)
        val builder = SpannableStringBuilder()
        if (text != null && text.trim().length > 0) {
            // "<br>" is swapped for the line separator, "\n" on Android, which removeNewlines then
            // turns into a space, so "a<br>b" reads "a b".
            val singleLine = removeNewlines(text.replace("<br>", System.getProperty("line.separator")))
            val formatted = SpannableStringBuilder(singleLine)
            val regexes = Arrays.asList(MarkDown.RegexLink, MarkDown.RegexBlockquote,
                MarkDown.RegexHeading, MarkDown.RegexCodeBlock, MarkDown.RegexQuote, MarkDown.RegexBold,
                MarkDown.RegexUnderline, MarkDown.RegexItalic, MarkDown.RegexStrike, MarkDown.RegexBullet)
            val appContext = SalesIQApplication.getAppContext()
            Color.parseColor("#FF8A9C")
            resolveThemeColor(appContext, R.attr.colorAccent)
            MarkDownUtil.applyMarkDown(appContext, formatted,
                resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.chatwindow_linebreak_message_color), 1, regexes, null)
            return formatted
        }
        return builder
    }

    /**
     * True only when the department row in the current portal has ISPRIVATE 0 and STATUS 1; no row
     * or a failing query gives false.
     */
    @JvmStatic
    fun isPublicActiveDepartment(departmentId: Long): Boolean {
        val query = QueryFormatter.appendSoidAndId(departmentId, "' AND DEPTARTMENTID = '", "'", StringBuilder("SELECT * FROM SIQ_DEPTS WHERE SOID ='"))
        var cursor: Cursor? = null
        var isPublic = false
        try {
            cursor = CursorUtility.executeRawQuery(query)!!
            if (cursor.moveToFirst()) {
                val isPrivate = cursor.getInt(cursor.getColumnIndex("ISPRIVATE"))
                val status = cursor.getInt(cursor.getColumnIndex("STATUS"))
                if (isPrivate == 0 && status == 1) {
                    isPublic = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            cursor?.close()
        }
        return isPublic
    }

    /**
     * Compares the version code stored under "version" with the installed one, and equal codes
     * give true. A lower stored code means the app was updated: the key is removed synchronously
     * with commit and false is returned, and later calls also return false until the new code is
     * stored. A higher or non-positive stored code, or no key at all, gives false and leaves the
     * key as it is.
     */
    @JvmStatic
    fun isSameAppVersion(): Boolean {
        val sharedPref = SalesIQApplication.getSharedPref()
        if (sharedPref.contains("version")) {
            val savedVersion = sharedPref.getInt("version", 0)
            try {
                val versionCode = SalesIQApplication.getAppContext().packageManager
                    .getPackageInfo(SalesIQApplication.getAppContext().packageName, 0).versionCode
                if (savedVersion > 0) {
                    if (savedVersion == versionCode) {
                        return true
                    }
                    if (savedVersion < versionCode) {
                        val editor = sharedPref.edit()
                        editor.remove("version")
                        editor.commit()
                        return false
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Works like getContentWidth but with the given context's metrics, and a null context falls
     * back to the app context. The tablet check always uses the app context's resources.
     */
    @JvmStatic
    fun getContentWidthFor(context: Context?): Int {
        if (context == null) {
            return getContentWidth()
        }
        val metrics = context.resources.displayMetrics
        if (isTablet()) {
            return metrics.widthPixels * 65 / 100
        }
        return metrics.widthPixels
    }

    /**
     * Whitespace-only text counts as blank, so " \t " gives true.
     */
    @JvmStatic
    fun isBlankText(text: String?): Boolean {
        return text == null || text.trim().isEmpty()
    }

    /**
     * Reads objString from the first entry of the response's "d" list. The response must be a
     * Hashtable holding a "d" ArrayList, or the cast throws to the caller. An empty list gives
     * null.
     */
    @JvmStatic
    fun getPexObjString(response: PEXResponse): Any? {
        val list = (response.get() as Hashtable<*, *>)["d"] as ArrayList<*>
        if (list.size > 0) {
            val hashtable = list.iterator().next() as Hashtable<*, *>
            return hashtable["objString"]
        }
        return null
    }

    /**
     * R.bool.is_tablet comes from resources, so its value follows the resource qualifiers of the
     * current configuration.
     */
    @JvmStatic
    fun isTablet(): Boolean {
        getScreenLayoutSize()
        return SalesIQApplication.getAppContext().resources.getBoolean(R.bool.is_tablet)
    }

    /**
     * Does the same as getPexObjString for raw response text. Blank text, text that decodes to
     * null and an empty list each give null. The first element must be a Hashtable.
     */
    @JvmStatic
    fun getObjString(response: String): Any? {
        if (response.trim().length > 0) {
            val list = HttpDataWraper.getObject(response) as ArrayList<*>?
            if (list != null) {
                if (list.size > 0) {
                    val hashtable = list.iterator().next() as Hashtable<*, *>
                    return hashtable["objString"]
                }
            }
        }
        return null
    }

    /**
     * objType of the first "d" entry, HTML-unescaped; a missing objType gives "" through
     * toUnescapedString.
     */
    @JvmStatic
    fun getPexObjType(response: PEXResponse): String? {
        val list = (response.get() as Hashtable<*, *>)["d"] as ArrayList<*>
        if (list.size > 0) {
            val hashtable = list.iterator().next() as Hashtable<*, *>
            return toUnescapedString(hashtable["objType"])
        }
        return null
    }

    /**
     * The direct, normal and transfer call flags come from the rtcp part of configurations via
     * getRtcpConfig, and a missing config gives false.
     */
    @JvmStatic
    fun isDirectCallEnabled(): Boolean {
        val rtcp = getRtcpConfig()
        return rtcp != null && rtcp.directCall
    }

    /**
     * Unlike getPexObjType, this returns objType as raw text without unescaping, and returns null
     * when the key is absent.
     */
    @JvmStatic
    fun getObjType(response: String): String? {
        if (response.trim().length > 0) {
            val list = HttpDataWraper.getObject(response) as ArrayList<*>?
            if (list != null && list.size > 0) {
                val hashtable = list[0] as Hashtable<*, *>
                if (hashtable.containsKey("objType")) {
                    return hashtable["objType"].toString()
                }
            }
        }
        return null
    }

    @JvmStatic
    fun isNormalCallEnabled(): Boolean {
        val rtcp = getRtcpConfig()
        return rtcp != null && rtcp.normalCall
    }

    /**
     * Cached in SalesIQCache after the first load from PortalsUtil; a null load is retried on the
     * next call.
     */
    @JvmStatic
    fun getPortalConfigurations(): PortalConfigurations? {
        if (SalesIQCache.getInstance().currentPortalConfig == null) {
            SalesIQCache.getInstance().currentPortalConfig = PortalsUtil.getPortalConfigurations()
        }
        return SalesIQCache.getInstance().currentPortalConfig
    }

    @JvmStatic
    fun isCallTransferEnabled(): Boolean {
        val rtcp = getRtcpConfig()
        return rtcp != null && rtcp.transfer
    }

    /**
     * Always true while the app is in the background. In the foreground the logged-in user's
     * status decides: codes 3, 6 and 7, which getStatusColor paints red, engaged and on-break,
     * suppress it. Code 6 also comes from getUserStatus when ISENGAGED is 1.
     */
    @JvmStatic
    fun shouldNotifyUser(): Boolean {
        if (!SalesIQApplication.isAppInForeground()) {
            return true
        }
        val status = getUserStatus(getLoggedInUserId())
        return !(status == 7 || status == 3 || status == 6)
    }

    /**
     * PORTALNAME for the given SOID rather than the current one; "" when the row is missing or the
     * query fails.
     */
    @JvmStatic
    fun getPortalName(soid: Long): String? {
        val query = TextFormatter.wrap(soid, "SELECT PORTALNAME FROM SIQ_PORTALS WHERE SOID ='", "'")
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.executeRawQuery(query)!!
            return if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow("PORTALNAME")) else ""
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        } finally {
            cursor?.close()
        }
    }

    /**
     * Size classes 3 and 4 are Configuration's SCREENLAYOUT_SIZE_LARGE and
     * SCREENLAYOUT_SIZE_XLARGE, so small and normal screens give false.
     */
    @JvmStatic
    fun isLargeScreen(): Boolean {
        val size = getScreenLayoutSize()
        return size == 4 || size == 3
    }

    /**
     * Uses the same lazy, blocking load of configurations as isArticlesAndFaqsEnabled, and returns
     * null while configurations are still unavailable.
     */
    @JvmStatic
    fun getRtcpConfig(): Configurations.Rtcp? {
        if (SalesIQCache.getInstance().configurations == null) {
            val cache = SalesIQCache.getInstance()
            val helper = (EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java) as SiqSharedEntryPoint)
                .conversationsJavaHelper()
            cache.configurations = runBlocking(EmptyCoroutineContext) { helper.getConfigurations() }
        }
        if (SalesIQCache.getInstance().configurations != null) {
            return SalesIQCache.getInstance().configurations.rtcp
        }
        return null
    }

    /**
     * True only when the layout's tag text is exactly "tablet_layout"; a null tag gives false.
     */
    @JvmStatic
    fun isTabletLayout(layout: FrameLayout): Boolean {
        val tag = layout.tag
        if (tag != null) {
            val text = tag.toString()
            if (text == "tablet_layout") {
                return true
            }
        }
        return false
    }

    /**
     * From Android 8 on, and only with a secure lock screen, asks the system to show its unlock
     * prompt over activity; the empty callback ignores the outcome. Lower versions and a missing
     * KeyguardManager change nothing.
     */
    @JvmStatic
    fun dismissKeyguard(activity: Activity) {
        val keyguardManager = SalesIQApplication.getAppContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && keyguardManager!!.isKeyguardSecure) {
                keyguardManager.requestDismissKeyguard(activity, object : KeyguardManager.KeyguardDismissCallback() {})
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The default portal's screen name comes from preferences through getDefaultPortalScreenName.
     * Any other SOID is read from SIQ_PORTALS and gives null when absent or when the query fails.
     */
    @JvmStatic
    fun getPortalScreenName(soid: Long): String? {
        if (soid == getDefaultSoid()) {
            return getDefaultPortalScreenName()
        }
        val query = TextFormatter.wrap(soid, "SELECT SCREENNAME FROM SIQ_PORTALS WHERE SOID ='", "'")
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.executeRawQuery(query)!!
            return if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow("SCREENNAME")) else null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            cursor?.close()
        }
    }

    /**
     * Scales the existing alpha and keeps RGB as is: alpha 128 with 0.5 gives 64, and an opaque
     * colour with 0.38 gives round(96.9) = 97.
     */
    @JvmStatic
    fun applyAlpha(alpha: Float, color: Int): Int {
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color))
    }

    /**
     * 0xf is SCREENLAYOUT_SIZE_MASK: 1 small, 2 normal, 3 large, 4 xlarge, 0 undefined.
     */
    @JvmStatic
    fun getScreenLayoutSize(): Int {
        return SalesIQApplication.getAppContext().resources.configuration.screenLayout and 0xf
    }

    @JvmStatic
    fun isUrl(text: String?): Boolean {
        try {
            return Pattern.compile("((?:href|src)=[\"']?)?((https?:\\/\\/(?:www\\.)?|www\\.)[a-z0-9][^@]*?)(?=&quot;|&#x27;|&lt;|[\\s\"'<]|\$)")
                .matcher(text).matches()
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Abbreviates values of 1000 and more, rounding to two places and printing at most one
     * decimal, checking T, B, M and K from the top. 1500 gives "1.5K"; 2340 gives 2.34, printed as
     * "2.3K". Values under 1000, including negatives, give null.
     */
    @JvmStatic
    fun formatCompactNumber(value: Double): String? {
        try {
            val pow = Math.pow(10.0, 2.0)
            val suffixes = arrayOf("K", "M", "B", "T")
            var i = 3
            while (i >= 0) {
                val next = i + 1
                val unit = Math.pow(10.0, (next * 3).toDouble())
                if (unit <= value) {
                    var rounded = Math.round(value * pow / unit) / pow
                    // 999.995K rounds up to 1M
                    if (rounded == 1000.0 && i < 3) {
                        rounded = 1.0
                        i = next
                    }
                    return DecimalFormat("0.#").format(rounded) + suffixes[i]
                }
                i--
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * OPERATORS holds comma-separated ids. Wrapping it in commas and matching "%,id,%" finds whole
     * ids only: ",5,12,7," contains ",12," but ",123," does not, so operator 12 is not matched by
     * a list holding 123. The matching departments are then scanned for departmentId.
     */
    @JvmStatic
    fun isOperatorInDepartment(operatorId: Long, departmentId: Long): Boolean {
        val query = StringBuilderUtil.appendSoid(StringBuilder("SELECT DEPTARTMENTID FROM SIQ_DEPTS WHERE SOID ='"),
            "' AND ',' || OPERATORS || ',' LIKE ?")
        var cursor: Cursor? = null
        var found = false
        try {
            cursor = CursorUtility.executeRawQuery(query, arrayOf("%,$operatorId,%"))
            while (cursor.moveToNext()) {
                if (cursor.getLong(cursor.getColumnIndexOrThrow("DEPTARTMENTID")) == departmentId) {
                    found = true
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            cursor?.close()
        }
        return found
    }

    /**
     * Applies the same tint as tintDrawable to a drawable the caller already holds; null is
     * ignored through the swallowed exception.
     */
    @JvmStatic
    fun applyTint(drawable: Drawable?, color: Int) {
        try {
            drawable!!.mutate()
            drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        } catch (e: Exception) {
        }
    }

    /**
     * Binds the screen name as an argument and searches across all portals; 0 when none matches.
     */
    @JvmStatic
    fun getPortalIdByScreenName(screenName: String): Long {
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.executeRawQuery("SELECT SOID FROM SIQ_PORTALS WHERE SCREENNAME = ?", arrayOf(screenName))
            return if (cursor.moveToFirst()) cursor.getLong(cursor.getColumnIndexOrThrow("SOID")) else 0L
        } catch (e: Exception) {
            e.printStackTrace()
            return 0L
        } finally {
            cursor?.close()
        }
    }

    /**
     * Checks statuses 3 and 7 only, and always gives false in the background, where
     * shouldNotifyUser gives true.
     */
    @JvmStatic
    fun isBusyOrOnBreak(): Boolean {
        if (!SalesIQApplication.isAppInForeground()) {
            return false
        }
        val status = getUserStatus(getLoggedInUserId())
        return status == 7 || status == 3
    }

    @JvmStatic
    fun isDarkTheme(): Boolean {
        return ThemeManager.themeMode == 2
    }

    /**
     * SCODE of the row marked LOGINUSER in the default portal, with the SOID bound as an argument;
     * 0 when the row is missing or the query fails.
     */
    @JvmStatic
    fun getLoginUserStatusCode(): Int {
        val args = arrayOf(getDefaultSoid().toString())
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.executeRawQuery("SELECT SCODE FROM SIQ_USERS WHERE SOID = ? AND LOGINUSER = '1'", args)
            return if (cursor.moveToFirst()) cursor.getInt(cursor.getColumnIndexOrThrow("SCODE")) else 0
        } catch (e: Exception) {
            return 0
        } finally {
            cursor?.close()
        }
    }

    /**
     * Opens uri in a Custom Tab with the theme's surface colour on the toolbar, the page title
     * shown, a white back arrow as the close icon and the app's navigation animations. 2 and 1 are
     * CustomTabsIntent's dark and light scheme constants, so only the scheme matching the current
     * theme gets the colour. Without an app able to show the tab, a short toast appears instead
     * (duration 0 is Toast.LENGTH_SHORT).
     */
    @JvmStatic
    fun openCustomTab(context: Context, uri: Uri) {
        val builder = CustomTabsIntent.Builder()
        builder.setColorSchemeParams(if (isDarkTheme()) 2 else 1,
            CustomTabColorSchemeParams.Builder().setToolbarColor(resolveThemeColor(context, R.attr.surface_2)).build())
        builder.setShowTitle(true)
        val drawable = context.getDrawable(R.drawable.ic_action_back)!!
        // SRC_ATOP keeps the icon's alpha and paints it white. setCloseButtonIcon takes a Bitmap,
        // so the drawable is rendered at its intrinsic size.
        drawable.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        builder.setCloseButtonIcon(drawable.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, null))
        builder.setStartAnimations(context, R.anim.naventeranim, R.anim.navexitanim)
        builder.setExitAnimations(context, R.anim.navpopenteranim, R.anim.navpopexitanim)
        try {
            builder.build().launchUrl(context, uri)
        } catch (e: ActivityNotFoundException) {
            showToast(R.string.no_application_to_open_webpage, 0)
        }
    }

    /**
     * Abbreviates value at the unit given by suffixIndex, truncating to one decimal, and recurses
     * one unit up while the scaled value is 1000 or more. At index 0, 1234 becomes 1.2 and prints
     * "1.2k"; 15000 becomes 15.0, a whole value, and prints "15k". 2500000 becomes 2500.0 and
     * recurses to index 1, where it becomes 2.5 and prints "2.5m". Index 3 never recurses.
     */
    @JvmStatic
    fun formatShortNumber(suffixIndex: Int, value: Double): String {
        val scaled = value.toLong() / 100L / 10.0
        val isWhole = scaled * 10.0 % 10.0 == 0.0
        if (suffixIndex >= 3) {
            return StringBuilder()
                .append(if (!(scaled > 99.9) && !isWhole && (isWhole || !(scaled > 9.99))) "" + scaled
                else scaled.toInt() * 10 / 10).append("").append(SUFFIXES[suffixIndex]).toString()
        }
        if (scaled < 1000.0) {
            return StringBuilder()
                .append(if (!(scaled > 99.9) && !isWhole && (isWhole || !(scaled > 9.99))) "" + scaled
                else scaled.toInt() * 10 / 10).append("").append(SUFFIXES[suffixIndex]).toString()
        }
        return formatShortNumber(suffixIndex + 1, scaled)
    }

    /**
     * Reads the platform's status_bar_height dimension by name; 0 when the platform does not
     * define it.
     */
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val identifier = SalesIQApplication.getAppContext().resources
            .getIdentifier("status_bar_height", "dimen", "android")
        if (identifier > 0) {
            return SalesIQApplication.getAppContext().resources.getDimensionPixelSize(identifier)
        }
        return 0
    }

    // Turns a "yyyy-MM-dd" date into "dd Mon"
    @JvmStatic
    fun formatDayMonth(date: String): String {
        // The month comes from characters 5 and 6 and the day from index 8 onward. A date shorter
        // than 8 characters throws, and a month outside 01 to 12 gives an empty name.
        val month = date.substring(5, 7)
        val monthName = when (month) {
            "01" -> "Jan"
            "02" -> "Feb"
            "03" -> "Mar"
            "04" -> "Apr"
            "05" -> "May"
            "06" -> "Jun"
            "07" -> "Jul"
            "08" -> "Aug"
            "09" -> "Sep"
            "10" -> "Oct"
            "11" -> "Nov"
            "12" -> "Dec"
            else -> ""
        }
        return TextJoiner.join(date.substring(8), " ", monthName)
    }

    /**
     * A valid cross-app session shows the busy colour whatever status says; otherwise
     * getStatusColor decides.
     */
    @JvmStatic
    fun getOperatorStatusColor(status: Int, crossAppStatus: Int): Int {
        if (CrossAppSession.isValid(crossAppStatus)) {
            return SalesIQApplication.getAppContext().getColor(R.color.busy)
        }
        return getStatusColor(status)
    }

    /**
     * Scales by the physical horizontal dpi rather than the density bucket, so at 320 xdpi a value
     * of 10 gives 20.
     */
    @JvmStatic
    fun scaleByXdpi(value: Float): Int {
        return Math.round(SalesIQApplication.getAppContext().resources.displayMetrics.xdpi / 160.0f * value)
    }

    /**
     * Null gives "". Anything else goes through its string form and unescapeHtml, so 5 gives "5"
     * and "&lt;b&gt;" gives "<b>".
     */
    @JvmStatic
    fun toUnescapedString(value: Any?): String {
        if (value != null) {
            return unescapeHtml("" + value)!!
        }
        return ""
    }

    /**
     * Labels time relative to currentTime. Up to 59 seconds reads "just now", and so does any time
     * after currentTime, since a negative elapsed value passes the first test. Up to 59 minutes
     * and up to 24 hours use counted strings, with singular forms for 1; 150 s, for example, gives
     * 2 minutes. Older times compare calendar days with now: yesterday gets its own string, the
     * current year gives "dd MMM" and earlier years "dd MMM yyyy", in the user's language.
     */
    @JvmStatic
    fun getRelativeTime(currentTime: Long, time: Long): String {
        val elapsed = currentTime - time
        val resources = SalesIQApplication.getAppContext().resources
        val unit = TimeUnit.MILLISECONDS
        if (unit.toSeconds(elapsed) <= 59L) {
            return resources.getString(R.string.time_string_justnow)
        }
        if (unit.toMinutes(elapsed) <= 59L) {
            val minutes = unit.toMinutes(elapsed)
            if (minutes == 1L) {
                return resources.getString(R.string.time_string_amin)
            }
            return String.format(resources.getString(R.string.time_string_mins, minutes))
        }
        // toHours truncates, so an elapsed time of up to 24 h 59 min still reads as 24 hours.
        if (unit.toHours(elapsed) <= 24L) {
            val hours = unit.toHours(elapsed)
            if (hours == 1L) {
                return resources.getString(R.string.time_string_ahour)
            }
            return String.format(resources.getString(R.string.time_string_hours, hours))
        }
        val date = Date(time)
        val calendar = Calendar.getInstance()
        calendar.time = date
        val today = Calendar.getInstance()
        if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return resources.getString(R.string.time_string_today)
        }
        val date1 = Date(time)
        val calendar1 = Calendar.getInstance()
        calendar1.time = date1
        val yesterday = Calendar.getInstance()
        yesterday.add(Calendar.DATE, -1)
        if (calendar1.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && calendar1.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return resources.getString(R.string.time_string_yesterday)
        }
        val date2 = Date(time)
        val calendar2 = Calendar.getInstance()
        calendar2.time = date2
        val now = Calendar.getInstance()
        if (calendar2.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return SimpleDateFormat("dd MMM", Locale(getUserLanguage().lowercase(Locale.getDefault()))).format(time)
        }
        return SimpleDateFormat("dd MMM yyyy", Locale(getUserLanguage().lowercase(Locale.getDefault()))).format(time)
    }

    /**
     * Shortens text of 20 or more characters to its first 17 plus "...", exactly 20 characters;
     * text of 19 characters passes unchanged.
     */
    @JvmStatic
    fun ellipsize(text: String?): String? {
        return if (text != null && text.length >= 20) text.substring(0, 17) + "..." else text
    }

    /**
     * Resolves actionBarSize against the app context's theme; 0 when the theme defines none.
     */
    @JvmStatic
    fun getActionBarHeight(): Int {
        val value = TypedValue()
        if (SalesIQApplication.getAppContext().theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data,
                SalesIQApplication.getAppContext().resources.displayMetrics)
        }
        return 0
    }

    /**
     * shape is one of GradientDrawable's shape constants, and a strokeWidth of 0 draws no border.
     */
    @JvmStatic
    fun createGradientDrawable(shape: Int, color: Int, cornerRadius: Float, strokeWidth: Int, strokeColor: Int): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = shape
        drawable.setColor(color)
        drawable.setStroke(strokeWidth, strokeColor)
        drawable.cornerRadius = cornerRadius
        return drawable
    }

    /**
     * Offset of the default zone at the current instant, so daylight saving is included: UTC+5:30
     * gives 330, and zones west of UTC give negative values.
     */
    @JvmStatic
    fun getTimezoneOffsetMinutes(): Long {
        val zone = TimeZone.getDefault()
        val offset = zone.getOffset(Calendar.getInstance(zone).timeInMillis)
        return TimeUnit.MILLISECONDS.toMinutes(offset.toLong())
    }

    /**
     * Maps a status code to a colour: 1 sea green; 3 red and 7 the on-break colour, each with a
     * dark-theme variant; 4 idle; 6 engaged; and any other code the offline colour.
     */
    @JvmStatic
    fun getStatusColor(status: Int): Int {
        val appContext: Context = SalesIQApplication.getAppContext()
        return when (status) {
            1 -> appContext.getColor(R.color.sea_green_dark)
            3 -> appContext.getColor(if (isDarkTheme()) R.color.persian_red_dark else R.color.persian_red_light)
            4 -> appContext.getColor(R.color.idle)
            6 -> appContext.getColor(R.color.engaged)
            7 -> appContext.getColor(if (isDarkTheme()) R.color.on_break_dark else R.color.on_break)
            else -> appContext.getColor(R.color.offline)
        }
    }

    /**
     * CUSTOM_STATUS of a user in the default portal, with both values bound as arguments; 0 when
     * the row is missing or the query fails.
     */
    @JvmStatic
    fun getCustomStatus(userId: Long): Int {
        val args = arrayOf(getDefaultSoid().toString(), userId.toString())
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.executeRawQuery("SELECT CUSTOM_STATUS FROM SIQ_USERS WHERE SOID = ? AND LSUID = ?", args)
            return if (cursor.moveToFirst()) cursor.getInt(cursor.getColumnIndexOrThrow("CUSTOM_STATUS")) else 0
        } catch (e: Exception) {
            return 0
        } finally {
            cursor?.close()
        }
    }

    /**
     * Describes up to three stack frames, indexes 4 to 6 of the current thread's stack, as
     * "Class.method:line " entries. It skips the frames nearest this call so the result names code
     * further up the chain, and a shorter stack gives fewer entries.
     */
    @JvmStatic
    fun getCallerTrace(): String {
        val stackTrace = Thread.currentThread().stackTrace
        val builder = StringBuilder()
        for (i in 4 until Math.min(7, stackTrace.size)) {
            builder.append(stackTrace[i].className)
            builder.append(".")
            builder.append(stackTrace[i].methodName)
            builder.append(":")
            builder.append(stackTrace[i].lineNumber)
            builder.append(" ")
        }
        return builder.toString()
    }

    /**
     * Finds each department the operator belongs to with the same comma-wrapped LIKE as
     * isOperatorInDepartment, and keeps its id as text only if isPublicActiveDepartment accepts
     * it, which costs one extra query per department. A failure returns the departments collected
     * so far.
     */
    @JvmStatic
    fun getPublicDepartmentsForOperator(operatorId: Long): ArrayList<String> {
        val query = StringBuilderUtil.appendSoid(StringBuilder("SELECT DEPTARTMENTID FROM SIQ_DEPTS WHERE SOID ='"),
            "' AND ',' || OPERATORS || ',' LIKE ?")
        val list = ArrayList<String>()
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.executeRawQuery(query, arrayOf("%,$operatorId,%"))
            while (cursor.moveToNext()) {
                val departmentId = cursor.getLong(cursor.getColumnIndex("DEPTARTMENTID"))
                if (isPublicActiveDepartment(departmentId)) {
                    list.add("" + departmentId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return list
    }

    /**
     * Writes the screen name and SOID with commit, which finishes before it returns, and only then
     * clears the cached portal data, so getters that reload from preferences afterwards read the
     * new values.
     */
    @JvmStatic
    fun setDefaultPortal(soid: Long, screenName: String?) {
        SalesIQApplication.getSharedPref().edit().putString("default_portal", screenName).putLong("soid", soid).commit()
        SalesIQCache.getInstance().clearCurrentPortalData()
    }

    /**
     * Resolves a theme attribute to a colour: an unresolvable attribute gives black, a reference
     * to a colour resource is loaded through getColor, and an inline colour value is returned from
     * data as is.
     */
    @JvmStatic
    fun resolveThemeColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) {
            return Color.BLACK
        }
        val resourceId = value.resourceId
        if (resourceId != 0) {
            return context.getColor(resourceId)
        }
        return value.data
    }

    /**
     * The logged-in user is served from the cached email; other users are read from SIQ_USERS,
     * giving null when absent.
     */
    @JvmStatic
    fun getUserEmail(userId: Long): String? {
        if (userId == getLoggedInUserId()) {
            return getLoggedInEmail()
        }
        val query = QueryFormatter.appendSoidAndId(userId, "' AND LSUID = '", "'", StringBuilder("SELECT EMAIL FROM SIQ_USERS WHERE SOID ='"))
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.executeRawQuery(query)!!
            return if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow("EMAIL")) else null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            cursor?.close()
        }
    }

    /**
     * Rebuilds the cached Portal from the preference-backed screen name and SOID when none is
     * cached or its screen name is empty; a null stored name becomes "".
     */
    @JvmStatic
    fun getCurrentPortal(): Portal {
        val portal = SalesIQCache.getInstance().currentPortal
        val empty = ""
        if (portal == null || SalesIQCache.getInstance().currentPortal.screenName == "") {
            val screenName = getDefaultPortalScreenName()
            val soid = getDefaultSoid()
            val name = screenName ?: empty
            SalesIQCache.getInstance().currentPortal = Portal(name, soid)
        }
        return SalesIQCache.getInstance().currentPortal
    }

    /**
     * LSUID for a WMS id in the current portal, with the id bound as an argument; a null id, no
     * row or a failure gives 0.
     */
    @JvmStatic
    fun getUserIdByWmsId(wmsId: String?): Long {
        val query = StringBuilderUtil.appendSoid(StringBuilder("SELECT LSUID FROM SIQ_USERS WHERE SOID ='"), "' AND WMSID = ?")
        if (wmsId != null) {
            var cursor: Cursor? = null
            try {
                cursor = CursorUtility.executeRawQuery(query, arrayOf(wmsId))
                return if (cursor.moveToFirst()) cursor.getLong(cursor.getColumnIndexOrThrow("LSUID")) else 0L
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        }
        return 0L
    }

    /**
     * Loads source into view through Glide with full disk caching, a center crop and then the
     * given transformation. While loading, the view's current bitmap stays as the placeholder
     * unless it was recycled, since a recycled bitmap cannot be drawn. An empty view whose source
     * is a file path gets a placeholder decoded from that file and resized through ImageUtils.
     */
    @JvmStatic
    fun loadImageWithPlaceholder(source: Any?, view: ImageView, transformation: Transformation<Bitmap>) {
        val options = RequestOptions()
        val drawable = view.drawable
        if (drawable != null) {
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap != null && !bitmap.isRecycled) {
                    options.placeholder(drawable)
                }
            }
        } else if (source is String) {
            val bitmap = ImageUtils.resizeBitmap(BitmapFactory.decodeFile(source), 1000000L)
            if (bitmap != null) {
                options.placeholder(BitmapDrawable(SalesIQApplication.getAppContext().resources, bitmap))
            }
        }
        val cacheOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
        Glide.with(SalesIQApplication.getAppContext()).`as`(Drawable::class.java).load(source).apply(cacheOptions)
            .apply(options.transform(CenterCrop(), transformation)).into(view)
    }

    /**
     * Returns the cached logged-in user id. A cached 0 means not loaded, so each call queries
     * again until a LOGINUSER row exists, and from then on the cache is served.
     */
    @JvmStatic
    fun getLoggedInUserId(): Long {
        if (SalesIQCache.getInstance().currentPortalUserId == 0L) {
            val query = StringBuilderUtil.appendSoid(StringBuilder("SELECT LSUID FROM SIQ_USERS WHERE SOID ='"), "' AND LOGINUSER = '1'")
            var cursor: Cursor? = null
            try {
                cursor = CursorUtility.executeRawQuery(query)!!
                if (cursor.moveToFirst()) {
                    SalesIQCache.getInstance().currentPortalUserId = cursor.getLong(cursor.getColumnIndexOrThrow("LSUID"))
                }
            } catch (e: Exception) {
                // keeps the cached value
            } finally {
                cursor?.close()
            }
        }
        return SalesIQCache.getInstance().currentPortalUserId
    }

    /**
     * Returns the logged-in user's language, cached once. A missing row, a blank value or a
     * failing query caches "en", which then stays until the cache is reset.
     */
    @JvmStatic
    fun getUserLanguage(): String {
        if (SalesIQCache.getInstance().currentUserLocale == null) {
            var language: String? = ""
            val query = StringBuilderUtil.appendSoid(StringBuilder("SELECT language FROM SIQ_USERS WHERE SOID ='"), "' AND LOGINUSER = '1'")
            var cursor: Cursor? = null
            try {
                cursor = CursorUtility.executeRawQuery(query)!!
                if (cursor.moveToFirst()) {
                    language = cursor.getString(cursor.getColumnIndex("language"))
                }
            } catch (e: Exception) {
                // falls back to English below
            } finally {
                cursor?.close()
            }
            SalesIQCache.getInstance().currentUserLocale = if (language == null || language.trim().length <= 0) "en" else language
        }
        return SalesIQCache.getInstance().currentUserLocale
    }

    /**
     * Tints thumb and track by checked state. Enabled switches use full colours: when checked, the
     * theme accent on the thumb and primary_container on the track; when unchecked, fixed palette
     * colours, with textColorTertiary and textColorSecondary in the dark theme. Disabled switches
     * use the same colours with alpha scaled to 36% or 38% on the thumb and 26% on the track.
     */
    @JvmStatic
    fun applySwitchTint(switchView: SwitchCompat, disabled: Boolean) {
        // The first state matches unchecked, through the negated attribute, and the second matches
        // checked; ColorStateList picks the first row that matches.
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        val thumbColors: IntArray
        val trackColors: IntArray
        if (disabled) {
            if (isDarkTheme()) {
                thumbColors = intArrayOf(applyAlpha(0.36f,
                    SalesIQApplication.getAppContext().resources.getColor(R.color.textColorTertiary_light)),
                    applyAlpha(0.38f, resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.colorAccent)))
                trackColors = intArrayOf(applyAlpha(0.26f,
                    SalesIQApplication.getAppContext().resources.getColor(R.color.textColorSecondary_light)),
                    applyAlpha(0.26f, resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.primary_container)))
            } else {
                thumbColors = intArrayOf(applyAlpha(0.36f,
                    SalesIQApplication.getAppContext().resources.getColor(R.color.toggle_thumbcolor_light)),
                    applyAlpha(0.38f, resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.colorAccent)))
                trackColors = intArrayOf(applyAlpha(0.26f,
                    SalesIQApplication.getAppContext().resources.getColor(R.color.toggle_trackcolor_light)),
                    applyAlpha(0.26f, resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.primary_container)))
            }
        } else if (isDarkTheme()) {
            thumbColors = intArrayOf(SalesIQApplication.getAppContext().resources.getColor(R.color.textColorTertiary_light),
                resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.colorAccent))
            trackColors = intArrayOf(SalesIQApplication.getAppContext().resources.getColor(R.color.textColorSecondary_light),
                resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.primary_container))
        } else {
            thumbColors = intArrayOf(SalesIQApplication.getAppContext().resources.getColor(R.color.toggle_thumbcolor_light),
                resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.colorAccent))
            trackColors = intArrayOf(SalesIQApplication.getAppContext().resources.getColor(R.color.toggle_trackcolor_light),
                resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.primary_container))
        }
        switchView.thumbDrawable!!.setTintList(ColorStateList(states, thumbColors))
        switchView.trackDrawable!!.setTintList(ColorStateList(states, trackColors))
    }

    /**
     * Returns the logged-in user's cached display name, HTML-unescaped; while the cache is null,
     * each call queries again.
     */
    @JvmStatic
    fun getLoggedInDisplayName(): String? {
        if (SalesIQCache.getInstance().currentPortalUserName == null) {
            val query = StringBuilderUtil.appendSoid(StringBuilder("SELECT DISPLAYNAME FROM SIQ_USERS WHERE SOID ='"),
                "' AND LOGINUSER = '1'")
            var cursor: Cursor? = null
            try {
                cursor = CursorUtility.executeRawQuery(query)!!
                if (cursor.moveToFirst()) {
                    SalesIQCache.getInstance().currentPortalUserName = unescapeHtml(cursor.getString(cursor.getColumnIndexOrThrow("DISPLAYNAME")))
                }
            } catch (e: Exception) {
                // keeps the cached value
            } finally {
                cursor?.close()
            }
        }
        return SalesIQCache.getInstance().currentPortalUserName
    }

    // Phone number of a user, the mobile number when no phone is stored
    @JvmStatic
    fun getUserPhone(userId: Long): String? {
        val query = QueryFormatter.appendSoidAndId(userId, "' AND LSUID = '", "'",
            StringBuilder("SELECT MOBILE,PHONE FROM SIQ_USERS WHERE SOID ='"))
        var cursor: Cursor? = null
        var phone: String? = null
        try {
            cursor = CursorUtility.executeRawQuery(query)!!
            if (cursor.moveToFirst()) {
                phone = cursor.getString(cursor.getColumnIndexOrThrow("PHONE"))
                if (phone == null || toUnescapedString(phone).length == 0) {
                    phone = cursor.getString(cursor.getColumnIndexOrThrow("MOBILE"))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        // A value that is empty after unescaping counts as missing, so an empty PHONE with an
        // empty MOBILE gives null.
        return if (toUnescapedString(phone).length != 0) phone else null
    }

    /**
     * Shows a long Snackbar whose body is composeView: the view is appended to the Snackbar layout
     * at full width, the layout's padding is removed, its background is replaced and its bottom
     * margin is set to 16 dp.
     */
    @JvmStatic
    fun showComposeSnackbar(context: Context, view: View, composeView: ComposeView) {
        // The text is empty because the content comes from
        // composeView.
        val snackbar = Snackbar.make(context, view, "", Snackbar.LENGTH_LONG)
        val layout = snackbar.view as Snackbar.SnackbarLayout
        // The index -1 appends the view at the end.
        layout.addView(composeView, -1, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        layout.setPadding(0, 0, 0, 0)
        layout.setBackgroundResource(R.drawable.snackbar_background)
        val layoutParams = layout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, dpToPixelsInt(16.0))
        layout.layoutParams = layoutParams
        snackbar.show()
    }

    /**
     * Returns the portal user's cached WMS id, loaded from the "portal_wmsid" preference when the
     * cache is empty. When the cache and the preference differ, the cached value is still returned
     * and the mismatch is logged with the caller trace; runCatching keeps a failing logger from
     * reaching the caller.
     */
    @JvmStatic
    fun getPortalWmsId(): String? {
        val cached = SalesIQCache.getInstance().currentPortalUserWMSId
        if (cached == null) {
            val stored = SalesIQApplication.getSharedPref().getString("portal_wmsid", null)
            SalesIQCache.getInstance().currentPortalUserWMSId = stored
            return stored
        }
        val stored = SalesIQApplication.getSharedPref().getString("portal_wmsid", null)
        if (cached != stored) {
            val caller = getCallerTrace()
            val message = TextFormatter.appendAll(StringBuilder("\u26a0\ufe0f WMSID MISMATCH | cachedWmsId=").append(cached)
                .append(" | prefsWmsId="), stored, " | caller=", caller)
            runCatching {
                AppLogger3.logWithLevel(6, "PORTAL_SWITCH_MISMATCH", message)
            }
            return cached
        }
        return cached
    }

    /**
     * Returns a user's name: DISPLAYNAME when non-empty, else first and last name joined by one
     * space. "Ann" and "Lee" give "Ann Lee", only "Lee" gives "Lee", and "Ann" with a blank last
     * name gives "Ann" after the final trim. No row or a failure gives "".
     */
    @JvmStatic
    fun getUserDisplayName(userId: Long): String {
        val query = QueryFormatter.appendSoidAndId(userId, "' AND LSUID = '", "'",
            StringBuilder("SELECT DISPLAYNAME, FIRSTNAME, LASTNAME FROM SIQ_USERS WHERE SOID ='"))
        var name: String? = null
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.executeRawQuery(query)!!
            if (cursor.moveToFirst()) {
                name = unescapeHtml(cursor.getString(cursor.getColumnIndexOrThrow("DISPLAYNAME")))
                if (name == null || name.isEmpty()) {
                    val firstName = unescapeHtml(cursor.getString(cursor.getColumnIndexOrThrow("FIRSTNAME")))
                    val lastName = unescapeHtml(cursor.getString(cursor.getColumnIndexOrThrow("LASTNAME")))
                    if (firstName != null && !firstName.trim().isEmpty()) {
                        name = firstName
                        if (lastName != null && !lastName.trim().isEmpty()) {
                            name = name + " "
                        }
                    }
                    if (lastName != null) {
                        name = (name ?: "") + lastName
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return name?.trim() ?: ""
    }

    /**
     * Must run on a thread with a Looper; showToastOnMainThread handles calls from other threads.
     */
    @JvmStatic
    fun showToast(resId: Int, duration: Int) {
        Toast.makeText(SalesIQApplication.getAppContext(), resId, duration).show()
    }

    /**
     * Portal session id from the "portal_sid" preference, cached; while the preference is absent,
     * every call reads it again.
     */
    @JvmStatic
    fun getPortalSid(): String? {
        if (SalesIQCache.getInstance().currentSID == null) {
            SalesIQCache.getInstance().currentSID = SalesIQApplication.getSharedPref().getString("portal_sid", null)
        }
        return SalesIQCache.getInstance().currentSID
    }

    /**
     * Applies the same name rules as getUserDisplayName, looked up by a WMS id bound as an
     * argument; a null id gives "".
     */
    @JvmStatic
    fun getDisplayNameByWmsId(wmsId: String?): String {
        val query = StringBuilderUtil.appendSoid(StringBuilder("SELECT DISPLAYNAME, FIRSTNAME, LASTNAME FROM SIQ_USERS WHERE SOID ='"),
            "' AND WMSID = ?")
        if (wmsId == null) {
            return ""
        }
        var name: String? = null
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.executeRawQuery(query, arrayOf(wmsId))
            if (cursor.moveToFirst()) {
                name = unescapeHtml(cursor.getString(cursor.getColumnIndexOrThrow("DISPLAYNAME")))
                if (name == null || name.isEmpty()) {
                    val firstName = unescapeHtml(cursor.getString(cursor.getColumnIndexOrThrow("FIRSTNAME")))
                    val lastName = unescapeHtml(cursor.getString(cursor.getColumnIndexOrThrow("LASTNAME")))
                    if (firstName != null && !firstName.trim().isEmpty()) {
                        name = firstName
                        if (lastName != null && !lastName.trim().isEmpty()) {
                            name = name + " "
                        }
                    }
                    if (lastName != null) {
                        name = (name ?: "") + lastName
                    }
                }
            }
        } catch (e: Exception) {
            // returns what was read so far
        } finally {
            cursor?.close()
        }
        return name?.trim() ?: ""
    }

    /**
     * Toasts need a Looper thread. From the main thread the toast is shown at once, and from any
     * other thread it is posted to MAIN_HANDLER.
     */
    @JvmStatic
    fun showToastOnMainThread(duration: Int, text: String?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(SalesIQApplication.getAppContext(), text, duration).show()
            return
        }
        MAIN_HANDLER.post { Toast.makeText(SalesIQApplication.getAppContext(), text, duration).show() }
    }

    /**
     * Default portal SOID from the "soid" preference. A cached 0 counts as unloaded, so the
     * preference is reread until a non-zero value is stored.
     */
    @JvmStatic
    fun getDefaultSoid(): Long {
        if (SalesIQCache.getInstance().currentSOID == 0L) {
            SalesIQCache.getInstance().currentSOID = SalesIQApplication.getSharedPref().getLong("soid", 0L)
        }
        return SalesIQCache.getInstance().currentSOID
    }

    /**
     * Raw SCODE of any user in the default portal. Unlike getUserStatus, it ignores ISENGAGED, so
     * an engaged user shows the stored code.
     */
    @JvmStatic
    fun getUserStatusCode(userId: Long): Int {
        val args = arrayOf(getDefaultSoid().toString(), userId.toString())
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.executeRawQuery("SELECT SCODE FROM SIQ_USERS WHERE SOID = ? AND LSUID = ?", args)
            return if (cursor.moveToFirst()) cursor.getInt(cursor.getColumnIndexOrThrow("SCODE")) else 0
        } catch (e: Exception) {
            return 0
        } finally {
            cursor?.close()
        }
    }

    @JvmStatic
    fun unescapeHtml(text: String?): String? {
        if (text == null) {
            return text
        }
        // "&amp;" is replaced first, so an input of "&amp;lt;" decodes twice and ends as "<". Every
        // match is case-sensitive, so upper-case hex entities such as "&#X27;" are left as they are.
        return text.replace("&amp;", "&").replace("&quot;", "\"").replace("&apos;", "'").replace("&lt;", "<")
            .replace("&gt;", ">").replace("&amp;", "&").replace("&#39;;", "'").replace("&#39;", "'")
            .replace("&#x40;", "@").replace("&#x3a;", ":").replace("&nbsp;", " ").replace("<br/>", "\n")
            .replace("<br>", "\n").replace("&#x3d;", "=").replace("&#x27;", "'").replace("&#x28;", "(")
            .replace("&#x29;", ")").replace("&#x2f;", "/")
    }

    /**
     * Runs the same cache-versus-preference check as getPortalWmsId, for the "default_portal"
     * screen name.
     */
    @JvmStatic
    fun getDefaultPortalScreenName(): String? {
        val cached = SalesIQCache.getInstance().currentScreenName
        if (cached == null) {
            val stored = SalesIQApplication.getSharedPref().getString("default_portal", null)
            SalesIQCache.getInstance().currentScreenName = stored
            return stored
        }
        val stored = SalesIQApplication.getSharedPref().getString("default_portal", null)
        if (cached != stored) {
            val caller = getCallerTrace()
            val message = TextFormatter.appendAll(StringBuilder("\u26a0\ufe0f SCREENNAME MISMATCH | cachedScreenName=").append(cached)
                .append(" | prefsScreenName="), stored, " | caller=", caller)
            runCatching {
                AppLogger3.logWithLevel(6, "PORTAL_SWITCH_MISMATCH", message)
            }
            return cached
        }
        return cached
    }

    // Status code of a user, 6 while the user is engaged in a chat
    @JvmStatic
    fun getUserStatus(userId: Long): Int {
        // SELECT * fetches the whole row, which is read for SCODE and ISENGAGED; no row or a
        // failure gives 0.
        val query = QueryFormatter.appendSoidAndId(userId, "' AND LSUID = '", "'", StringBuilder("SELECT * FROM SIQ_USERS WHERE SOID ='"))
        var cursor: Cursor? = null
        var status = 0
        try {
            cursor = CursorUtility.executeRawQuery(query)!!
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndexOrThrow("SCODE"))
                if (cursor.getInt(cursor.getColumnIndexOrThrow("ISENGAGED")) == 1) {
                    status = 6
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return status
    }

    /**
     * Values under 10, negatives included, get "0" as the prefix argument, and larger values get
     * an empty prefix.
     */
    @JvmStatic
    fun padTwoDigits(value: Long): String {
        if (value < 10L) {
            return TextJoiner.withPrefix(value, "0")
        }
        return TextJoiner.withPrefix(value, "")
    }

    /**
     * Adds the server delta stored under SERVERTIMEDELTA to the local clock; with no stored delta,
     * the local time is returned as is.
     */
    @JvmStatic
    fun getServerTime(): Long {
        val currentTimeMillis = System.currentTimeMillis()
        val delta = SalesIQApplication.getSharedPref().getLong("SERVERTIMEDELTA", 0L)
        return if (delta != 0L) currentTimeMillis + delta else currentTimeMillis
    }

    /**
     * ROLE of a user; 1 when there is no row or the query fails, so an unknown user reads as role
     * 1.
     */
    @JvmStatic
    fun getUserRole(userId: Long): Int {
        val query = QueryFormatter.appendSoidAndId(userId, "' AND LSUID = '", "'", StringBuilder("SELECT ROLE FROM SIQ_USERS WHERE SOID = '"))
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.executeRawQuery(query)!!
            return if (cursor.moveToFirst()) cursor.getInt(cursor.getColumnIndex("ROLE")) else 1
        } catch (e: Exception) {
            e.printStackTrace()
            return 1
        } finally {
            cursor?.close()
        }
    }

    /**
     * Returns the logged-in user's cached email; while the cache is null, each call queries again.
     */
    @JvmStatic
    fun getLoggedInEmail(): String? {
        if (SalesIQCache.getInstance().currentPortalUserEmail == null) {
            val query = StringBuilderUtil.appendSoid(StringBuilder("SELECT EMAIL FROM SIQ_USERS WHERE SOID ='"), "' AND LOGINUSER = '1'")
            var cursor: Cursor? = null
            try {
                cursor = CursorUtility.executeRawQuery(query)!!
                if (cursor.moveToFirst()) {
                    SalesIQCache.getInstance().currentPortalUserEmail = cursor.getString(cursor.getColumnIndex("EMAIL"))
                }
            } catch (e: Exception) {
                // keeps the cached value
            } finally {
                cursor?.close()
            }
        }
        return SalesIQCache.getInstance().currentPortalUserEmail
    }

    /**
     * Whole days from today to a "dd/MM/yyyy" date, with both parsed to local midnight: tomorrow
     * gives 1, yesterday -1 and today 0. Null or a date in another format gives 0.
     */
    @JvmStatic
    fun daysFromToday(date: String?): Long {
        val format: DateFormat = SimpleDateFormat("dd/MM/yyyy")
        val today = format.format(Calendar.getInstance().time)
        try {
            val parsedDate = format.parse(date)
            val parsedToday = format.parse(today)
            val difference = parsedDate.time - parsedToday.time
            return TimeUnit.MILLISECONDS.toDays(difference)
        } catch (e: Exception) {
            e.printStackTrace()
            return 0L
        }
    }

    /**
     * The logged-in user's id comes from MdmHeaders.getZuid, turned into a Long with toLongOrZero.
     * Other users are read from UNIQUEID, giving 0 when absent.
     */
    @JvmStatic
    fun getUserUniqueId(userId: Long): Long {
        if (userId == getLoggedInUserId()) {
            return toLongOrZero(MdmHeaders.getZuid())
        }
        val query = QueryFormatter.appendSoidAndId(userId, "' AND LSUID = '", "'", StringBuilder("SELECT UNIQUEID FROM SIQ_USERS WHERE SOID ='"))
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.executeRawQuery(query)!!
            return if (cursor.moveToFirst()) cursor.getLong(cursor.getColumnIndexOrThrow("UNIQUEID")) else 0L
        } catch (e: Exception) {
            e.printStackTrace()
            return 0L
        } finally {
            cursor?.close()
        }
    }

    /**
     * Department NAME in the current portal; null when absent or when the query fails.
     */
    @JvmStatic
    fun getDepartmentName(departmentId: Long): String? {
        val query = QueryFormatter.appendSoidAndId(departmentId, "' AND DEPTARTMENTID = '", "'",
            StringBuilder("SELECT NAME FROM SIQ_DEPTS WHERE SOID ='"))
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.executeRawQuery(query)!!
            return if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndex("NAME")) else null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            cursor?.close()
        }
    }

    /**
     * Writes to the login log only when FeatureFlags2.isLoginLogsEnabled is set, and runCatching
     * keeps any logging failure inside.
     */
    @JvmStatic
    fun logMdmLogin(message: String) {
        runCatching {
            if (FeatureFlags2.isLoginLogsEnabled) {
                AppLogger3.logWithLevel(4, "MDM_LOGIN", message)
            }
        }
    }

    /**
     * The echo and resend logs below are written only while debug logs are enabled, each as a
     * single line of labelled fields.
     */
    @JvmStatic
    fun logWmsEcho(message: String?) {
        runCatching {
            if (FeatureFlags2.enableDebugLogs) {
                AppLogger3.logWithLevel(6, "WMS_ECHO_FLOW", message ?: "")
            }
        }
    }

    @JvmStatic
    fun logWmsSelfEchoForeground(chid: String?, msgid: String?, serverTime: String?) {
        runCatching {
            if (FeatureFlags2.enableDebugLogs) {
                val msg = buildString {
                    append("WMS self-echo received (FOREGROUND)")
                    append(" | chid=").append(chid)
                    append(" | echoKey(msgid)=").append(msgid)
                    append(" | serverTime=").append(serverTime)
                }
                AppLogger3.logWithLevel(6, "WMS_ECHO_FLOW", msg)
            }
        }
    }

    /**
     * Logged when a push echo arrives without a message id, with the chat id.
     */
    @JvmStatic
    fun logEchoSkipped(chid: String?) {
        runCatching {
            if (FeatureFlags2.enableDebugLogs) {
                val msg = buildString {
                    append("FCM echo SKIPPED: msgid missing (messageId==0)")
                    append(" | chid=").append(chid)
                }
                AppLogger3.logWithLevel(6, "WMS_ECHO_FLOW", msg)
            }
        }
    }

    @JvmStatic
    fun logSelfEchoBackground(echoKey: Long, chid: String?, serverTime: Long, isAppInForeground: Boolean) {
        runCatching {
            if (FeatureFlags2.enableDebugLogs) {
                val msg = buildString {
                    append("FCM self-echo received (BACKGROUND)")
                    append(" | chid=").append(chid)
                    append(" | echoKey(msgid)=").append(echoKey)
                    append(" | serverTime=").append(serverTime)
                    append(" | isAppInForeground=").append(isAppInForeground)
                }
                AppLogger3.logWithLevel(6, "WMS_ECHO_FLOW", msg)
            }
        }
    }

    /**
     * Resend and push logs go under the MSG_RESEND_DEBUG tag, separate from the echo flow tag.
     */
    @JvmStatic
    fun logResendTapped(chid: String?, clientMessageId: String?, category: String?, status: String?) {
        runCatching {
            if (FeatureFlags2.enableDebugLogs) {
                val msg = buildString {
                    append("Resend tapped")
                    append(" | chid=").append(chid)
                    append(", clientMessageId=").append(clientMessageId)
                    append(", category=").append(category)
                    append(", status=").append(status)
                }
                AppLogger3.logWithLevel(6, "MSG_RESEND_DEBUG", msg)
            }
        }
    }

    @JvmStatic
    fun logChatMessagePush(rfid: String?, isAppInForeground: Boolean) {
        runCatching {
            if (FeatureFlags2.enableDebugLogs) {
                val msg = buildString {
                    append("FCM chat message push")
                    append(" | rfid=").append(rfid)
                    append(" | isAppInForeground=").append(isAppInForeground)
                }
                AppLogger3.logWithLevel(6, "MSG_RESEND_DEBUG", msg)
            }
        }
    }

    @JvmStatic
    fun logEchoCheck(chid: String?, sender: String?, isPresent: Boolean, msguid: String?, msgtime: Long, isAppInForeground: Boolean) {
        runCatching {
            if (FeatureFlags2.enableDebugLogs) {
                val msg = buildString {
                    append("FCM message echo check")
                    append(" | chid=").append(chid)
                    append(" | sender=").append(sender)
                    append(" | isSelfEchoViaPush=").append(isPresent)
                    append(" | msguid=").append(msguid)
                    append(" | msgtime=").append(msgtime)
                    append(" | isAppInForeground=").append(isAppInForeground)
                }
                AppLogger3.logWithLevel(6, "MSG_RESEND_DEBUG", msg)
            }
        }
    }

    /**
     * isSelfEcho is written as a constant true.
     */
    @JvmStatic
    fun logOnMessageSelfEcho(chid: String?, sender: String?, msgid: String?, msguid: String?, time: String?) {
        runCatching {
            if (FeatureFlags2.enableDebugLogs) {
                val msg = buildString {
                    append("onMessage received")
                    append(" | chid=").append(chid)
                    append(", sender=").append(sender)
                    append(", isSelfEcho=").append(true)
                    append(", msgid=").append(msgid)
                    append(", msguid=").append(msguid)
                    append(", time=").append(time)
                }
                AppLogger3.logWithLevel(6, "MSG_RESEND_DEBUG", msg)
            }
        }
    }

    /**
     * The reason text is passed into the login log unchanged, behind the same flag as logMdmLogin.
     */
    @JvmStatic
    fun logLoaderDismissed(reason: String) {
        logMdmLogin("\ud83d\udeab LOADER DISMISSED | Reason: $reason")
    }

    @JvmStatic
    fun logInvalidPortal(soid: Long, screenName: String?) {
        logMdmLogin("\u27a1\ufe0f HANDLE INVALID PORTAL | Switching to next portal | screenName=$screenName | soid=$soid")
    }

    @JvmStatic
    fun logTokenFetchComplete(flowName: String?, tokenPreview: String?) {
        // The token itself is never written to the log
        val preview = if (tokenPreview == null) "null" else "[redacted]"
        logMdmLogin("\u2705 TOKEN FETCH COMPLETE | Flow: $flowName | Token: $preview | Proceeding to portal sync")
    }
}

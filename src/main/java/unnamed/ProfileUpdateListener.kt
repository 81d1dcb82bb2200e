/*
 * Handles the server reply to saving an operator profile. An error shows the error text and hides
 * the progress bar, and nothing else changes. Success caches the newly picked photo under the user
 * id, stores the trimmed known-as name in SalesIQCache, resets the save button and the fragment's
 * change flag, and writes the changed fields to that user's Users row. A language change also
 * updates the SDK chat language and the activity locale and broadcasts a drawer refresh; the
 * activity then runs the startup task, redraws the drawer header and goes back.
 */
package unnamed

import android.content.ContentValues
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.salesiq.EditOperatorProfileFragment
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContract
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiqembed.ZohoSalesIQ
import java.io.File
import java.util.HashMap
import java.util.Hashtable

class ProfileUpdateListener(
    private val errorView: TextView,
    private val progressBar: ProgressBar?,
    private val fragment: EditOperatorProfileFragment,
    private val updates: HashMap<String, String>
) : StringRequestCallback {

    /**
     * The fragment's ischange flag is left as it was.
     */
    override fun onErrorResponse(hashtable: Hashtable<*, *>?) {
        errorView.visibility = View.VISIBLE
        progressBar?.visibility = View.INVISIBLE
    }

    override fun onStringResponse(response: String?) {
        val frag = fragment

        // Photo cache handling
        if (frag.isphotochange) {
            val sourcePhotoFile = frag.imageFile
            val appContext = SalesIQApplication.getAppContext()
            // externalCacheDir is null when external storage is unavailable, so the internal cache
            // directory is used instead.
            val cacheDir = appContext.externalCacheDir
                ?: appContext.cacheDir
            if (!cacheDir.exists()) cacheDir.mkdirs()

            val userId = frag.userid.toString()
            // Both branches copy the picked photo into a file named after the user id in the cache
            // directory, and copyTo with overwrite true replaces any earlier copy.
            val existingCacheFile = File(cacheDir, userId).takeIf { it.exists() }

            if (existingCacheFile != null) {
                if (!existingCacheFile.exists()) existingCacheFile.createNewFile()
                sourcePhotoFile.copyTo(existingCacheFile, true)
            } else {
                val newAppContext = SalesIQApplication.getAppContext()
                val newCacheDir = newAppContext.externalCacheDir
                    ?: newAppContext.cacheDir
                if (!newCacheDir.exists()) newCacheDir.mkdirs()

                val newFile = File(newCacheDir, frag.userid.toString())
                if (!newFile.exists()) newFile.createNewFile()
                sourcePhotoFile.copyTo(newFile, true)
            }
        }

        SalesIQCache.getInstance().currentPortalUserName = frag.knownasedittext.text.toString().trim()

        // Hide progress bar
        val actionView = frag.actionmenu.findItem(R.id.action_operator_profile_save).actionView
        val progresbarsave = actionView?.findViewById<ProgressBar>(R.id.progresbarsave)
        progresbarsave?.visibility = View.GONE
        val actionView2 = frag.actionmenu.findItem(R.id.action_operator_profile_save).actionView
        val savetext = actionView2?.findViewById<TextView>(R.id.savetext)
        savetext?.visibility = View.VISIBLE
        frag.ischange = false

        // Database updates
        val contentUri = SalesIQContract.UsersImpl.CONTENT_URI
        val values = ContentValues()

        // Maps request keys to Users columns and ignores any other key; for example {"phone":
        // "123", "foo": "x"} yields only PHONE = "123".
        updates.keys.forEach { key ->
            when (key) {
                "first_name" -> values.put("FIRSTNAME", updates[key])
                "last_name" -> values.put("LASTNAME", updates[key])
                "nick_name" -> values.put("DISPLAYNAME", updates[key])
                "phone" -> values.put("PHONE", updates[key])
                "mobile" -> values.put("MOBILE", updates[key])
                "language" -> {
                    values.put("language", updates[key])
                    // The SDK chat language is set only while the SDK is enabled.
                    if (ZohoLiveChat.isSDKEnabled()) {
                        ZohoSalesIQ.Chat.setLanguage(updates[key] + "")
                    }
                }
                "time_zone" -> values.put("TIMEZONE", updates[key])
                "description" -> values.put("ABOUTME", updates[key])
            }
        }

        // The update runs only when at least one known key was found, and it targets the row whose
        // LSUID equals the user id.
        if (values.size() > 0) {
            CursorUtility.update(
                SalesIQApplication.getAppContentResolver(),
                contentUri,
                values,
                "LSUID=?",
                arrayOf(frag.userid.toString())
            )
        }

        // Update locale if changed
        if (updates.containsKey("language")) {
            (frag.mActivity as MainActivity).updateLocale(frag.requireContext(), updates["language"])

            val intent = Intent("SALESIQRECEIVER")
            intent.putExtra("module", "REFRESH_NAV_DRAWER")
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
        }
        // The startup task and the header refresh run before onBackPressed leaves the screen.
        SalesIQHelper.runStartupTask()
        (frag.mActivity as MainActivity).setDrawerHeader()
        (frag.mActivity as MainActivity).onBackPressed()
    }
}

/*
 * Shows a user's cached profile picture full-screen in a zoomable view, with a toolbar whose back
 * arrow closes the screen and whose download item copies a cached file into a public Images
 * folder. On newer platforms the copy first needs storage permission, and
 * onRequestPermissionsResult finishes it once granted. A local broadcast with action "203" hides
 * or shows the toolbar and system bars. Its receiver is registered in onResume and removed in
 * onPause, while a system-UI listener slides the toolbar back whenever the bars reappear. The
 * userid field, read from the launching intent, picks both the title and the cached file that is
 * copied.
 */
package com.zoho.salesiq

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zoho.salesiq.customview.ZoomableImageView
import com.zoho.salesiq.util.FileCache
import com.zoho.salesiq.util.ImageUtil
import com.zoho.salesiq.util.SalesIQUtil

import java.io.File

class ViewProfileImageActivity : BaseActivity() {

    /**
     * Stays 0 when the intent has no extras; it sets the toolbar title and the cache key used by
     * every download path.
     */
    var userid : Long = 0
    /**
     * Created once in onResume and reused, so onPause unregisters the same instance that was
     * registered.
     */
    private var clickReceiver: BroadcastReceiver? = null
    lateinit var toolbar: Toolbar
    lateinit var zoomableImageView: ZoomableImageView
    /**
     * Matched in onRequestPermissionsResult so the download resumes only for this request.
     */
    private var EXTERNAL_STORAGE_PERMISSION_CODE = 100

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Translucent bars together with the layout flags below let the image draw behind the
        // status and navigation bars.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        setContentView(R.layout.activity_profile_view)
        val extras = intent.extras
        if (extras != null) {
            userid = extras.getLong("userid")
        }

        this.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)

        toolbar = findViewById(R.id.profileviewtoolbar)
        zoomableImageView = findViewById(R.id.profileviewzoom)

        // When the fullscreen bit is cleared (bars shown), the toolbar slides back to rest; when
        // it is set, navigation is hidden as well.
        this.window.decorView.setOnSystemUiVisibilityChangeListener(View.OnSystemUiVisibilityChangeListener {
            visibility ->
            if((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0){
                toolbar.visibility = View.VISIBLE
                toolbar.animate().translationY(0f).setInterpolator(DecelerateInterpolator()).start()
            }
            else{
                this.window.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            }
        })

        // The signed-in portal user sees "You", and anyone else sees the name from SalesIQUtil.
        if(userid == SalesIQUtil.getCurrentPortalUserID()){ toolbar.title = "You" }
        else{ toolbar.title = SalesIQUtil.getUserName(userid) }
        toolbar.setTitleTextColor(Color.WHITE)
        toolbar.setNavigationIcon(R.drawable.ic_action_back)
        toolbar.navigationIcon!!.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        toolbar.inflateMenu(R.menu.menu_profile_view)
        // The listener returns true so the click counts as handled, and any exception during the
        // copy ends in a failure toast.
        toolbar.menu.findItem(R.id.download).setOnMenuItemClickListener {
            try {
                // Above API 22, write access is a runtime permission; if it is missing, this click
                // only requests it and saves nothing.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
                    if (ContextCompat.checkSelfPermission(SalesIQApplication.getAppContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                        this.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), EXTERNAL_STORAGE_PERMISSION_CODE)
                    }
                    else{
                        // The folder is created on first use, and the destination is named after
                        // the user's display name, with no extension.
                        val zohoimagesdistributor = File(Environment.getExternalStorageDirectory(), "/Acme Chat/Images")
                        if (! zohoimagesdistributor.exists()) {
                            zohoimagesdistributor.mkdirs()
                        }
                        val cache = FileCache(SalesIQApplication.getAppContext())
                        // The source is the cache entry keyed by the user id as text.
                        val from = cache.getFile(userid.toString())
                        val to = File(zohoimagesdistributor, SalesIQUtil.getUserName(userid))
                        if(to.exists()){
                            // Moves the existing copy aside under a numbered name
                            val files = zohoimagesdistributor.listFiles()
                            // Counts entries containing the display name and stops at the first
                            // non-match after a match; listing Anna, Anna(1), Bob gives 2.
                            var count = 0
                            for(i in files){
                                if(i.name.contains(SalesIQUtil.getUserName(userid))) count += 1
                                else{ if(count>0){ break } }
                            }
                            // Starting from that count, the suffix rises until the numbered name
                            // is free, so the older copy is renamed rather than overwritten; with
                            // Anna(2) taken it becomes Anna(3).
                            while (File(zohoimagesdistributor, SalesIQUtil.getUserName(userid)+"("+count+")").exists()) count += 1
                            to.renameTo(File(zohoimagesdistributor, SalesIQUtil.getUserName(userid)+"("+count+")"))
                        }
                        else{ to.createNewFile() }
                        // Overwrite must be true because the branch above may have just created an
                        // empty file at the destination, which copyTo would otherwise refuse.
                        from.copyTo(to, true)
                        Toast.makeText(applicationContext, "Profile Picture Saved Successfully!!", Toast.LENGTH_LONG).show()
                    }
                }
                else{
                    // API 22 and below grant storage access at install time, so the copy runs
                    // straight away.
                    val zohoimagesdistributor = File(Environment.getExternalStorageDirectory(), "/Acme Chat/Images")
                    if (! zohoimagesdistributor.exists()) {
                        zohoimagesdistributor.mkdirs()
                    }
                    val cache = FileCache(SalesIQApplication.getAppContext())
                    val from = cache.getFile(userid.toString())
                    val to = File(zohoimagesdistributor, SalesIQUtil.getUserName(userid))
                    if(!to.exists()) to.createNewFile()
                    else{
                        val files = zohoimagesdistributor.listFiles()
                        // The suffix is the number of files in the whole folder, not only this
                        // user's, raised until the name is free. With 3 files, the old copy becomes "Name(3)".
                        var suffix = files.size
                        while (File(zohoimagesdistributor, SalesIQUtil.getUserName(userid)+"("+suffix+")").exists()) suffix += 1
                        to.renameTo(File(zohoimagesdistributor, SalesIQUtil.getUserName(userid)+"("+suffix+")"))
                    }
                    // As above, overwrite covers the empty file that createNewFile may have just
                    // made.
                    from.copyTo(to, true)
                    Toast.makeText(applicationContext, "Profile Picture Saved Successfully!!", Toast.LENGTH_LONG).show()
                }
            }catch (e: Exception){
                e.printStackTrace()
                Toast.makeText(applicationContext, "Unable to save profile picture", Toast.LENGTH_LONG).show()
            }
            true
        }
        // Tints the overflow icon white to match the title and the back arrow.
        toolbar.overflowIcon!!.setColorFilter(this.resources.getColor(R.color.white), PorterDuff.Mode.SRC_IN)

        // The displayed picture is profilepicture.jpg in the cache directory, decoded with 150 dp,
        // converted to pixels, as both requested dimensions.
        val imagefile = File(FileCache(SalesIQApplication.getAppContext()).cacheDir, "profilepicture.jpg")
        val bitmap = ImageUtil.getBitmapFromFileCache(imagefile.absolutePath, SalesIQUtil.dpToPx(150.0), SalesIQUtil.dpToPx(150.0))
        zoomableImageView.setImageBitmap(bitmap)
    }

    /**
     * Once permission is granted, repeats the copy from the older-platform branch, including the
     * folder-size suffix rule; a denied or cancelled request, whose results array is empty, shows
     * the denial message.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode == EXTERNAL_STORAGE_PERMISSION_CODE){
            // Only the first result is checked because exactly one permission was requested.
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                val zohoimagesdistributor = File(Environment.getExternalStorageDirectory(), "/Acme Chat/Images")
                if (! zohoimagesdistributor.exists()) {
                    zohoimagesdistributor.mkdirs()
                }
                val cache = FileCache(SalesIQApplication.getAppContext())
                val from = cache.getFile(userid.toString())
                val to = File(zohoimagesdistributor, SalesIQUtil.getUserName(userid))
                if(!to.exists()) to.createNewFile()
                else{
                    val files = zohoimagesdistributor.listFiles()
                    var suffix = files.size
                    while (File(zohoimagesdistributor, SalesIQUtil.getUserName(userid)+"("+suffix+")").exists()) suffix += 1
                    to.renameTo(File(zohoimagesdistributor, SalesIQUtil.getUserName(userid)+"("+suffix+")"))
                }
                from.copyTo(to, true)
                Toast.makeText(applicationContext, "Profile picture saved successfully!", Toast.LENGTH_LONG).show()
            }
            else Toast.makeText(this, getString(R.string.visitordetails_pushnotification_gallery_permission_denied), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * These base-class hooks are left empty on this screen.
     */
    override fun showUpdateAlert(type: Int) { //no op
    }

    override fun onUpdateUiHide() { //no op
    }

    override fun networkChange(isConnected: Boolean) { //no op
    }

    override fun onResume() {
        super.onResume()
        // Unregistering before registering keeps a single registration even if onResume runs again
        // without a matching onPause.
        if (clickReceiver == null) {
            clickReceiver = clickReceiver()
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(clickReceiver!!)
        LocalBroadcastManager.getInstance(this).registerReceiver(
            clickReceiver!!,
            IntentFilter("203")
        )
    }

    override fun onPause() {
        super.onPause()
        // The receiver is kept, not cleared, so the next onResume re-registers the same object.
        clickReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
    }

    // Toggles the toolbar and the system bars on the "203" broadcast
    private fun clickReceiver(): BroadcastReceiver {
        // Toolbar visibility serves as the shown or hidden state, so the two branches alternate on
        // each broadcast.
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if(toolbar.visibility == View.VISIBLE){
                    // Moving up by toolbar.bottom pushes the toolbar fully past the top edge
                    // before it is marked invisible.
                    toolbar.animate().translationY(-(toolbar.bottom).toFloat()).setInterpolator(AccelerateInterpolator()).start()
                    toolbar.visibility = View.INVISIBLE
                    // Sticky immersive mode keeps the bars hidden after the user swipes them in
                    // briefly.
                    this@ViewProfileImageActivity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_IMMERSIVE
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                }
                else{
                    // Only the toolbar is restored here; the system-bar flags are left as they
                    // were.
                    toolbar.visibility = View.VISIBLE
                    toolbar.animate().translationY(0f).setInterpolator(DecelerateInterpolator()).start()
                }
            }
        }
    }
}

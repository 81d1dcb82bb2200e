/*
 * Shows a user's cached profile picture full-screen in a zoomable view, under the fragment's own
 * toolbar with back and download actions. onCreateView reads the user id, loads the image file
 * named by that id from the app cache and saves the window's current system UI flags. onResume
 * hides the main toolbar, goes immersive and registers a local broadcast receiver that toggles the
 * toolbar and bars. onPause undoes all of this and restores the saved flags. Below Android Q,
 * saving to the gallery needs storage write permission, which is requested from the menu and
 * handled in onRequestPermissionsResult.
 */
package com.zoho.salesiq

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.zoho.salesiq.batterylogger.InstrumentedBroadcastReceiver
import com.zoho.salesiq.customview.ZoomableImageView
import java.io.File
import unnamed.AppUtils
import unnamed.GlobalState
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.salesiq.ktx.requestPermission
import com.zoho.salesiq.util.AppPermissionUtil
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class ViewProfileImageFragment : BaseFragment() {

    /**
     * Created on the first resume and then reused. It is registered in onResume and unregistered
     * in onPause.
     */
    private var clickReceiver: BroadcastReceiver? = null
    /**
     * The decor view's flags from before this fragment changed them, put back in onPause.
     */
    private var decorViewFlagsOrig = 0
    /**
     * Stays 0 when the "userid" argument is missing, so the image file looked up is then named 0.
     */
    var userid: Long = 0
    lateinit var toolbar: Toolbar
    lateinit var zoomableImageView: ZoomableImageView

    // Toggles the toolbar and the system bars each time the broadcast arrives
    private fun clickReceiver(): BroadcastReceiver = object : InstrumentedBroadcastReceiver() {
        // Hiding slides the toolbar up by its own height and then marks it invisible. Showing
        // makes it visible first, so the slide back to 0 can be seen.
        override fun onEvent(context: Context, intent: Intent) {
            if (toolbar.visibility == View.VISIBLE) {
                toolbar.animate().translationY((-toolbar.height).toFloat()).setInterpolator(AccelerateInterpolator()).start()
                toolbar.visibility = View.INVISIBLE
                activity?.window?.decorView?.systemUiVisibility = 6150
            } else {
                toolbar.visibility = View.VISIBLE
                toolbar.animate().translationY(0f).setInterpolator(DecelerateInterpolator()).start()
                activity?.window?.decorView?.systemUiVisibility = 0
            }
        }
    }

    /**
     * getIdentifier returns 0 when the platform has no status_bar_height dimension, and the
     * toolbar then gets no top margin.
     */
    private fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.activity_profile_view, container, false)
        // Captured before the immersive flags are set on the next line, so onPause can restore
        // what the activity had.
        decorViewFlagsOrig = requireActivity().window.decorView.systemUiVisibility
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        arguments?.let {
            userid = it.getLong("userid")
        }
        toolbar = view.findViewById(R.id.profileviewtoolbar)
        zoomableImageView = view.findViewById(R.id.profileviewzoom)
        // The logged-in user's own picture is titled with the "you" string instead of a display
        // name.
        if (userid == AppUtils.getLoggedInUserId()) {
            toolbar.title = getString(R.string.chat_you)
        } else {
            toolbar.title = AppUtils.getUserDisplayName(userid)
        }
        val params = toolbar.layoutParams as ViewGroup.MarginLayoutParams
        // The layout extends under the status bar, so the toolbar is pushed down by that bar's
        // height to stay clear of it.
        params.topMargin = getStatusBarHeight()
        toolbar.setTitleTextColor(Color.WHITE)
        toolbar.setNavigationIcon(R.drawable.ic_action_back)
        toolbar.navigationIcon!!.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        toolbar.inflateMenu(R.menu.menu_profile_view)
        val menuItem = toolbar.menu.findItem(R.id.download)
        menuItem.setOnMenuItemClickListener {
            try {
                // Below Android Q a missing WRITE_EXTERNAL_STORAGE grant raises a request with
                // EXTERNAL_STORAGE_PERMISSION_CODE, and the save then waits for
                // onRequestPermissionsResult. From Q on, or once the permission is granted, the
                // image is saved at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(SalesIQApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requireActivity().requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, EXTERNAL_STORAGE_PERMISSION_CODE, getString(R.string.permission_storage), getString(R.string.permission_storage_settings), { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    })
                } else {
                    AppUtils.saveImageToGallery(userid.toString(), AppUtils.getUserDisplayName(userid), "image/jpeg", activity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The click is reported as handled even when the save threw.
            true
        }
        val drawable = toolbar.overflowIcon
        drawable!!.setColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.SRC_IN)
        // externalCacheDir is null when external storage is unavailable, and the internal cache is
        // used instead.
        val fileObj = SalesIQApplication.getAppContext().externalCacheDir
                ?: SalesIQApplication.getAppContext().cacheDir
        if (!fileObj.exists()) fileObj.mkdirs()
        // The file is named by the user id alone. If it is missing or cannot be decoded,
        // decodeFile returns null and the view gets no bitmap.
        val userImagePath = File(fileObj, userid.toString() + "")
        zoomableImageView.setImageBitmap(BitmapFactory.decodeFile(userImagePath.absolutePath))

        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(android.R.transition.move)
        sharedElementReturnTransition = TransitionInflater.from(context).inflateTransition(android.R.transition.move)
        return view
    }

    override fun onResume() {
        super.onResume()
        val mainActivity = mainActivity
        if (mainActivity?.mToolBar != null) {
            mainActivity.mToolBar!!.visibility = View.GONE
        }
        // launchCount is 0 while this fragment is resumed and is set back to 1 in onPause.
        GlobalState.launchCount = 0
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) //status
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) //bottom
        val decorView = activity?.window?.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView?.systemUiVisibility = uiOptions
        // The same receiver instance is kept across pauses, so the one unregistered in onPause is
        // the one registered here.
        if (clickReceiver == null) {
            clickReceiver = clickReceiver()
        }
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(clickReceiver!!, IntentFilter("203"))
        // Records a storage permission that is already granted so AppPermissionUtil matches the
        // system state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(SalesIQApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            AppPermissionUtil.removeBlockPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    override fun onPause() {
        super.onPause()
        GlobalState.launchCount = 1
        // The toggle broadcast is not handled while the fragment is paused; onResume registers it
        // again.
        clickReceiver?.let { LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it) }
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) //status
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) //bottom
        // Restores the flags saved in onCreateView, undoing the immersive mode set there and in
        // onResume.
        activity?.window?.decorView?.systemUiVisibility = decorViewFlagsOrig
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == EXTERNAL_STORAGE_PERMISSION_CODE) {
            // getOrNull covers an empty results array, which the system delivers when the request
            // is cancelled. That case falls into the denied branch.
            val result = grantResults.getOrNull(0)
            if (result != null && result == PackageManager.PERMISSION_GRANTED) {
                // The save matches the menu path except that null is passed in place of the
                // activity.
                AppUtils.saveImageToGallery(
                    userid.toString(),
                    AppUtils.getUserDisplayName(userid),
                    "image/jpeg",
                    null
                )
            } else {
                // After a denial, no rationale to show means the user asked not to be asked again.
                // The permission is then recorded as blocked and a toast explains it, while a
                // plain denial does nothing.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AppPermissionUtil.addBlockPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    AppUtils.showToastOnMainThread(
                        Toast.LENGTH_LONG,
                        SalesIQApplication.getAppContext().resources.getString(R.string.visitordetails_visits_permission_storage)
                    )
                }
            }
        }
    }

    companion object {
        /**
         * The request code that onRequestPermissionsResult matches against, shared by every
         * instance of the fragment.
         */
        private var EXTERNAL_STORAGE_PERMISSION_CODE = 100
    }
}

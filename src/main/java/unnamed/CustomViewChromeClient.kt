/*
 * WebChromeClient base that shows a web page's custom view, such as full-screen video, over the
 * current activity's decor view and then restores the window. onShowCustomView saves the
 * activity's system UI visibility and requested orientation into fields, adds the view at full
 * size and switches to immersive flags. onHideCustomView removes the view, puts the saved values
 * back and notifies the stored callback. The activity is read from ActivityHolder on each call, so
 * with no activity held the window is left untouched.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import com.zoho.livechat.android.provider.MobilistenInitProvider

abstract class CustomViewChromeClient : WebChromeClient() {
    @JvmField var originalOrientation = 0
    @JvmField var originalSystemUiVisibility = 0
    @JvmField var customView: View? = null
    @JvmField var customViewCallback: CustomViewCallback? = null

    /**
     * Returns null when there is no application context; otherwise decodes a bundled drawable as
     * the placeholder.
     */
    final override fun getDefaultVideoPoster(): Bitmap? {
        if (MobilistenInitProvider.application()!!.applicationContext == null) {
            return null
        }
        return BitmapFactory.decodeResource(
            MobilistenInitProvider.application()!!.applicationContext.resources,
            2130837573
        )
    }

    final override fun onHideCustomView() {
        val activity: Activity? = ActivityHolder.activity
        (activity?.window?.decorView as? FrameLayout)?.removeView(this.customView)
        this.customView = null
        activity?.window?.decorView?.systemUiVisibility = this.originalSystemUiVisibility
        activity?.requestedOrientation = this.originalOrientation
        if (this.customViewCallback != null) {
            this.customViewCallback!!.onCustomViewHidden()
        }
        this.customViewCallback = null
    }

    final override fun onShowCustomView(
        paramView: View,
        paramCustomViewCallback: CustomViewCallback
    ) {
        // A second show request while a view is already up hides the current view and ignores the
        // new one.
        if (this.customView != null) {
            onHideCustomView()
            return
        }
        val activity: Activity? = ActivityHolder.activity
        this.customView = paramView
        this.originalSystemUiVisibility =
            StringUtils.orZero(activity?.window?.decorView?.systemUiVisibility)
        this.originalOrientation = StringUtils.orZero(activity?.requestedOrientation)
        this.customViewCallback = paramCustomViewCallback
        (activity?.window?.decorView as? FrameLayout)?.addView(
            this.customView,
            FrameLayout.LayoutParams(-1, -1)
        )
        val decorView = activity?.window?.decorView ?: return
        // Immersive full-screen flags for the custom view
        decorView.systemUiVisibility = 3846
    }
}

/*
 * Shows the current user's image from the "imageUrl" extra in a PhotoCropView and returns the crop
 * through shared state. The image is loaded asynchronously, and the callback hands the bitmap to
 * the crop view. Send stores the bitmap and the crop coordinates in the ImageUtilConfig singleton
 * and finishes with RESULT_OK. Cancel, or a failed load, finishes with RESULT_CANCELED. The caller
 * must read ImageUtilConfig after an OK result, since the returned intent carries only its
 * original extras.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.zoho.accounts.zohoutil.ImageUtilConfig
import com.zoho.accounts.zohoutil.coillib.ImageData
import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary

class ProfileCropActivity : AppCompatActivity() {

    private var imageLoadingLibrary = ImageLoadingLibrary()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn edge to edge. The insets listener below keeps the layout clear of the
        // system bars.
        WindowCompat.setDecorFitsSystemWindows(window ,false)
        setContentView(R.layout.activity_profile_crop)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.parent_view)) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The parent view gets margins equal to the system-bar insets, and the insets are
            // consumed so that child views don't apply them again.
            v.updateLayoutParams<MarginLayoutParams> {
                topMargin = insets.top
                leftMargin = insets.left
                bottomMargin = insets.bottom
                rightMargin = insets.right
            }
            WindowInsetsCompat.CONSUMED
        }
        val sendImage = findViewById<ImageView>(R.id.send_image)
        val cancelImage = findViewById<ImageView>(R.id.cancel_image)
        val photoCropView = findViewById<PhotoCropView>(R.id.crop_profile_ui)
        // The screen needs both the "imageUrl" extra and a signed-in user, because either !!
        // throws when its value is null.
        val imageUrl = intent.getStringExtra("imageUrl")!!
        val currentUser = IAMOAuth2SDK.getInstance(this).currentUser
        val zuid = currentUser?.zuid
        val imageData = ImageData(imageUrl, zuid!!)
        imageLoadingLibrary.getImage(this,imageData,object: ImageLoadingLibrary.PhotoFetchCallback{
            // No placeholder is shown while the fetch runs.
            override fun photoFetchInitiated(photo : Drawable?) {

            }

            override fun photoFetchComplete(picture: Bitmap?,isProfileChanged : Boolean) {
                photoCropView.setBitmap(picture)
            }

            override fun photoFetchFailed(error: ImageErrorCodes) {
                setResult(Activity.RESULT_CANCELED,intent)
                finish()
            }

        })

        sendImage.setOnClickListener {
            // The crop result goes into a process-wide singleton, not into the result intent.
            ImageUtilConfig.instance.setImage(photoCropView.getBitmap())
            ImageUtilConfig.instance.imageCoordinates = photoCropView.getImageCoordinates()
            setResult(Activity.RESULT_OK,intent)
            finish()
        }

        cancelImage.setOnClickListener {
            setResult(Activity.RESULT_CANCELED,intent)
            finish()
        }
    }
}

/*
 * One activity hosts the media navigation graph and opens it at a chosen fragment. Each static
 * open method builds an intent that carries a destination code and its extras. onCreate maps that
 * code to a start fragment and passes all intent extras as that fragment's arguments. The theme
 * depends on the media handler's dark-theme flag and must be set before super.onCreate. An
 * END_STREAM intent action finishes the activity, whether it arrives at creation or later through
 * onNewIntent.
 */
package com.zoho.media.picker.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionInflater
import android.view.WindowManager
import android.view.animation.LinearInterpolator

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment

import com.zoho.media.R
import com.zoho.media.ZohoMedia
import com.zoho.media.databinding.ActivityMediaBinding
import com.zoho.media.ktx.hideKeyboard
import com.zoho.media.picker.PickerOptions

import java.lang.reflect.Method

import unnamed.WindowAttributesHelper

class MediaActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMediaBinding
    /**
     * Stays at camera when the intent carries no destination code, matching the default used in
     * onCreate.
     */
    private var startDestination = DESTINATION_CAMERA

    companion object {
        /**
         * Intent key for the start code; the other keys become navigation arguments because
         * onCreate passes intent.extras to setGraph.
         */
        private const val EXTRA_START_DESTINATION = "start_destination"
        /**
         * Codes set by the open methods and mapped to start fragments in onCreate; any other value
         * leaves the graph's own start destination.
         */
        private const val DESTINATION_CAMERA = 1
        private const val DESTINATION_GALLERY = 2
        private const val DESTINATION_PREVIEW = 3
        private const val DESTINATION_CROP = 4
        private const val DESTINATION_PAINT = 5

        @JvmStatic
        fun openCamera(context: Context, pickerOptions: PickerOptions){
            val intent = Intent(context, MediaActivity::class.java)
            intent.putExtra(EXTRA_START_DESTINATION, DESTINATION_CAMERA)
            intent.putExtra("picker_options", pickerOptions)
            // NEW_TASK lets callers start this activity from a non-activity context such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openGallery(context: Context, pickerOptions: PickerOptions){
            val intent = Intent(context, MediaActivity::class.java)
            intent.putExtra(EXTRA_START_DESTINATION, DESTINATION_GALLERY)
            intent.putExtra("picker_options", pickerOptions)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openImageCrop(context: Context, pickerOptions: PickerOptions, filePath: String){
            // Extras are built in a Bundle so crop receives the path, options and editor flag as
            // arguments.
            val bundle = Bundle().apply {
                putString("image_path", filePath)
                putParcelable("picker_options", pickerOptions)
                putBoolean("is_editor", true)
            }
            val intent = Intent(context, MediaActivity::class.java)
            intent.putExtra(EXTRA_START_DESTINATION, DESTINATION_CROP)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openPreview(context: Context, fileList: Set<String>, pickerOptions: PickerOptions){
            val intent = Intent(context, MediaActivity::class.java)
            intent.putExtra(EXTRA_START_DESTINATION, DESTINATION_PREVIEW)
            // The Set is copied into an ArrayList so it can be stored as an intent extra, keeping
            // the Set's iteration order.
            intent.putExtra("files", ArrayList(fileList))
            intent.putExtra("picker_options", pickerOptions)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openImagePainter(context: Context, pickerOptions: PickerOptions?, produceStream: Boolean, filePath: String) {
            val bundle = Bundle().apply {
                putString("image_path", filePath)
                // Options are optional here; when null the key is left out instead of stored as
                // null.
                pickerOptions?.let { putParcelable("picker_options", it) }
                putBoolean("is_editor", true)
                putBoolean("produce_stream", produceStream)
            }
            val intent = Intent(context, MediaActivity::class.java)
            intent.putExtra(EXTRA_START_DESTINATION, DESTINATION_PAINT)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private fun convertActivityFromTranslucent(activity: Activity) {
        // Looks up a hidden Activity method by name, makes it accessible and invokes it. Any
        // Throwable is ignored, so a failure leaves the window unchanged.
        try {
            val method: Method = Activity::class.java.getDeclaredMethod("convertFromTranslucent")
            method.isAccessible = true
            method.invoke(activity)
        }
        catch (t: Throwable) {
        }
    }

    @SuppressLint("DiscouragedPrivateApi")
    private fun convertActivityToTranslucent(activity: Activity){
        try {
            // Reads the activity's current options through a hidden getter and reuses them in the
            // conversion call below.
            @SuppressLint("PrivateApi") val method: Method =
                Activity::class.java.getDeclaredMethod("getActivityOptions")
            method.isAccessible = true
            val options: Any? = method.invoke(activity)
            var clazz: Class<*>? = null
            val classes: Array<Class<*>> = Activity::class.java.declaredClasses
            // Finds the listener type among Activity's nested classes by name; if several match,
            // the last one wins.
            for (i in classes.indices) {
                if (classes[i].simpleName.contains("TranslucentConversionListener")) {
                    clazz = classes[i]
                }
            }

            val convertToTranslucentMethod =
                Activity::class.java.getDeclaredMethod(
                    "convertToTranslucent",
                    clazz,
                    ActivityOptions::class.java
                )
            convertToTranslucentMethod.isAccessible = true
            // Passes a null listener, so no callback is registered for when the conversion
            // completes.
            convertToTranslucentMethod.invoke(activity, null, options)
        }
        catch (t: Throwable) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // finish() does not return, so the rest of onCreate still runs before the activity closes.
        if(intent?.action == "com.zoho.media.END_STREAM"){
            finish()
        }
        // Must run before super.onCreate so the views built afterwards use it; a null handler
        // gives the light theme.
        setTheme(if(ZohoMedia.mediaHandler?.isDarkTheme == true) R.style.Theme_ZohoMedia_Dark else R.style.Theme_ZohoMedia)
        super.onCreate(savedInstanceState)
        // From API 28 the helper adjusts the window attributes, and they are written back so the
        // window applies the change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.apply {
                WindowAttributesHelper.applyAttributes(this)
                window.attributes = this
            }
        }
        // A transparent background with black system bars, plus 200 ms shared-element transitions
        // for the fragments.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.statusBarColor = Color.BLACK
        window.navigationBarColor = Color.BLACK
        window.sharedElementEnterTransition = ChangeBounds().apply {
            duration = 200
            interpolator = LinearInterpolator()
        }
        window.sharedElementExitTransition = TransitionInflater.from(this).inflateTransition(android.R.transition.move).apply {
            duration = 200
        }
        binding = ActivityMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        startDestination = intent.getIntExtra(EXTRA_START_DESTINATION, DESTINATION_CAMERA)
        // Without the nav host fragment, setup stops here and no graph is set.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.stories_nav_host_fragment) as NavHostFragment? ?: return
        val navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(R.navigation.media_navigation)
        when (startDestination) {
            DESTINATION_CAMERA -> {
                graph.setStartDestination(R.id.cameraFragment)
            }
            DESTINATION_GALLERY -> {
                graph.setStartDestination(R.id.storiesGalleryFragment)
            }
            DESTINATION_PREVIEW -> {
                graph.setStartDestination(R.id.storiesPreviewFragment)

            }
            DESTINATION_CROP -> {
                graph.setStartDestination(R.id.imageCropFragment)
            }
            DESTINATION_PAINT -> {
                graph.setStartDestination(R.id.imageEditFragment)
            }
        }
        // Every intent extra, including the destination code, becomes an argument of the start
        // fragment.
        navController.setGraph(graph, intent.extras)
        // Keeps the soft keyboard hidden when the activity first appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Handles END_STREAM for an instance that is already running.
        if(intent.action == "com.zoho.media.END_STREAM"){
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides any open keyboard whenever the activity loses focus.
        binding.root.hideKeyboard()
    }
}

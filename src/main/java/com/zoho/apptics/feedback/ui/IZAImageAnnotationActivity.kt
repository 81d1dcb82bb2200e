/*
 * Runs the screen where the user annotates an image, which arrives as the intent's data URI and is
 * shown in an IZAImageAnnotation view, then hands the result on as a PNG saved in the cache
 * directory. Bottom-bar tool buttons only pass the clicked view to the view model. An observer on
 * the view model's drawStyle LiveData recolours every bar icon to show which tool is selected.
 * Smart mask runs ML Kit text recognition and then face detection on the view model's image, and
 * turns each bounding box into a rectangular Path in the portrait or landscape list before passing
 * both lists to the view model. The confirm and smart-mask flows each show a non-cancellable
 * progress dialog, and if building the Material version throws, a plain AppCompat dialog is built
 * instead.
 */
package com.zoho.apptics.feedback.ui

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope

import com.google.android.material.color.DynamicColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.device.DeviceOrientations
import com.zoho.apptics.core.isDarkModeEnabled
import com.zoho.apptics.feedback.R
import com.zoho.apptics.feedback.annotation.IZAImageAnnotation

import java.io.File
import java.io.FileOutputStream

import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext


/**
 * Declared in the manifest-visible package but internal, so only this module can name it. Its
 * public on*Clicked(View) methods take the signature used by XML onClick handlers.
 */
internal class IZAImageAnnotationActivity : AppCompatActivity() {
    private lateinit var linearLayout: LinearLayout
    private lateinit var radioLayout: LinearLayout
    private lateinit var smartMask: ImageView
    private lateinit var rectangle: ImageView
    private lateinit var arrow: ImageView
    private lateinit var blur: ImageView
    private lateinit var clear: ImageView
    private lateinit var toolbar: Toolbar
    private lateinit var toolbarTitle: TextView
    private lateinit var toolbarBackAction: ImageView
    private lateinit var scribble: ImageView
    /**
     * Rectangles found by the detectors, filed by AppticsModule.orientation at the moment
     * detection finishes. Both lists are cleared before every detection run and are always passed
     * together to addAllSmartMaskPath.
     */
    internal val pathListForSmartMaskLandscape = ArrayList<Path>()
    internal val pathListForSmartMaskPortrait = ArrayList<Path>()

    private var isMaskProcessed = false
    private lateinit var scribblingView: IZAImageAnnotation

    /**
     * If AppticsModule.locale is set, it is forced onto the configuration so strings resolve in
     * that locale rather than the device's. If it is null, the configuration passes through
     * unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        AppticsModule.locale?.let {
            overrideConfiguration.locale = it
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * The base context is wrapped before AppCompat attaches it, so every resource lookup through
     * this activity goes through LocaleContextWrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so inflated views and the
        // attributes resolved later, such as feedbackBottomBarIconColor, come from it.
        // DynamicColors is only layered over a custom theme. A themeRes of 0 means no custom
        // theme, and then the status bar appearance setting is turned off.
        if (AppticsModule.themeRes != 0) {
            setTheme(AppticsModule.themeRes)
            if(AppticsModule.dynamicTheming) {
                DynamicColors.applyToActivityIfAvailable(this@IZAImageAnnotationActivity)
            }
        } else {
            AppticsSettings.statusBarAppearance = false
        }
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_apptics_image_annotation)

        // These lookups only work after setContentView has inflated the layout.
        linearLayout = findViewById(R.id.linearLayout)
        scribblingView = findViewById(R.id.scribblingView)
        smartMask = findViewById(R.id.smartMask)
        rectangle = findViewById(R.id.rectangle)
        arrow = findViewById(R.id.arrow)
        blur = findViewById(R.id.blur)
        scribble = findViewById(R.id.scribble)
        clear = findViewById(R.id.clear)
        radioLayout = findViewById(R.id.radioLayout)
        toolbar = findViewById(R.id.toolbar)
        toolbarTitle = findViewById(R.id.toolbar_title)
        toolbarBackAction = findViewById(R.id.toolbar_back_action)

        toolbarBackAction.setOnClickListener { finish() }

        // Reports the current dark-mode state to any registered listener each time the screen is
        // created. The branches differ only in the boolean passed.
        if (isDarkModeEnabled()) {
            AppticsSettings.themeDarkModeListener?.onDarkModeChanged(true)
        } else {
            AppticsSettings.themeDarkModeListener?.onDarkModeChanged(false)
        }

        val barController = WindowInsetsControllerCompat(
            window,
            linearLayout
        )
        // True asks for dark status-bar icons, which suit a light bar. The window controller
        // applies it to this window.
        barController.isAppearanceLightStatusBars = AppticsModule.statusBarAppearance
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Since API 29 the system may draw a contrast scrim behind a transparent navigation
            // bar. Turning it off keeps the edge-to-edge bottom bar free of that overlay.
            window.isNavigationBarContrastEnforced = false
        }
        // enableEdgeToEdge lets content draw under the system bars. The root layout is therefore
        // padded by the navigation-bar insets on the left, right and bottom, and the toolbar by
        // the status-bar inset on top. Both listeners return the insets unconsumed, so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(linearLayout) { v, insets ->
            val navigationBarInsets =
                insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.updatePadding(
                left = navigationBarInsets.left,
                right = navigationBarInsets.right,
                bottom = navigationBarInsets.bottom
            )
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.updatePadding(top = statusBarInsets.top)
            insets
        }
        setSupportActionBar(toolbar)
        // The layout's own title view shows the title.
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // Without a URI there is nothing to annotate, so the activity finishes. finish() does not
        // end onCreate, so the smart-mask setup below still runs in both branches.
        val uri = intent.data
        if (uri != null) {
            scribblingView.imageUri = uri
            // The callback assigned here closes the screen. When it is invoked is decided inside
            // the annotation view.
            scribblingView.bitmapFromUriError = {
                finish()
            }
            val drawStyleDataLiveData = scribblingView.viewModel.drawStyle
            // For each bar child, the tag is read as an Int and compared with the emitted draw
            // style. For example, a child tagged "2" gets the selected colour when the value is 2,
            // and all other children get the normal colour. Every child must be an ImageView with
            // a numeric tag, otherwise the cast or toInt() throws.
            drawStyleDataLiveData.observe(this) {
                for (element in radioLayout.children) {
                    val child = element as ImageView
                    val tag = child.tag
                    val typedValue = TypedValue()
                    if (tag.toString().toInt() == it) {
                        val theme: Resources.Theme = child.context.theme
                        theme.resolveAttribute(
                            R.attr.feedbackBottomBarIconSelectedStateColor,
                            typedValue, true
                        )
                        child.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP)
                    } else {
                        val theme: Resources.Theme = child.context.theme
                        theme.resolveAttribute(
                            R.attr.feedbackBottomBarIconColor,
                            typedValue, true
                        )
                        child.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP)
                    }
                }
            }
        } else {
            finish()
        }
        // The smart-mask button appears only if at least one ML Kit detector is on the classpath.
        // It starts disabled and is tinted from the view model's current flag.
        if (isTxtDetectionAvailable() || isFaceDetectionAvailable()) {
            smartMask.isVisible = true
            scribblingView.enableSmartMask(false)
            if (scribblingView.viewModel.isSmartMaskEnabled) {
                smartMask.setColorFilter(getIconColor(true), PorterDuff.Mode.SRC_ATOP)
            } else {
                smartMask.setColorFilter(getIconColor(false), PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * Resolves one of two theme attributes and returns typedValue.data, which is the colour int
     * when the attribute resolves directly to a colour.
     */
    private fun getIconColor(isSelected: Boolean): Int {
        val typedValue = TypedValue()
        if (isSelected) {
            theme.resolveAttribute(
                R.attr.feedbackBottomBarIconSelectedStateColor,
                typedValue, true
            )
        } else {
            theme.resolveAttribute(
                R.attr.feedbackBottomBarIconColor,
                typedValue, true
            )
        }
        return typedValue.data
    }

    /**
     * Tints the confirm icon with the core toolbar icon colour. The null-safe calls leave the menu
     * untouched if the item or its icon is missing.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.apptics_image_annotation_menu, menu)
        val typedValue = TypedValue()
        val theme: Resources.Theme = this@IZAImageAnnotationActivity.theme
        theme.resolveAttribute(
            com.zoho.apptics.core.R.attr.appticsToolbarIconColor,
            typedValue, true
        )
        menu.findItem(R.id.ok)?.icon?.colorFilter =
            PorterDuffColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Confirm flow: show a progress dialog, write the annotated bitmap to disk on the IO
            // dispatcher, then return to the main thread to route the file onward.
            R.id.ok -> {
                // If anything throws while building the Material dialog, such as inflating the
                // CircularProgressIndicator layout or using MaterialAlertDialogBuilder under the
                // active theme, it is logged. An equivalent dialog is then built from
                // appcompat_progress_loader, with a ProgressBar tinted by the same track colour.
                val progressDialog: androidx.appcompat.app.AlertDialog = try {
                    val progressLoaderView = layoutInflater.inflate(R.layout.progress_loader, null)
                    val loader = progressLoaderView.findViewById<CircularProgressIndicator>(R.id.loader)
                    val typedValue = TypedValue()
                    val theme: Resources.Theme = this@IZAImageAnnotationActivity.theme
                    theme.resolveAttribute(
                        R.attr.feedbackProgressTrackColor,
                        typedValue, true
                    )
                    loader.setTrackColor(typedValue.data)

                    val alertDialog =
                        MaterialAlertDialogBuilder(this@IZAImageAnnotationActivity)
                            .setView(progressLoaderView)
                            .setCancelable(false)
                            .create()
                    alertDialog
                } catch (e: Exception) {
                    DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
                    val progressLoaderView = layoutInflater.inflate(
                        R.layout.appcompat_progress_loader,
                        null
                    )
                    val loader = progressLoaderView.findViewById<ProgressBar>(R.id.loader)
                    val typedValue = TypedValue()
                    val theme: Resources.Theme = this@IZAImageAnnotationActivity.theme
                    theme.resolveAttribute(
                        R.attr.feedbackProgressTrackColor,
                        typedValue, true
                    )
                    loader.indeterminateTintList = ColorStateList.valueOf((typedValue.data))

                    val alertDialog =
                        AlertDialog.Builder(this@IZAImageAnnotationActivity)
                            .setView(progressLoaderView)
                            .setCancelable(false)
                            .create()
                    alertDialog
                }
                // The dialog is shown on the main thread before launching, and
                // setCancelable(false) keeps the user from leaving mid-write.
                progressDialog.show()
                lifecycleScope.launch(Dispatchers.IO) {
                    // The caller must supply fileName. An existing file with that name in cacheDir
                    // is overwritten, and PNG is lossless, so the quality value of 100 has no
                    // effect.
                    val fileName = intent.getStringExtra("fileName")!!
                    val file = File(cacheDir, fileName)
                    val fileOutputStream = FileOutputStream(file)
                    scribblingView.getBitmapOfZAImageAnnotation()!!.compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        fileOutputStream
                    )
                    // The stream is flushed and closed before switching threads, so file.length()
                    // below reports the complete PNG size.
                    fileOutputStream.flush()
                    fileOutputStream.close()
                    // Starting activities, setting results and dismissing dialogs happen on the
                    // main thread.
                    withContext(Dispatchers.Main){
                        val intent = Intent(this@IZAImageAnnotationActivity, IZAFeedbackActivity::class.java)
                        intent.data = file.toUri()
                        // The result intent always carries the file URI, the incoming
                        // attachmentPosition (default -1) and fileSize.
                        intent.putExtra(
                            "attachmentPosition",
                            this@IZAImageAnnotationActivity.intent.getIntExtra(
                                "attachmentPosition",
                                -1
                            )
                        )
                        intent.putExtra("fileSize", file.length())
                        // When the caller gave no attachmentPosition, so it reads as -1, the
                        // caller's metadata and the fileName are forwarded and IZAFeedbackActivity
                        // is started directly. Otherwise the same intent becomes this activity's
                        // result for the caller.
                        if (this@IZAImageAnnotationActivity.intent.getIntExtra(
                                "attachmentPosition",
                                -1
                            ) == -1
                        ) {
                            intent.putExtra(
                                "orientation",
                                this@IZAImageAnnotationActivity.intent.getStringExtra(
                                    "orientation"
                                )
                            )
                            intent.putExtra(
                                "type",
                                this@IZAImageAnnotationActivity.intent.getStringExtra(
                                    "type"
                                )
                            )
                            intent.putExtra(
                                "source",
                                this@IZAImageAnnotationActivity.intent.getStringExtra(
                                    "source"
                                )
                            )
                            intent.putExtra(
                                "previousScreenName",
                                this@IZAImageAnnotationActivity.intent.getStringExtra(
                                    "previousScreenName"
                                )
                            )
                            intent.putExtra(
                                "fileName",
                                fileName
                            )
                            startActivity(intent)
                        } else {
                            setResult(RESULT_OK, intent)
                        }
                        if (progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                        // In the -1 case the screen exits through onBackPressed, which also sets
                        // RESULT_OK. In the other case finish() is used so the result intent set
                        // above, with its URI and position, is not replaced by onBackPressed's
                        // data-less result.
                        if (this@IZAImageAnnotationActivity.intent.getIntExtra("attachmentPosition", -1) == -1) {
                            this@IZAImageAnnotationActivity.onBackPressed()
                        } else {
                            finish()
                        }
                    }
                }
                return true
            }

            // The toolbar home action behaves like the system back press.
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Turns ML Kit's callback-based face detection into a suspend call that returns only once the
     * task completes. A null bitmap resumes at once with no paths. A failed task or null result
     * still resumes, so the caller never waits forever. Each face's bounding box becomes one
     * rectangular Path, and the batch is appended to the list for the current orientation. The
     * image is passed with rotation 0, so boxes are in the bitmap's own pixel coordinates.
     */
    private suspend fun detectFaceBounds() {
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val bitmap: Bitmap? = scribblingView.viewModel.image
                if (bitmap == null) continuation.resume(Unit)
                if (bitmap != null) {
                    val inputImage = InputImage.fromBitmap(bitmap, 0)
                    val faceDetector = FaceDetection.getClient()
                    faceDetector
                        .process(inputImage)
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                val result = task.result
                                if (result != null) {
                                    val tempPathList = arrayListOf<Path>()
                                    for (face: Face in result) {
                                        val path = Path()
                                        path.addRect(
                                            face.boundingBox.left.toFloat(), face.boundingBox.top.toFloat(),
                                            face.boundingBox.right.toFloat(), face.boundingBox.bottom.toFloat(),
                                            Path.Direction.CCW
                                        )
                                        tempPathList.add(path)
                                    }
                                    // paths are kept separately for each orientation
                                    if (AppticsModule.orientation == DeviceOrientations.PORTRAIT) pathListForSmartMaskPortrait.addAll(
                                        tempPathList
                                    ) else pathListForSmartMaskLandscape.addAll(tempPathList)
                                }
                            }
                            continuation.resume(Unit)
                        }
                }
            }
        }
    }

    /**
     * Probes the classpath by loading the detector classes by name. A missing class throws
     * ClassNotFoundException, which is logged and yields false, so the app works without the
     * face-detection dependency.
     */
    private fun isFaceDetectionAvailable() : Boolean {
        return try {
            Class.forName("com.google.mlkit.vision.face.FaceDetection")
            Class.forName("com.google.mlkit.vision.face.FaceDetector")
            true
        } catch (e: Exception) {
            DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
            false
        }
    }

    /**
     * Same suspend-until-complete pattern as detectFaceBounds, but each recognised text block,
     * rather than each face, becomes one rectangle. A block with no bounding box would make the !!
     * throw.
     */
    private suspend fun detectTextBounds() {
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val bitmap: Bitmap? = scribblingView.viewModel.image
                if (bitmap == null) continuation.resume(Unit)
                if (bitmap != null) {
                    val inputImage: InputImage = InputImage.fromBitmap(bitmap, 0)
                    val textRecognizer =
                        TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                    textRecognizer
                        .process(inputImage)
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                val result: Text? = task.result
                                if (result != null) {
                                    val tempPathList = arrayListOf<Path>()
                                    for (block: Text.TextBlock in result.textBlocks) {
                                        val path = Path()
                                        path.addRect(
                                            block.boundingBox!!.left.toFloat(), block.boundingBox!!.top.toFloat(),
                                            block.boundingBox!!.right.toFloat(), block.boundingBox!!.bottom.toFloat(),
                                            Path.Direction.CCW
                                        )
                                        tempPathList.add(path)
                                    }
                                    // paths are kept separately for each orientation
                                    if (AppticsModule.orientation == DeviceOrientations.PORTRAIT) pathListForSmartMaskPortrait.addAll(
                                        tempPathList
                                    ) else pathListForSmartMaskLandscape.addAll(tempPathList)
                                }
                            }
                            continuation.resume(Unit)
                        }
                }
            }
        }
    }

    /**
     * Same classpath probe as isFaceDetectionAvailable, for the text recognition classes.
     */
    private fun isTxtDetectionAvailable(): Boolean {
        return try {
            Class.forName("com.google.mlkit.vision.text.TextRecognition")
            Class.forName("com.google.mlkit.vision.text.TextRecognizer")
            true
        } catch (e: Exception) {
            DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
            false
        }
    }

    /**
     * Every back exit, including the one the confirm flow triggers, reports RESULT_OK with no data
     * intent.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    /**
     * Toggles smart mask. It runs on the main dispatcher, and the detectors suspend rather than
     * block, so the progress dialog keeps animating while ML Kit works.
     */
    fun onSmartMaskClicked(view: View) {
        lifecycleScope.launch(Dispatchers.Main) {
            val smartMaskEnabled = scribblingView.viewModel.isSmartMaskEnabled
            if (!smartMaskEnabled) {
                val progressDialog: androidx.appcompat.app.AlertDialog = try {
                    val progressLoaderView = layoutInflater.inflate(R.layout.progress_loader, null)
                    val loader = progressLoaderView.findViewById<CircularProgressIndicator>(R.id.loader)
                    val typedValue = TypedValue()
                    val theme: Resources.Theme = this@IZAImageAnnotationActivity.theme
                    theme.resolveAttribute(
                        R.attr.feedbackProgressTrackColor,
                        typedValue, true
                    )
                    loader.setTrackColor(typedValue.data)

                    val alertDialog =
                        MaterialAlertDialogBuilder(this@IZAImageAnnotationActivity)
                            .setView(progressLoaderView)
                            .setCancelable(false)
                            .create()
                    alertDialog
                } catch (e: Exception) {
                    DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
                    val progressLoaderView = layoutInflater.inflate(
                        R.layout.appcompat_progress_loader,
                        null
                    )
                    val loader = progressLoaderView.findViewById<ProgressBar>(R.id.loader)
                    val typedValue = TypedValue()
                    val theme: Resources.Theme = this@IZAImageAnnotationActivity.theme
                    theme.resolveAttribute(
                        R.attr.feedbackProgressTrackColor,
                        typedValue, true
                    )
                    loader.indeterminateTintList = ColorStateList.valueOf((typedValue.data))

                    val alertDialog =
                        AlertDialog.Builder(this@IZAImageAnnotationActivity)
                            .setView(progressLoaderView)
                            .setCancelable(false)
                            .create()
                    alertDialog
                }
                progressDialog.show()
                // Both lists are cleared first so that re-enabling does not stack rectangles from
                // an earlier run. Text detection finishes before face detection starts, and both
                // add to the same lists. Only then are the lists handed to the view model and the
                // mask enabled.
                pathListForSmartMaskLandscape.clear()
                pathListForSmartMaskPortrait.clear()
                if (isTxtDetectionAvailable()) {
                    detectTextBounds()
                }
                if(isFaceDetectionAvailable()) {
                    detectFaceBounds()
                }
                scribblingView.viewModel.addAllSmartMaskPath(
                    pathListForSmartMaskPortrait,
                    pathListForSmartMaskLandscape
                )
                scribblingView.enableSmartMask(true)
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            } else {
                scribblingView.enableSmartMask(false)
            }
            // The icon tint is read back from the view model after the toggle rather than inferred
            // from the branch taken. invalidate() then redraws the view with or without the mask.
            if (scribblingView.viewModel.isSmartMaskEnabled) {
                smartMask.setColorFilter(getIconColor(true), PorterDuff.Mode.SRC_ATOP)
            } else {
                smartMask.setColorFilter(getIconColor(false), PorterDuff.Mode.SRC_ATOP)
            }
            scribblingView.invalidate()
        }
    }

    fun onArrowClicked(view: View) {
        // Each tool button passes itself to the view model. The icons are recoloured by the
        // drawStyle observer set up in onCreate, not here.
        scribblingView.viewModel.setDrawStyleValue(view)
    }

    fun onRectangleClicked(view: View) {
        scribblingView.viewModel.setDrawStyleValue(view)
    }

    fun onScribbleClicked(view: View) {
        scribblingView.viewModel.setDrawStyleValue(view)
    }

    fun onBlurClicked(view: View) {
        scribblingView.viewModel.setDrawStyleValue(view)
    }

    /**
     * Erase all drawn objects on the screen
     */
    fun onClearClicked(view: View) {
        scribblingView.clearPaths()
    }
}

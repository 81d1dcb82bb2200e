/*
 * Collects a feedback or bug report and hands it to the view model to send. The view model owns
 * all form state that must outlive the activity: accountsList (shared by reference with the
 * spinner's adapter), guestMamsList, currentSelectedAccountPosition and attachments (read by
 * AttachmentsAdapter). On recreation that state is therefore kept, reloaded from restoreState or
 * filled fresh. Attachments come from the launching intent, the image picker, the annotation
 * screen and a finished screen recording, and each change to the list is followed by an adapter
 * notification and a header update. Submitting uploads any recording first and then calls
 * sendFeedback; onStop saves the form while a recording runs, and onDestroy ends the recording
 * session once a send has begun and the screen finishes.
 */
package com.zoho.apptics.feedback.ui

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.color.DynamicColors
import com.google.android.material.snackbar.Snackbar
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.isDarkModeEnabled
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.apptics.feedback.AppticsLogs
import com.zoho.apptics.feedback.R
import com.zoho.apptics.feedback.data.IZAFeedbackAttachment
import com.zoho.quartz.core.model.RecordingResult
import com.zoho.quartz.ui.helper.QuartzVideoHelper

import java.io.File

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The feedback form: message, the account to send as (anonymous, the signed-in user or a chosen
 * account), the logs and diagnostics switches, and image or recording attachments. Sending stores
 * the feedback through AppticsFeedback.formatAndEnqueue, which sends it and reports back here.
 */
class IZAFeedbackActivity : AppCompatActivity() {

    /**
     * Obtained through ViewModelProvider on this activity, so the same instance, and with it the
     * accounts and attachments, outlives configuration changes; lazy, so it is first built in
     * onCreate.
     */
    internal val viewModel: AppticsFeedbackViewModel by lazy {
        ViewModelProvider(this, FeedbackViewModelFactory(IZAFeedbackActionImpl()))[AppticsFeedbackViewModel::class.java]
    }

    private lateinit var rootView: View
    private lateinit var toolbar: Toolbar
    private lateinit var toolbarTitle: TextView
    private lateinit var feedbackMessage: EditText
    private lateinit var mailLayout: AppCompatSpinner
    private lateinit var systemLogsSwitch: SwitchCompat
    private lateinit var diagnosticInfoSwitch: SwitchCompat
    private lateinit var attachmentHeader: TextView
    private lateinit var attachmentsList: RecyclerView
    /**
     * Holds no data of its own: it reads viewModel.attachments, so each change to that list must
     * be followed by a notify call.
     */
    private val attachmentsAdapter = AttachmentsAdapter()
    private lateinit var accountsItemSelectedListener: AccountsItemSelectedListener

    /**
     * The extras arrive as strings from openFeedback and the annotation screen; a missing one is
     * read as empty.
     */
    private fun extra(key: String): String = intent.extras?.get(key)?.toString() ?: ""

    /**
     * The locale wrapper is applied before onCreate, so every getString on this screen resolves
     * through it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A themeRes of 0 means the app set no theme. Then the library theme is used and
        // AppticsSettings.statusBarAppearance is turned off. Dynamic colors are applied only on
        // top of an app theme and only with dynamicTheming on.
        if (AppticsModule.themeRes != 0) {
            setTheme(AppticsModule.themeRes)
            if (AppticsModule.dynamicTheming) {
                DynamicColors.applyToActivityIfAvailable(this@IZAFeedbackActivity)
            }
        } else {
            setTheme(R.style.AppticsFeedbackTheme)
            AppticsSettings.statusBarAppearance = false
        }
        // The theme has to be set before super.onCreate and setContentView, or the window and
        // views would be built with the manifest theme.
        super.onCreate(savedInstanceState)
        // With edge-to-edge the content is drawn behind the system bars, which is why the two
        // inset listeners below add padding.
        enableEdgeToEdge()
        setContentView(R.layout.activity_apptics_feedback_activity)

        rootView = findViewById(R.id.root_view)
        toolbar = findViewById(R.id.toolbar)
        toolbarTitle = findViewById(R.id.toolbar_title)
        feedbackMessage = findViewById(R.id.feedbackMessage)
        mailLayout = findViewById(R.id.mailLayout)
        systemLogsSwitch = findViewById(R.id.systemLogsSwitch)
        diagnosticInfoSwitch = findViewById(R.id.diagnosticInfoSwitch)
        attachmentHeader = findViewById(R.id.attachmentHeader)
        attachmentsList = findViewById(R.id.attachments_list)

        AppticsSettings.themeDarkModeListener?.onDarkModeChanged(isDarkModeEnabled())
        // Light status bar icons when statusBarAppearance is true, dark ones otherwise.
        WindowInsetsControllerCompat(window, rootView).isAppearanceLightStatusBars = AppticsModule.statusBarAppearance
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Turns off the system scrim behind a transparent navigation bar, available only from
            // Android Q.
            window.isNavigationBarContrastEnforced = false
        }
        // The root is padded on the left, right and bottom by the navigation bar, for example by
        // 48 px at the bottom with a 48 px bar. The toolbar gets only the status bar's top inset.
        // The insets are returned unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.updatePadding(left = navigationBarInsets.left, right = navigationBarInsets.right, bottom = navigationBarInsets.bottom)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { v, insets ->
            v.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
        setSupportActionBar(toolbar)
        // The layout's own title view shows the title.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        findViewById<View>(R.id.toolbar_back_action).setOnClickListener { finish() }
        // Type "0" is a bug report (from the annotation screen), anything else a feedback.
        toolbarTitle.text = getString(
            if (extra("type") == "0") R.string.apptics_feedback_navbar_title_reportbug
            else R.string.apptics_feedback_navbar_title_feedback
        )

        // Three cases follow. With an empty accountsList and a saved state (from onStop during a
        // recording), the form is rebuilt from it. With neither, it is filled fresh. With a
        // non-empty list, the view model survived and is left as it is, so nothing is added twice.
        val restoredState = viewModel.restoreState()
        if (viewModel.accountsList.isEmpty()) {
            if (restoredState != null) {
                viewModel.getCurrentUser()
                viewModel.accountsList.addAll(restoredState.accounts)
                viewModel.guestMamsList.addAll(restoredState.guestAccounts)
                viewModel.currentSelectedAccountPosition = restoredState.selectedIndex
                viewModel.attachments.addAll(restoredState.attachments)
                feedbackMessage.setText(restoredState.feedbackMessage)
                systemLogsSwitch.isChecked = restoredState.isLogsEnabled
                diagnosticInfoSwitch.isChecked = restoredState.isDiagnosticsEnabled
            } else {
                fillAccounts()
                // The default message is used only on a fresh start; a restored form keeps the
                // text the user had typed.
                intent.getStringExtra("defaultFeedbackMessage")?.let { feedbackMessage.setText(it) }
            }
        } else {
            viewModel.getCurrentUser()
        }
        // ArrayAdapter keeps this very list, so entries later added to accountsList appear after
        // notifyDataSetChanged.
        mailLayout.adapter = ArrayAdapter(this, R.layout.za_mail_spinner_layout, R.id.mailLayoutItemView, viewModel.accountsList)
        accountsItemSelectedListener = AccountsItemSelectedListener(this)
        mailLayout.onItemSelectedListener = accountsItemSelectedListener
        // Runs after the adapter and listener are set, so the stored choice is applied to a
        // populated spinner.
        selectPreviousAccount(this, mailLayout)

        // The logs and diagnostics rows are offered only when the app has added any.
        findViewById<View>(R.id.systemLogsLayout).isVisible = AppticsLogs.isLogsAvailable()
        findViewById<View>(R.id.diagnosticInfoLayout).isVisible = AppticsLogs.isDiagnosticsAvailable()
        // Both buttons open the same diagnostics screen; the isLogs extra tells it whether to show
        // the logs or the diagnostic info.
        findViewById<View>(R.id.systemLogsViewButton).setOnClickListener { openDiagnostics(true) }
        findViewById<View>(R.id.diagnosticViewButton).setOnClickListener { openDiagnostics(false) }

        attachmentsList.layoutManager = LinearLayoutManager(this)
        attachmentsList.adapter = attachmentsAdapter
        // A screenshot from the annotation screen comes as the intent's data.
        if (savedInstanceState == null) {
            // Only on first creation; after recreation the screenshot is already in
            // viewModel.attachments, and adding it again would duplicate it.
            intent.data?.let { addImageAttachment(it, intent.getStringExtra("fileName"), -1) }
        }
        // Handled on every creation; onRecordingFinished first removes any existing video, so a
        // repeat still leaves one.
        intent.getParcelableExtra<RecordingResult>("recordingResult")?.let { onRecordingFinished(it) }
        updateAttachmentHeader()
    }

    /**
     * Anonymous first (when offered), then the signed-in user, then the account chooser entry
     * last (when enabled); the signed-in user is selected, else the first entry.
     */
    private fun fillAccounts() {
        if (AppticsFeedback.isAnonymousOptionNeeded) {
            viewModel.accountsList.add(getString(R.string.apptics_feedback_label_title_anonymous))
        }
        val currentUser = viewModel.getCurrentUser()
        if (currentUser != null) {
            viewModel.accountsList.add(currentUser)
        }
        if (AppticsFeedback.isChooseAccountEnabled) {
            viewModel.accountsList.add(getString(R.string.apptics_choose_account_name))
        }
        // For example, with anonymous offered, a signed-in user and the chooser enabled, the list
        // is [Anonymous, user, chooser] and position 1 is selected. If anonymous is the default
        // alert choice, position 0 is selected instead. With no signed-in user it is always 0.
        viewModel.currentSelectedAccountPosition = if (currentUser != null && !AppticsFeedback.isAnonymousAlertByDefault) {
            viewModel.accountsList.indexOf(currentUser)
        } else 0
    }

    private fun openDiagnostics(isLogs: Boolean) {
        startActivity(Intent(this, IZAFeedbackDiagnosticsActivity::class.java).putExtra("isLogs", isLogs))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.apptics_feedback_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Toolbar items are handled in the companion's l; anything it does not handle goes to the
        // default handling.
        return l(this, item) || super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            CHOOSE_ACCOUNT_REQUEST -> {
                val accountName = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
                // The result of the system account picker opened by the chooser entry.
                if (resultCode == Activity.RESULT_OK && accountName != null) {
                    // A chosen account is a guest: it goes just above the chooser entry.
                    if (!viewModel.accountsList.contains(accountName)) {
                        // Placed at size - 1, just before the chooser entry, which is last. For
                        // example, [Anonymous, me, chooser] with "g" picked becomes [Anonymous,
                        // me, g, chooser] with position 2. A name already listed is only selected.
                        viewModel.accountsList.add(viewModel.accountsList.size - 1, accountName)
                        viewModel.guestMamsList.add(accountName)
                    }
                    viewModel.currentSelectedAccountPosition = viewModel.accountsList.indexOf(accountName)
                    (mailLayout.adapter as ArrayAdapter<*>).notifyDataSetChanged()
                }
                // Runs on cancel too, so the spinner leaves the chooser entry and returns to the
                // stored position. It is posted so it runs after the spinner has taken in the data
                // change.
                mailLayout.post { selectPreviousAccount(this, mailLayout) }
            }
            PICK_IMAGE_REQUEST -> {
                val uri = data?.data
                if (resultCode == Activity.RESULT_OK && uri != null) {
                    addImageAttachment(uri, null, -1)
                }
            }
            EDIT_IMAGE_REQUEST -> {
                val uri = data?.data
                if (resultCode == Activity.RESULT_OK && uri != null) {
                    // The annotation screen echoes back the position it was opened with, so the
                    // edited image replaces the original. A missing (-1) or out-of-range position
                    // makes it an append.
                    addImageAttachment(uri, null, data.getIntExtra("attachmentPosition", -1))
                }
            }
        }
    }

    /**
     * Copies the image into the cache (so the worker can read it after this screen is gone) and
     * adds it, or replaces the attachment at position when an edited one comes back. Five
     * attachments at most, 10 MB each.
     */
    private fun addImageAttachment(uri: Uri, fileName: String?, position: Int) {
        // The limit applies only to new attachments: at five, picking another is refused, but
        // editing one of the five still replaces it.
        if (position == -1 && viewModel.attachments.size >= MAX_ATTACHMENTS) {
            showSnackBar(getString(R.string.apptics_attachment_limit_exceeded))
            return
        }
        try {
            // Falls back in order: the given name, the provider's display name, the uri's last
            // path segment, then "attachment.png".
            val name = fileName ?: queryName(uri) ?: uri.lastPathSegment ?: "attachment.png"
            // The timestamp prefix keeps two images with the same name from overwriting each
            // other's cache copy.
            val file = File(cacheDir, "apptics_attachment_" + System.currentTimeMillis() + "_" + name)
            // A provider that returns no stream ends in the catch below with the invalid-file
            // message.
            val input = contentResolver.openInputStream(uri) ?: throw IllegalArgumentException("No content at $uri")
            copyStream(file, input, ByteArray(8192))
            val size = try {
                // The size text comes from the copied byte count. A throw here is treated as
                // exceeding the size limit: the copy is deleted and nothing is added.
                viewModel.getMeaningfulSize(file.length().toString())
            } catch (e: Exception) {
                file.delete()
                showSnackBar(getString(R.string.apptics_max_file_size))
                return
            }
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // A bounds-only decode reads just the dimensions without allocating pixels; an
            // outWidth of 0 or less means the file cannot be decoded as an image.
            BitmapFactory.decodeFile(file.path, options)
            if (options.outWidth <= 0) {
                file.delete()
                showSnackBar(getString(R.string.apptics_invalid_file_format))
                return
            }
            val thumbSize = resources.getDimensionPixelSize(R.dimen.apptics_attachment_thumb_size)
            options.inSampleSize = viewModel.calculateInSampleSize(options, thumbSize, thumbSize)
            // This must be reset, or the second decode would again return no bitmap. That decode
            // uses the sample size the view model computes for the thumbnail dimension.
            options.inJustDecodeBounds = false
            val thumbnail: Bitmap? = BitmapFactory.decodeFile(file.path, options)
            val attachment = IZAFeedbackAttachment.ImageAttachment(Uri.fromFile(file), name, size, thumbnail, uri)
            // Replaces in place when position is a valid index, otherwise appends.
            if (position in viewModel.attachments.indices) {
                viewModel.attachments[position] = attachment
            } else {
                viewModel.attachments.add(attachment)
            }
            // A full refresh, since the change may be either a replacement or an insertion.
            attachmentsAdapter.notifyDataSetChanged()
            updateAttachmentHeader()
        } catch (e: Exception) {
            // Any other failure (no stream, a copy or decode error) is logged and reported with
            // one generic message.
            DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
            showSnackBar(getString(R.string.apptics_invalid_file))
        }
    }

    private fun queryName(uri: Uri): String? {
        // Only content uris have a display name column; for others null lets the caller fall back
        // to the path segment. An empty cursor also gives null, and use closes the cursor.
        if (uri.scheme != "content") return null
        return contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    }

    private fun updateAttachmentHeader() {
        attachmentHeader.isVisible = viewModel.attachments.isNotEmpty()
    }

    /**
     * A finished screen recording becomes the video attachment (one at most).
     */
    fun onRecordingFinished(recordingResult: RecordingResult) {
        // Runs on the main thread because it touches the adapter and views. Clearing the flag
        // stops onStop from saving the form. A failed thumbnail leaves the thumbnail null but
        // still adds the attachment.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.isScreenRecordInProgress = false
            val thumbnail = try {
                loadVideoThumbnail(recordingResult)
            } catch (e: Exception) {
                DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
                null
            }
            // At most one video: an earlier recording is replaced. The video gets the generic
            // attachments label as its name and an empty size.
            viewModel.attachments.removeAll { it is IZAFeedbackAttachment.VideoAttachment }
            viewModel.attachments.add(IZAFeedbackAttachment.VideoAttachment(recordingResult, getString(R.string.apptics_attachments), "", thumbnail))
            attachmentsAdapter.notifyDataSetChanged()
            updateAttachmentHeader()
        }
    }

    fun showSnackBar(message: String) {
        Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Tells the user that an anonymous feedback cannot be answered.
     */
    fun showAnonymousAlert() {
        // "Don't show again" calls disableAnonymousUserAlert; OK just closes the dialog.
        AlertDialog.Builder(this, AppticsModule.popupThemeRes)
            .setMessage(getString(R.string.apptics_anonymous_alert))
            .setPositiveButton(android.R.string.ok, null)
            .setNeutralButton(getString(R.string.apptics_shake_alert_dont_show_again)) { _, _ ->
                AppticsFeedback.disableAnonymousUserAlert()
            }
            .show()
    }

    private fun createProgressDialog(): AlertDialog {
        val progressLoaderView = layoutInflater.inflate(R.layout.appcompat_progress_loader, null)
        // Not cancelable, so the user cannot dismiss it while a send is running; only the upload
        // callback or a failed recording upload dismisses it.
        return AlertDialog.Builder(this)
            .setView(progressLoaderView)
            .setCancelable(false)
            .create()
    }

    /**
     * Sends the feedback: a blank message is refused; with a recording attached, the recording is
     * uploaded first and its link sent along.
     */
    private fun submit() {
        val message = feedbackMessage.text.toString()
        // An empty or whitespace-only message is refused before anything else happens.
        if (message.isBlank()) {
            showSnackBar(getString(R.string.apptics_no_txt_warning))
            return
        }
        // The dialog is held in a shared reference so that the coroutine below and the
        // UploadResultCallback dismiss the same dialog.
        val progressDialog = Ref.ObjectRef<AlertDialog>()
        progressDialog.element = createProgressDialog()
        progressDialog.element.show()
        // A missing type defaults to "1", which shows as a feedback (only "0" is a bug report),
        // and a missing source defaults to "0".
        val deviceMeta = DeviceMeta(extra("orientation"), extra("previousScreenName"), extra("type").ifEmpty { "1" }, extra("source").ifEmpty { "0" })
        val videoAttachment = viewModel.attachments.firstOrNull { it is IZAFeedbackAttachment.VideoAttachment }
        lifecycleScope.launch(Dispatchers.Main) {
            var recordingLink: String? = null
            if (videoAttachment != null) {
                // The upload runs on the IO dispatcher. On failure nothing is sent: the dialog is
                // dismissed, the form stays as it was, and the session is not marked for clearing.
                when (val result = withContext(Dispatchers.IO) { uploadRecordingAndSubmit(QuartzVideoHelper(), videoAttachment, mailLayout) }) {
                    is QuartzResult.Success -> recordingLink = result.link
                    is QuartzResult.Failed -> {
                        progressDialog.element.dismiss()
                        showSnackBar(getString(R.string.apptics_something_went_wrong))
                        return@launch
                    }
                }
            }
            // Set only once a send actually starts, so onDestroy ends the recording session just
            // for a screen that finished after sending.
            viewModel.shouldClearQuartzSession = true
            // The message is read again at send time. The spinner and switches are passed as
            // views, and the callback receives this activity and the dialog.
            viewModel.sendFeedback(deviceMeta, feedbackMessage.text.toString(), mailLayout, systemLogsSwitch, diagnosticInfoSwitch, recordingLink, UploadResultCallback(this@IZAFeedbackActivity, progressDialog))
        }
    }

    override fun onStop() {
        super.onStop()
        // While a recording is made the form is kept, so it can be filled in again afterwards.
        if (viewModel.isScreenRecordInProgress) {
            viewModel.saveState(feedbackMessage.text.toString(), systemLogsSwitch.isChecked, diagnosticInfoSwitch.isChecked)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false for a configuration change, so rotation never ends the session.
        if (isFinishing && viewModel.shouldClearQuartzSession) {
            viewModel.endSession()
        }
    }

    inner class AttachmentsAdapter : RecyclerView.Adapter<AttachmentViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
            return AttachmentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.za_attachment_item, parent, false))
        }

        override fun getItemCount(): Int = viewModel.attachments.size

        override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
            val attachment = viewModel.attachments[position]
            holder.icon.setImageBitmap(attachment.thumbnail)
            holder.title.text = attachment.name
            holder.subTitle.text = attachment.size
            // Only images can be annotated again.
            holder.edit.isVisible = attachment is IZAFeedbackAttachment.ImageAttachment
            // One listener serves the row, the edit icon and the close icon, and
            // onAttachmentClicked tells them apart by view id. bindingAdapterPosition is read at
            // click time, so the index stays current after earlier rows were removed.
            val listener = View.OnClickListener { view ->
                AttachmentViewHolder.onAttachmentClicked(this@IZAFeedbackActivity, attachment, holder.bindingAdapterPosition, view)
            }
            holder.itemView.setOnClickListener(listener)
            holder.edit.setOnClickListener(listener)
            holder.close.setOnClickListener(listener)
        }
    }

    class AttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.attachmentIcon)
        val title: TextView = view.findViewById(R.id.attachmentMainTitle)
        val subTitle: TextView = view.findViewById(R.id.attachmentSubTitle)
        val edit: ImageView = view.findViewById(R.id.editIcon)
        val close: ImageView = view.findViewById(R.id.closeIcon)

        companion object {
            /**
             * Close removes the attachment, edit opens the annotation screen on it (the edited
             * image comes back in its place), a click elsewhere shows it.
             */
            @JvmStatic
            fun onAttachmentClicked(activity: IZAFeedbackActivity, attachment: IZAFeedbackAttachment, position: Int, view: View?) {
                // Ignores a stale index or NO_POSITION (-1), for example a second tap on a row
                // that is already being removed.
                if (position !in activity.viewModel.attachments.indices) return
                when (view?.id) {
                    R.id.closeIcon -> {
                        // Removed from the view model first, then the adapter is notified of that
                        // single removal.
                        activity.viewModel.attachments.removeAt(position)
                        activity.attachmentsAdapter.notifyItemRemoved(position)
                        activity.updateAttachmentHeader()
                    }
                    // The image's uri, position and name go to the annotation screen; the result
                    // returns through onActivityResult under EDIT_IMAGE_REQUEST.
                    R.id.editIcon -> if (attachment is IZAFeedbackAttachment.ImageAttachment) {
                        val intent = Intent(activity, IZAImageAnnotationActivity::class.java)
                        intent.data = attachment.uri
                        intent.putExtra("attachmentPosition", position)
                        intent.putExtra("fileName", attachment.imageName)
                        activity.startActivityForResult(intent, EDIT_IMAGE_REQUEST)
                    }
                    else -> if (attachment is IZAFeedbackAttachment.ImageAttachment) {
                        try {
                            // Grants the viewer read access to the uri. A device with no image
                            // viewer throws, and that is only logged. Video attachments do nothing
                            // on a row click.
                            activity.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(attachment.originalUri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
                        } catch (e: Exception) {
                            DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Result of uploading the screen recording: its link, or the recorder's error code.
     */
    sealed class QuartzResult {
        class Success(val link: String) : QuartzResult()
        /**
         * errorCode is not read on this screen; any failure gets the same message.
         */
        class Failed(val errorCode: Int) : QuartzResult()
    }

    companion object {
        /**
         * These request codes tell the results apart in onActivityResult.
         */
        private const val PICK_IMAGE_REQUEST = 501
        private const val CHOOSE_ACCOUNT_REQUEST = 502
        private const val EDIT_IMAGE_REQUEST = 503
        private const val MAX_ATTACHMENTS = 5

        /**
         * Puts the account chooser back on the stored selection (after the chooser entry opened
         * the system account picker, or when the screen is built).
         */
        @JvmStatic
        fun selectPreviousAccount(activity: IZAFeedbackActivity, spinner: AppCompatSpinner) {
            val position = activity.viewModel.currentSelectedAccountPosition
            // An out-of-range position, for example on an empty list, leaves the spinner
            // unchanged.
            if (position in activity.viewModel.accountsList.indices) {
                spinner.setSelection(position)
            }
        }

        /**
         * The toolbar's actions: attach an image from the device, or send.
         */
        @JvmStatic
        fun l(activity: IZAFeedbackActivity, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.file_attachment -> {
                    // CATEGORY_OPENABLE asks for uris that openInputStream can read, which
                    // addImageAttachment needs.
                    val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    try {
                        // Having no app to handle the picker is logged; the item still counts as
                        // handled.
                        activity.startActivityForResult(intent, PICK_IMAGE_REQUEST)
                    } catch (e: Exception) {
                        DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
                    }
                    true
                }
                R.id.sendItem -> {
                    // submit is private, but the companion can reach it because it sits inside the
                    // class.
                    activity.submit()
                    true
                }
                else -> false
            }
        }
    }
}

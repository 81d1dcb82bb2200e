/*
 * Edits and sends a push notification to one visitor, keeping an unsent draft and an optional
 * image attachment between visits to the screen. On view creation it reads the uuid argument,
 * registers for upload callbacks under that uuid and requests the saved draft, which
 * applyPushNotificationDraft puts back into the fields and preview. An image goes from camera or
 * gallery, through a permission check, compression and FileUploadActivity, then back through
 * onActivityResult to uploadImage; progress and the final URL come back through the callbacks.
 * onPause saves the fields as a draft, and the send action posts the notification, deferring while
 * an upload runs.
 */
package com.zoho.salesiq.presentation.visitorhistory.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import com.zoho.media.ZohoMedia
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import androidx.appcompat.content.res.AppCompatResources
import com.zoho.salesiq.databinding.ActivityPushNotificationBinding
import com.zoho.salesiq.domain.visitorhistory.entities.PushNotificationDraft
import com.zoho.salesiq.presentation.fileUpload.FileUploadActivity
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.PushNotificationViewModel
import com.zoho.wms.common.HttpDataWraper
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AppUtils
import com.zoho.salesiq.util.SalesIQCache
import unnamed.GlobalState
import androidx.navigation.Navigation
import unnamed.PermissionDialogHelper
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.util.UploadPushNotificationImage
import com.zoho.salesiq.util.ImageUploadProgressHandler
import unnamed.UiUtilHelpers
import com.zoho.salesiq.util.ImageUploadProgressHandler.MyImageUploadCallback
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.Hashtable
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

@AndroidEntryPoint
class PushNotificationFragmentV2 : Hilt_PushNotificationFragmentV2(),
    MyImageUploadCallback {

    /**
     * Filled by the dagger injector by direct field assignment, so it stays a public lateinit
     * property.
     */
    lateinit var siqViewModelFactory: SiqViewModelFactory
    /**
     * The imageData map decoded from a saved draft. While isAlreadySent is true,
     * formPushNotificationDraft copies its url, flag, path, size and orientation into the next
     * draft as they are, instead of rebuilding them from the current upload state.
     */
    private var alreadySentImageData: Hashtable<*, *>? = null
    private lateinit var binding: ActivityPushNotificationBinding
    /**
     * Spinner positions compared in onItemSelected: position 0 starts the camera path and
     * galleryPicture (1) the gallery path, in the same order as the camera and photo icons in
     * attachmentsImages.
     */
    private var cameraPicture = 0
    /**
     * Size in kilobytes of the compressed image, set in uploadImage. For example, 250,000 bytes /
     * 1024 gives 244.
     */
    private var fileSize = 0
    private var icon: Drawable? = null
    private var imageFileName: String? = null
    private var imageFilePath: String? = null
    /**
     * True from the moment uploadImage starts an upload until handleUploadResponse or a removal.
     * While it is true, sendPushNotification skips the view-model call but still sets
     * sendingNotification, so the arriving response triggers the send.
     */
    private var inProgress = false
    /**
     * Set by showDraft when the attachment was restored rather than picked now, and cleared when
     * the attachment is removed.
     */
    private var isAlreadySent = false
    /**
     * True once an attachment is shown, whether restored or just picked and still uploading. It
     * dims the menu icon and stops the attachments item from opening the spinner.
     */
    private var isFileUploaded = false
    /**
     * Set when the user removes the attachment, so the next draft records imageIsSent "0". It is
     * cleared again by uploadImage and handleUploadResponse.
     */
    private var isRemoveImage = false
    /**
     * Set just before the camera or gallery is launched and cleared in onActivityResult, so that
     * onPause, which runs while the picker is in front, does not save a draft.
     */
    private var isRequestInitent = false
    private var mySpinnerAdapter: MySpinnerAdapter? = null
    /**
     * Set in onSuccess so that the onPause that follows the navigation back does not save the sent
     * content as a draft again.
     */
    private var notificationSent = false
    /**
     * EXIF orientation of the picked file, read in openFileUploadActivity with 1 as the default
     * when the tag is missing. It is stored in the draft and selects the transform in
     * modifyOrientation.
     */
    private var orientationDetails = 0
    /**
     * Last upload percentage reported by uploadProgrss. It is saved as a string under "progress"
     * in the draft's imageData.
     */
    private var prog: Long = 0
    /**
     * Set when a send with a valid title and message is requested. onCreateOptionsMenu then hides
     * both menu items. handleUploadResponse resends if it is still set, and a false send status
     * from the view model clears it.
     */
    private var sendingNotification = false
    private var uploadPercentage = 0
    private var uploadPushNotificationImage: UploadPushNotificationImage? = null
    /**
     * Navigation argument that keys the draft, the upload listener, the stored upload response,
     * the upload itself and the send call.
     */
    private var uuid: String? = null
    /**
     * Taken from the loaded draft's visitorId and passed to the send call. It stays 0 if the draft
     * carries none.
     */
    private var visitorId: Long = 0

    private val galleryPicture = 1
    /**
     * A single object that every formPushNotificationDraft call mutates in place for the
     * fragment's lifetime.
     */
    private var pushNotificationDraftJsonData: JSONObject = JSONObject()
    /**
     * URL from the upload response or from a restored draft. Null or blank means there is no
     * uploaded image, and the send then passes null.
     */
    private var uploadedImageUrl: String? = ""
    private var attachmentOptions: Array<String> = arrayOf()
    /**
     * Light-theme icons by default, replaced with dark ones in onViewCreated. The indexes line up
     * with the spinner positions and the labels in attachmentOptions.
     */
    private var attachmentsImages: IntArray = intArrayOf(
        R.drawable.ic_outline_photo_camera_light,
        R.drawable.ic_outline_insert_photo_light
    )
    /**
     * Scoped to this fragment through the fragment-ktx viewModels delegate, so it outlives
     * configuration changes and is cleared with the fragment.
     */
    private val pushNotificationViewModel: PushNotificationViewModel by viewModels()
    /**
     * The prefix is "IMG_", then epoch seconds, "_" and the uuid. createTempFile adds random
     * digits and ".jpg" in the app's external pictures folder, or in the system temp folder when
     * getExternalFilesDir returns null. imageFileName keeps the prefix without that suffix. On
     * IOException it returns null and leaves imageFilePath unchanged.
     */
    private fun createImageFile(): File? {
        imageFileName = UiUtilHelpers.concatFourStrings(
            "IMG_",
            (System.currentTimeMillis() / 1000).toString(),
            "_",
            uuid.toString()
        )
        val storageDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        var photoFile: File? = null
        try {
            photoFile = File.createTempFile(imageFileName, ".jpg", storageDir)
            imageFilePath = photoFile.path
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return photoFile
    }

    /**
     * Reads the three fields and the attachment state into pushNotificationDraftJsonData and saves
     * it, as text, under uuid. For the image it writes one of three forms: removed, where only
     * imageIsSent is "0"; a fresh pick, rebuilt from this fragment's fields; or restored, copied
     * from alreadySentImageData.
     */
    private fun formPushNotificationDraft() {
        val title = binding.title.text.toString()
        val targetLink = binding.targetlink.text.toString()
        val message = binding.message.text.toString()

        try {
            // Blank fields are not written, and a value put by an earlier save on this fragment is
            // removed from the shared JSONObject when its field is now blank.
            if (!title.trim().isBlank()) {
                pushNotificationDraftJsonData.put("title", title)
            } else {
                pushNotificationDraftJsonData.remove("title")
            }
            if (!message.trim().isBlank()) {
                pushNotificationDraftJsonData.put("message", message)
            } else {
                pushNotificationDraftJsonData.remove("message")
            }
            if (!targetLink.trim().isBlank()) {
                pushNotificationDraftJsonData.put("targetlink", targetLink)
            } else {
                pushNotificationDraftJsonData.remove("targetlink")
            }
            val imageData =
                JSONObject()
            // A removal overrides every other image state until a new upload clears isRemoveImage.
            if (isRemoveImage) {
                imageData.put("imageIsSent", "0")
                pushNotificationDraftJsonData.put("imageData", imageData)
            } else {
                if (!isAlreadySent) {
                    // The full record is written once a URL has arrived, or while the cache flag
                    // says an upload is still running. In the second case the url may still be
                    // empty and "progress" holds the last percentage, so showDraft can show a
                    // partial upload.
                    if ((uploadedImageUrl != null && !uploadedImageUrl!!.trim().isBlank()) ||
                        SalesIQCache.getInstance().isPushNotificationImageUploadInProgress == "IMAGE_UPLOAD_IN_PROGRESS"
                    ) {
                        imageData.put("imageurl", uploadedImageUrl)
                        imageData.put("imageIsSent", "1")
                        imageData.put("imagePath", imageFilePath)
                        imageData.put(
                            "imageSize",
                            AppUtils.formatFileSize(File(imageFilePath).length() / 1024)
                        )
                        imageData.put("progress", java.lang.String.valueOf(prog))
                        imageData.put("orientation", orientationDetails)
                        imageData.put("imagename", imageFileName)
                        pushNotificationDraftJsonData.put("imageData", imageData)
                    } else {
                        imageData.put("imageIsSent", "0")
                        pushNotificationDraftJsonData.put("imageData", imageData)
                    }
                } else {
                    // The restored map is copied key by key. Only imagename comes from the current
                    // field, which showDraft set from that same map.
                    imageData.put("imageurl", alreadySentImageData!!["imageurl"])
                    imageData.put("imageIsSent", alreadySentImageData!!["imageIsSent"])
                    imageData.put("imagePath", alreadySentImageData!!["imagePath"])
                    imageData.put("imageSize", alreadySentImageData!!["imageSize"])
                    imageData.put("orientation", alreadySentImageData!!["orientation"])
                    imageData.put("imagename", imageFileName)
                    pushNotificationDraftJsonData.put("imageData", imageData)
                }
            }
            if (pushNotificationDraftJsonData.length() != 0) {
                val draftString =
                    HttpDataWraper.getString(pushNotificationDraftJsonData)
                // uuid!! and draftString!! throw inside the try, so the Throwable catch below
                // swallows a missing uuid and the draft is simply not saved.
                pushNotificationViewModel.updatePushNotificationDraft(uuid!!, draftString!!)
            }
        } catch (e: Throwable) {
            // Saving the draft is best effort; failures are ignored.
        }
    }

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed. For
     * the send status, true leads to onSuccess; false clears sendingNotification and rebuilds the
     * menu so the send item shows again; null is ignored.
     */
    private fun observeViewModel() {
        pushNotificationViewModel.pushDraftLiveData.observe(viewLifecycleOwner) { draft ->
            applyPushNotificationDraft(draft)
        }
        pushNotificationViewModel.pushSentStatus.observe(viewLifecycleOwner) { sent ->
            sent?.let {
                if (it) {
                    onSuccess()
                } else {
                    sendingNotification = false
                    requireActivity().invalidateOptionsMenu()
                }
            }
        }
    }

    /**
     * Decodes the draft text into a Hashtable and writes only the non-blank title, link and
     * message into the views, leaving any other field as it is. The image is then restored from
     * the draft when imageIsSent is "1", otherwise from the upload handler's stored response for
     * uuid, otherwise the attachment area is hidden.
     */
    private fun applyPushNotificationDraft(draft: PushNotificationDraft) {
        draft.pushNotificationDraft?.takeIf { !it.isBlank() }
            ?.let {
                try {
                    val pushNotificationDraftJsonData = HttpDataWraper.getObject(it) as Hashtable<*, *>
                    (pushNotificationDraftJsonData["title"] as String?)?.takeIf {
                        !it.trim().isBlank()
                    }?.let { binding.title.setText(it) }
                    val targetLink = pushNotificationDraftJsonData["targetlink"] as String?
                    targetLink?.takeIf {
                        !it.trim().isBlank()
                    }?.let { binding.targetlink.setText(it) }
                    val message = pushNotificationDraftJsonData["message"] as String?
                    message?.takeIf {
                        !it.trim().isBlank()
                    }?.let { binding.message.setText(it) }
                    alreadySentImageData =
                        pushNotificationDraftJsonData["imageData"] as Hashtable<*, *>?
                    if (alreadySentImageData!!["imageIsSent"] as String? == "1") {
                        showDraft(alreadySentImageData)
                    } else if (ImageUploadProgressHandler.getImageUploadProgressHandler().getResponse(uuid) != null) {
                        showDraft(
                            ImageUploadProgressHandler.getImageUploadProgressHandler().getResponse(uuid) as Hashtable<*, *>?
                        )
                    } else {
                        isFileUploaded = false
                        requireActivity().invalidateOptionsMenu()
                        binding.attachmentParent.visibility = View.GONE
                    }
                } catch (e: Throwable) {
                    // A malformed draft is ignored.
                }
            }
        // This runs outside the try, so visitorId is applied even when the draft text fails to
        // parse.
        draft.visitorId?.let {
            visitorId = it.toLong()
        }
    }

    /**
     * Handler() binds to the looper of the calling thread, which here is the LiveData observer on
     * the main thread. The stored upload response is cleared so that a later draft load for this
     * uuid does not show the sent image. Navigation then waits 100 ms after the keyboard is
     * hidden.
     */
    private fun onSuccess() {
        val handler = Handler()
        notificationSent = true
        hideKeyboard(activity)
        ImageUploadProgressHandler.getImageUploadProgressHandler().nullifyResponse(uuid)
        handler.postDelayed({ navigateBackAfterSend() }, 100)
    }

    private fun navigateBackAfterSend() {
        // mainActivity!! throws if mainActivity is null, for example when the delayed post runs
        // after the fragment has detached.
        Navigation.findNavController(mainActivity!!, mainActivity!!.navHostFragmentId).navigateUp()
    }

    /**
     * The capture intent is used only if some activity can handle it. EXTRA_OUTPUT is a
     * FileProvider URI with the authority "<package>.fileprovider", so the camera writes the
     * full-size photo to imageFilePath, which onActivityResult then reads under CAMERA_REQUEST.
     */
    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            isRequestInitent = true
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            if (photoFile != null) {
                val imageUri = FileProvider.getUriForFile(
                    requireActivity(),
                    SalesIQApplication.getAppContext().packageName + ".fileprovider",
                    photoFile
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                startActivityForResult(intent, CAMERA_REQUEST)
            }
        }
    }

    /**
     * Returns with no effect when there is no picked path. The EXIF orientation is read from the
     * original file before compressImage writes "<seconds>_<uuid>.jpg" to the external pictures
     * folder. The compressed path is then handed to FileUploadActivity.
     */
    private fun openFileUploadActivity() {

        val filePath: String = imageFilePath ?: return

        val exif = ExifInterface(filePath)
        orientationDetails = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
        val context = SalesIQApplication.getAppContext()
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val timestamp = System.currentTimeMillis() / 1000
        val outputFile = File(
            "$storageDir${File.separator}${timestamp}_${uuid}.jpg"
        )
        val inputFile = File(filePath)
        ZohoMedia.compressImage(inputFile, outputFile)
        val intent = Intent(activity, FileUploadActivity::class.java)
            .putExtra(
                "push_notification_file_path",
                outputFile.absolutePath
            )
        // The compressed image comes back from FileUploadActivity under this request code.
        startActivityForResult(intent, ChatDetails.UPLOADFILE_RESULT_CODE)
    }

    /**
     * Starts a pick from the shared image collection. The chosen content URI arrives in
     * onActivityResult under GALLERY_REQUEST.
     */
    private fun openGallery() {
        val pickPhoto = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        isRequestInitent = true
        startActivityForResult(pickPhoto, GALLERY_REQUEST)
    }

    private fun pictureFromCamera() {
        // 0 is PackageManager.PERMISSION_GRANTED. When the permission is missing, the answer comes
        // back to onRequestPermissionsResult under CAMERA_PERMISSION_CODE, and the camera opens
        // from there.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) != 0
        ) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf<String?>(Manifest.permission.CAMERA),
                CAMERA_PERMISSION_CODE
            )
        } else {
            openCamera()
        }
    }

    private fun pictureFromGallery() {
        var galleryPermission: String? = ""
        // Android 13 (TIRAMISU) and later use the READ_MEDIA_IMAGES permission for images; earlier
        // versions use READ_EXTERNAL_STORAGE.
        galleryPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                galleryPermission
            ) != 0
        ) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(galleryPermission),
                GALLERY_PERMISSION_CODE
            )
        } else {
            openGallery()
        }
    }

    /**
     * Title and message are required, and whitespace alone counts as blank; without them an alert
     * dialog is shown and nothing is sent. A blank link and a blank image URL are passed as null.
     * While inProgress is true, no call is made, but sendingNotification is still set, so
     * handleUploadResponse sends once the URL arrives.
     */
    private fun sendPushNotification() {
        val title = binding.title.text.toString()
        val targetLink = binding.targetlink.text.toString()
        val message = binding.message.text.toString()
        if (title.trim().isBlank() || message.trim().isBlank()) {
            val pushAlertDialog = Dialog(requireActivity())
            pushAlertDialog.setContentView(R.layout.pushnotification_alert)
            val alertLayout: LinearLayout =
                pushAlertDialog.findViewById(R.id.pushnotification_alert_dialog)
            // The dialog background is a drawable built by createGradientDrawable from the theme's
            // colorPrimary.
            alertLayout.background =
                AppUtils.createGradientDrawable(
                    0, AppUtils.resolveThemeColor(requireContext(), R.attr.colorPrimary),
                    35.0f, 0, 0
                )

            val okButton: LinearLayout = pushAlertDialog.findViewById(R.id.ok_button)
            okButton.setOnClickListener {
                dismissAlertDialog(
                    pushAlertDialog,
                    it
                )
            }
            pushAlertDialog.show()
        } else {
            if (!inProgress) {
                pushNotificationViewModel.sendPushNotification(
                    visitorId, uuid!!, title, message,
                    if (targetLink.isBlank()) null else targetLink,
                    if (!uploadedImageUrl.isNullOrBlank()) uploadedImageUrl else null
                )
            }
            // Rebuilding the menu hides the attach and send items until the view model reports a
            // failure.
            sendingNotification = true
            requireActivity().invalidateOptionsMenu()
        }
    }

    private fun dismissAlertDialog(pushAlertDialog: Dialog, view: View?) {
        pushAlertDialog.dismiss()
    }

    /**
     * Shows a stored image map, which comes from a draft or from the handler's response, as the
     * current attachment. It restores uploadedImageUrl, sets isAlreadySent and isFileUploaded, and
     * rebuilds the menu. A missing orientation makes the Int? cast throw with !!, and the catch in
     * applyPushNotificationDraft absorbs that.
     */
    private fun showDraft(alreadySentimageData: Hashtable<*, *>?) {
        binding.fileUploadProgressComplete.visibility = View.GONE
        binding.attachmentParent.visibility = View.VISIBLE
        val imageFilepath = alreadySentimageData!!["imagePath"] as String?
        imageFileName = alreadySentimageData["imagename"].toString()
        val imageUrl = alreadySentimageData["imageurl"] as String?
        orientationDetails = (alreadySentimageData["orientation"] as Int?)!!
        var imageBitmap: Bitmap? = null
        try {
            // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
            // and the preview then keeps whatever it showed before.
            imageBitmap = BitmapFactory.decodeFile(imageFilepath)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (imageBitmap != null) {
            binding.attachmentPreview.setImageBitmap(imageBitmap)
        }
        binding.attachmentName.text = imageFileName
        isAlreadySent = true
        val size = alreadySentimageData["imageSize"] as String?
        if (alreadySentimageData.containsKey("progress")) {
            // The progress text is the stored percentage times the file length in bytes, divided
            // by 100. For example, "50" with 400,000 bytes formats 200,000.
            val fSize = (alreadySentimageData["progress"] as String?)!!.toInt().toLong()
            binding.attachmentProgress.text = AppUtils.formatFileSize(fSize * File(imageFilepath).length() / 100)
        } else {
            if (SalesIQCache.getInstance().isPushNotificationImageUploadInProgress == "IMAGE_UPLOAD_IN_PROGRESS") {
                binding.attachmentProgress.text = "..."
            } else {
                binding.attachmentProgress.text = size
            }
        }
        // When no upload is running, this overwrites the text set above with the stored size, so a
        // progress figure survives only while an upload is in flight.
        if (SalesIQCache.getInstance().isPushNotificationImageUploadInProgress != "IMAGE_UPLOAD_IN_PROGRESS") {
            binding.attachmentProgress.text = size
        }
        binding.attachmentSize.text = size
        uploadedImageUrl = imageUrl
        isFileUploaded = true
        requireActivity().invalidateOptionsMenu()
        binding.fileUploadProgressComplete.visibility = View.GONE
        binding.fileUploadProgress.visibility = View.GONE
    }

    /**
     * Shows the compressed image right away, with its preview, name and size, then marks it
     * attached and starts the upload through the view model, keyed by uuid and the new path.
     * Progress comes back through uploadProgrss and the result through responseCodeReceived.
     */
    private fun uploadImage(outputFile: File) {
        binding.fileUploadProgress.isIndeterminate = false
        try {
            // Whole kilobytes: for example, 3,145,728 bytes gives 3072.
            fileSize = (outputFile.length() / 1024).toString().toInt()
            binding.attachmentSize.text = AppUtils.formatFileSize(fileSize.toLong())
            binding.attachmentParent.visibility = View.VISIBLE
            binding.fileUploadProgressComplete.visibility = View.GONE
            binding.fileUploadProgress.visibility = View.GONE
            imageFilePath = outputFile.path
            binding.attachmentName.text = imageFileName
            var myBitmap: Bitmap? = null
            try {
                myBitmap = BitmapFactory.decodeFile(outputFile.path)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            if (myBitmap != null) {
                binding.attachmentPreview.setImageBitmap(myBitmap)
            }
            isFileUploaded = true
            isRemoveImage = false
            requireActivity().invalidateOptionsMenu()
            inProgress = true
            pushNotificationViewModel.uploadPushAttachment(uuid!!, imageFilePath!!)
        } catch (ignored: IOException) {
        }
    }

    /**
     * Shows the bytes sent so far as the percentage times fileSize divided by 100. For example,
     * fileSize 2048 at 25 formats 512. At 100 the bar is hidden.
     */
    private fun updateUploadProgress(fileSize: Long, longvalue: Long) {
        binding.attachmentProgress.text = AppUtils.formatFileSize(longvalue * fileSize / 100)
        prog = longvalue
        uploadPercentage = longvalue.toInt()
        binding.fileUploadProgress.visibility = View.VISIBLE
        binding.fileUploadProgress.progress = uploadPercentage
        if (uploadPercentage == 100) {
            binding.fileUploadProgressComplete.visibility = View.GONE
            binding.fileUploadProgress.visibility = View.GONE
        }
    }

    /**
     * The uploaded URL is read from the "url" key; if that key is absent, the URL becomes null and
     * a pending send goes out without an image. A send requested during the upload is repeated
     * here.
     */
    private fun handleUploadResponse(response: Hashtable<*, *>) {
        binding.fileUploadProgress.isIndeterminate = false
        uploadedImageUrl = response["url"] as String?
        isRemoveImage = false
        inProgress = false
        if (sendingNotification) {
            sendPushNotification()
        }
    }

    /**
     * Backs the clickable area over the message so that a tap anywhere on it focuses the message
     * field and forces the soft keyboard open.
     */
    private fun focusMessageInput(v: View?) {
        binding.message.requestFocus()
        binding.message.isFocusableInTouchMode = true
        val imm = mainActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.message, InputMethodManager.SHOW_FORCED)
    }

    /**
     * Clears the attachment UI and every attachment flag. The upload is cancelled only while the
     * cache flag reports it as running. The stored response and the URL are dropped, and the cache
     * flag is reset, so the next draft save records imageIsSent "0".
     */
    private fun onAttachmentRemoveClicked(v: View?) {
        binding.attachmentParent.visibility = View.GONE
        binding.fileUploadProgress.visibility = View.GONE
        binding.fileUploadProgressComplete.visibility = View.GONE
        binding.fileUploadProgress.progress = 0
        isRemoveImage = true
        isFileUploaded = false
        isAlreadySent = false
        inProgress = false
        if (SalesIQCache.getInstance().isPushNotificationImageUploadInProgress == "IMAGE_UPLOAD_IN_PROGRESS") {
            pushNotificationViewModel.cancelUpload()
        }
        ImageUploadProgressHandler.getImageUploadProgressHandler().nullifyResponse(uuid)
        if (uploadedImageUrl != null && uploadedImageUrl!!.trim().length > 0) {
            uploadedImageUrl = ""
        }
        SalesIQCache.getInstance().isPushNotificationImageUploadInProgress = "IMAGE_UPLOAD_NOT_STARTED"
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * Plain accessors over the fields; the setters below write them back without any checks or UI
     * updates.
     */
    fun getAlreadySentImageData(): Hashtable<*, *>? {
        return alreadySentImageData
    }

    fun getFileSize(): Int {
        return fileSize
    }

    fun getIcon(): Drawable? {
        return icon
    }

    fun getImageFileName(): String? {
        return imageFileName
    }

    fun getImageFilePath(): String? {
        return imageFilePath
    }

    fun getMySpinnerAdapter(): MySpinnerAdapter? {
        return mySpinnerAdapter
    }

    fun getOrientationDetails(): Int {
        return orientationDetails
    }

    fun getProg(): Long {
        return prog
    }

    fun getPushNotificationDraftJsonData(): JSONObject {
        return pushNotificationDraftJsonData
    }

    fun getUploadPercentage(): Int {
        return uploadPercentage
    }

    fun getUploadPushNotificationImage(): UploadPushNotificationImage? {
        return null
    }

    fun getUploadedImageUrl(): String? {
        return uploadedImageUrl
    }

    fun getUuid(): String? {
        return uuid
    }

    fun getVisitorId(): Long {
        return visitorId
    }

    /**
     * Maps the EXIF orientation kept in orientationDetails to a transform. ROTATE_90 rotates 90
     * degrees clockwise, and FLIP_HORIZONTAL mirrors left to right. Normal, transpose, transverse
     * and unknown values return the same bitmap.
     */
    fun modifyOrientation(bitmap: Bitmap): Bitmap {
        return when (orientationDetails) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                rotate(bitmap, 90f)
            }

            ExifInterface.ORIENTATION_ROTATE_180 -> {
                rotate(bitmap, 180f)
            }

            ExifInterface.ORIENTATION_ROTATE_270 -> {
                rotate(bitmap, 270f)
            }

            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                flip(bitmap, true, false)
            }

            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                flip(bitmap, false, true)
            }

            else -> {
                bitmap
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // These resets run for every result, including cancelled ones.
        binding.attachmentProgress.text = "0.00"
        binding.attachmentSize.text = "0.00"
        isRequestInitent = false
        // The flow is camera or gallery, then compression in openFileUploadActivity, then
        // FileUploadActivity. That activity returns under UPLOADFILE_RESULT_CODE with a "file_path" extra,
        // and only then does the upload start.
        if (requestCode == ChatDetails.UPLOADFILE_RESULT_CODE && resultCode == AppCompatActivity.RESULT_OK) {
            val filePath = data?.getStringExtra("file_path")
            filePath?.let {
                uploadImage(File(it))
            }
        } else if (requestCode == CAMERA_REQUEST && resultCode == AppCompatActivity.RESULT_OK) {
            // The camera has already written its photo to the imageFilePath that createImageFile
            // set before the launch.
            openFileUploadActivity()
        } else if (requestCode == GALLERY_REQUEST && resultCode == AppCompatActivity.RESULT_OK) {
            // data!! is reached only on RESULT_OK, where a pick result carries the intent.
            val contentUri = data!!.data
            // The picked content URI is turned into a filesystem path through the MediaStore DATA
            // column. Without a row or a path the pick is dropped; the cursor is closed after the read.
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            val cursor =
                requireActivity().contentResolver.query(contentUri!!, filePathColumn, null, null, null)!!
            val hasRow = cursor.moveToFirst()
            val columnIndex = cursor.getColumnIndex(filePathColumn[0])
            imageFilePath = if (hasRow && columnIndex >= 0) cursor.getString(columnIndex) else null
            cursor.close()
            val pickedPath = imageFilePath ?: return
            // The gallery path takes its display name from the picked file, while the camera path
            // keeps the name built in createImageFile.
            imageFileName = File(pickedPath).name
            openFileUploadActivity()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * The send icon is tinted with the accent colour. pushAttachmentIcon starts as the attachments
     * item; while sending, both items are hidden and the variable switches to the send item, so
     * the styling below then applies to the send icon. With an attachment present, alpha 96 of 255
     * dims the icon; otherwise it is fully opaque.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_push_notification, menu)
        val saveIcon = menu.findItem(R.id.action_send).icon
        if (saveIcon != null) {
            saveIcon.colorFilter =
                PorterDuffColorFilter(
                    AppUtils.resolveThemeColor(requireContext(), R.attr.colorAccent),
                    PorterDuff.Mode.SRC_ATOP
                )
        }
        var pushAttachmentIcon = menu.findItem(R.id.action_attachments)
        if (sendingNotification) {
            menu.findItem(R.id.action_attachments).isVisible = false
            pushAttachmentIcon = menu.findItem(R.id.action_send)
            pushAttachmentIcon.isVisible = false
        }
        if (isFileUploaded) {
            if ((pushAttachmentIcon.icon != null)) {
                pushAttachmentIcon.icon!!.colorFilter =
                    PorterDuffColorFilter(
                        AppUtils.resolveThemeColor(requireContext(), R.attr.colorAccent),
                        PorterDuff.Mode.SRC_ATOP
                    )
            }
            if (((pushAttachmentIcon.icon) != null)) {
                pushAttachmentIcon.icon!!.alpha = 96
            }
        } else {
            pushAttachmentIcon.icon?.alpha = 255
            if (((pushAttachmentIcon.icon) != null)) {
                pushAttachmentIcon.icon!!.colorFilter =
                    PorterDuffColorFilter(
                        AppUtils.resolveThemeColor(requireContext(), R.attr.colorAccent),
                        PorterDuff.Mode.SRC_ATOP
                    )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is assigned only here, so any method that touches it before onCreateView throws
        // UninitializedPropertyAccessException.
        binding = ActivityPushNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_attachments -> {
                if (!isFileUploaded) {
                    // Opens the spinner's drop-down from code; the picked row then reaches the
                    // listener installed in onResume.
                    binding.spinnerAttachments.performClick()
                }
                return true
            }

            R.id.action_send -> {
                sendPushNotification()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // A draft is saved on every pause except while the camera or gallery is in front, or after
        // a successful send.
        if (!isRequestInitent && !notificationSent) {
            formPushNotificationDraft()
        }
        hideKeyboard(activity)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            CAMERA_PERMISSION_CODE -> {
                // getOrNull(0) treats an empty result array, as happens when the request is
                // interrupted, as a denial. A denial shows the explanatory permission dialog.
                if (grantResults.getOrNull(0) == 0) {
                    openCamera()
                } else {
                    PermissionDialogHelper.addComposeContent(
                        R.string.permission_title_camera,
                        R.string.permission_desc_camera,
                        requireActivity()
                    )
                }
                return
            }

            GALLERY_PERMISSION_CODE -> {
                if (grantResults.getOrNull(0) == 0) {
                    openGallery()
                } else {
                    PermissionDialogHelper.addComposeContent(
                        R.string.permission_title_storage,
                        R.string.permission_desc_storage,
                        requireActivity()
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mainActivity?.mToolBar?.visibility = View.VISIBLE
        mainActivity?.findViewById<View?>(R.id.tool_bar)?.visibility = View.VISIBLE
        setAppBarTitle(resources.getString(R.string.salesiq_visitor_history_pushnotification_header))
        setAppBarSubTitle(null)
        // The toolbar, title and window colours are reapplied on every resume.
        GlobalState.launchCount = 1
        activity?.window?.statusBarColor = requireContext().getColor(R.color.transparent)
        activity?.window?.setBackgroundDrawable(
            AppCompatResources.getDrawable(requireContext(), R.drawable.surface_2)
        )
        // Re-applying the current position with animate set to false happens with no listener: the
        // previous resume's is taken off first, and the one below is installed after.
        binding.spinnerAttachments.onItemSelectedListener = null
        binding.spinnerAttachments.setSelection(binding.spinnerAttachments.selectedItemPosition, false)
        val attachmentsItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    // AdapterView reports a selection only when the position changes, so choosing
                    // the option already selected starts nothing.
                    if (position == cameraPicture) {
                        pictureFromCamera()
                    } else if (position == galleryPicture) {
                        pictureFromGallery()
                    }
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {
                }
            }
        binding.spinnerAttachments.onItemSelectedListener = attachmentsItemSelectedListener
        // Reassigning the remove-attachment listener on each resume replaces the previous one.
        binding.cancelAttachment.setOnClickListener { onAttachmentRemoveClicked(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are attached before the draft is requested, so the loaded draft reaches
        // applyPushNotificationDraft.
        observeViewModel()
        uuid = PushNotificationFragmentV2Args.fromBundle(requireArguments()).uuid
        attachmentOptions =
            SalesIQApplication.getAppContext().resources.getStringArray(R.array.attachments_array)
        if (AppUtils.isDarkTheme()) {
            attachmentsImages = intArrayOf(
                R.drawable.ic_outline_photo_camera_dark,
                R.drawable.ic_outline_insert_photo_dark
            )
        }
        mySpinnerAdapter = MySpinnerAdapter(attachmentOptions, attachmentsImages)
        binding.spinnerAttachments.adapter = mySpinnerAdapter
        // The offset is in pixels and shifts the drop-down to the right of the spinner.
        binding.spinnerAttachments.dropDownHorizontalOffset = 500
        binding.attachmentPreview.setCornerRadius(AppUtils.dpToPixelsInt(5.0).toFloat())
        binding.cancelAttachment.drawable.colorFilter =
            PorterDuffColorFilter(
                AppUtils.resolveThemeColor(
                    SalesIQApplication.getAppContext(),
                    R.attr.audiomessage_seekbar_progress
                ),
                PorterDuff.Mode.SRC_ATOP
            )
        //noinspection Deprecation
        binding.attachmentPhotoIcon.drawable.colorFilter =
            PorterDuffColorFilter(
                AppUtils.resolveThemeColor(
                    binding.attachmentPhotoIcon.context,
                    R.attr.colorAccent
                ), PorterDuff.Mode.SRC_ATOP
            )
        if (AppUtils.isDarkTheme()) {
            binding.attachmentPhotoIcon.setColorFilter(Color.WHITE)
        }
        //noinspection Deprecation
        binding.fileUploadProgress.progressDrawable
            .setColorFilter(
                AppUtils.resolveThemeColor(
                    binding.fileUploadProgress.context,
                    R.attr.colorAccent
                ), PorterDuff.Mode.SRC_IN
            )
        // The shared flag is reset at each view creation, so a state left by an earlier screen
        // does not mark an upload as running when the draft is restored or saved.
        SalesIQCache.getInstance().isPushNotificationImageUploadInProgress = "IMAGE_UPLOAD_NOT_STARTED"
        binding.messageClickable.setOnClickListener { v: View? ->
            focusMessageInput(
                v
            )
        }
        // The local copy allows a smart cast. The listener and the draft are requested only for a
        // non-empty uuid.
        val uuid = uuid
        if (uuid != null && uuid.isNotEmpty()) {
            ImageUploadProgressHandler.getImageUploadProgressHandler().setImageUploadListener(this, uuid)
            pushNotificationViewModel.getPushNotificationDraft(uuid)
        }
        setHasOptionsMenu(true)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Callbacks may come from a thread other than the UI thread, so the work is posted to the UI
     * thread before any view is touched, and only for this fragment's uuid.
     */
    override fun responseCodeReceived(response: Hashtable<*, *>, uuid: String) {
        if (this.uuid == uuid) {
            requireActivity().runOnUiThread { handleUploadResponse(response) }
        }
    }

    fun setAlreadySentImageData(alreadySentImageData: Hashtable<*, *>?) {
        this.alreadySentImageData = alreadySentImageData
    }

    fun setFileSize(fileSize: Int) {
        this.fileSize = fileSize
    }

    fun setIcon(icon: Drawable?) {
        this.icon = icon
    }

    fun setImageFileName(imageFileName: String?) {
        this.imageFileName = imageFileName
    }

    fun setImageFilePath(imageFilePath: String?) {
        this.imageFilePath = imageFilePath
    }

    fun setMySpinnerAdapter(mySpinnerAdapter: MySpinnerAdapter?) {
        this.mySpinnerAdapter = mySpinnerAdapter
    }

    fun setOrientationDetails(orientationDetails: Int) {
        this.orientationDetails = orientationDetails
    }

    fun setProg(prog: Long) {
        this.prog = prog
    }

    fun setPushNotificationDraftJsonData(pushNotificationDraftJsonData: JSONObject) {
        this.pushNotificationDraftJsonData = pushNotificationDraftJsonData
    }

    fun setUploadPercentage(uploadPercentage: Int) {
        this.uploadPercentage = uploadPercentage
    }

    fun setUploadPushNotificationImage(uploadPushNotificationImage: UploadPushNotificationImage?) {
        // The value is not stored.
    }

    fun setUploadedImageUrl(uploadedImageUrl: String?) {
        this.uploadedImageUrl = uploadedImageUrl
    }

    fun setUuid(uuid: String?) {
        this.uuid = uuid
    }

    fun setVisitorId(visitorId: Long) {
        this.visitorId = visitorId
    }

    /**
     * Same uuid filter and UI-thread hop as responseCodeReceived, forwarding the progress
     * percentage and the callback's fileSize.
     */
    override fun uploadProgrss(progress: Long, uuid: String, fileSize: Long) {
        if (this.uuid == uuid) {
            requireActivity().runOnUiThread {
                updateUploadProgress(fileSize, progress)
            }
        }
    }

    /**
     * An inner class, so it can use the fragment's layoutInflater. BaseAdapter's default
     * getDropDownView calls getView, so the same icon-and-label row serves both the closed spinner
     * and its drop-down. Every row has the item id 0.
     */
    inner class MySpinnerAdapter(
        attachmentOptionsArray: Array<String>,
        attachmentDrawables: IntArray
    ) : BaseAdapter() {
        private var attachmentsDrawables = intArrayOf()
        private var attachmentsOptions = arrayOf<String>()

        init {
            this.attachmentsOptions = attachmentOptionsArray
            this.attachmentsDrawables = attachmentDrawables
        }

        override fun getCount(): Int {
            return attachmentsOptions.size
        }

        override fun getItem(i: Int): Any {
            return attachmentsOptions[i]
        }

        override fun getItemId(i: Int): Long {
            return 0
        }

        override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {
            // Each call inflates a fresh row and ignores the recycled view. The label comes from
            // the fragment's attachmentOptions, the same array the adapter was built with.
            val inflate =
                layoutInflater.inflate(R.layout.push_notification_attachments_spinner_item, null)
            val options = inflate.findViewById<TextView>(R.id.options)
            options.text = attachmentOptions[i]
            val optionIcon = inflate.findViewById<ImageView>(R.id.options_icon)
            optionIcon.setImageDrawable(SalesIQApplication.getAppContext().getDrawable(attachmentsDrawables[i]))
            return inflate
        }
    }

    /**
     * onActivityResult tells results apart only by equality, so 1888 and 1889 must not coincide
     * with ChatDetails.UPLOADFILE_RESULT_CODE. The permission codes 100 and 101 are kept separate
     * from one another.
     */
    companion object {
        private const val CAMERA_PERMISSION_CODE = 100
        private const val CAMERA_REQUEST = 1888
        private const val GALLERY_PERMISSION_CODE = 101
        private const val GALLERY_REQUEST = 1889

        fun flip(bitmap: Bitmap, horizontal: Boolean, vertical: Boolean): Bitmap {
            val matrix = Matrix()
            // A scale of -1 mirrors along that axis. For example, horizontal only gives
            // preScale(-1, 1), and createBitmap shifts the result back into positive coordinates.
            matrix.preScale((if (horizontal) -1 else 1).toFloat(), if (vertical) -1.toFloat() else 1.toFloat())
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

        fun hideKeyboard(activity: Activity?) {
            // activity!! throws when no activity is attached.
            val imm: InputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it.
            var view = activity.currentFocus
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                view = View(activity)
            }
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * Returns a new bitmap. For example, 90 degrees turns a 400x300 image into a 300x400 one,
         * and filtering is on for smoother edges.
         */
        fun rotate(bitmap: Bitmap, degrees: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(degrees)
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
    }
}

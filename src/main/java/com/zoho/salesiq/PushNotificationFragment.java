/*
 * A form for writing a push notification to one visitor, keyed by the uuid argument, with a title,
 * a message, an optional target link and an optional image taken with the camera or picked from
 * the gallery. A picked image flows through onActivityResult and uploadImage, which read its EXIF
 * orientation and hand it to CompressBitmap. onSuccessFullCompression then shows the preview and
 * starts UploadPushNotificationImage, whose progress and final URL come back through the
 * ImageUploadProgressHandler listener registered for uuid. The form is stored as a serialized
 * draft in the PUSHNOTIFICATION column on every pause and restored when the view is created. A set
 * of boolean fields shared by these callbacks decides what the menu shows, what the draft records
 * and whether a send must wait for a running upload.
 */
package com.zoho.salesiq;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.navigation.Navigation;

import com.zoho.salesiq.apirequest.StringRequest;
import com.zoho.salesiq.constants.ApiConstants;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.customview.RoundedImageView;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.salesiq.util.AppearancesUtil;
import com.zoho.salesiq.util.CompressBitmap;
import com.zoho.salesiq.util.ImageUploadProgressHandler;
import com.zoho.salesiq.util.SalesIQCache;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.util.UploadPushNotificationImage;
import com.zoho.wms.common.HttpDataWraper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives image upload progress and responses as an ImageUploadProgressHandler callback, and
 * compressed files as a CompressBitmap callback; both results arrive on this same instance.
 */
public class PushNotificationFragment extends BaseFragment implements ImageUploadProgressHandler.MyImageUploadCallback, CompressBitmap.CompressCallBack {

    RoundedImageView attachments;
    TextView attachmentName, attachmentSize, attachmentmentProgress;
    ProgressBar fileUploadProgressBar,fileUploadCompletedBar, toolBarProgress;
    ImageView attachmentCancel, attachmentIcon, notificationSentIcon;
    RelativeLayout attachmentParent;
    Toolbar toolbar;
    Spinner spinner;
    /**
     * Icons for the spinner rows, index 0 for camera and 1 for gallery, in the same order as
     * attachmentOptions and the positions handled in onResume; onCreateView swaps in the dark
     * variants on a dark theme.
     */
    private int[] attachmentsImages = new int[]{R.drawable.ic_outline_photo_camera_light, R.drawable.ic_outline_insert_photo_light};
    private final int cameraPicture = 0;
    private final int galleryPicture = 1;
    private String[] attachmentOptions;

    /**
     * Request codes passed to requestPermissions and matched again in onRequestPermissionsResult
     * to decide whether to open the camera or the gallery.
     */
    private static final int CAMERA_PERMISSION_CODE = 100;
    private static final int GALLERY_PERMISSION_CODE = 101;

    /**
     * Shared by every image upload this fragment starts: 10 second connect timeout, 30 second
     * write and read timeouts.
     */
    OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    MySpinnerAdapter mySpinnerAdapter;
    String uuid;
    String vdid;
    String imageFilePath;
    String imageFileName;
    EditText pTitle, pTargetlink, pMessage;
    /**
     * Kept for the life of the fragment and reused by each draft save, so
     * formPushNotificationDraft must remove keys whose fields became blank rather than just skip
     * them.
     */
    JSONObject pushNotificationDraftJsonData = new JSONObject();
    /**
     * Empty means no uploaded image; set from the upload response or a restored draft, cleared by
     * the cancel button, and sent as image_uri when not empty.
     */
    String uploadedImageUrl = "";
    /**
     * Last byte count reported by uploadProgrss; saved in the draft under "progress" and divided
     * by 1024 again on restore.
     */
    long prog;
    long uploadPercentage;
    /**
     * EXIF orientation code read by modifyOrientation; it comes from the picked file in
     * uploadImage or from a restored draft in showDraft, and must be set before modifyOrientation
     * is called.
     */
    int orientationDetails;
    /**
     * Size of the compressed image in kilobytes, rounded down.
     */
    int fileSize;
    /**
     * Activity request codes told apart in onActivityResult.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int GALLERY_REQUEST = 1889;
    /**
     * The image part of a restored draft; formPushNotificationDraft copies it back unchanged while
     * isAlreadySent is true.
     */
    Hashtable alreadySentImageData;
    /**
     * Set by showDraft when an image is restored, cleared by the cancel button; selects the
     * copy-back branch when the draft is saved.
     */
    private boolean isAlreadySent = false;
    /**
     * True while the camera or gallery activity is open, so the pause it causes does not save a
     * draft; onActivityResult clears it.
     */
    private boolean isRequestInitent = false;
    /**
     * Set when the user removes the image, so the next draft records imageIsSent "0"; a new
     * compression or upload response clears it.
     */
    private boolean isRemoveImage = false;
    /**
     * True once an image is attached; it greys out and disables the attachment menu item.
     */
    private boolean isFileUploaded = false;
    /**
     * True after send was pressed and until an error comes back; hides both menu items and makes a
     * finished upload trigger the send.
     */
    private boolean sendingNotification = false;
    /**
     * Set on a successful send so later pauses do not save the draft that onSuccess just deleted.
     */
    private boolean notificationSent = false;
    LinearLayout messageClickableArea;
    LinearLayout pushnotification_alert_dialog;
    /**
     * True from the start of an upload until its response arrives; while true,
     * sendPushNotification does not issue the request.
     */
    private boolean inProgress = false;
    Drawable icon;

    UploadPushNotificationImage uploadPushNotificationImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_push_notification, container, false);
        // The main activity toolbar is hidden while this screen is shown.
        getMainActivity().getToolBar().setVisibility(View.GONE);
        String title = SalesIQApplication.getAppContext().getResources().getString(R.string.visitordetails_pushnotification_head);

        getMainActivity().getSupportActionBar().setTitle(title);
        // uuid keys the upload listener, the draft row, the upload task and the notification
        // request.
        uuid = getArguments().getString("uuid");
        attachmentOptions = SalesIQApplication.getAppContext().getResources().getStringArray(R.array.attachments_array);
        if (SalesIQUtil.isdarktheme()) {
            attachmentsImages = new int[]{R.drawable.ic_outline_photo_camera_dark, R.drawable.ic_outline_insert_photo_dark};
        }
        mySpinnerAdapter = new MySpinnerAdapter(attachmentOptions, attachmentsImages);
        spinner = view.findViewById(R.id.spinner_attachments);
        spinner.setAdapter(mySpinnerAdapter);
        // Moves the dropdown 500 pixels right of the spinner's left edge.
        spinner.setDropDownHorizontalOffset(500);
        attachments = view.findViewById(R.id.attachment_preview);
        attachments.setCornerRadius(SalesIQUtil.dpToPx(5));
        attachmentName = view.findViewById(R.id.attachment_name);
        attachmentParent = view.findViewById(R.id.attachment_parent);
        attachmentCancel = view.findViewById(R.id.cancel_attachment);
        attachmentCancel.getDrawable().setColorFilter(SalesIQUtil.getColorAttribute(SalesIQApplication.getAppContext(), R.attr.audiomessage_seekbar_progress), PorterDuff.Mode.SRC_ATOP);
        attachmentIcon = view.findViewById(R.id.attachment_photo_icon);
        attachmentIcon.getDrawable().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        if (SalesIQUtil.isdarktheme()) {
            attachmentIcon.setColorFilter(Color.WHITE);
        }
        attachmentSize = view.findViewById(R.id.attachment_size);
        attachmentmentProgress = view.findViewById(R.id.attachment_progress);
        fileUploadProgressBar = view.findViewById(R.id.file_upload_progress);
        fileUploadProgressBar.getProgressDrawable().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_IN);
        fileUploadCompletedBar = view.findViewById(R.id.file_upload_progress_complete);

        messageClickableArea = view.findViewById(R.id.message_clickable);
        pTitle = view.findViewById(R.id.title);
        pTargetlink = view.findViewById(R.id.targetlink);
        pMessage = view.findViewById(R.id.message);

        // The shared upload status string is reset on each view creation; showDraft, the cancel
        // button and formPushNotificationDraft all compare against it.
        SalesIQCache.getInstance().isPushNotificationImageUploadInProgress = "IMAGE_UPLOAD_NOT_STARTED";

        // Tapping anywhere in the message area focuses the message field and forces the soft
        // keyboard open.
        messageClickableArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pMessage.requestFocus();
                pMessage.setFocusableInTouchMode(true);
                InputMethodManager imm =  (InputMethodManager) getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(pMessage, InputMethodManager.SHOW_FORCED);
            }
        });

        // Both the listener registration and the draft lookup need a uuid; without one, no upload
        // callbacks arrive and vdid stays null.
        if(uuid != null && !uuid.isEmpty()){
            ImageUploadProgressHandler.getImageUploadProgressHandler().setImageUploadListener(this, uuid);
            getPushNotificationDraft();
        }

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The current selection is re-applied with no listener attached (the previous resume's is
        // taken off first), so this call itself opens neither the camera nor the gallery.
        spinner.setOnItemSelectedListener(null);
        int selectedItem = spinner.getSelectedItemPosition();
        spinner.setSelection(selectedItem, false);

        // Position 0 opens the camera and 1 the gallery, in the same order as the labels and icons
        // given to the adapter.
        AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                if (pos == 0) {
                    // camera
                    getPictureFromCamera();
                } else if (pos == 1) {
                    // gallery
                    getPictureFromGallery();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        };

        // Attached only after the selection was re-applied above, so only a later user choice
        // triggers it.
        spinner.setOnItemSelectedListener(onItemSelectedListener);

        // Removing the image resets the preview, the progress bars and every image flag, so that
        // the next draft save records no image.
        attachmentCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attachmentParent.setVisibility(View.GONE);
                attachments.setImageBitmap(null);
                fileUploadProgressBar.setVisibility(View.GONE);
                fileUploadCompletedBar.setVisibility(View.GONE);
                fileUploadProgressBar.setProgress(0);
                isRemoveImage = true;
                isFileUploaded = false;
                isAlreadySent = false;
                inProgress = false;

                // A running upload is cancelled only when the shared status says it is in
                // progress.
                if (SalesIQCache.getInstance().isPushNotificationImageUploadInProgress.equals("IMAGE_UPLOAD_IN_PROGRESS")) {
                    ImageUploadProgressHandler.getImageUploadProgressHandler().cancelUpload();
                }

                // Drops the stored upload response for this uuid, so a later draft restore cannot
                // bring the removed image back through getResponse.
                ImageUploadProgressHandler.getImageUploadProgressHandler().nullifyResponse(uuid);
                if (uploadedImageUrl != null && uploadedImageUrl.trim().length() > 0) {
                    uploadedImageUrl = "";
                }

                SalesIQCache.getInstance().isPushNotificationImageUploadInProgress = "IMAGE_UPLOAD_NOT_STARTED";

                // Rebuilds the menu so the attachment icon is tinted with the theme color again
                // now that isFileUploaded is false.
                getActivity().invalidateOptionsMenu();
            }
        });
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // Flags 0 asks for a plain hide with no special conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Loads the saved draft and VDID for this uuid under the current SOID; vdid is needed later to
     * build the send URL.
     */
    private void getPushNotificationDraft(){
        // Single quotes in uuid are doubled before it is placed inside the quoted SQL literal.
        String query = "SELECT PUSHNOTIFICATION,VDID FROM SIQ_VH_DETAILS WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND UUID = '" + uuid.replace("'", "''") + "'";
        if (query != null) {
            Cursor c = null;
            try {
                c = CursorUtility.INSTANCE.executeRawQuery(query);
                // Only the first matching row is read.
                if (c != null && c.moveToFirst()) {
                    String pushNotificationData = c.getString(c.getColumnIndex("PUSHNOTIFICATION"));
                    vdid = c.getString(c.getColumnIndex("VDID"));
                    // An empty column, as written by deleteDraft, means there is no draft and the
                    // fields stay empty.
                    if (pushNotificationData != null && pushNotificationData.length() != 0) {
                        try {
                            // The stored string is decoded by HttpDataWraper, the reverse of the
                            // getString call in formPushNotificationDraft, into nested Hashtables.
                            Hashtable data = (Hashtable) HttpDataWraper.getObject(pushNotificationData);
                            String title = (String) data.get("title");
                            if (title != null && title.trim().length() > 0) {
                                pTitle.setText(title);
                            }

                            String targetLink = (String) data.get("targetlink");
                            if(targetLink != null && targetLink.trim().length() > 0) {
                                pTargetlink.setText(targetLink);
                            }

                            String message = (String) data.get("message");
                            if(message != null && message.trim().length() > 0) {
                                pMessage.setText(message);
                            }

                            // Image restore order: a draft marked imageIsSent "1" wins, then a
                            // response the upload handler still holds for this uuid, otherwise the
                            // attachment area is hidden and the menu is rebuilt with no image.
                            alreadySentImageData = (Hashtable) data.get("imageData");
                            if(((String) alreadySentImageData.get("imageIsSent")).equals("1")){
                                showDraft(alreadySentImageData);
                            } else if (ImageUploadProgressHandler.getImageUploadProgressHandler().getResponse(uuid) != null){
                                showDraft(ImageUploadProgressHandler.getImageUploadProgressHandler().getResponse(uuid));
                            } else {
                                isFileUploaded = false;
                                getActivity().invalidateOptionsMenu();
                                attachmentParent.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
    }

    /**
     * Fills the attachment area from a Hashtable with keys imagePath, imagename, imageurl,
     * orientation (an Integer), imageSize and an optional progress, and marks the image as
     * attached and already sent.
     */
    public void showDraft(Hashtable hashtable){
        Bitmap bm = null;
        fileUploadCompletedBar.setVisibility(View.GONE);
        attachmentParent.setVisibility(View.VISIBLE);
        String imagePath = (String) hashtable.get("imagePath");
        imageFileName = String.valueOf(hashtable.get("imagename"));
        String imageURL = (String) hashtable.get("imageurl");
        // Set before modifyOrientation runs, because that method reads this field rather than the
        // file.
        orientationDetails = (int) hashtable.get("orientation");
        try {
            // decodeFile returns null when the file cannot be read; in that case the preview image
            // is not replaced.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            bm = modifyOrientation(bitmap, imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (bm != null) {
            attachments.setImageBitmap(bm);
        }
        attachmentName.setText(imageFileName);
        isAlreadySent = true;
        String imageSize = (String) hashtable.get("imageSize");
        if (hashtable.containsKey("progress")) {
            String imageProgress = (String) hashtable.get("progress");
            // progress is a byte count saved as a string, so for example "204800" becomes 200
            // kilobytes before formatting.
            attachmentmentProgress.setText(SalesIQUtil.getFileSize(Integer.valueOf(imageProgress) / 1024));
        } else {
            if (SalesIQCache.getInstance().isPushNotificationImageUploadInProgress.equals("IMAGE_UPLOAD_IN_PROGRESS")) {
                attachmentmentProgress.setText("...");
            } else {
                attachmentmentProgress.setText(imageSize);
            }
        }
        // Outside an upload the progress label is overwritten with the size, so the branch above
        // only stays visible while an upload is in progress.
        if (!SalesIQCache.getInstance().isPushNotificationImageUploadInProgress.equals("IMAGE_UPLOAD_IN_PROGRESS")) {
            attachmentmentProgress.setText(imageSize);
        }
        attachmentSize.setText(imageSize);
        uploadedImageUrl = imageURL;
        // Restores the uploaded URL and marks the image attached, so the attachment menu item is
        // greyed out and ignored.
        isFileUploaded = true;
        getActivity().invalidateOptionsMenu();
        fileUploadCompletedBar.setVisibility(View.GONE);
        fileUploadProgressBar.setVisibility(View.GONE);
    }

    public void getPictureFromGallery() {
        // Runtime permission checks apply from API 23; below that, permissions are granted at
        // install, so the gallery opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Both storage permissions are requested, but only read access is checked first;
                // the grant result is handled in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLERY_PERMISSION_CODE);
            } else {
                openGallery();
            }
        } else {
            openGallery();
        }
    }

    public void getPictureFromCamera() {
        // Same pattern as the gallery: from API 23 the camera permission is requested first and
        // openCamera runs from the permission callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }

    public void openGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Set before leaving so the pause caused by the picker does not save a draft.
        isRequestInitent = true;
        startActivityForResult(galleryIntent, GALLERY_REQUEST);
    }

    public void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no installed app can handle image capture, nothing happens.
        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            isRequestInitent = true;
            try {
                // createImageFile also sets imageFilePath and imageFileName, which
                // onActivityResult relies on because the camera writes to this file rather than
                // returning it.
                photoFile = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (photoFile != null) {
                // The authority is the package name plus ".fileprovider"; FileProvider throws if
                // no provider with that authority is declared.
                Uri imageUri = FileProvider.getUriForFile(getActivity(),
                        SalesIQApplication.getAppContext().getPackageName() + ".fileprovider", photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == CAMERA_PERMISSION_CODE) {
            // Only the first result is checked; for the gallery request that is the read storage
            // permission, the first one asked for.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                String pushnotificationCameraPermissionDenied = SalesIQApplication.getAppContext().getResources().getString(R.string.visitordetails_pushnotification_camera_permission_denied);
                Toast.makeText(getActivity(), pushnotificationCameraPermissionDenied, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == GALLERY_PERMISSION_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else {
                String pushnotificationGalleryPermissionDenied = SalesIQApplication.getAppContext().getResources().getString(R.string.visitordetails_pushnotification_gallery_permission_denied);
                Toast.makeText(getActivity(), pushnotificationGalleryPermissionDenied, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void uploadProgrss(long progress, String receivedUuid, long fileSize) {
        if (uuid.equals(receivedUuid)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    attachmentmentProgress.setText(SalesIQUtil.getFileSize(progress / 1024));
                    prog = progress;
                    // progress is in bytes and fileSize is treated as kilobytes; for example 51200
                    // bytes of a 100 KB file gives 50 / 100 * 100 = 50 percent, and the cast
                    // rounds down.
                    uploadPercentage = (long) ((prog / 1024.0 / fileSize) * 100);
                    fileUploadProgressBar.setVisibility(View.VISIBLE);
                    fileUploadProgressBar.setProgress((int) uploadPercentage);
                    // Both bars are hidden once the computed percentage reaches exactly 100.
                    if (uploadPercentage == 100) {
                        fileUploadCompletedBar.setVisibility(View.GONE);
                        fileUploadProgressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public void networkChange(boolean isNetworkAvailable) {

    }

    /**
     * Runs after the notification request succeeds: it blocks further draft saves, clears the
     * stored draft and stops listening for uploads, then leaves the screen.
     */
    public void onSuccess() {
        // The Handler uses the calling thread's looper; navigation up runs 100 ms after this call.
        final Handler handler = new Handler();
        notificationSent = true;
        hideKeyboard(getActivity());
        deleteDraft();
        ImageUploadProgressHandler.getImageUploadProgressHandler().removeListener(uuid);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Navigation.findNavController(getMainActivity(), getMainActivity().getNavHostFragmentId()).navigateUp();
            }
        }, 100);
    }

    @Override
    public void responseCodeReceived(final Hashtable response, String requestId) {
        if (uuid.equals(requestId)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fileUploadProgressBar.setIndeterminate(false);
                    Hashtable data = (Hashtable) response.get("data");
                    uploadedImageUrl = (String) data.get("url");
                    isRemoveImage = false;
                    // inProgress must be cleared before sendPushNotification runs, or the request
                    // would be held back again.
                    inProgress = false;
                    // Completes a send the user pressed while the upload was still running.
                    if (sendingNotification) {
                        sendPushNotification();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both labels are reset and the picker flag cleared for every result, including a
        // cancelled one.
        attachmentmentProgress.setText("0.00");
        attachmentSize.setText("0.00");
        isRequestInitent = false;

        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            // For the camera, imageFilePath already points to the file created in openCamera.
            uploadImage();
        } else if (requestCode == GALLERY_REQUEST && resultCode == Activity.RESULT_OK) {
            // The gallery path comes from the MediaStore DATA column, and the file name from the
            // last path segment. Without a row or a path the pick is dropped.
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            boolean hasRow = cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            imageFilePath = hasRow && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (imageFilePath == null) {
                return;
            }
            File file = new File(imageFilePath);
            imageFileName = file.getName();
            uploadImage();
        }
    }

    /**
     * Reads the EXIF orientation, defaulting to 1 (normal) when the tag is missing, then decodes
     * the full image and compresses it off this call; the result arrives in
     * onSuccessFullCompression.
     */
    public void uploadImage() {
        fileUploadProgressBar.setIndeterminate(false);

        try {
            ExifInterface exif = new ExifInterface(imageFilePath);
            orientationDetails = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeFile(imageFilePath);
        CompressBitmap compressBitmap = new CompressBitmap(bitmap, this, uuid);
        compressBitmap.execute();
    }

    @Override
    public void onSuccessFullCompression(File compressedImage) {
        // Integer kilobytes of the compressed file; for example 153600 bytes gives 150.
        fileSize = Integer.parseInt(String.valueOf(compressedImage.length() / 1024));
        attachmentSize.setText(SalesIQUtil.getFileSize(fileSize));
        attachmentParent.setVisibility(View.VISIBLE);
        fileUploadCompletedBar.setVisibility(View.GONE);
        fileUploadProgressBar.setVisibility(View.GONE);
        // From here on imageFilePath points to the compressed file, so the preview, the upload and
        // any draft use it, while the orientation still comes from the picked file's EXIF.
        imageFilePath = compressedImage.getPath();
        attachmentName.setText(imageFileName);
        Bitmap bitmap = null;
        try {
            bitmap = modifyOrientation(BitmapFactory.decodeFile(imageFilePath), imageFilePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            attachments.setImageBitmap(bitmap);
        }
        // The image counts as attached as soon as compression ends, before its upload finishes.
        isFileUploaded = true;
        isRemoveImage = false;
        getActivity().invalidateOptionsMenu();
        // Set before the upload starts so a send pressed meanwhile waits for responseCodeReceived.
        inProgress = true;
        uploadPushNotificationImage = (UploadPushNotificationImage) new UploadPushNotificationImage(imageFilePath, uuid, okHttpClient).execute();
    }

    /**
     * Uses the orientationDetails field, not the path argument; transposed, transversed and
     * unknown orientation codes return the bitmap unchanged.
     */
    public Bitmap modifyOrientation(Bitmap bitmap, String image_absolute_path) throws IOException {

        switch (orientationDetails) {
            case ExifInterface.ORIENTATION_NORMAL:
                return bitmap;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                return flip(bitmap, true, false);
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return flip(bitmap, false, true);
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotate(bitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotate(bitmap, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotate(bitmap, 270);
            default:
                return bitmap;
        }
    }

    /**
     * Returns a new bitmap rotated about the origin with filtering; for example a 400x300 source
     * rotated 90 degrees comes back 300x400.
     */
    public static Bitmap rotate(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * A scale of -1 mirrors that axis, so horizontal true flips left to right and vertical true
     * flips top to bottom.
     */
    public static Bitmap flip(Bitmap source, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        matrix.preScale(horizontal ? -1 : 1, vertical ? -1 : 1);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int itemId = item.getItemId();

        if (itemId == R.id.action_attachments) {
            // While an image is attached the attachment item is consumed without action; otherwise
            // it opens the spinner dropdown in code.
            if (isFileUploaded) {
                return true;
            } else {
                spinner.performClick();
                return true;
            }

        } else if (itemId == R.id.action_send) {
            sendPushNotification();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onPause() {
        super.onPause();

        // Saves the draft on every pause except while a picker activity is open or after a
        // successful send.
        if(!isRequestInitent && !notificationSent){
            formPushNotificationDraft();
        }

        hideKeyboard(getActivity());
    }

    /**
     * Builds the camera and gallery rows; getItem and getItemId return placeholders, so selection
     * is handled by position alone.
     */
    class MySpinnerAdapter extends BaseAdapter {
        private final int[] attachmentsDrawables;
        private final String[] attachmentsOptions;

        public MySpinnerAdapter(String[] attachmentsOptions, final int[] attachmentsDrawables) {
            super();
            this.attachmentsDrawables = attachmentsDrawables;
            this.attachmentsOptions = attachmentsOptions;
        }

        @Override
        public int getCount() {
            return attachmentsOptions.length;
        }

        @Override
        public View getView(int position, View newView, ViewGroup parent) {

            // A new row is inflated on each call, ignoring the recycled view; BaseAdapter builds
            // the dropdown rows through this same method.
            View view = getLayoutInflater().inflate(R.layout.push_notification_attachments_spinner_item, null);
            TextView options = view.findViewById(R.id.options);
            // Labels come from the fragment's attachmentOptions, the same array given to the
            // constructor.
            options.setText(attachmentOptions[position]);
            ImageView optionsicon = view.findViewById(R.id.options_icon);
            optionsicon.setImageDrawable(ContextCompat.getDrawable(SalesIQApplication.getAppContext(), attachmentsDrawables[position]));
            return view;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * Blank fields are not written, and a key written by an earlier save is removed when its
     * field is now blank.
     */
    public void formPushNotificationDraft() {
        String title = pTitle.getText().toString();
        String targetLink = pTargetlink.getText().toString();
        String message = pMessage.getText().toString();
        try {
            if (title != null && title.trim().length() > 0) {
                pushNotificationDraftJsonData.put("title", title);
            } else {
                pushNotificationDraftJsonData.remove("title");
            }
            if (message != null && message.trim().length() > 0) {
                pushNotificationDraftJsonData.put("message", message);
            } else {
                pushNotificationDraftJsonData.remove("message");
            }
            if (targetLink != null && targetLink.trim().length() > 0) {
                pushNotificationDraftJsonData.put("targetlink", targetLink);
            } else {
                pushNotificationDraftJsonData.remove("targetlink");
            }

            // Rebuilt on each save, so image keys from an earlier save never linger.
            JSONObject imageData = new JSONObject();

            // Three cases: a removed image saves imageIsSent "0"; a newly uploaded or still
            // uploading image saves a full record marked "1"; a restored image is copied back from
            // alreadySentImageData with the current name.
            if (isRemoveImage) {
                imageData.put("imageIsSent", String.valueOf(0));
                pushNotificationDraftJsonData.put("imageData", imageData);
            } else if (!isAlreadySent) {
                // The image is recorded while its upload is still running, even though the URL is
                // still empty then, so a restore shows it again.
                if ((uploadedImageUrl != null && uploadedImageUrl.trim().length() > 0) || SalesIQCache.getInstance().isPushNotificationImageUploadInProgress.equals("IMAGE_UPLOAD_IN_PROGRESS")) {
                    imageData.put("imageurl", uploadedImageUrl);
                    imageData.put("imageIsSent", String.valueOf(1));
                    imageData.put("imagePath", imageFilePath);
                    // Size is taken from the file on disk, in kilobytes, then formatted.
                    imageData.put("imageSize", SalesIQUtil.getFileSize(new File(imageFilePath).length() / 1024));
                    imageData.put("progress", String.valueOf(prog));
                    imageData.put("orientation", orientationDetails);
                    imageData.put("imagename", imageFileName);
                    pushNotificationDraftJsonData.put("imageData", imageData);
                } else {
                    imageData.put("imageIsSent", String.valueOf(0));
                    pushNotificationDraftJsonData.put("imageData", imageData);
                }
            } else {
                imageData.put("imageurl", alreadySentImageData.get("imageurl"));
                imageData.put("imageIsSent", alreadySentImageData.get("imageIsSent"));
                imageData.put("imagePath", alreadySentImageData.get("imagePath"));
                imageData.put("imageSize", alreadySentImageData.get("imageSize"));
                imageData.put("orientation", alreadySentImageData.get("orientation"));
                imageData.put("imagename", imageFileName);
                pushNotificationDraftJsonData.put("imageData", imageData);
            }

            // Every branch above puts imageData, so by this point the object is never empty.
            if (pushNotificationDraftJsonData.length() != 0) {
                savePushNotificationDraft(HttpDataWraper.getString(pushNotificationDraftJsonData));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the serialized draft into the PUSHNOTIFICATION column of the rows for the current
     * SOID and this uuid.
     */
    public void savePushNotificationDraft(String jSONDataString) {
        ContentValues values = new ContentValues();
        Uri uri = SalesIQContract.VisitorHistoryDetailsImpl.CONTENT_URI;
        values.put("PUSHNOTIFICATION", jSONDataString);
        if (uri != null) {
            CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), uri, values, "SOID =? AND UUID =? ", new String[]{SalesIQUtil.getCurrentSOID() + "", uuid});
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The send icon always gets the theme color; item starts as the attachment entry.
        inflater.inflate(R.menu.menu_push_notification, menu);
        menu.findItem(R.id.action_send).getIcon().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        MenuItem item = menu.findItem(R.id.action_attachments);;
        // While a send is pending both items are hidden, and item switches to the send entry so
        // the tint below applies to that hidden icon.
        if(sendingNotification) {
            menu.findItem(R.id.action_attachments).setVisible(false);
            item = menu.findItem(R.id.action_send);
            item.setVisible(false);

        }

        // An attached image greys the attachment icon with the disable color; otherwise it uses
        // the theme color.
        if(isFileUploaded) {
            item.getIcon().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getDisableColor()), PorterDuff.Mode.SRC_ATOP);
        } else {
            item.getIcon().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        }
    }

    private File createImageFile() throws IOException {
        // The name is IMG_ followed by the current time in seconds and the uuid; this prefix is
        // shown as the attachment name.
        long tsLong = System.currentTimeMillis() / 1000;
        String ts = Long.valueOf(tsLong).toString();
        imageFileName = "IMG_" + ts + "_" + uuid;
        // The app's own external pictures directory, which needs no storage permission from API
        // 19.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            // createTempFile adds random characters between the prefix and ".jpg", so the real
            // file name is longer than imageFileName.
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
            imageFilePath = image.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returns null when creation failed, and openCamera then does not start the camera.
        return image;
    }

    /**
     * Title and message are required; otherwise an alert dialog is shown and nothing is sent.
     */
    private void sendPushNotification() {
        String title = pTitle.getText().toString();
        String targetLink = pTargetlink.getText().toString();
        String message = pMessage.getText().toString();

        HashMap notificationParams = new HashMap<>();
        if (title != null && title.trim().length() > 0 && message != null && message.trim().length() > 0) {
            notificationParams.put("title", title);
            notificationParams.put("message", message);
            notificationParams.put("uuid", uuid);
            if (targetLink != null && targetLink.trim().length() > 0) {
                notificationParams.put("target_link", targetLink);
            }
            // image_uri is sent only once an upload has produced a URL.
            if (uploadedImageUrl != null && uploadedImageUrl.trim().length() > 0) {
                notificationParams.put("image_uri", uploadedImageUrl);
            }

            // While an upload is pending no request is made; sendingNotification is still set
            // below, so responseCodeReceived calls this method again when the URL arrives.
            if (!inProgress) {
                // The endpoint is the service URL plus the resolved portal path, then vdid and
                // "/notification"; vdid comes from getPushNotificationDraft.
                String url = SSOConstants.getServiceUrl() + ApiConstants.resolvePortalUrl("api/v2/%1$s/visitors/") + vdid + "/notification";
                StringRequest apiRequest = new StringRequest(1, url, notificationParams);
                apiRequest.setCallback(true, new StringRequest.ApiRequestCallBack() {
                    @Override
                    public void onStringResponse(String responseString) {
                        onSuccess();
                    }

                    @Override
                    public void onErrorResponse(Hashtable error) {
                        // On error the pending flag is cleared and the menu rebuilt, bringing the
                        // send and attachment items back so the user can retry.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendingNotification = false;
                                getActivity().invalidateOptionsMenu();
                            }
                        });
                    }
                });
                apiRequest.process();
            }

            // Hiding the menu items right away keeps send and attach from being pressed again
            // while a send is pending.
            sendingNotification = true;
            getActivity().invalidateOptionsMenu();
        } else {
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.pushnotification_alert);
            pushnotification_alert_dialog = (LinearLayout) dialog.findViewById(R.id.pushnotification_alert_dialog);
            // The dialog background is a shape colored with the theme's colorPrimary.
            pushnotification_alert_dialog.setBackground(SalesIQUtil.getBackgroundShape(0, SalesIQUtil.getColorAttribute(attachmentName.getContext(), R.attr.colorPrimary), 35, 0, 0));
            LinearLayout dialogButton = (LinearLayout) dialog.findViewById(R.id.ok_button);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Writing an empty string rather than removing the row makes getPushNotificationDraft treat
     * the draft as absent, since it skips empty values.
     */
    private void deleteDraft() {
        ContentValues values = new ContentValues();
        Uri uri = SalesIQContract.VisitorHistoryDetailsImpl.CONTENT_URI;
        values.put("PUSHNOTIFICATION", "");
        if (uri != null) {
            CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), uri, values, "SOID =? AND UUID =? ", new String[]{SalesIQUtil.getCurrentSOID() + "", uuid});
        }
    }
}

/*
 * Shows one picked or received image or video in an ImageEditorLayout, lets the user caption or
 * edit it, and then either hands the resulting file path back to the caller through setResult or
 * sends it straight into a chat through MessagesUtil. onCreate reads the launch extras and picks
 * one of three setups: a WhatsApp template preview, a plain file preview, or an image taken from a
 * push-notification path or the chat file cache. The chosen setup installs the send callback that
 * later compresses and finishes. msgContent, conversationId and chatType are filled during setup
 * and read when sending. A local broadcast receiver closes the screen when the conversation it
 * belongs to ends; it is registered in onCreate and unregistered in onDestroy.
 */
package com.zoho.salesiq.presentation.fileUpload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.zoho.apptics.crash.AppticsNonFatals;
import com.zoho.salesiq.BaseActivity;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.batterylogger.InstrumentedBroadcastReceiver;
import com.zoho.salesiq.domain.common.result.ErrorResponse;
import com.zoho.salesiq.domain.common.result.ErrorResponseException;
import com.zoho.salesiq.domain.common.result.SiqError;
import com.zoho.salesiq.domain.messages.entities.MessageType;
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage;
import com.zoho.salesiq.presentation.messages.utils.ImageFileUtil;
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;

import org.json.JSONObject;

import unnamed.ChatDbQueries;
import unnamed.TemplateHeaderMediaType;
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil;
import unnamed.UiUtilHelpers;
import unnamed.SalesIQHelper;
import unnamed.AppUtils;
import unnamed.PdfUriResolver;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.activity.EdgeToEdge;

/**
 * Activity that previews a single attachment before it is returned to the caller or sent into a
 * conversation.
 */
public class FileUploadActivity extends BaseActivity {

    ImageView uploadimagepreview;
    LinearLayout cancelButton;
    LinearLayout sendButton;
    Toolbar toolbar;
    /**
     * Stays 0 unless the chat-cache path in getImageFile sets it, so on the other paths only a
     * broadcast carrying cuid 0 would close the screen.
     */
    long conversationId = 0;
    /**
     * Parsed from the "message" extra; it is null when that extra is absent, because Gson returns
     * null for a null string.
     */
    TranscriptMessage.Message msgContent;
    /**
     * Read only by onSendClicked, and set only on the chat-cache path.
     */
    int chatType;
    /**
     * Shared with the editor layout, so both work on the same edit state.
     */
    private FileUploadViewModel mViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are added before setContentView and edge-to-edge handling, so the
        // layout is drawn behind the system bars from the start.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_fileupload);
        applyInsets(false, false);
        EdgeToEdge.enable(this);
        // Must stay paired with the unregister in onDestroy, or the receiver outlives the
        // activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(salesIQReceiver, new IntentFilter("SALESIQRECEIVER"));
        if (AppUtils.getScreenLayoutSize() != 4 && AppUtils.getScreenLayoutSize() != 3) {//Lock to portrait unless the screen is large or extra large
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // An activity-scoped ViewModel survives configuration changes, such as rotation on large
        // screens that are not locked to portrait.
        mViewModel = (FileUploadViewModel) new ViewModelProvider(this).get(FileUploadViewModel.class);
        ignoreLayout = (LinearLayout) findViewById(R.id.ignore);
        ignoreLayout.setBackground(AppUtils.createGradientDrawable(Color.TRANSPARENT, AppUtils.resolveThemeColor(ignoreLayout.getContext(), R.attr.colorPrimaryDark), 4.0f, 1, AppUtils.resolveThemeColor(ignoreLayout.getContext(), android.R.attr.textColorTertiary)));
        remindMeLaterLayout = (LinearLayout) findViewById(R.id.remidme_later);
        remindMeLaterLayout.setBackground(AppUtils.createGradientDrawable(Color.TRANSPARENT, AppUtils.resolveThemeColor(remindMeLaterLayout.getContext(), R.attr.colorPrimaryDark), 4.0f, 1, AppUtils.resolveThemeColor(remindMeLaterLayout.getContext(), android.R.attr.textColorTertiary)));
        updateNowLayout = (LinearLayout) findViewById(R.id.update_now);
        versionControlParent = (LinearLayout) findViewById(R.id.version_control_parent);
        versionControlGroup = (LinearLayout) findViewById(R.id.version_control_group);
        versionControlGroup.setBackground(AppUtils.createGradientDrawable(Color.TRANSPARENT, AppUtils.resolveThemeColor(versionControlParent.getContext(), R.attr.colorPrimaryDark), 0, 0, 0));
        versionControlHeading = (TextView) findViewById(R.id.version_control_heading);
        versionControlDescription = (TextView) findViewById(R.id.version_control_description);
        ignoreText = (TextView) findViewById(R.id.ignore_text);
        updateNowText = (TextView) findViewById(R.id.update_now_text);
        remindMeLaterButtonText = (TextView) findViewById(R.id.remindmelaterbuttontext);
        uploadimagepreview = (ImageView) findViewById(R.id.uploadimagepreview);
        sendButton = (LinearLayout) findViewById(R.id.uploadsend);
        ((TextView) findViewById(R.id.text_send)).setText(getString(R.string.res_0x7f110303_salesiq_livechat_activties_shared_permission_send).toUpperCase(Locale.getDefault()));
        cancelButton = (LinearLayout) findViewById(R.id.uploadcancel);
        toolbar = (Toolbar) findViewById(R.id.uploadToolBar);
        ImageEditorLayout editorLayout = findViewById(R.id.editor_layout);
        editorLayout.setViewModel(mViewModel);
        // If there are no extras, nothing is loaded into the editor and only the screen tracking
        // below runs.
        Bundle extras = getIntent().getExtras();

        try {
            editorLayout.setOnNavBackClick(() -> {
                finish();
                return null;
            });

            if (extras != null) {
                int fileType = extras.getInt("file_type");
                String screen = extras.getString("screen");

                String message = extras.getString("message");
                msgContent = new com.google.gson.Gson().fromJson(message, TranscriptMessage.Message.class);
                // In template mode the file is never sent from here; the path and media type go
                // back to the caller as the result.
                if (screen != null && screen.equalsIgnoreCase("whatsapp_template")) {
                    editorLayout.setShowBackNavigation(true);
                    editorLayout.setShowTitle(true);
                    String imagepath = extras.getString("uri");
                    String messageType = extras.getString("type");

                    if (imagepath != null) {
                        // The title is the display name resolved from the content URI, not the raw
                        // path.
                        editorLayout.setTitle(PdfUriResolver.getDisplayName(this, Uri.parse(imagepath)));
                    }
                    if (messageType != null && imagepath != null) {
                        // A video is returned with its path unchanged and editing turned off; any
                        // other media type is compressed in place before being returned.
                        if (messageType.equalsIgnoreCase(TemplateHeaderMediaType.Video.getType())) {
                            editorLayout.setShowEditOption(false);
                            editorLayout.setVideoUri(imagepath);
                            editorLayout.setOnSendVideoActionClicked((caption, filePath) -> finishWithFilePathAndType(messageType, caption, filePath));
                        } else {
                            editorLayout.setShowEditSection(false);
                            editorLayout.setBitmapUri(imagepath);
                            editorLayout.setOnSendActionClicked((caption, file) -> compressAndFinishWithType(messageType, caption, file));
                        }
                    }

                } else if (fileType == MessageType.File.getValue()) {

                    TranscriptMessage.Message.FileData fileData = msgContent.getFileData();
                    if (fileData != null) {
                        editorLayout.setVideoUri(fileData.getUrl());
                        editorLayout.setShowEditOption(false);
                    }

                } else {
                    File imagefile = getImageFile(extras, editorLayout);
                    if (imagefile != null) {
                        editorLayout.setBitmapPath(imagefile);
                    }

                }
            }
        }
        catch (Exception e) {
            try {
                JSONObject object = new JSONObject();
                object.put("data", extras.getString("msg"));
                AppticsNonFatals.INSTANCE.recordException(e,object);
            } catch(Exception ignored) {}
        }
        // Runs even when setup failed, so the screen view is always tracked.
        SalesIQHelper.trackScreen("File Upload View");
    }


    /**
     * Picks the image source and installs the matching send callback. With a push-notification
     * path, the view model resolves the file and sending returns the compressed path to the
     * caller. Otherwise the file is looked up in the chat cache by a name built from the message's
     * ids, time and file name, and sending posts it into the chat.
     */
    private File getImageFile(Bundle extras, ImageEditorLayout editorLayout) {
        String path = extras.getString("push_notification_file_path");
        if (path != null) {
            File imagefile = mViewModel.getPath(path);
            editorLayout.setTitle(getResources().getString(R.string.message_from_customer));
            editorLayout.setOnSendActionClicked((caption, file) -> compressAndFinish(file, caption, imagefile));
            return imagefile;
        }
        editorLayout.setTitle(String.format(UiUtilHelpers.getResourceString(R.string.share_file_to), AppUtils.unescapeHtml(extras.getString("title"))));
        String chatid = extras.getString("chid");
        chatType = extras.getInt("chat_type");
        String replyMessageUid = extras.getString("reply_message_uid");
        extras.getLong("time", AppUtils.getServerTime());
        conversationId = extras.getLong("conversation_id");

        TranscriptMessage.Message.FileData fileData = msgContent.getFileData();
        String fileName = fileData.getName();

        String filename = MessagesUtil.getFileCacheName(msgContent.getClientMessageId(), msgContent.getUid(), msgContent.getTime(), fileName);
        String url = fileData.getUrl();
        Context context = SalesIQApplication.getAppContext();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache is used instead.
        File cacheDir = context.getExternalCacheDir();
        if(cacheDir == null){
            cacheDir = context.getCacheDir();
        }

        // Creates the cache directory so the File built below points into an existing folder.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File cachedFile = new File(cacheDir, filename);
        // Null when the attachment has not been cached yet; the caller then loads no bitmap.
        File imagefile = !cachedFile.exists() ? null : cachedFile;

        editorLayout.setShowCaption(true);
        editorLayout.setShowBackNavigation(true);
        editorLayout.setShowTitle(true);
        // The cached file is passed as the compression target, so the edited image overwrites it
        // before it is sent.
        editorLayout.setOnSendActionClicked((caption, file) -> compressAndSend(imagefile, chatid, url, replyMessageUid, caption, file));
        return imagefile;
    }



    // Closes the screen when its conversation is left or ended.
    BroadcastReceiver salesIQReceiver = new InstrumentedBroadcastReceiver() {
        @Override
        public void onEvent(Context context, Intent intent) {
            // The event is matched on module, type, operation and conversation id together.
            Bundle bundle = intent.getExtras();
            String module = bundle.getString("module");
            int type = bundle.getInt("type");
            String operation = bundle.getString("operation");
            long cuid = bundle.getLong("cuid");
            // For example, module "113", type 1, operation "endsupport" and cuid 42 closes the
            // screen only when conversationId is 42.
            if (module.equals("113") && (type == 1 && (operation
                    .equals("leavesupport") || operation
                    .equals("endsupport")))) {
                if (conversationId == cuid) {
                    onBackPressed();
                }
            }
        }
    };


    /**
     * Logs the upload, cancels the chat's timer and starts the send; errors come back later
     * through showSendError. The activity finishes with RESULT_OK and an empty intent whether or
     * not the send started. A null chat id or URL shows a failure toast instead of sending.
     */
    private void onSendClicked(String chatId, String des, String replyMessageUid, File imagefile, String caption) {
        HashMap<String,String> map = new HashMap<>();
        map.put("action", "upload");
        map.put("type", AppUtils.toUnescapedString(ChatDbQueries.parseChatType(chatId)));
        ZAnalyticsUtil.setCustomLog("FILE SHARING",map);
        ChatDbQueries.cancelTimer(chatId);
        if (chatId != null && des != null) {
            // The send runs after this method returns, so the activity may already be finished
            // when the callback fires.
            MessagesUtil.sendMessage(replyMessageUid, conversationId, msgContent, chatType, imagefile, caption, null, null, FileUploadActivity::showSendError, null);
        } else {
            AppUtils.showToast(R.string.livechat_chatview_attachemnt_failure, Toast.LENGTH_LONG);
        }
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onUpdateUiHide() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(salesIQReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void networkChange(boolean isConnected) {

    }

    /**
     * 1 shows the forced update UI, 2 the optional one and 3 the reminder; any other value shows
     * nothing.
     */
    @Override
    public void showUpdateAlert(int updateType) {
        if (updateType == 1) {
            showForceUpdateUi();
        } else if (updateType == 2) {
            showOptionalUpdateUi();
        } else if (updateType == 3) {
            showRemindingUpdateUi();
        }
    }

    /**
     * Static, so the send callback holds no reference to this activity, which finishes right after
     * the send starts. Only ErrorResponse failures are checked: the cause's body is parsed with
     * Gson, and a toast appears for the three listed error codes. Every other error is silent.
     */
    private static Unit showSendError(SiqError siqError){
        if (siqError.getType() instanceof SiqError.Type.ErrorResponse) {

            ErrorResponseException errorResponseException = ((ErrorResponseException) siqError.getCause());
            if (errorResponseException != null) {
                ErrorResponse errorResponse = errorResponseException.getErrorResponse(new com.google.gson.Gson());
                if (errorResponse != null && (errorResponse.getError().getCode() == 1065 || errorResponse.getError().getCode() == 1066 || errorResponse.getError().getCode() == 1028)) {

                    AppUtils.showToast(R.string.file_type_not_supported, Toast.LENGTH_SHORT);
                }
            }

        }
        // Returning null satisfies the Kotlin callback's Unit return type.
        return null;
    }

    /**
     * Returns the video path and media type to the caller without touching the file.
     */
    private Unit finishWithFilePathAndType(String type, String caption, String filePath) {

        Intent intent = new Intent();
        intent.putExtra("file_path",filePath);
        intent.putExtra("type", type);
        setResult(RESULT_OK, intent);
        finish();
        return null;
    }

    /**
     * Compresses the edited image into the push-notification file and returns that file's absolute
     * path.
     */
    private Unit compressAndFinish(File imageFile, String title, File compressPath){
        ImageFileUtil.compressImage(imageFile, compressPath);
        Intent intent = new Intent();
        intent.putExtra("file_path", compressPath.getAbsolutePath());

        setResult(RESULT_OK, intent);
        finish();
        return null;
    }

    /**
     * The destination file comes first here, the reverse of ImageFileUtil.compressImage's order of
     * source then destination.
     */
    private Unit compressAndSend(File compressPath, String chatid, String ioFile, String replyMessageUid, String caption, File imageFile){
        ImageFileUtil.compressImage(imageFile, compressPath);
        onSendClicked(chatid, ioFile, replyMessageUid, compressPath, caption);
        return null;
    }

    /**
     * Compresses the file onto itself, then returns its path together with the template media
     * type.
     */
    private Unit compressAndFinishWithType(String type, String caption, File compressPath){
        ImageFileUtil.compressImage(compressPath, compressPath);
        Intent intent = new Intent();
        intent.putExtra("file_path", compressPath.getAbsolutePath());
        intent.putExtra("type", type);

        setResult(RESULT_OK, intent);
        finish();
        return null;
    }
}

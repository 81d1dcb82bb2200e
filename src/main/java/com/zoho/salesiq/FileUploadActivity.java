/*
 * Shows a preview of an image attachment before it is sent into a chat, then either sends it
 * through MessagesUtil.sendMessage or cancels, reporting RESULT_OK or RESULT_CANCELED to the
 * caller. onCreate reads the chat id, title, message JSON, reply uid, time and conversation id
 * from the launching intent. It loads the preview bitmap from the in-memory attachment cache or
 * else from the file cache, and wires the send and cancel buttons. A local broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, closes the screen when the conversation
 * matching conversationId ends. onCreate also looks up and styles version-update views whose
 * fields come from the superclass.
 */
package com.zoho.salesiq;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.zoho.apptics.crash.AppticsNonFatals;
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil;
import com.zoho.salesiq.domain.common.result.ErrorResponse;
import com.zoho.salesiq.domain.common.result.ErrorResponseException;
import com.zoho.salesiq.domain.common.result.SiqError;
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage;
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil;
import com.zoho.salesiq.util.ChatUtil;
import com.zoho.salesiq.util.FileCache;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.MobilistenUtil;
import com.zoho.salesiq.util.SalesIQUtil;

import unnamed.ChatDbQueries;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class FileUploadActivity extends BaseActivity {
    /**
     * Message parsed from the "message" extra in onCreate; its file data and ids drive both the
     * preview lookup and the send.
     */
    TranscriptMessage.Message msgContent;
    ImageView uploadimagepreview;
    LinearLayout sendButton;
    LinearLayout cancelButton;
    Toolbar toolbar;
    /**
     * Taken from the "chat_type" extra (0 when absent) and passed unchanged to sendMessage.
     */
    int chatType;
    /**
     * Set from the "conversation_id" extra and compared with each broadcast's cuid; it stays 0 if
     * parsing throws before it is assigned.
     */
    long conversationId = 0;

    /**
     * Listens for the local "SALESIQRECEIVER" action and reads module, type, operation and cuid
     * from each broadcast's extras.
     */
    BroadcastReceiver salesIQReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle extras = intent.getExtras();
            String module = extras.getString("module");
            int type = extras.getInt("type");
            String operation = extras.getString("operation");
            long cuid = extras.getLong("cuid");
            // Close the preview once the conversation it belongs to has ended
            if (module.equals("113") && type == 1 && (operation.equals("leavesupport") || operation.equals("endsupport"))) {
                // Only the conversation shown here closes the screen; a broadcast about a
                // different cuid is ignored.
                if (conversationId == cuid) {
                    onBackPressed();
                }
            }

        }
    };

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

    @Override
    public void onUpdateUiHide() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fileupload);
        // Registered before any view setup so the receiver is active for the whole lifetime;
        // onDestroy unregisters it from the same LocalBroadcastManager.
        LocalBroadcastManager.getInstance(FileUploadActivity.this).registerReceiver(salesIQReceiver, new IntentFilter("SALESIQRECEIVER"));
        // Screens below the large size class are locked to portrait, while large and extra-large
        // screens keep their orientation.
        if (SalesIQUtil.getScreenSize() != Configuration.SCREENLAYOUT_SIZE_XLARGE && SalesIQUtil.getScreenSize() != Configuration.SCREENLAYOUT_SIZE_LARGE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        ignoreLayout = findViewById(com.zoho.salesiq.R.id.ignore);
        // Rectangle filled with colorPrimaryDark and outlined in the theme's tertiary text color;
        // the numeric arguments go to getBackgroundShape unchanged.
        ignoreLayout.setBackground(SalesIQUtil.getBackgroundShape(GradientDrawable.RECTANGLE, SalesIQUtil.getColorAttribute(ignoreLayout.getContext(), R.attr.colorPrimaryDark), 4, 1, SalesIQUtil.getColorAttribute(ignoreLayout.getContext(), android.R.attr.textColorTertiary)));

        remindMeLaterLayout = findViewById(com.zoho.salesiq.R.id.remidme_later);
        remindMeLaterLayout.setBackground(SalesIQUtil.getBackgroundShape(GradientDrawable.RECTANGLE, SalesIQUtil.getColorAttribute(remindMeLaterLayout.getContext(), R.attr.colorPrimaryDark), 4, 1, SalesIQUtil.getColorAttribute(remindMeLaterLayout.getContext(), android.R.attr.textColorTertiary)));

        updateNowLayout = findViewById(com.zoho.salesiq.R.id.update_now);

        versionControlParent = findViewById(R.id.version_control_parent);
        versionControlGroup = findViewById(R.id.version_control_group);
        versionControlGroup.setBackground(SalesIQUtil.getBackgroundShape(GradientDrawable.RECTANGLE, SalesIQUtil.getColorAttribute(versionControlParent.getContext(), R.attr.colorPrimaryDark), 0, 0, 0));

        versionControlHeading = findViewById(R.id.version_control_heading);

        versionControlDescription = findViewById(R.id.version_control_description);

        ignoreText = findViewById(R.id.ignore_text);

        updateNowText = findViewById(R.id.update_now_text);

        remindMeLaterButtonText = findViewById(R.id.remindmelaterbuttontext);

        uploadimagepreview = findViewById(R.id.uploadimagepreview);
        sendButton = findViewById(R.id.uploadsend);
        TextView sendText = findViewById(R.id.text_send);
        // The send label is upper-cased using the device's default locale.
        sendText.setText(getString(R.string.chatwindow_sendbutton).toUpperCase(Locale.getDefault()));
        cancelButton = findViewById(R.id.uploadcancel);

        toolbar = (Toolbar) findViewById(R.id.uploadToolBar);

        setSupportActionBar(toolbar);

        Bundle extras = getIntent().getExtras();

        String title = extras.getString("title");
        // The "title" extra is HTML-unescaped and inserted into the chat_image_preview_title
        // format string.
        getSupportActionBar().setTitle(String.format(SalesIQApplication.getAppContext().getResources().getString(R.string.chat_image_preview_title), SalesIQUtil.unescapeHtml(title)));
        toolbar.setNavigationIcon(com.zoho.salesiq.R.drawable.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        // getNavigationIcon is non-null here because the icon was set two lines above; the tint
        // matches the white title text.
        toolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow finishes without calling setResult, so the caller gets Android's
                // default RESULT_CANCELED.
                finish();
            }
        });

        // chid is captured by the send listener, and msg is logged if the setup in the try block
        // throws.
        final String msg;
        final String chid;
        final long msgTime;
        chid = extras.getString("chid");
        msg = extras.getString("msg");
        chatType = extras.getInt("chat_type");


        // Any exception while decoding the message or wiring the buttons goes to the catch below;
        // the preview then stays empty and the send and cancel buttons get no listeners, leaving
        // only the back arrow.
        try {
            String encodedMessage = extras.getString("message");
            // Gson returns null for a null JSON string, so a missing extra makes getFileData below
            // throw and control moves to the catch.
            this.msgContent = (new Gson()).fromJson(encodedMessage, TranscriptMessage.Message.class);
            final String replyMessageUid = extras.getString("reply_message_uid");
            // Falls back to the current time when no "time" extra is present.
            msgTime = extras.getLong("time", SalesIQUtil.getCurrentTime());
            conversationId = extras.getLong("conversation_id");

            String fileDisplayName = "";
            final TranscriptMessage.Message.FileData fileData = msgContent.getFileData();
            fileDisplayName = fileData.getName();
            // Built from the client message id, uid and time; the same key names both the
            // in-memory bitmap and the on-disk file.
            String cacheKey = MessagesUtil.getFileCacheName(msgContent.getClientMessageId(), msgContent.getUid(), msgContent.getTime());
            final String filepath = fileData.getUrl();

            WeakReference<Bitmap> imageref = null;
            if (cacheKey != null) {
                imageref = new WeakReference<>(ImageUtil.mattachmentCache.get(cacheKey));
            }
            // Fetched even when the bitmap is already in memory, because sendMessage below uploads
            // this File.
            final File imagefile = new FileCache(SalesIQApplication.getAppContext()).getFile(cacheKey);


            // The cache's bitmap is held through a weak reference here, so get() is checked as well as the reference.
            if (imageref != null && imageref.get() != null) {
                Bitmap bitmap = imageref.get();
                uploadimagepreview.setImageBitmap(bitmap);
            } else if (imagefile != null) {

                // Decodes the cached file scaled to the screen width, adjusted for large screens,
                // and to the device height.
                Bitmap bitmap = ImageUtil.INSTANCE.getBitmapFromFileCache(imagefile.getAbsolutePath(), SalesIQUtil.getModifiedDeviceWidthForLargeScreen(), SalesIQUtil.getDeviceHeight());
                uploadimagepreview.setImageBitmap(bitmap);
            }


            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Logs an upload attempt with the chat type derived from chid before the null
                    // checks, so it is recorded even when the send is skipped.
                    HashMap<String, String> content = new HashMap<String, String>();
                    content.put("action", "upload");
                    content.put("type", SalesIQUtil.getString(ChatUtil.getChatType(chid)));
                    ZAnalyticsUtil.setCustomLog("FILE SHARING", content);

                    // The chat's timer is cancelled whether or not the send below goes ahead.
                    ChatDbQueries.cancelTimer(chid);

                    // Needs both a chat id and a file URL in the message's file data; otherwise a
                    // failure toast is shown and nothing is sent.
                    if (chid != null && filepath != null) {

                        // Sends the cached image file together with the parsed message; only the
                        // error callback is supplied, and the other optional arguments are null.
                        MessagesUtil.sendMessage(
                                replyMessageUid,
                                conversationId,
                                msgContent,
                                chatType,
                                imagefile,
                                null,
                                null,
                                null,
                                error1 -> {
                                    // Only server error responses are inspected; other error types
                                    // show no message.
                                    if (error1.getType() instanceof SiqError.Type.ErrorResponse) {

                                        // The cast relies on ErrorResponse-type errors carrying an
                                        // ErrorResponseException as their cause.
                                        ErrorResponseException errorResponseException = (ErrorResponseException) error1.getCause();
                                        if (errorResponseException != null) {

                                            ErrorResponse errorResponse = errorResponseException.getErrorResponse(new Gson());
                                            // Error codes the server returns for files it refuses to share
                                            if (
                                                    errorResponse != null && (
                                                            errorResponse.getError().getCode() == 1065 ||
                                                                    errorResponse.getError().getCode() == 1066 ||
                                                                    errorResponse.getError().getCode() == 1028
                                                    )
                                            ) {
                                                // For example, a refusal with code 1066 shows
                                                // file_type_not_supported, while a code such as 1000
                                                // shows nothing.
                                                SalesIQUtil.showToast(R.string.file_type_not_supported, 0);
                                            }
                                        }
                                    }
                                    return null;
                                },
                                null
                        );

                    } else {
                        SalesIQUtil.showToast(SalesIQApplication.getAppContext().getResources().getString(R.string.fileupload_failue), Toast.LENGTH_LONG);
                    }


                    // The result is OK whether the send was started or refused above; the activity
                    // closes without waiting for the upload to finish.
                    Intent returnIntent = new Intent();
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent returnIntent = new Intent();
                    // Cancel reports RESULT_CANCELED explicitly and closes without sending.
                    setResult(Activity.RESULT_CANCELED, returnIntent);
                    finish();
                }
            });

        } catch (Exception e) {
            try {

                // The raw msg extra is attached to the non-fatal report; failures while building
                // or recording the report are swallowed so onCreate carries on.
                JSONObject logData = new JSONObject();
                logData.put("data", msg);

                AppticsNonFatals.INSTANCE.recordException(e, logData);
            } catch (Exception ex) {

            }

        }
        // Runs even when setup threw, so the page title is set in every case.
        MobilistenUtil.setPageTitle("File Upload View");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate so broadcasts no longer reach a destroyed
        // activity.
        LocalBroadcastManager.getInstance(FileUploadActivity.this).unregisterReceiver(salesIQReceiver);
    }

    @Override
    public void networkChange(boolean isNetworkAvailable) {

    }

}

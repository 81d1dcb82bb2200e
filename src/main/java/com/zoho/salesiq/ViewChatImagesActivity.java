/*
 * Full-screen viewer for the images in one chat. prepareImageViewData turns the chat's image
 * messages into ChatImageItem entries, and onCreate puts them in a pager opened at the image whose
 * id came in the intent. The toolbar menu leads to saveImage, which runs either directly or after
 * the storage permission result. Two local broadcast receivers are created once, registered on
 * each resume and unregistered on pause. The activity also binds the update-prompt views, and
 * showUpdateAlert picks one of three update UIs.
 */
package com.zoho.salesiq;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.zoho.salesiq.domain.messages.entities.MessageStatus;
import com.zoho.salesiq.domain.messages.entities.MessageType;
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage;
import com.zoho.salesiq.model.ChatImageItem;
import com.zoho.salesiq.presentation.common.customviews.CustomViewPager;
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActionClickListener2;
import unnamed.AppUtils;
import unnamed.ImagePreviewAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.SalesIQHelper;

public class ViewChatImagesActivity extends BaseActivity {

    /**
     * Request code matched in onRequestPermissionsResult; only a grant for this code saves the
     * image.
     */
    private static final int EXTERNALSTORAGEPERMISSIONCODE = 100;
    BroadcastReceiver clickReceiver;
    BroadcastReceiver salesIQReceiver;
    CustomViewPager imagePager;
    RelativeLayout imagePagerContainer;
    ImagePreviewAdapter pagerAdapter;
    Toolbar pagerToolbar;
    /**
     * Built by prepareImageViewData. It is empty when the chat has no usable images, in which case
     * onCreate stops before the pager is set up.
     */
    ArrayList<ChatImageItem> chatImageItems;
    /**
     * The item saveImage acts on; onCreate starts it at the first entry.
     */
    ChatImageItem currentChatImageItem;
    /**
     * Read from the "chid" extra; it stays "" when the intent has no extras.
     */
    String chatId = "";


    /**
     * Both receivers share one class and are told apart by the second argument.
     */
    private BroadcastReceiver clickReceiver() {
        return new MultiActionReceiver(this, 0);
    }

    private BroadcastReceiver createSalesIQReceiver() {
        return new MultiActionReceiver(this, 1);
    }

    /**
     * Collects the saved image messages of a chat, reversing the order MessagesUtil returns. A
     * message is kept only if it has file data and a sender, is in Success or StatusRead state,
     * and has a MIME type, a sender name and a time. All other messages are skipped silently.
     */
    private void prepareImageViewData(String chatId) {
        List<TranscriptMessage.Message> imageMessageList = MessagesUtil.getMessages(chatId, MessageType.Image);
        Collections.reverse(imageMessageList);
        chatImageItems = new ArrayList<ChatImageItem>();
        String fname;
        String fid;
        String user;
        String mimetype;
        Long timestamp;
        for (TranscriptMessage.Message message : imageMessageList) {
            if (message.getFileData() == null) {
                continue;
            }
            timestamp = message.getTime();
            TranscriptMessage.Message.FileData msgFileData = message.getFileData();
            TranscriptMessage.Message.Sender msgSender = message.getSender();
            if (msgFileData == null || msgSender == null) continue;
            mimetype = msgFileData.getType();
            user = msgSender.getName();
            // Messages in any other status are left out.
            if (message.getStatus() == MessageStatus.Success || message.getStatus() == MessageStatus.StatusRead) {
                if (mimetype != null && user != null && timestamp != null) {
                    fname = MessagesUtil.getFileCacheName(message.getClientMessageId(), message.getUid(), message.getTime(), msgFileData.getName());
                    // The sender name goes in as the second ChatImageItem argument.
                    fid = user;
                    // Keeps only the subtype, so "image/png" becomes "png". Without a slash,
                    // indexOf gives -1, so the whole string is kept.
                    mimetype = mimetype.substring(mimetype.indexOf("/") + 1);
                    chatImageItems.add(new ChatImageItem(fname, fid, timestamp, mimetype));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The translucent bars, together with the layout flags below, let the pager draw behind
        // the status and navigation bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        applyInsets(false, false);
        setContentView(R.layout.activity_view_chat_images);
        // Phones are locked to portrait; large and extra-large screens may rotate.
        if (AppUtils.getScreenLayoutSize() != Configuration.SCREENLAYOUT_SIZE_XLARGE && AppUtils.getScreenLayoutSize() != Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE
        );
        ignoreLayout = findViewById(R.id.ignore);
        // The ignore and remind-later buttons get identical drawables built from the same theme
        // colours.
        ignoreLayout.setBackground(
            AppUtils.createGradientDrawable(
                Color.TRANSPARENT,
                AppUtils.resolveThemeColor(
                    ignoreLayout.getContext(),
                    R.attr.colorPrimaryDark
                ),
                4,
                1,
                AppUtils.resolveThemeColor(
                    ignoreLayout.getContext(),
                    android.R.attr.textColorTertiary
                )
            )
        );
        remindMeLaterLayout = findViewById(R.id.remidme_later);
        remindMeLaterLayout.setBackground(
            AppUtils.createGradientDrawable(
                Color.TRANSPARENT,
                AppUtils.resolveThemeColor(
                    remindMeLaterLayout.getContext(),
                    R.attr.colorPrimaryDark
                ),
                4,
                1,
                AppUtils.resolveThemeColor(
                    remindMeLaterLayout.getContext(),
                    android.R.attr.textColorTertiary
                )
            )
        );
        updateNowLayout = findViewById(R.id.update_now);
        versionControlParent = findViewById(R.id.version_control_parent);
        versionControlGroup = findViewById(R.id.version_control_group);
        versionControlGroup.setBackground(
            AppUtils.createGradientDrawable(
                Color.TRANSPARENT,
                AppUtils.resolveThemeColor(
                    versionControlParent.getContext(),
                    R.attr.colorPrimaryDark
                ),
                0,
                0,
                0
            )
        );
        versionControlHeading = findViewById(R.id.version_control_heading);
        versionControlDescription = findViewById(R.id.version_control_description);
        ignoreText = findViewById(R.id.ignore_text);
        updateNowText = findViewById(R.id.update_now_text);
        remindMeLaterButtonText = findViewById(R.id.remindmelaterbuttontext);
        imagePagerContainer = findViewById(R.id.pagerContainer);
        imagePager = findViewById(R.id.imagepager);
        pagerToolbar = findViewById(R.id.pagerToolBar);
        // When the system bars come back (fullscreen flag cleared), the toolbar slides into place.
        // Otherwise the bars are hidden again with hide-navigation and fullscreen.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener((visibility) -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                pagerToolbar.setVisibility(View.VISIBLE);
                pagerToolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        });
        String title = "";
        String imageid = "";
        Bundle extras = getIntent().getExtras();
        // Without extras, the title and target image id stay "" and chatId keeps its previous
        // value. The sendername and time extras are read but not kept.
        if (extras != null) {
            chatId = extras.getString("chid");
            imageid = extras.getString("id");
            title = extras.getString("title");
            extras.getString("sendername");
            extras.getLong("time");
        }
        pagerToolbar.setTitle(title);
        pagerToolbar.setBackgroundColor(Color.parseColor("#cc212121"));
        pagerToolbar.setTitleTextColor(Color.WHITE);
        pagerToolbar.setSubtitleTextColor(Color.WHITE);
        pagerToolbar.setSubtitleTextAppearance(this, R.style.ToolbarSubtitleAppearance);

        pagerToolbar.setNavigationIcon(R.drawable.ic_action_back);
        // The toolbar carries its own copy of the save menu, and its clicks go to the listener set
        // below.
        pagerToolbar.inflateMenu(R.menu.menu_save_image);
        pagerToolbar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        pagerToolbar.setNavigationOnClickListener(
            new ActionClickListener2(
                this,
                20
            )
        );
        // Must run before the empty check, which reads chatImageItems.
        prepareImageViewData(chatId);
        pagerToolbar.setOnMenuItemClickListener(
            new MultiActionCallback(
                this,
                3
            )
        );
        // With no images, the pager gets no adapter, the toolbar setup above stays in place, and
        // the screen is not tracked.
        if (chatImageItems.isEmpty()) {
            return;
        }

        pagerAdapter = new ImagePreviewAdapter(this, chatImageItems);
        imagePager.setAdapter(pagerAdapter);
        currentChatImageItem = chatImageItems.get(0);
        imagePager.addOnPageChangeListener(
            new PageChangeListener(
                this,
                2
            )
        );
        // The factor is lowered while jumping to the opened image and set back to 1 at the end of
        // onCreate, so only this first move uses 0.1.
        imagePager.setScrollDurationFactor(0.1f);
        // Opens at the first item whose image id equals the "id" extra; with no match, the pager
        // stays on position 0.
        for (int i = 0; i < chatImageItems.size(); i++) {
            if (chatImageItems.get(i).getImageid().equals(imageid)) {
                imagePager.setCurrentItem(i);
                break;
            }
        }
        // Keeps one page on each side of the current one alive.
        imagePager.setOffscreenPageLimit(1);

        // Slides the toolbar up by its bottom edge if it is shown, otherwise back to rest. The
        // calls that follow then make the toolbar visible again whatever this branch did.
        if (pagerToolbar.getVisibility() == View.VISIBLE) {
            pagerToolbar.setVisibility(View.INVISIBLE);
            pagerToolbar.animate().translationY(-pagerToolbar.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
        } else {
            pagerToolbar.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
        }
        imagePagerContainer.setBackgroundColor(Color.parseColor("#000000"));
        imagePagerContainer.setVisibility(View.VISIBLE);
        pagerToolbar.setVisibility(View.VISIBLE);
        imagePager.setScrollDurationFactor(1);

        SalesIQHelper.trackScreen("Images Preview");
    }

    @Override
    public void showUpdateAlert(int dialog_id) {
        // Ids 1, 2 and 3 select the forced, optional and reminding update UIs; any other id shows
        // nothing.
        if(dialog_id == 1) {
            showForceUpdateUi();
        } else if(dialog_id == 2) {
            showOptionalUpdateUi();
        } else if(dialog_id == 3) {
            showRemindingUpdateUi();
        }
    }

    @Override
    public void onUpdateUiHide() {

    }

    @Override
    public void networkChange(boolean isConnected) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_save_image, menu);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the two receivers registered in onResume, but only when the
        // broadcastReceiver field is non-null.
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(clickReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(salesIQReceiver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == EXTERNALSTORAGEPERMISSIONCODE) {
            // An empty result array, as from a cancelled request, counts as a denial and shows the
            // toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            } else {
                AppUtils.showToast(R.string.operation_permission_denied, 1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Created once and reused, so each resume registers the same instances that onPause
        // removes.
        if (clickReceiver == null) {
            clickReceiver = clickReceiver();
        }

        if (salesIQReceiver == null) {
            salesIQReceiver = createSalesIQReceiver();
        }

        // Registered on every resume for the "203" and "SALESIQRECEIVER" actions, balancing the
        // unregistration in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(clickReceiver, new IntentFilter("203"));
        LocalBroadcastManager.getInstance(this).registerReceiver(salesIQReceiver, new IntentFilter("SALESIQRECEIVER"));
    }

    /**
     * Does nothing unless there is a current item with both an image id and a file name. The image
     * id fills both of the first two arguments. The MIME type comes from passing fname to
     * MimeTypeMap as an extension, which yields null when nothing matches.
     */
    void saveImage() {
        if (currentChatImageItem != null && currentChatImageItem.getImageid() != null && currentChatImageItem.getFname() != null) {
            AppUtils.saveImageToGallery(currentChatImageItem.getImageid(), currentChatImageItem.getImageid(),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(currentChatImageItem.getFname()), this);
        }
    }
}

/*
 * Binds a chat message carrying an image, GIF or video attachment, showing a thumbnail, the file
 * size or video duration, the time, the delivery status and an optional comment. render resets the
 * views and picks where the time and status go, depending on whether a comment exists. It then
 * shows one of three states: the downloaded local file, a blurred preview with a download action,
 * or an upload spinner or failure state. The last rendered chat and message stay in fields, so the
 * action click handler, handleStatusChange and updateProgress act on them between full renders.
 * Downloads go through the shared FileDownloader instance, keyed by message id.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.utils.FileDownloader;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.salesiqembed.ktx.ViewExtensionsKt;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import kotlin.Unit;

public class MessagesImageViewHolder extends MessagesBaseViewHolder {
    private final ImageView imageView;
    public RelativeLayout actionLayout;
    private final RelativeLayout centerLayout;
    private final RelativeLayout contentParentLayout;
    private final CircularProgressView downloadProgressView;
    /**
     * Time and status overlay on the image, used only when the message has no comment.
     */
    private final ConstraintLayout imageStatusParent;
    public final ImageView imageStatusIcon;
    private final TextView commentView;
    private final RelativeLayout attachmentDetailParent;
    private final TextView attachmentDetailTextView;
    private final ImageView attachmentIcon;
    private final ImageView actionIconView;
    private final View blurView;
    private final TextView imageTimeTextView;
    /**
     * Last message bound by render or handleStatusChange, read later by the action click handler
     * and updateProgress; updateProgress needs render to have run first so this is non-null.
     */
    public Message message;
    private final MessagesItemClickListener itemClickListener;
    private SalesIQChat salesIQChat;
    /**
     * Time and status row placed under the comment text, shown instead of imageStatusParent when a
     * comment exists.
     */
    private ConstraintLayout imageFlexLayout;
    public ImageView imageFlexStatusIcon;
    private TextView imageFlexTimeView;

    /**
     * Looks up every view once, fixes the container width and applies operator colors when isLeft
     * is true, or visitor colors otherwise.
     */
    public MessagesImageViewHolder(View itemView, boolean isLeft, MessagesItemClickListener listener) {
        super(itemView, isLeft);

        this.itemClickListener = listener;

        LinearLayout imageOuterlayout = itemView.findViewById(R.id.siq_msg_img_view);

        ConstraintLayout.LayoutParams imageOuterParams = (ConstraintLayout.LayoutParams) imageOuterlayout.getLayoutParams();
        imageOuterParams.width = getChatImageMessageContainerWidth();
        imageOuterParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        imageOuterlayout.setLayoutParams(imageOuterParams);

        CardView cardView = itemView.findViewById(R.id.siq_bg_card_view);
        contentParentLayout = itemView.findViewById(R.id.siq_imageparent);
        imageView = itemView.findViewById(R.id.siq_msg_att_img);
        blurView = itemView.findViewById(R.id.siq_msg_att_img_blur);
        // The blur overlay and the image both get 12dp rounded corners so the overlay covers the
        // image outline exactly; only the overlay also gets a background color.
        ViewExtensionsKt.applyRoundedCorners(blurView, null, DeviceConfig.dpToPx(12f), ResourcesCompat.getColor(blurView.getResources(),R.color.siq_image_message_blur_view_background_color,blurView.getContext().getTheme()));
        ViewExtensionsKt.applyRoundedCorners(imageView, null, DeviceConfig.dpToPx(12f));
        centerLayout = itemView.findViewById(R.id.siq_msg_att_img_middleview);
        actionLayout = itemView.findViewById(R.id.siq_imgactionview);
        downloadProgressView = itemView.findViewById(R.id.siq_img_progressbar);
        actionIconView = itemView.findViewById(R.id.siq_imgactionimage);
        commentView = itemView.findViewById(R.id.siq_img_comment);
        if (isLeft) {
            cardView.setCardBackgroundColor(ResourceUtil.getColorAttribute(cardView.getContext(), R.attr.siq_chat_image_bordercolor_operator));
            actionIconView.setColorFilter(ResourceUtil.getColorAttribute(actionIconView.getContext(), R.attr.siq_chat_image_actioniconcolor_operator));
            downloadProgressView.setColor(ResourceUtil.getColorAttribute(downloadProgressView.getContext(), R.attr.siq_chat_image_actioniconcolor_operator));
            commentView.setTextColor(ResourceUtil.getColorAttribute(commentView.getContext(), android.R.attr.textColorPrimary));
        } else {
            cardView.setCardBackgroundColor(ResourceUtil.getColorAttribute(cardView.getContext(), R.attr.siq_chat_image_bordercolor_visitor));
            actionIconView.setColorFilter(ResourceUtil.getColorAttribute(actionIconView.getContext(), R.attr.siq_chat_image_actioniconcolor_visitor));
            downloadProgressView.setColor(ResourceUtil.getColorAttribute(downloadProgressView.getContext(), R.attr.siq_chat_image_actioniconcolor_visitor));
            commentView.setTextColor(ResourceUtil.getColorAttribute(commentView.getContext(), android.R.attr.textColorPrimaryInverse));
        }

        setTextLinkMovementMethod(commentView);
        commentView.setTypeface(DeviceConfig.getRegularFont());

        attachmentDetailParent = itemView.findViewById(R.id.siq_attachment_detail_parent);
        attachmentIcon = itemView.findViewById(R.id.siq_attachment_icon);
        attachmentIcon.setColorFilter(ResourceUtil.getColorAttribute(attachmentIcon.getContext(), R.attr.siq_chat_attachment_detailView_textcolor));

        attachmentDetailTextView = itemView.findViewById(R.id.siq_attachment_detail_text);
        attachmentDetailTextView.setTextColor(ResourceUtil.getColorAttribute(attachmentDetailTextView.getContext(), R.attr.siq_chat_attachment_detailView_textcolor));
        attachmentDetailTextView.setTypeface(DeviceConfig.getRegularFont());

        imageStatusParent = itemView.findViewById(R.id.siq_image_status_parent);
        imageStatusIcon = itemView.findViewById(R.id.siq_image_status_icon);
        imageTimeTextView = itemView.findViewById(R.id.siq_image_timeView);
        imageTimeTextView.setTextColor(ResourceUtil.getColorAttribute(imageTimeTextView.getContext(), R.attr.siq_chat_attachment_detailView_textcolor));
        imageTimeTextView.setTypeface(DeviceConfig.getRegularFont());

        imageFlexLayout = itemView.findViewById(R.id.msg_flex_layout);
        imageFlexStatusIcon = itemView.findViewById(R.id.siq_image_flex_status_icon);
        imageFlexTimeView = itemView.findViewById(R.id.siq_image_flex_timetextview);

        // The handler reads the salesIQChat and message fields at click time, so it acts on
        // whatever was last rendered; when the callback reports shouldRefresh it re-renders with
        // the message it passes back.
        actionLayout.setOnClickListener(v -> handleActionIconClick(salesIQChat, message, actionIconView, listener, (shouldRefresh, message) -> {
            if(shouldRefresh){
                render(salesIQChat, message);
            }
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void render(SalesIQChat salesIQChat, final Message message) {
        super.render(salesIQChat, message);
        this.message = message;
        this.salesIQChat = salesIQChat;
        commentView.setVisibility(View.GONE);
        blurView.setVisibility(View.GONE);
        downloadProgressView.setVisibility(View.GONE);
        centerLayout.setVisibility(View.GONE);
        attachmentDetailParent.setVisibility(View.VISIBLE);
        attachmentDetailParent.setVisibility(View.VISIBLE);

        Message.Attachment attachment = message.getAttachment();
        // Without an attachment, nothing beyond the reset is bound.
        if(attachment != null) {
            // Video type wins first; otherwise a MIME type containing "gif", such as "image/gif",
            // picks the GIF icon, and everything else gets the image icon.
            if (message.getMessageType() == Message.Type.Video) {
                attachmentIcon.setImageDrawable(ResourcesCompat.getDrawable(attachmentIcon.getContext().getResources(),R.drawable.salesiq_vector_video,attachmentIcon.getContext().getTheme()));
            } else if (message.getAttachment() != null && message.getAttachment().getType()!=null && message.getAttachment().getType().contains("gif")) {
                attachmentIcon.setImageDrawable(ResourcesCompat.getDrawable(attachmentIcon.getContext().getResources(),R.drawable.ic_gif_box_black,attachmentIcon.getContext().getTheme()));
            } else {
                attachmentIcon.setImageDrawable(ResourcesCompat.getDrawable(attachmentIcon.getContext().getResources(),R.drawable.salesiq_vector_image,attachmentIcon.getContext().getTheme()));
            }


            // Operator messages never show a delivery tick; visitor messages show one, except on
            // Failure, where the resend action takes its place.
            if (isLeft) {
                imageStatusIcon.setVisibility(View.GONE);
                imageFlexStatusIcon.setVisibility(View.GONE);
                imageFlexTimeView.setTextColor(ResourceUtil.getColorAttribute(imageFlexTimeView.getContext(), R.attr.siq_chat_message_time_textcolor_operator));
            } else {
                imageStatusIcon.setVisibility(View.VISIBLE);
                imageFlexTimeView.setTextColor(ResourceUtil.getColorAttribute(imageFlexTimeView.getContext(), R.attr.siq_chat_message_time_textcolor_visitor));
                imageFlexStatusIcon.setVisibility(View.VISIBLE);
                handleStatusChange(imageStatusIcon, message.getStatus(), Boolean.TRUE.equals(message.isRead()));
                if (message.getStatus() == Message.Status.Failure) imageStatusIcon.setVisibility(View.GONE);
            }

            String formattedTime = message.getFormattedClientTime();
            // With a comment, time and status move to the flex row under the comment and the
            // overlay is hidden; without one, the overlay on the image carries them.
            if (message.getAttachment() != null && message.getComment() != null) {
                imageStatusParent.setVisibility(View.GONE);
                imageFlexLayout.setVisibility(View.VISIBLE);
                final String comment = message.getComment();
                commentView.setVisibility(View.VISIBLE);
                MessagesAdapter.setFormattedTextToTextView(commentView, comment,isLeft);
                if (isLeft) {
                    commentView.setTextColor(ResourceUtil.getColorAttribute(commentView.getContext(), android.R.attr.textColorPrimary));
                    imageFlexStatusIcon.setVisibility(View.GONE);
                } else {
                    imageFlexStatusIcon.setVisibility(View.VISIBLE);
                    commentView.setTextColor(ResourceUtil.getColorAttribute(commentView.getContext(), R.attr.siq_chat_message_textcolor_visitor));
                    handleStatusChange(imageFlexStatusIcon, message.getStatus(), Boolean.TRUE.equals(message.isRead()));
                    if (message.getStatus() == Message.Status.Failure) imageFlexStatusIcon.setVisibility(View.GONE);
                }
                imageFlexTimeView.setText(formattedTime);
            } else {
                imageStatusParent.setVisibility(View.VISIBLE);
                imageFlexLayout.setVisibility(View.GONE);
                commentView.setVisibility(View.GONE);
                imageTimeTextView.setText(formattedTime);
                if (isLeft) {
                    imageStatusIcon.setVisibility(View.GONE);
                } else {
                    imageStatusIcon.setVisibility(View.VISIBLE);
                    handleStatusChange(imageStatusIcon, message.getStatus(), Boolean.TRUE.equals(message.isRead()));
                    if (message.getStatus() == Message.Status.Failure) imageStatusIcon.setVisibility(View.GONE);
                }
            }


            // The size is turned into a string for getDisplayFileSize; later this text is replaced
            // by the duration for videos, or hidden for downloaded images.
            attachmentDetailTextView.setText(LiveChatUtil.getDisplayFileSize(attachmentDetailParent.getContext(),attachment.getSize() + ""));

            // Stays 0 unless a local file exists on disk with a positive recorded size; it is
            // compared against the attachment size to decide whether the download is complete.
            long loadedSize = 0;
            final File imgFile;
            final Message.Extras extras = message.getExtras();
            if (extras != null) {
                long localFileSize = extras.getLocalFileSize();
                // Kept final so the video click listener can open it; null when there are no
                // extras or no stored path.
                imgFile = extras.getLocalFilePath() != null ? new File(extras.getLocalFilePath()) : null;
                if (imgFile != null && imgFile.exists() && localFileSize > 0) {
                    MobilistenImageUtil.loadImage(imageView, imgFile, null, false, false, null,null,null,10f);
                    loadedSize = localFileSize;
                }
            } else {
                imgFile = null;
            }

            attachmentDetailParent.setVisibility(View.VISIBLE);
            // Only sent messages can be viewed or downloaded; any other status is an upload still
            // in progress or a failed send.
            if (message.getStatus() == Message.Status.Sent && attachment != null) {
                // For example, a local size of 2048 against an attachment size of 2048 counts as
                // complete, while no local file (0) against 2048 takes the preview-and-download
                // branch; an attachment size of 0 with no file also passes as complete.
                if (loadedSize >= attachment.getSize()) {
                    // Downloaded videos show a play icon and their duration; downloaded images
                    // hide the action icon and the size row, since the picture itself is the
                    // content.
                    if (message.getMessageType() == Message.Type.Video) {
                        centerLayout.setVisibility(View.VISIBLE);
                        actionIconView.setVisibility(View.VISIBLE);
                        actionIconView.setImageResource(R.drawable.salesiq_vector_play);
                        actionIconView.setPadding(0, 0, 0, 0);
                        // Any failure reading the duration, including extras being null on this
                        // path, is logged and the size text stays.
                        try {
                            attachmentDetailTextView.setText(extras.getMediaDurationText());
                        } catch (Exception e) {
                            LiveChatUtil.log(e);
                        }
                    } else {
                        actionIconView.setVisibility(View.GONE);
                        attachmentDetailParent.setVisibility(View.GONE);
                    }

                    // A tap hands a video's local file to onFileClick and an image's view and
                    // message to onImageClick; nothing happens without a listener.
                    contentParentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                final Rect viewRect = new Rect();
                                contentParentLayout.getGlobalVisibleRect(viewRect);
                                if (message.getMessageType() == Message.Type.Video) {
                                    itemClickListener.onFileClick(imgFile);
                                } else {
                                    itemClickListener.onImageClick(imageView, message);
                                }
                            }
                        }
                    });
                } else {
                    // Not yet downloaded: the blur overlay and the center action sit over an
                    // optional low-resolution preview.
                    blurView.setVisibility(View.VISIBLE);
                    centerLayout.setVisibility(View.VISIBLE);
                    actionIconView.setVisibility(View.VISIBLE);
                    final String uri = getUri(salesIQChat, message.getAttachment());
                    // blurImage holds Base64-encoded image bytes, decoded into a bitmap and used
                    // as the placeholder preview.
                    if (message.getAttachment().getBlurImage() != null) {
                        byte[] imageBytes = Base64.decode(message.getAttachment().getBlurImage(), Base64.DEFAULT);
                        WeakReference<Bitmap> bitmapLikeArrow = new WeakReference<>(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
                        imageView.setImageBitmap(bitmapLikeArrow.get());
                    }

                    // When this message id is already downloading, for example after the holder is
                    // rebound mid-download, a spinner shows and taps are disabled so a second
                    // download cannot start.
                    if (FileDownloader.getInstance().isAlreadyDownloading(message.getId())) {
                        setLoadingView(true);
                        contentParentLayout.setOnClickListener(null);
                    } else {
                        setDownloadIcon();
                        // A tap starts the download unless one is running, switches to the cancel
                        // icon, then re-renders so the already-downloading branch shows the
                        // spinner and removes this listener.
                        contentParentLayout.setOnClickListener(view -> {
                            if (!FileDownloader.getInstance().isAlreadyDownloading(message.getId())) {
                                // The saved file name comes from the attachment's file name
                                // combined with the message id parsed as a long.
                                FileDownloader.getInstance().downloadFile(message.getChatId(), message.getId(), uri, ImageUtils.INSTANCE.getFileName(message.getAttachment().getFileName(), LiveChatUtil.getLong(message.getId())), message.getAttachment().getSize());
                                actionIconView.setImageResource(R.drawable.salesiq_vector_cancel_light);
                                int padding = DeviceConfig.dpToPx(4);
                                actionIconView.setPadding(padding, padding, padding, padding);
                                render(salesIQChat, message);
                            }
                        });
                    }
                }
            } else {
                // Unsent messages get no blur and no content tap; Failure shows the resend action,
                // while any other status, such as uploading, shows a spinning progress ring.
                blurView.setVisibility(View.GONE);
                centerLayout.setVisibility(View.VISIBLE);
                contentParentLayout.setOnClickListener(null);
                actionIconView.setVisibility(View.VISIBLE);
                if (message.getStatus() == Message.Status.Failure) {
                    setFailureView();
                } else {
                    setLoadingView(true);
                }
            }
        }
    }

    /**
     * Restores the idle download state: the progress ring is hidden and the download arrow is
     * shown without padding.
     */
    private void setDownloadIcon() {
        downloadProgressView.setVisibility(View.GONE);
        actionIconView.setImageResource(R.drawable.salesiq_download_arrow);
        actionIconView.setPadding(0, 0, 0, 0);
    }

    /**
     * Updates status visuals without a full render, choosing the flex-row icon when a comment
     * exists and the overlay icon otherwise, which matches the layout render picked.
     */
    public void handleStatusChange(Message message) {
        if (message != null) {
            this.message = message;
            if (message.getComment() != null) {
                super.handleStatusChange(imageFlexStatusIcon, message.getStatus(), Boolean.TRUE.equals(message.isRead()));
            }else {
                super.handleStatusChange(imageStatusIcon, message.getStatus(), Boolean.TRUE.equals(message.isRead()));
            }
            // Failure hides the overlay tick and shows resend; Uploading shows the ring without
            // forcing spinning mode, so updateProgress can set real values.
            if (message.getStatus() == Message.Status.Failure) {
                imageStatusIcon.setVisibility(View.GONE);
                setFailureView();
            } else if (message.getStatus() == Message.Status.Uploading) {
                setLoadingView(false);
            }
        }
    }

    /**
     * Shows the cancel icon with 4dp padding and the progress ring; it switches to spinning only
     * when asked and not already spinning, so a running animation is not restarted, and false
     * leaves the current mode unchanged.
     */
    private void setLoadingView(boolean isIndeterminate) {
        actionIconView.setImageResource(R.drawable.salesiq_vector_cancel_light);
        int padding = DeviceConfig.dpToPx(4);
        actionIconView.setPadding(padding, padding, padding, padding);
        downloadProgressView.setVisibility(View.VISIBLE);
        if (isIndeterminate && !downloadProgressView.isIndeterminate()) {
            downloadProgressView.setIndeterminate(true);
        }
    }

    /**
     * Marks a failed send: both status icons get the sending drawable and the action icon becomes
     * resend, with the ring hidden.
     */
    private void setFailureView() {
        imageStatusIcon.setImageResource(R.drawable.salesiq_sending);
        imageFlexStatusIcon.setImageResource(R.drawable.salesiq_sending);
        actionIconView.setImageResource(R.drawable.salesiq_vector_resend);
        int padding = DeviceConfig.dpToPx(4);
        actionIconView.setPadding(padding, padding, padding, padding);
        downloadProgressView.setVisibility(View.GONE);
    }

    /**
     * Builds the download URL from the service URL, a path with the screen name and visitor id,
     * and query parameters for the attachment url, size and UTF-8 encoded file name.
     */
    private String getUri(SalesIQChat chat, Message.Attachment attachment) {
        String uri = "";
        try {
            String path = String.format("/visitor/v2/%1$s/conversations/%2$s/download", LiveChatUtil.getScreenName(), chat.getVisitorid());
            uri = UrlUtil.getServiceUrl() + path;
            uri += "?url=" + attachment.getUrl();
            uri += "&file_size=" + attachment.getSize();
            uri += "&file_name=" + URLEncoder.encode(attachment.getFileName(), "UTF-8");
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        return uri;
    }

    /**
     * Applies progress only when the id matches the bound message, that message is uploading or
     * being downloaded, the holder still has an adapter position (not -1), and progress is not
     * negative; the ring then switches from spinning to determinate.
     */
    public void updateProgress(String messageId, int progress) {
        if ((message.getStatus() == Message.Status.Uploading || FileDownloader.getInstance().isAlreadyDownloading(messageId)) && message.getId().equals(messageId) && getAdapterPosition() != -1 && progress > -1) {
            setLoadingView(false);
            if (downloadProgressView.isIndeterminate()) {
                downloadProgressView.stopAnimation();
                downloadProgressView.setIndeterminate(false);
            }
            downloadProgressView.setProgress(progress);
        } else if (message.getStatus() == Message.Status.Sent) {
            setDownloadIcon();
        }
    }
}

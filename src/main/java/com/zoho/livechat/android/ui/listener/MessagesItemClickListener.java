/*
 * Callbacks through which a message list reports taps and long presses on its rows to its owner,
 * such as file, image and bot card taps, retries and ratings, along with a few requests not tied
 * to any one message, such as a log or a transcript. The implementer decides what each one does.
 */
package com.zoho.livechat.android.ui.listener;

import android.widget.ImageView;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.io.File;

public interface MessagesItemClickListener {
    void onLoadMoreClick(Message message);
    void onReopenClick(String channelId, String topicId, String message);
    void onCancelIconClick(String channelId, String topicId);
    void onRetry(String channelId, String topicId);
    void onFileClick(File file);
    void onImageClick(ImageView fileIcon, Message message);
    void onRatingIconClick(Message message);
    void onMessageFailedIconClick(Message message,int position);
    void onMessageLongClick(Message message);
    void onRequestLog();
    void onBotCardImageClick(Message message);
    void onCarouselBotCardImageClick(Message message,int index);
    void onEmailTranscriptClick();
	void onInlineForm();

}

/*
 * Applies a visitor's rating and comment to a chat, saves the conversation and notifies the app's
 * chat listener. It does nothing unless a listener is registered and the chat is non-null. The
 * rating text maps case-insensitively to 1 for sad, 2 for neutral and 3 for happy; any other
 * non-empty text stores 0.
 */
package unnamed;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.ZohoSalesIQ;

public final class ChatFeedbackTask implements Runnable {
    public final SalesIQChat chat;
    public final RatingFeedback feedback;

    public ChatFeedbackTask(RatingFeedback ratingFeedback, SalesIQChat salesIQChat) {
        this.feedback = ratingFeedback;
        this.chat = salesIQChat;
    }

    public final void run() {
        if (ZohoSalesIQ.Chat.getListener() != null) {
            SalesIQChat salesIQChat = this.chat;
            if (salesIQChat != null) {
                RatingFeedback ratingFeedback = this.feedback;
                boolean hasComment = false;
                // A blank rating skips the rating step entirely, but a comment is still handled
                // below.
                if (!(ratingFeedback.rating == null || ratingFeedback.rating.length() <= 0)) {
                    int rating = 0;
                    if (ratingFeedback.rating.equalsIgnoreCase("sad")) {
                        rating = 1;
                    } else if (ratingFeedback.rating.equalsIgnoreCase("neutral")) {
                        rating = 2;
                    } else if (ratingFeedback.rating.equalsIgnoreCase("happy")) {
                        rating = 3;
                    }
                    salesIQChat.setRating(rating);
                    // With both a rating and a comment, the comment is set and synced here and
                    // again below, so listeners receive CHAT_RATING and then CHAT_FEEDBACK.
                    if (this.feedback.comment != null && this.feedback.comment.length() > 0) {
                        salesIQChat.setFeedback(this.feedback.comment);
                    }
                    CursorUtility.syncConversation(this.chat);
                    LiveChatUtil.triggerChatListener("CHAT_RATING", salesIQChat);
                }
                if (this.feedback.comment != null && this.feedback.comment.length() > 0) {
                    hasComment = true;
                }
                if (hasComment) {
                    salesIQChat.setFeedback(this.feedback.comment);
                    CursorUtility.syncConversation(this.chat);
                    LiveChatUtil.triggerChatListener("CHAT_FEEDBACK", salesIQChat);
                }
            }
        }
    }
}

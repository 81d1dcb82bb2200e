/*
 * Binds a chat message's feedback data to a card in the message list, or hides the card. The
 * constructor looks up the views, sets fonts and a ripple background on the button, and sends taps
 * on the rating area to the listener for whichever message was bound last. render picks one of
 * three texts (rating response, feedback response, or a thank-you with a visible feedback button)
 * and sets the time. setEmojiIcon and the background helper show the rated emoji when a rating of
 * 1 to 3 exists.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.MobilistenUtil;
import com.zoho.livechat.android.utils.ResourceUtil;
import com.zoho.salesiqembed.ktx.KotlinExtensionsKt;
import com.zoho.salesiqembed.ktx.ViewExtensionsKt;

import java.util.Arrays;

public class MessagesFeedbackViewHolder extends MessagesBaseViewHolder {
    private final View ratingLayout;
    private final ImageView ratingIcon;
    private final Group feedbackRatedIconGroup;
    private final ConstraintLayout flexboxLayout;
    private TextView messageView;
    /**
     * Last message bound by a shown render; the rating click handler reads it. A render that hides
     * the card leaves it unchanged.
     */
    private Message message;
    private TextView timeView;
    private SalesIQChat salesIQChat;
    private TextView buttonText;
    private ConstraintLayout feedbackLayoutParent;

    public MessagesFeedbackViewHolder(View itemview, boolean isOperator, final MessagesItemClickListener listener) {
        super(itemview, isOperator);

        feedbackLayoutParent = itemview.findViewById(R.id.siq_msg_feedback_layout_parent);

        this.messageView = itemview.findViewById(R.id.siq_msg_feedback);
        messageView.setTypeface(DeviceConfig.getRegularFont());

        ratingLayout = itemView.findViewById(R.id.siq_msg_rating_layout);
        feedbackRatedIconGroup = itemView.findViewById(R.id.siq_feedback_rated_icon_group);
        ratingIcon = itemView.findViewById(R.id.siq_msg_rating_icon);
        flexboxLayout = itemView.findViewById(R.id.msg_flex_layout);

        this.buttonText = itemview.findViewById(R.id.siq_feedback_button_text);
        buttonText.setTypeface(DeviceConfig.getMediumFont());
        float radius = DeviceConfig.dpToPx(12f);
        // Eight values as four x/y pairs: the first two pairs are zero and the last two are 12 dp.
        float[] corners = {0, 0, 0, 0, radius, radius, radius, radius};
        ViewExtensionsKt.setRippleDrawable(buttonText, ResourceUtil.getColorAttribute(buttonText.getContext(), R.attr.siq_chat_feedback_buttonlayout_background_color), corners, true);

        this.timeView = itemview.findViewById(R.id.siq_feedback_timetextview);
        timeView.setTypeface(DeviceConfig.getRegularFont());
        // The handler reads the field when tapped, so it always acts on the latest shown message,
        // and does nothing before any render or when that message has no attachment.
        ratingLayout.setOnClickListener(v -> {
            if (message != null && message.getAttachment() != null) {
                listener.onRatingIconClick(message);
            }
        });
    }

    @Override
    public void render(SalesIQChat chat, Message message) {
        // The card is shown only with no attachment, an expired card, or an existing rating.
        // Boolean.TRUE.equals treats a null expiry flag as not expired. So an attachment that is
        // not expired and has a null rating hides the whole card.
        if (message.getAttachment() == null || Boolean.TRUE.equals(message.getAttachment().isFeedbackCardExpired()) || message.getAttachment().getRating() != null) {
            feedbackLayoutParent.setVisibility(View.VISIBLE);
            super.render(chat, message);

            this.message = message;
            salesIQChat = chat;
            // Hidden first so a recycled view does not keep an earlier emoji; setEmojiIcon shows
            // it again when a rating icon resolves.
            feedbackRatedIconGroup.setVisibility(View.GONE);
            // The parent may be 20 dp wider than the message container and the text 28 dp
            // narrower.
            feedbackLayoutParent.setMaxWidth(getChatMessageContainerWidth() + DeviceConfig.dpToPx(20));
            flexboxLayout.setMaxWidth(getChatMessageContainerWidth());
            messageView.setMaxWidth(getChatMessageContainerWidth() - DeviceConfig.dpToPx(28));
            String ratingMessage = null;
            // Zero means no rating. It stays zero when the attachment or its rating is null.
            int rating = 0;

            if (message.getAttachment() != null) {
                if(message.getAttachment().getRating() != null) {
                    rating = message.getAttachment().getRating();
                }
                ratingMessage = message.getAttachment().getRatingMessage();
            }

            // Set again on each render so the dialog opens for the chat bound now, not an earlier
            // one.
            buttonText.setOnClickListener(v -> LiveChatUtil.showFeedbackDialog(buttonText.getContext(), chat));

            int ratingIconId = 0;
            // Only ratings 1, 2 and 3 map to an icon. Any other non-zero value leaves the id at 0,
            // so the rating text is shown without an emoji.
            switch (rating) {
                case 1:
                    ratingIconId = ResourceUtil.getResourceAttribute(itemView.getContext(), R.attr.siq_feedback_rating_sad_icon);
                    break;

                case 2:
                    ratingIconId = ResourceUtil.getResourceAttribute(itemView.getContext(), R.attr.siq_feedback_rating_neutral_icon);
                    break;

                case 3:
                    ratingIconId = ResourceUtil.getResourceAttribute(itemView.getContext(), R.attr.siq_feedback_rating_happy_icon);
                    break;

            }
            // A rating wins over a rating message, and an empty rating message counts as none.
            // Only the thank-you case shows the feedback button.
            if (rating != 0) { //Rating
                messageView.setText(LiveChatUtil.getRatingResponse(buttonText.getContext(), rating));
                // A non-positive id means the theme attribute gave no resource, so no drawable is
                // looked up.
                if (ratingIconId > 0) {
                    Drawable emojiIcon = ResourcesCompat.getDrawable(itemView.getResources(), ratingIconId, itemView.getContext().getTheme());
                    if (emojiIcon != null) {
                        setEmojiIcon(emojiIcon);
                    }
                }
                buttonText.setVisibility(View.GONE);
            } else if (ratingMessage != null && ratingMessage.length() > 0) { //Feedback
                messageView.setText(LiveChatUtil.getFeedbackResponse(chat, messageView.getContext()));
                buttonText.setVisibility(View.GONE);
            } else { //Thanking
                messageView.setText(LiveChatUtil.getThankingResponse(chat, messageView.getContext()));
                buttonText.setVisibility(View.VISIBLE);
            }

            // Prefers the feedback time from the attachment and falls back to the message's own
            // client time.
            if (message.getAttachment()!=null && message.getAttachment().getFeedbackTime() != null) {
                timeView.setText(KotlinExtensionsKt.formattedTime(message.getAttachment().getFeedbackTime()));

            } else {
                timeView.setText(message.getFormattedClientTime());
            }
        }else{
            feedbackLayoutParent.setVisibility(View.GONE);
        }
    }

    void setEmojiIcon(Drawable emojiIcon) {
        feedbackRatedIconGroup.setVisibility(View.VISIBLE);
        // Icon and rating area shift together by 18 dp: positive in right-to-left layouts,
        // negative otherwise.
        if (MobilistenUtil.isRtl()) {
            ratingIcon.setTranslationX(DeviceConfig.dpToPx(18));
            ratingLayout.setTranslationX(DeviceConfig.dpToPx(18));
        } else {
            ratingIcon.setTranslationX(-DeviceConfig.dpToPx(18));
            ratingLayout.setTranslationX(-DeviceConfig.dpToPx(18));
        }
        ratingIcon.setImageDrawable(emojiIcon);
        ratingIcon.setVisibility(View.VISIBLE);
        ViewCompat.setBackground(ratingLayout, getRattedViewBackGround(ratingLayout.getContext()));
    }

    /**
     * Builds a new drawable on each call, with 20 dp on all four corners, a fill from the theme,
     * and a 0.67 dp stroke in the operator bubble colour.
     */
    private GradientDrawable getRattedViewBackGround(Context context) {
        GradientDrawable roundedRectangleShape = new GradientDrawable();
        float radius = DeviceConfig.dpToPx(20);
        float[] radii = new float[8];
        Arrays.fill(radii, radius);
        roundedRectangleShape.setCornerRadii(radii);
        roundedRectangleShape.setColor(ResourceUtil.getColorAttribute(context, R.attr.siq_chat_card_rattedview_background_color));
        roundedRectangleShape.setStroke(DeviceConfig.dpToPx(0.67f), ResourceUtil.getColorAttribute(context, R.attr.siq_chat_message_backgroundcolor_operator));
        return roundedRectangleShape;
    }
}

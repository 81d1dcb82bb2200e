/*
 * Binds a chat feedback card inside a message list row. The card is drawn only when the message
 * has no attachment, its feedback card has expired, or a rating already exists. In every other
 * case bindMessage leaves the row untouched. A rating of 1, 2 or 3 picks a sad, neutral or happy
 * icon on a rounded, outlined card and hides the feedback button. With no rating, the button shows
 * only when the operator left no rating text. The message text is chosen from the rating or the
 * chat, and the time comes from the feedback time when one is set.
 */
package unnamed;

import com.zoho.livechat.android.utils.ResourceUtil;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiq.R;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class FeedbackCardViewHolder extends MessageViewHolder {
    public TextView feedbackView;

    public FeedbackCardViewHolder(View itemView) {
        super(itemView);
        this.feedbackView = itemView.findViewById(R.id.siq_feedback_button_text);
    }

    @Override
    public final void bindMessage(final SalesIQChat chat, final Message message) {
        View feedbackView2 = this.feedbackView;
        // Expiry is compared against Boolean.TRUE by reference, so a null or false flag both count
        // as not expired.
        if (message.getAttachment() == null || (message.getAttachment().isFeedbackCardExpired() == Boolean.TRUE) || message.getAttachment().getRating() != null) {
            super.bindMessage(chat, message);
            // 8 is View.GONE, so the secondary view is removed from the layout, not just made
            // invisible.
            getSecondaryView().setVisibility(8);
            String operatorText = null;
            // Zero stands for "not rated"; it stays zero when there is no attachment or no rating.
            int rating = 0;
            if (message.getAttachment() != null) {
                if (message.getAttachment().getRating() != null) {
                    rating = message.getAttachment().getRating();
                }
                operatorText = message.getAttachment().getRatingMessage();
            }
            String str = operatorText;
            // Clicks on the button are routed through ClickRouterRest, which gets this holder and
            // the chat.
            feedbackView2.setOnClickListener(new ClickRouterRest(25, this, chat));
            int iconResId = 0;
            // Rating 1 maps to the sad icon, 2 to neutral and 3 to happy; any other value leaves
            // iconResId at 0, so no icon is drawn.
            if (rating != 1) {
                if (rating != 2) {
                    if (rating == 3) {
                        iconResId = ResourceUtil.getResourceAttribute(getContext(), R.attr.siq_feedback_rating_happy_icon);
                    }
                } else {
                    iconResId = ResourceUtil.getResourceAttribute(getContext(), R.attr.siq_feedback_rating_neutral_icon);
                }
            } else {
                iconResId = ResourceUtil.getResourceAttribute(getContext(), R.attr.siq_feedback_rating_sad_icon);
            }
            // Text choice: a non-zero rating gives the rating response; with no rating, empty or
            // missing operator text gives the thanking response, otherwise the feedback response.
            // For example, rating 0 with rating message "" yields the thanking response.
            String message2 = rating != 0 ? LiveChatUtil.getRatingResponse(this.getContext(), rating) : (str == null || str.isEmpty()) ? LiveChatUtil.getThankingResponse(chat, this.getContext()) : LiveChatUtil.getFeedbackResponse(chat, this.getContext());
            if (rating != 0) {
                // A theme attribute that resolved to no resource gives 0 here, which skips the
                // icon and the card background but still hides the button below.
                if (iconResId > 0) {
                    Resources resources = this.itemView.getResources();
                    Resources.Theme theme = this.itemView.getContext().getTheme();
                    ThreadLocal typedValueCache = ResourceHolder.typedValueCache;
                    // Loaded with the item's theme so themed drawables resolve against the current
                    // chat theme.
                    Drawable drawable = resources.getDrawable(iconResId, theme);
                    if (drawable != null) {
                        getRatingIconView().setImageDrawable(drawable);
                        getRatingIconView().setVisibility(0);
                        View ratingContainer = getRatingContainer();
                        Context context = getContext();
                        // Rounded card background with an operator-coloured outline
                        GradientDrawable background = new GradientDrawable();
                        // The same 20 dp radius fills all eight entries, the x and y radius of
                        // each of the four corners.
                        float radius = DisplayUtils.dpToPx(20.0f);
                        float[] radii = new float[8];
                        Arrays.fill(radii, radius);
                        background.setCornerRadii(radii);
                        background.setColor(ResourceUtil.getColorAttribute(context, R.attr.siq_chat_card_rattedview_background_color));
                        // The outline is 0.67 dp wide and uses the operator message background
                        // colour.
                        background.setStroke(DisplayUtils.dpToPx(0.67f), ResourceUtil.getColorAttribute(context, R.attr.siq_chat_message_backgroundcolor_operator));
                        WeakHashMap viewMap = ViewCompatHelper.viewMap;
                        ratingContainer.setBackground(background);
                    }
                }
                // A rated card no longer offers the feedback button.
                feedbackView2.setVisibility(8);
            } else {
                getRatingIconView().setVisibility(8);
                // Unrated: the button appears only when there is no operator rating text; with
                // text present it stays hidden.
                if (str == null || str.isEmpty()) {
                    feedbackView2.setVisibility(0);
                } else {
                    feedbackView2.setVisibility(8);
                }
            }
            // Applied after the visibility changes, using the text chosen above together with the
            // message and its options.
            CardInputState.setMessageText(getMessageTextView(), message2, message, getMessageOptions());
            TextView N = getTimeTextView();
            // The feedback time, when set, replaces the message's client time in the time label.
            if (message.getAttachment() == null || message.getAttachment().getFeedbackTime() == null) {
                N.setText(message.getFormattedClientTime());
            } else {
                N.setText(DateFormatter.formatTime(message.getAttachment().getFeedbackTime().longValue()));
            }
        }
    }
}

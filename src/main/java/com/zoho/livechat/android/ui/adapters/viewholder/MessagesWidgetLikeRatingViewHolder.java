/*
 * Renders a bot card with optional image and formatted text, plus like and dislike buttons that
 * answer the card with a WidgetLikeRating message. The buttons, their click handling and the time
 * label inside the button row are used only for the chat's last message. Older messages show the
 * time in the flexible time view instead. The card's width depends on whether it has an image or
 * buttons and on the device orientation, which is read from the application's resources.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

public class MessagesWidgetLikeRatingViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {

	private ConstraintLayout widgetRatingParent;
	private ImageView messageImageView;
	private TextView messageTextView;

	private LinearLayout ratingParentView;
	private LinearLayout likeParentView;
	private LinearLayout dislikeParentView;

	private ImageView likeImageView;
	private ImageView dislikeImageView;

	private TextView likeTextView;
	private TextView dislikeTextView;

	private TextView widgetLikeFlexTimeView;
	private TextView widgetLikeTimeView;

	private MessagesItemClickListener itemClickListener;
	private MessagesWidgetListener widgetListener;

	/**
	 * The widget listener is stored both in the base class and in this holder; onClick uses this
	 * holder's copy.
	 */
	public MessagesWidgetLikeRatingViewHolder(View view, boolean isLeft, MessagesWidgetListener widgetListener, MessagesItemClickListener chatListener) {
		super(view, isLeft);
		super.setWidgetListener(widgetListener);
		this.widgetListener = widgetListener;
		this.itemClickListener = chatListener;
		widgetRatingParent = view.findViewById(R.id.siq_chat_card_type_rating_like);
		messageImageView = view.findViewById(R.id.siq_chat_card_image);

		messageTextView = view.findViewById(R.id.siq_widget_like_flex_card_text);
		messageTextView.setTypeface(DeviceConfig.getRegularFont());
		setTextLinkMovementMethod(messageTextView);
		ratingParentView = view.findViewById(R.id.siq_chat_card_like_rating_parent);
		likeParentView = view.findViewById(R.id.siq_chat_card_like_parent);
		dislikeParentView = view.findViewById(R.id.siq_chat_card_dislike_parent);
		likeImageView = view.findViewById(R.id.siq_chat_card_like_icon);
		dislikeImageView = view.findViewById(R.id.siq_chat_card_dislike_icon);

		// Both icons are tinted once with the unselected color here; render never changes their
		// tint.
		likeImageView.setImageDrawable(LiveChatUtil.changeDrawableColor(likeImageView.getContext(),R.drawable.salesiq_vector_like_flat,( ResourceUtil.getColorAttribute(likeImageView.getContext(), R.attr.siq_chat_card_rating_like_unselected_icon_color))));
		dislikeImageView.setImageDrawable(LiveChatUtil.changeDrawableColor(dislikeImageView.getContext(),R.drawable.salesiq_vector_dislike_flat,( ResourceUtil.getColorAttribute(dislikeImageView.getContext(), R.attr.siq_chat_card_rating_like_unselected_icon_color))));

		likeTextView = view.findViewById(R.id.siq_chat_card_like_text);
		likeTextView.setTypeface(DeviceConfig.getRegularFont());
		dislikeTextView = view.findViewById(R.id.siq_chat_card_dislike_text);
		dislikeTextView.setTypeface(DeviceConfig.getRegularFont());
		widgetLikeFlexTimeView = view.findViewById(R.id.siq_widget_like_flex_timeView);
		widgetLikeFlexTimeView.setTextColor(ResourceUtil.getColorAttribute(widgetLikeFlexTimeView.getContext(), R.attr.siq_chat_message_time_textcolor_operator));
		widgetLikeFlexTimeView.setTypeface(DeviceConfig.getRegularFont());
		widgetLikeTimeView = view.findViewById(R.id.siq_widget_like_timeView);
		widgetLikeTimeView.setTextColor(ResourceUtil.getColorAttribute(widgetLikeTimeView.getContext(), R.attr.siq_chat_message_time_textcolor_operator));
		widgetLikeTimeView.setTypeface(DeviceConfig.getRegularFont());
	}

	private static int getCurrentOrientation() {
		// Reads the orientation from the application's current resources configuration rather than
		// from this view's context.
		return MobilistenInitProvider.application().getResources().getConfiguration().orientation;
	}

	@Override
	public void render(SalesIQChat chat, Message message) {
		super.render(chat, message);
		// Reapplies the operator bubble background with rounded corners on every bind.
		applyRounderCorners(widgetRatingParent, R.attr.siq_chat_message_backgroundcolor_operator);
		widgetRatingParent.setMaxWidth(getChatMessageContainerWidth());
		MessagesAdapter.setFormattedTextToTextView(messageTextView, message.getContent(), isLeft);

		boolean isTextMessage = false;
		// Width only wraps content when there is neither an image nor the rating buttons
		boolean wrapWidth = false;

		// An image counts only when meta, its display card and the card's image are all non-null.
		if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getImage() != null) {
			messageImageView.setVisibility(View.VISIBLE);
			MobilistenImageUtil.loadImage(messageImageView, message.getMeta().getDisplayCard().getImage(), 12f);
		} else {
			messageImageView.setVisibility(View.GONE);
			isTextMessage = true;
		}

		String timeString = message.getFormattedClientTime();
		// Only the last message gets click listeners and the button row. A recycled view may keep
		// older listeners, but the hidden row receives no clicks.
		if (message.isLastMessage()) {
			likeParentView.setOnClickListener(this);
			dislikeParentView.setOnClickListener(this);

			ratingParentView.setVisibility(View.VISIBLE);
			widgetLikeFlexTimeView.setVisibility(View.GONE);
			widgetLikeTimeView.setVisibility(View.VISIBLE);
			widgetLikeTimeView.setText(timeString);
		} else {
			widgetLikeTimeView.setVisibility(View.GONE);
			ratingParentView.setVisibility(View.GONE);
			widgetLikeFlexTimeView.setVisibility(View.VISIBLE);
			widgetLikeFlexTimeView.setText(timeString);
			// Older messages wrap their width only when they also have no image.
			wrapWidth = isTextMessage;
		}
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) widgetRatingParent.getLayoutParams();

		if (wrapWidth) {
			layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
		} else {
			// In landscape the card is 80% of the screen's pixel height from system display
			// metrics; for example, a screen 1080 px tall gives 864 px. Portrait uses the chat
			// container width.
			if (getCurrentOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
				layoutParams.width = (int) ((Resources.getSystem().getDisplayMetrics().heightPixels) * 0.8);
			} else {
				layoutParams.width = getChatMessageContainerWidth();
			}
		}
		// The max width caps whatever width was chosen above, so the landscape value never exceeds
		// the container width.
		widgetRatingParent.setMaxWidth(getChatMessageContainerWidth());
		messageTextView.setMaxWidth(getChatMessageContainerWidth() - DeviceConfig.dpToPx(28.0F));
		// The layout params are applied only after the width and max widths are set.
		widgetRatingParent.setLayoutParams(layoutParams);
		messageImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The image click is ignored when no item click listener was supplied.
				if(itemClickListener!=null){
					itemClickListener.onBotCardImageClick(message);
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		// Without a widget listener a tap does nothing.
		if(widgetListener!=null){
			String postBackId = null;
			String question = null;

			// A like tap sends ":thumbsup:" with postback "true", and a dislike tap sends
			// ":thumbsdown:" with postback "false". Views are matched by id, and any other id
			// leaves both values null.
			if (view.getId() == likeParentView.getId()) {
				postBackId = "true";
				question = ":thumbsup:";
			} else if (view.getId() == dislikeParentView.getId()) {
				postBackId = "false";
				question = ":thumbsdown:";
			}
			widgetListener.doSendMessage(question, Message.Type.WidgetLikeRating, postBackId, null);
		}
	}
}

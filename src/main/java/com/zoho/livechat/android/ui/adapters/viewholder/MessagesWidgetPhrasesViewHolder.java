/*
 * Renders a chat message as a card with formatted text, an optional display-card image and a
 * FlowLayout of tappable phrase chips. Chips are built only when the chat status is 2, 5 or 6 and
 * the display card has a non-empty phrase list. Tapping a chip sends its text through the widget
 * listener as a WidgetInputDropdown message, with the same text passed as the options argument.
 * The card's width depends on whether an image is shown, and the time label shows the message's
 * formatted client time.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.customviews.FlowLayout;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.List;

public class MessagesWidgetPhrasesViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {
    private TextView timeView, messageTextView;
    private ConstraintLayout phrasesParent;
    private FlowLayout suggestionView;
    private ImageView messageImageView;
    private MessagesWidgetListener listener;
    private MessagesItemClickListener itemClickListener;

    public MessagesWidgetPhrasesViewHolder(View itemView, boolean isLeft, MessagesWidgetListener listener, MessagesItemClickListener itemClickListener) {
        super(itemView, isLeft);
        super.setWidgetListener(listener);
        this.listener = listener;
        this.itemClickListener = itemClickListener;
        messageImageView = itemView.findViewById(R.id.siq_chat_card_image);
        phrasesParent = itemView.findViewById(R.id.siq_chat_card_type_phrases);
        messageTextView = itemView.findViewById(R.id.siq_chat_card_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());
        setTextLinkMovementMethod(messageTextView);
        suggestionView = itemView.findViewById(R.id.siq_phrases_flowlayout);
        timeView = itemView.findViewById(R.id.siq_attachment_timetextview);
        timeView.setTypeface(DeviceConfig.getRegularFont());
    }

    /**
     * No view in this holder is given it as a listener, because clicks go through the lambdas set
     * in render and getChipView.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void render(SalesIQChat chat, final Message message) {
        super.render(chat, message);
        MessagesAdapter.setFormattedTextToTextView(messageTextView, message.getContent(), isLeft);
        boolean noImage = true;
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getImage() != null) {
            messageImageView.setVisibility(View.VISIBLE);
            MobilistenImageUtil.loadImage(messageImageView, message.getMeta().getDisplayCard().getImage(), 12f);
            noImage = false;
        } else {
            messageImageView.setVisibility(View.GONE);
        }
        messageImageView.setOnClickListener(v -> {
            itemClickListener.onBotCardImageClick(message);
        });
        // Hidden on every bind so a recycled holder does not show chips from an earlier message,
        // and shown again only when a phrase list exists.
        suggestionView.setVisibility(View.GONE);
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            if (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) {
                // Clears chips from the previous bind before new ones are added, which prevents
                // duplicates.
                suggestionView.removeAllViews();
                List<Message.Meta.DisplayCard.Phrase> phrases = message.getMeta().getDisplayCard().getPhrases();
                if (phrases != null && phrases.size() > 0) {
                    suggestionView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < phrases.size(); i++) {
                        Message.Meta.DisplayCard.Phrase phrase = phrases.get(i);
                        // Phrases with null or empty text get no chip, so three phrases with one
                        // blank yield two chips. The FlowLayout stays visible even if every phrase
                        // is blank.
                        if (phrase.getText() != null && !phrase.getText().isEmpty()) {
                            View chipView = getChipView(phrase.getText());
                            suggestionView.addView(chipView);
                        }
                    }
                }
            }
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) phrasesParent.getLayoutParams();
        // Without an image the card wraps its content, and with an image it takes the fixed
        // image-message width.
        if (noImage) {
            params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        } else {
            params.width = getChatImageMessageContainerWidth();
        }
        params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        phrasesParent.setLayoutParams(params);
        timeView.setText(message.getFormattedClientTime());
    }

    /**
     * Each call inflates a fresh chip with no parent, so the layout attributes on the inflated
     * root are ignored and the inner parent view gets explicit wrap-content params instead.
     */
    private View getChipView(String text) {
        View suggestionItem = LayoutInflater.from(itemView.getContext()).inflate(R.layout.siq_item_bot_suggestions, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout parentView = suggestionItem.findViewById(R.id.siq_suggestion_parent);
        parentView.setLayoutParams(lp);
        // The chip background is a rounded, outlined shape built from themed background and stroke
        // colors and from 20dp and 1.5dp sizes.
        parentView.setBackground(ResourceUtil.getBackgroundShape(Color.TRANSPARENT, ResourceUtil.getColorAttribute(parentView.getContext(), R.attr.siq_chat_card_suggestionview_backgroundcolor), DeviceConfig.dpToPx(20f), DeviceConfig.dpToPx(1.5f), ResourceUtil.getColorAttribute(parentView.getContext(), R.attr.siq_chat_card_suggestionview_strokecolor)));
        RelativeLayout suggestionView = suggestionItem.findViewById(R.id.siq_suggestion_view);
        TextView txtView = suggestionItem.findViewById(R.id.siq_suggestion_text);
        txtView.setTypeface(DeviceConfig.getRegularFont());
        txtView.setText(text);
        // The tap target is the inner suggestion view, and it sends the chip's own text as both
        // the display text and the options.
        suggestionView.setOnClickListener(v -> {
            listener.doSendMessage(text, Message.Type.WidgetInputDropdown, text, null);
        });
        return suggestionItem;
    }
}

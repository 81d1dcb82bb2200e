/*
 * Renders a chat message as a location widget card with formatted text, an optional display-card
 * image and, on the latest message when the chat status is 2, 5 or 6, a button that opens a
 * location picker. The constructor binds views and applies fonts, tints and the card width once.
 * render refreshes everything per message and stores the message in a field that onClick reads, so
 * render must run before a click. onClick turns the message meta into JSON with Gson, hands it to
 * WidgetLocationDialogFragment as the "data" argument, and sends the picked result through the
 * widget listener.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.fragments.WidgetLocationDialogFragment;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.ResourceUtil;

/**
 * The holder is its own click listener, but render registers it only on the card button.
 */
public class MessagesWidgetLocationViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {
    private ConstraintLayout widgetLocationLayout;
    private ConstraintLayout flexboxLayout;
    private TextView messageTextView;
    private LinearLayout buttonView;
    private TextView buttontextView;
    private ImageView buttonIcon;
    private TextView locationFlexTimeView;
    private ImageView messageImageView;
    private MessagesWidgetListener widgetListener;
    private MessagesItemClickListener itemClickListener;
    /**
     * Set on every bind, so a recycled holder's onClick always uses the meta of the message it
     * currently shows.
     */
    private Message message;

    public MessagesWidgetLocationViewHolder(View itemView, boolean isLeft, MessagesWidgetListener widgetListener, MessagesItemClickListener itemClickListener) {
        super(itemView, isLeft);
        super.setWidgetListener(widgetListener);
        this.widgetListener = widgetListener;
        this.itemClickListener = itemClickListener;

        widgetLocationLayout = itemView.findViewById(R.id.siq_chat_card_type_location);
        flexboxLayout = itemView.findViewById(R.id.siq_widget_location_flex_layout);
        // The card starts at the fixed width used for image messages so it does not resize once an
        // image loads, and render then caps it with setMaxWidth.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) widgetLocationLayout.getLayoutParams();
        params.width = getChatImageMessageContainerWidth();
        widgetLocationLayout.setLayoutParams(params);
        messageImageView = itemView.findViewById(R.id.siq_chat_card_image);
        messageTextView = itemView.findViewById(R.id.siq_widget_location_card_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());
        setTextLinkMovementMethod(messageTextView);
        buttonView = itemView.findViewById(R.id.siq_chat_card_button);
        // SRC_ATOP tints the button's existing background drawable with the themed color and keeps
        // its shape.
        buttonView.getBackground().setColorFilter(ResourceUtil.getColorAttribute(buttonView.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttontextView = itemView.findViewById(R.id.siq_chat_card_button_text);
        buttontextView.setTypeface(DeviceConfig.getMediumFont());
        buttonIcon = itemView.findViewById(R.id.siq_chat_card_button_icon);
        buttonIcon.setColorFilter(ResourceUtil.fetchAccentColor(itemView.getContext()));
        locationFlexTimeView = itemView.findViewById(R.id.siq_widget_location_flex_timetextview);
        locationFlexTimeView.setTypeface(DeviceConfig.getRegularFont());
    }

    @Override
    public void render(SalesIQChat chat, final Message message) {
        super.render(chat, message);
        this.message = message;
        widgetLocationLayout.setMaxWidth(getChatMessageContainerWidth());
        // The text gets 28dp less than the container, so a 300px container on a density-2 screen
        // leaves 300 - 56 = 244px.
        messageTextView.setMaxWidth(getChatMessageContainerWidth() - DeviceConfig.dpToPx(28f));
        flexboxLayout.setMaxWidth(getChatMessageContainerWidth());
        MessagesAdapter.setFormattedTextToTextView(messageTextView, message.getContent(), isLeft);
        // Stays true only if neither the image nor the button is shown, and applyLayoutAndSetTime
        // uses it to choose the card layout.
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

        // Only the latest message in a chat with status 2, 5 or 6 keeps the button, and every
        // other bind hides it.
        if (message.isLastMessage() && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            buttonView.setVisibility(View.VISIBLE);
            String text = message.getMeta().getInputCard().getLabel();
            // A null label falls back to the default select-location string.
            if (text == null) {
                buttontextView.setText(R.string.livechat_widgets_location_select);
            } else {
                buttontextView.setText(text);
            }

            if (chat != null && chat.getStatus() != 4 && chat.getStatus() != 3) {
                buttonView.setOnClickListener(this);
            } else {
                buttonView.setVisibility(View.GONE);
            }
            // A visible button counts as content for layout just like an image.
            noImage = false;
        } else {
            buttonView.setVisibility(View.GONE);
        }

        applyLayoutAndSetTime(message, noImage, widgetLocationLayout, locationFlexTimeView, null, true);
    }

    @Override
    public void onClick(View v) {
        // The id check limits the action to the button, and a null meta is skipped because it is
        // the dialog's only payload.
        if (v.getId() == buttonView.getId() && message.getMeta() != null) {
            // This cast needs the holder's context to be an AppCompatActivity.
            AppCompatActivity activity = (AppCompatActivity) buttonView.getContext();
            FragmentManager fm = activity.getSupportFragmentManager();
            WidgetLocationDialogFragment dialog = new WidgetLocationDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", DataModule.getGson().toJson(message.getMeta()));
            dialog.setArguments(bundle);
            // The dialog is added over the activity content and put on the back stack, so Back
            // removes it. commitAllowingStateLoss commits even after the activity state has been
            // saved.
            fm.beginTransaction().add(android.R.id.content, dialog).addToBackStack(WidgetLocationDialogFragment.class.getName()).commitAllowingStateLoss();
            // The picker callback drops results with null display text and forwards the rest as a
            // send.
            dialog.setLocationWidgetPicker((displaytext, type, options, action) -> {
                if (widgetListener != null && displaytext != null) {
                    widgetListener.doSendMessage(displaytext, type, options, action);
                }
            });
        }
    }
}

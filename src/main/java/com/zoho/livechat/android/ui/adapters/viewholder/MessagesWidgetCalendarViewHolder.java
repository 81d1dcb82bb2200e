/*
 * Shows a chat message that carries a calendar widget as a card with formatted text, an optional
 * image and a schedule button. The constructor finds and styles the card's views once, and render
 * fills them for each message and decides whether the button appears. Tapping the button opens a
 * date picker dialog over the activity content, which gets the message meta as JSON and reports
 * the pick back through the widget listener. render must run before any click, because the click
 * reads the message that render stores.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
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
import com.zoho.livechat.android.ui.fragments.WidgetCalenderDialogFragement;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.ResourceUtil;

public class MessagesWidgetCalendarViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {

    private TextView messageTextView;
    private ImageView messageImageView;
    private TextView calendarPopupTextView;
    private LinearLayout calendarPopupView;
    /**
     * Holds the message from the latest render call; onClick serializes its meta, so it stays null
     * until render has run.
     */
    private Message message;
    private ConstraintLayout calendarParent;
    private TextView flexTimeView;
    private TextView timeView;
    private MessagesWidgetListener widgetListener;
    private MessagesItemClickListener itemClickListener;

    public MessagesWidgetCalendarViewHolder(View itemView, boolean isLeft, MessagesWidgetListener listener, int dimen, MessagesItemClickListener messagesItemClickListener) {
        super(itemView, isLeft);
        super.setWidgetListener(listener);
        widgetListener = listener;
        itemClickListener = messagesItemClickListener;
        calendarParent = itemView.findViewById(R.id.siq_chat_card_type_calendar);
        // The cast assumes the card sits in a ConstraintLayout; the card starts at the image
        // message container width.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) calendarParent.getLayoutParams();
        params.width = getChatImageMessageContainerWidth();
        calendarParent.setLayoutParams(params);
        messageImageView = itemView.findViewById(R.id.siq_chat_card_image);
        messageTextView = itemView.findViewById(R.id.siq_chat_calendar_card_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());
        calendarPopupView = itemView.findViewById(R.id.siq_chat_card_button);
        // Tints the button background with the theme colour; SRC_ATOP keeps the drawable's shape
        // and alpha and replaces only its colour.
        calendarPopupView.getBackground().setColorFilter(ResourceUtil.getColorAttribute(calendarPopupView.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        calendarPopupTextView = itemView.findViewById(R.id.siq_chat_card_button_text);
        calendarPopupTextView.setTypeface(DeviceConfig.getMediumFont());
        ImageView buttonIcon = itemView.findViewById(R.id.siq_chat_card_button_icon);
        buttonIcon.setColorFilter(ResourceUtil.getColorAttribute(itemView.getContext(), R.attr.siq_chat_card_button_iconcolor));
        // Lets links inside the formatted message text respond to taps.
        setTextLinkMovementMethod(messageTextView);
        flexTimeView = itemView.findViewById(R.id.siq_flex_calendar_timetextview);
        flexTimeView.setTypeface(DeviceConfig.getRegularFont());
        timeView = itemView.findViewById(R.id.siq_calendar_timetextview);
        timeView.setTypeface(DeviceConfig.getRegularFont());
    }

    @Override
    public void render(SalesIQChat chat, Message message) {
        super.render(chat, message);
        // The card's width stays between the image container width (minimum) and the message
        // container width (maximum), so long text can widen it.
        calendarParent.setMaxWidth(getChatMessageContainerWidth());
        calendarParent.setMinWidth(getChatImageMessageContainerWidth());
        // Passed to applyLayoutAndSetTime, which picks the time view layout depending on whether
        // an image is shown.
        boolean isImageMissing = true;
        this.message = message;
        MessagesAdapter.setFormattedTextToTextView(messageTextView, message.getContent(), isLeft);
        // Each link of the meta chain is checked, and the image is shown only when meta, display
        // card and image are all present.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getImage() != null) {
            isImageMissing = false;
            messageImageView.setVisibility(View.VISIBLE);
            MobilistenImageUtil.loadImage(messageImageView, message.getMeta().getDisplayCard().getImage(), 12f);
        } else {
            messageImageView.setVisibility(View.GONE);
        }
        // The listener is set even when the image is GONE, but a hidden view cannot receive the
        // tap.
        messageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onBotCardImageClick(message);
            }
        });
        // Schedule button is only offered on the latest message of an active chat
        if (message.isLastMessage() && (chat.getStatus() == 2 ||
                chat.getStatus() == 6 ||
                chat.getStatus() == 5)) {
            // A null label falls back to the default schedule string resource.
            String btnLabel = message.getMeta().getInputCard().getLabel();
            if (btnLabel == null) {
                calendarPopupTextView.setText(R.string.livechat_widgets_calendar_schedule);
            }else{
                calendarPopupTextView.setText(btnLabel);
            }
            calendarPopupView.setVisibility(View.VISIBLE);
            // The holder itself handles the click, and onClick tells the button apart by view id.
            calendarPopupView.setOnClickListener(this);
        } else {
            // Hidden for any message that is not the last one, or for any status other than 2, 5
            // or 6.
            calendarPopupView.setVisibility(View.GONE);
        }
        applyLayoutAndSetTime(message, isImageMissing, calendarParent, flexTimeView, timeView, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == calendarPopupView.getId()) {
            // Opens the dialog 200 ms after the tap on the looper of the current thread, which is
            // the UI thread for a click.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Requires the view's context to be an AppCompatActivity; any other context
                    // makes the cast throw.
                    FragmentManager supportFragmentManager = ((AppCompatActivity) calendarPopupView.getContext()).getSupportFragmentManager();
                    WidgetCalenderDialogFragement calendarDialog = new WidgetCalenderDialogFragement();
                    // Forwards the picked date, type, message and calendar id; when no widget
                    // listener is set, the pick is dropped.
                    calendarDialog.setCalendarWidgetPicker((date, type, widgetMessage, calendarId) -> {
                        if (widgetListener != null) {
                            widgetListener.doSendMessage(date, type, widgetMessage, calendarId);
                        }
                    });
                    Bundle bundle = new Bundle();
                    // The whole meta is serialized with the shared Gson instance under the key
                    // "data".
                    bundle.putString("data", DataModule.getGson().toJson(message.getMeta()));
                    calendarDialog.setArguments(bundle);
                    // The dialog is added over the activity's content and put on the back stack so
                    // Back closes it; commitAllowingStateLoss lets the commit go ahead even after
                    // state is saved, at the cost of losing it on restore.
                    supportFragmentManager.beginTransaction().add(android.R.id.content, calendarDialog).addToBackStack(null).commitAllowingStateLoss();
                }
            }, 200);
        }
    }
}

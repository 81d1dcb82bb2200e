/*
 * Shows a chat message that offers a choice of time slot. render fills in the card text, an
 * optional image, the time label and an action button. It keeps the bound message so the button's
 * click handler, which is this holder itself, can use it later. A tap opens a dialog fragment that
 * gets the message's meta as JSON, and the picked slot goes back through the widget listener's
 * doSendMessage. The button appears only on the last message while the chat status is 2, 5 or 6.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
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
import com.zoho.livechat.android.ui.customviews.MobilistenFlexboxLayout;
import com.zoho.livechat.android.ui.fragments.WidgetTimeSlotDialogFragement;
import com.zoho.livechat.android.ui.listener.CalendarWidgetPicker;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.ResourceUtil;

public class MessagesWidgetTimeslotViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {
    private View buttonView;
    MobilistenFlexboxLayout layout;
    /**
     * Replaced on every render and read by onClick, so a tap acts on whichever message is bound at
     * that moment.
     */
    private Message message;
    private MessagesWidgetListener widgetListener;
    private MessagesItemClickListener itemClickListener;

    private ImageView messageImageView;
    private TextView messageTextView;
    private ConstraintLayout timeslotsParent;
    private TextView buttontextView;
    private TextView widgetTimeSlotFlexTimeView;

    public MessagesWidgetTimeslotViewHolder(View view, boolean isLeft, MessagesWidgetListener widgetListener, int viewType, MessagesItemClickListener itemClickListener) {
        super(view, isLeft);
        this.widgetListener = widgetListener;
        this.itemClickListener = itemClickListener;
        super.setWidgetListener(this.widgetListener);
        timeslotsParent = view.findViewById(R.id.siq_chat_card_type_timeslots);
        layout = view.findViewById(R.id.siq_timeslot_flex_layout);

        messageImageView=view.findViewById(R.id.siq_chat_card_image);
        messageTextView=view.findViewById(R.id.siq_chat_card_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());
        setTextLinkMovementMethod(messageTextView);
        buttonView=view.findViewById(R.id.siq_timeslot_button_view);
        // SRC_ATOP keeps the shape of the button's background drawable and recolors it with the
        // theme's card button color.
        buttonView.getBackground().setColorFilter(ResourceUtil.getColorAttribute(buttonView.getContext(),R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttontextView=view.findViewById(R.id.siq_chat_card_button_text);
        buttontextView.setTypeface(DeviceConfig.getMediumFont());
        widgetTimeSlotFlexTimeView=view.findViewById(R.id.siq_timeslot_flex_timetextview);
        widgetTimeSlotFlexTimeView.setTypeface(DeviceConfig.getRegularFont());
    }

    @Override
    public void render(final SalesIQChat chat, Message message) {
        super.render(chat,message);
        // This caps the card's width, but the width set in the layout params further down decides
        // the actual size.
        timeslotsParent.setMaxWidth(getChatMessageContainerWidth());
        this.message = message;

        MessagesAdapter.setFormattedTextToTextView(messageTextView,message.getContent(),isLeft);

        // When true, the card wraps its content. When false, the card takes the fixed width used
        // for image messages.
        boolean isImageNotPresent = false;
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getImage() != null) {
            messageImageView.setVisibility(View.VISIBLE);
            MobilistenImageUtil.loadImage(messageImageView, message.getMeta().getDisplayCard().getImage(), 12f);
        }else{
            isImageNotPresent = true;
            messageImageView.setVisibility(View.GONE);
        }

        // This is set on every bind, even when the image is hidden, and it captures this render's
        // message parameter.
        messageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onBotCardImageClick(message);
            }
        });

        // The button is offered only on the newest message and only while the chat status is 2, 5
        // or 6.
        if (message.isLastMessage() && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            buttonView.setVisibility(View.VISIBLE);
            // A null label falls back to the default time-slot button text.
            String buttonLabel = message.getMeta().getInputCard().getLabel();
            if(buttonLabel == null)
                buttontextView.setText(R.string.livechat_widgets_timeslot_button);
            else
                buttontextView.setText(buttonLabel);

            // The holder handles the tap itself, and onClick checks the view id.
            buttonView.setOnClickListener(this);

            // A visible button forces the fixed image width, so a card with a button and no image
            // still keeps a steady width.
            isImageNotPresent = false;

        } else {
            buttonView.setVisibility(View.GONE);
        }

        String timeSlotTime = message.getFormattedClientTime();

        ConstraintLayout.LayoutParams layoutParamsOfTimeSlot = (ConstraintLayout.LayoutParams) timeslotsParent.getLayoutParams();

        if(isImageNotPresent) {
            layoutParamsOfTimeSlot.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            // The text is kept 28 dp narrower than the container. For example, an 800 px container
            // at 3x density gives 800 - 84 = 716 px.
            messageTextView.setMaxWidth(getChatMessageContainerWidth() - DeviceConfig.dpToPx(28));
        }else {
            layoutParamsOfTimeSlot.width = getChatImageMessageContainerWidth();
            messageTextView.setMaxWidth(getChatImageMessageContainerWidth() - DeviceConfig.dpToPx(28));
        }

        widgetTimeSlotFlexTimeView.setVisibility(View.VISIBLE);
        widgetTimeSlotFlexTimeView.setText(timeSlotTime);
        // The width is assigned again through setLayoutParams so the change takes effect on a
        // recycled view.
        timeslotsParent.setLayoutParams(layoutParamsOfTimeSlot);

    }

    @Override
    public void onClick(View view) {
        // Only taps on the button open the dialog.
        if(view.getId()==buttonView.getId()){


            // Opening is delayed by 200 ms. The message is captured at tap time, so a rebind in the
            // meantime still opens the dialog for the tapped message.
            final Message clickedMessage = message;
            // Handler() with no arguments uses the current thread's looper, which here is the UI
            // thread that delivered the click.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {

                    // The cast requires the button's context to be an AppCompatActivity.
                    final FragmentManager fragmentManager = ((AppCompatActivity)buttonView.getContext()).getSupportFragmentManager();
                    WidgetTimeSlotDialogFragement timeSlotFragment = new WidgetTimeSlotDialogFragement();

                    // The picked slot is passed on only when a widget listener is set; otherwise
                    // it is dropped.
                    timeSlotFragment.setCalendarWidgetPicker(new CalendarWidgetPicker() {
                        @Override
                        public void onCalendarInfoPicked(String data, com.zoho.livechat.android.modules.messages.domain.entities.Message.Type type, String rawResponse,String messageId) {
                            if(widgetListener != null)
                                widgetListener.doSendMessage(data,type,rawResponse,messageId);
                        }
                    });

                    Bundle bundle = new Bundle();
                    // The bound message's meta is passed to the fragment as a JSON string under
                    // the key "data", using the shared Gson instance.
                    bundle.putString("data", DataModule.getGson().toJson(clickedMessage.getMeta()));
                    timeSlotFragment.setArguments(bundle);

                    // The fragment is placed over the activity's content root and put on the back
                    // stack so Back removes it. commitAllowingStateLoss lets the commit go through
                    // even after state has been saved, but that transaction may then be lost on
                    // restore.
                    fragmentManager.beginTransaction()
                            .add(android.R.id.content, timeSlotFragment)
                            .addToBackStack(null)
                            .commitAllowingStateLoss();
                }
            }, 200);

        }
    }
}

/*
 * Renders a chat card that collects the user's name, built the same way as the email card: an
 * optional image, formatted text and, for the last message of a chat in status 2, 5 or 6 with an
 * input card, an edit field and a send button. The draft lives in the adapter's input-widget table
 * under "value". onTextChanged replaces the draft on each edit, render prefills the field from it
 * or from the card's preset, and the send click reads it back. Unlike the email card, render hides
 * the error and moves focus and the keyboard to the field every time. Any non-blank trimmed text
 * is accepted.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.Hashtable;
import java.util.List;

public class MessagesWidgetInputNameViewHolder extends MessagesBaseViewHolder implements TextWatcher {

    private ConstraintLayout widgetParent;
    private ImageView messageImageView;
    private TextView messageTextView;
    private EditText inputEditText;
    private LinearLayout inputNameParent;
    private RelativeLayout sendButtonView;
    private ImageView sendButtonIcon;
    private TextView errorView;
    private TextView inputNameFlexTimeView;
    private TextView inputNameTimeView;
    private MessagesWidgetListener messagesWidgetListener;
    private MessagesItemClickListener itemClickListener;
    /**
     * Source of the shared draft table; the field's own text is never read when sending.
     */
    private MessagesAdapter messagesAdapter;

    public MessagesWidgetInputNameViewHolder(View itemView, boolean isLeft, MessagesWidgetListener messagesWidgetListener, MessagesAdapter messagesAdapter, MessagesItemClickListener itemClickListener) {
        super(itemView, isLeft);
        this.messagesWidgetListener = messagesWidgetListener;
        this.messagesAdapter = messagesAdapter;
        this.itemClickListener = itemClickListener;

        widgetParent = itemView.findViewById(R.id.siq_chat_card_type_input_name);
        // Fixes the card's width to the chat message container width once, at construction; render
        // later only caps the max width.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) widgetParent.getLayoutParams();
        layoutParams.width = getChatMessageContainerWidth();
        widgetParent.setLayoutParams(layoutParams);

        messageImageView = itemView.findViewById(R.id.siq_chat_card_image);

        messageTextView = itemView.findViewById(R.id.siq_input_name_card_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());
        setTextLinkMovementMethod(messageTextView);

        inputEditText = itemView.findViewById(R.id.siq_chat_card_input_name_edittext);
        inputEditText.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.RECTANGLE, ResourceUtil.getColorAttribute(inputEditText.getContext(), R.attr.siq_chat_card_button_backgroundcolor), DeviceConfig.dpToPx(4f), 0, 0));
        inputEditText.setTypeface(DeviceConfig.getRegularFont());

        inputNameParent = itemView.findViewById(R.id.siq_chat_card_input_name_parent);

        sendButtonView = itemView.findViewById(R.id.siq_chat_card_input_send_button);
        sendButtonIcon = itemView.findViewById(R.id.siq_chat_card_input_send_button_icon);
        // Tints the send icon with the theme's send-button icon color, once per holder.
        sendButtonIcon.setColorFilter(ResourceUtil.getColorAttribute(sendButtonIcon.getContext(), R.attr.siq_chat_message_inputcard_sendbutton_iconcolor));

        errorView = itemView.findViewById(R.id.siq_chat_card_input_errorview);
        errorView.setTypeface(DeviceConfig.getRegularFont());

        inputNameFlexTimeView = itemView.findViewById(R.id.siq_flex_input_name_timetextview);
        inputNameFlexTimeView.setTypeface(DeviceConfig.getRegularFont());

        inputNameTimeView = itemView.findViewById(R.id.siq_input_name_timetextview);
        inputNameTimeView.setTypeface(DeviceConfig.getRegularFont());
    }

    @Override
    public void render(SalesIQChat salesIQChat, final Message message) {
        super.render(salesIQChat, message);

        MessagesAdapter.setFormattedTextToTextView(messageTextView, message.getContent(), isLeft);

        // Becomes false if an image is loaded or the input row is shown, and then selects the
        // narrower image-card width.
        boolean shouldHideImageView = true;
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getImage() != null) {
            messageImageView.setVisibility(View.VISIBLE);
            shouldHideImageView = false;
            MobilistenImageUtil.loadImage(messageImageView, message.getMeta().getDisplayCard().getImage() , 12f);
        } else {
            messageImageView.setVisibility(View.GONE);
        }

        // Rebound on each render so a recycled holder reports the message it currently displays.
        messageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onBotCardImageClick(message);
            }
        });

        // Same gate as the email card: the last message, chat status 2, 5 or 6, and an input card
        // present; otherwise the row is hidden.
        if (message.isLastMessage() && (salesIQChat.getStatus() == 2 || salesIQChat.getStatus() == 6 || salesIQChat.getStatus() == 5) && message.getMeta() != null && message.getMeta().getInputCard() != null) {
            inputNameParent.setVisibility(View.VISIBLE);
            inputEditText.setHint(message.getMeta().getInputCard().getPlaceholder());
            // The error starts hidden on every render and shows again only after a failed send.
            errorView.setVisibility(View.GONE);

            Hashtable<String, String> inputWidgetData = messagesAdapter.getInputWidgetData();
            String value = null;
            if (inputWidgetData != null) {
                value = inputWidgetData.get("value");
            }

            // A stored non-empty draft takes priority over the preset; the cursor is placed at the
            // end of the text.
            if (value != null && value.length() > 0) {
                inputEditText.setText(value);
                inputEditText.setSelection(inputEditText.getText().toString().length());
            } else if(message.getMeta().getInputCard().getValue() != null) {
                // Mirrors the preset into the adapter because the send click reads only from
                // there; for example, a preset of "ab" that the user never edits can still be
                // sent.
                Hashtable<String, String> inputWidgetDataNew = new Hashtable<>();
                inputWidgetDataNew.put("value", message.getMeta().getInputCard().getValue());
                messagesAdapter.setInputWidgetData(inputWidgetDataNew);
                inputEditText.setText(message.getMeta().getInputCard().getValue());
                inputEditText.setSelection(inputEditText.getText().toString().length());
            } else {
                // Clears text a recycled holder may still show from an earlier message.
                inputEditText.setText(null);
            }

            // Deferred with post instead of running inline, so focus and the keyboard are
            // requested after this bind returns. It happens on every render of an active name
            // card, so a re-bind pulls focus back to the field.
            inputEditText.post(new Runnable() {
                @Override
                public void run() {
                    inputEditText.requestFocus();
                    LiveChatUtil.showKeyboard(inputEditText);
                }
            });
            applyRightEndCornerRadii(sendButtonView, DeviceConfig.dpToPx(3f), R.attr.colorAccent);
            sendButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fetched at click time so the most recent text written by onTextChanged is
                    // used.
                    Hashtable<String, String> inputWidgetData = messagesAdapter.getInputWidgetData();
                    String value = null;
                    if (inputWidgetData != null) {
                        value = inputWidgetData.get("value");
                    }
                    // Only a blank check: "  " fails, while " ab " is sent as "ab", both as
                    // message text and as the third argument.
                    if (value != null && value.trim().length() > 0) {
                        messagesWidgetListener.doSendMessage(value.trim(), Message.Type.WidgetInputName, value.trim(),  null);
                        // Clearing the table keeps this name from prefilling a later input card.
                        messagesAdapter.setInputWidgetData(null);
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        // The row is wired only when an input card exists, so this reads that
                        // card's error list; the first entry is used, or the default name error if
                        // the list is null or empty.
                        List<String> errorList = message.getMeta().getInputCard().getError();

                        if (errorList != null && errorList.size() > 0) {
                            errorView.setText(String.valueOf(errorList.get(0)));
                        } else {
                            errorView.setText(R.string.livechat_messages_prechatform_traditional_name_error);
                        }
                    }
                }
            });

            // An active input row uses the image-card width even without an image.
            shouldHideImageView = false;

        } else {
            inputNameParent.setVisibility(View.GONE);
        }

        if (shouldHideImageView) {
            widgetParent.setMaxWidth(getChatMessageContainerWidth());
            // The text view gets the container width minus 28dp so it fits inside the card.
            messageTextView.setMaxWidth(getChatMessageContainerWidth() - DeviceConfig.dpToPx(28f));
        } else {
            widgetParent.setMaxWidth(getChatImageMessageContainerWidth());
            messageTextView.setMaxWidth(getChatImageMessageContainerWidth() - DeviceConfig.dpToPx(28f));
        }
        applyLayoutAndSetTime(message, shouldHideImageView, widgetParent, inputNameFlexTimeView, inputNameTimeView, true);
    }


    /**
     * Pair with disableTextWatcher, because a second add makes every edit fire twice. While
     * attached, render's setText calls also trigger the watcher.
     */
    public void enableTextWatcher() {
        inputEditText.addTextChangedListener(this);
    }

    public void disableTextWatcher() {
        inputEditText.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        // Each edit stores a new table holding the untrimmed text; trimming happens only when
        // sending.
        Hashtable<String, String> inputWidgetData = new Hashtable<>();
        inputWidgetData.put("value", s.toString());
        messagesAdapter.setInputWidgetData(inputWidgetData);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit, including setText during render while attached, hides the error view.
        errorView.setVisibility(View.GONE);
    }
}

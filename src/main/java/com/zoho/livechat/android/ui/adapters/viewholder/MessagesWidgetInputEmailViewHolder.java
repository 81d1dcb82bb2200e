/*
 * Renders a chat card that asks the user for an email address. The card shows an optional image
 * and formatted text. For the last message of a chat whose status is 2, 5 or 6 and that carries an
 * input card, it also shows an edit field and a send button. The typed text is not read from the
 * EditText. It is kept in the adapter's input-widget table under the key "value": onTextChanged
 * rewrites it, and render and the send click read it back. Sending needs a trimmed value that
 * matches Patterns.EMAIL_ADDRESS. A match is forwarded to the widget listener and the table is
 * cleared; a miss shows the card's first error text or a default string.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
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
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.Hashtable;
import java.util.List;

public class MessagesWidgetInputEmailViewHolder extends MessagesBaseViewHolder implements TextWatcher {

    private ConstraintLayout widgetParent;
    private ImageView messageImageView;
    private TextView messageTextView;
    private EditText inputEditText;
    private LinearLayout inputNameParent;
    private RelativeLayout sendButtonView;
    private TextView errorView;
    private TextView inputEmailFlexTimeView;
    private TextView inputEmailTimeView;
    private MessagesWidgetListener messagesWidgetListener;
    private MessagesItemClickListener itemClickListener;
    /**
     * Holds the draft table, through getInputWidgetData and setInputWidgetData, that render, the
     * text watcher and the send click all read or write.
     */
    private MessagesAdapter messagesAdapter;

    public MessagesWidgetInputEmailViewHolder(View itemView, boolean isLeft, MessagesWidgetListener messagesWidgetListener, MessagesAdapter messagesAdapter, MessagesItemClickListener itemClickListener) {
        super(itemView, isLeft);
        this.messagesWidgetListener = messagesWidgetListener;
        this.messagesAdapter = messagesAdapter;
        this.itemClickListener = itemClickListener;

        widgetParent = itemView.findViewById(R.id.siq_chat_card_type_input_email);
        messageImageView = itemView.findViewById(R.id.siq_chat_card_image);

        messageTextView = itemView.findViewById(R.id.siq_flex_input_email_card_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());
        setTextLinkMovementMethod(messageTextView);

        inputEditText = itemView.findViewById(R.id.siq_chat_card_input_email_edittext);
        // A 4dp rounded rectangle filled with the theme's card button background color; it does
        // not depend on the message, so it is set once here rather than on each bind.
        inputEditText.setBackground(ResourceUtil.getBackgroundShape(GradientDrawable.RECTANGLE, ResourceUtil.getColorAttribute(inputEditText.getContext(), R.attr.siq_chat_card_button_backgroundcolor), DeviceConfig.dpToPx(4f), 0, 0));
        inputEditText.setTypeface(DeviceConfig.getRegularFont());

        inputNameParent = itemView.findViewById(R.id.siq_chat_card_input_email_parent);

        sendButtonView = itemView.findViewById(R.id.siq_chat_card_input_send_button);
        errorView = itemView.findViewById(R.id.siq_chat_card_input_errorview);
        errorView.setTypeface(DeviceConfig.getRegularFont());

        inputEmailFlexTimeView = itemView.findViewById(R.id.siq_flex_input_email_timetextview);
        inputEmailFlexTimeView.setTypeface(DeviceConfig.getRegularFont());

        inputEmailTimeView = itemView.findViewById(R.id.siq_input_email_timetextview);
        inputEmailTimeView.setTypeface(DeviceConfig.getRegularFont());
    }

    @Override
    public void render(SalesIQChat salesIQChat, final Message message) {
        super.render(salesIQChat, message);

        applyRounderCorners(widgetParent, R.attr.siq_chat_message_backgroundcolor_operator);
        MessagesAdapter.setFormattedTextToTextView(messageTextView, message.getContent(), isLeft);

        // Starts true and turns false when an image is shown or when the input row is shown; the
        // width choice further down depends on it.
        boolean shouldHideImageView = true;
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getImage() != null) {
            messageImageView.setVisibility(View.VISIBLE);
            shouldHideImageView = false;
            MobilistenImageUtil.loadImage(messageImageView, message.getMeta().getDisplayCard().getImage() , 12f);
        } else {
            messageImageView.setVisibility(View.GONE);
        }
        // Set again on each render so the click reports the message this recycled holder shows
        // now; while the image is GONE it cannot be clicked.
        messageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onBotCardImageClick(message);
            }
        });

        // The input row appears only for the last message, a chat status of 2, 5 or 6, and a
        // non-null input card; in every other case it is hidden.
        if (message.isLastMessage() && (salesIQChat.getStatus() == 2 || salesIQChat.getStatus() == 6 || salesIQChat.getStatus() == 5) && message.getMeta() != null && message.getMeta().getInputCard() != null) {
            inputNameParent.setVisibility(View.VISIBLE);
            inputEditText.setHint(message.getMeta().getInputCard().getPlaceholder());

            Hashtable<String, String> inputWidgetData = messagesAdapter.getInputWidgetData();
            String value = null;
            if (inputWidgetData != null) {
                value = inputWidgetData.get("value");
            }

            // A non-empty stored draft wins over the card's preset value, so text the user typed
            // survives a re-render; setSelection puts the cursor after the last character.
            if (value != null && value.length() > 0) {
                inputEditText.setText(value);
                inputEditText.setSelection(inputEditText.getText().toString().length());
            } else if(message.getMeta().getInputCard().getValue() != null) {
                // The preset is also copied into the adapter because the send click reads only the
                // adapter, never the EditText; without this, an untouched preset could not be
                // sent.
                Hashtable<String, String> inputWidgetDataNew = new Hashtable<>();
                inputWidgetDataNew.put("value", message.getMeta().getInputCard().getValue());
                messagesAdapter.setInputWidgetData(inputWidgetDataNew);
                inputEditText.setText(message.getMeta().getInputCard().getValue());
                inputEditText.setSelection(inputEditText.getText().toString().length());
            } else {
                // With no draft and no preset, this clears text left over from a message this
                // holder showed before.
                inputEditText.setText(null);
            }

            String emailAddress = inputEditText.getText().toString().trim();
            boolean showErrorView = emailAddress.length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches();
            handleErrorView(showErrorView, message.getMeta());

            applyRightEndCornerRadii(sendButtonView, DeviceConfig.dpToPx(3f), R.attr.colorAccent);

            sendButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Read at click time, not captured during render, so the latest keystrokes
                    // stored by onTextChanged are the ones sent.
                    Hashtable<String, String> inputWidgetData = messagesAdapter.getInputWidgetData();
                    String value = null;
                    if (inputWidgetData != null) {
                        value = inputWidgetData.get("value");
                    }
                    if (value != null && value.trim().length() > 0 && Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches()) {
                        messagesWidgetListener.doSendMessage(value.trim(), Message.Type.WidgetInputEmail, value.trim(),  null);
                        // Cleared so this draft does not prefill the next input card rendered from
                        // the table.
                        messagesAdapter.setInputWidgetData(null);

                    } else {
                        handleErrorView(true, message.getMeta());
                    }
                }
            });

            // Showing the input row forces the image-card width even when there is no image.
            shouldHideImageView = false;

        } else {
            inputNameParent.setVisibility(View.GONE);
        }

        if (shouldHideImageView) {
            widgetParent.setMaxWidth(getChatMessageContainerWidth());
            messageTextView.setMaxWidth(getChatMessageContainerWidth() - DeviceConfig.dpToPx(28f));
        } else {
            widgetParent.setMaxWidth(getChatImageMessageContainerWidth());
            messageTextView.setMaxWidth(getChatImageMessageContainerWidth() - DeviceConfig.dpToPx(28f));
        }
        applyLayoutAndSetTime(message, shouldHideImageView, widgetParent, inputEmailFlexTimeView, inputEmailTimeView, true);
    }

    /**
     * Calls to enableTextWatcher and disableTextWatcher should be paired, since attaching twice
     * makes each edit call the watcher twice. While it is attached, the setText calls in render
     * also fire onTextChanged and afterTextChanged.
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
        // Replaces the adapter's table on every edit with a fresh one holding the raw, untrimmed
        // text; an emptied field stores "".
        Hashtable<String, String> inputWidgetData = new Hashtable<>();
        inputWidgetData.put("value", s.toString());
        messagesAdapter.setInputWidgetData(inputWidgetData);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit hides the error, so it comes back only on the next render or a failed send.
        errorView.setVisibility(View.GONE);
    }

    /**
     * meta must be non-null. When showing, the text is the first entry of the card's error list,
     * or the default email error if the list is null or empty. If meta has no input card, the view
     * is shown with whatever text it last held.
     */
    private void handleErrorView(boolean shouldShowErrorView, Message.Meta meta) {
        if (shouldShowErrorView) {
            errorView.setVisibility(View.VISIBLE);
            if (meta.getInputCard() != null) {
                List<String> errorList = meta.getInputCard().getError();

                if (errorList != null && errorList.size() > 0) {
                    errorView.setText(errorList.get(0));
                } else {
                    errorView.setText(R.string.livechat_messages_prechatform_traditional_email_error);
                }
            }
        } else {
            errorView.setVisibility(View.GONE);
        }
    }
}

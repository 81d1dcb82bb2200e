/*
 * Renders a chat card that can show an image and formatted text, plus an inline field where the
 * visitor types a URL and sends it back as a WidgetInputUrl message. The text typed so far is kept
 * in the adapter's input-widget data under the key "value", not in this holder. This lets render
 * restore a draft when the view is rebound and lets the send button read it. render decides
 * whether the input row appears and which width limits apply. The TextWatcher callbacks keep the
 * adapter's draft in step with the field and hide the error line on any edit.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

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
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.Hashtable;
import java.util.List;

public class MessagesWidgetInputUrlViewHolder extends MessagesBaseViewHolder implements TextWatcher {
    private ConstraintLayout widgetParent;
    private ImageView messageImageView;
    private TextView messageTextView;
    private EditText inputEditText;
    private TextView errorView;
    private RelativeLayout sendButtonView;
    private LinearLayout inputNameParent;
    private TextView inputUrlTimeView;
    private TextView inputUrlFlexTimeView;
    private MessagesItemClickListener itemClickListener;
    private MessagesWidgetListener messagesWidgetListener;
    /**
     * Owns the draft text for the input field; this holder reads and writes it through
     * getInputWidgetData and setInputWidgetData.
     */
    private MessagesAdapter messagesAdapter;

    public MessagesWidgetInputUrlViewHolder(View view, boolean isLeft, MessagesWidgetListener widgetListener, MessagesAdapter adapter, MessagesItemClickListener chatListener) {
        super(view, isLeft);
        this.messagesWidgetListener=widgetListener;
        this.messagesAdapter=adapter;
        this.itemClickListener =chatListener;

        // The card's width is set to the chat container width once here; render then only adjusts
        // max widths on each bind.
        widgetParent = view.findViewById(R.id.siq_chat_card_type_input_url);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) widgetParent.getLayoutParams();
        layoutParams.width = getChatMessageContainerWidth();
        widgetParent.setLayoutParams(layoutParams);

        messageImageView= view.findViewById(R.id.siq_chat_card_image);

        messageTextView = view.findViewById(R.id.siq_input_url_card_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());
        setTextLinkMovementMethod(messageTextView);

        inputEditText = view.findViewById(R.id.siq_chat_card_input_url_edittext);
        // Gives the field a filled background in the theme's card-button color, with corners
        // rounded by 4dp.
        inputEditText.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(inputEditText.getContext(), R.attr.siq_chat_card_button_backgroundcolor), DeviceConfig.dpToPx(4.0F), 0, 0));
        inputEditText.setTypeface(DeviceConfig.getRegularFont());

        inputNameParent = view.findViewById(R.id.siq_chat_card_input_url_parent);
        sendButtonView = view.findViewById(R.id.siq_chat_card_input_send_button);

        errorView = view.findViewById(R.id.siq_chat_card_input_errorview);
        errorView.setTypeface(DeviceConfig.getRegularFont());
        inputUrlFlexTimeView =view.findViewById(R.id.siq_flex_input_url_timetextview);
        inputUrlFlexTimeView.setTypeface(DeviceConfig.getRegularFont());
        inputUrlTimeView =view.findViewById(R.id.siq_input_url_timetextview);
        inputUrlTimeView.setTypeface(DeviceConfig.getRegularFont());
    }

    @Override
    public void render(SalesIQChat chat, Message message) {
        // The base render runs first; the max width set just below is replaced further down, once
        // it is known whether the card is text-only.
        super.render(chat, message);
        widgetParent.setMaxWidth(getChatMessageContainerWidth());
        MessagesAdapter.setFormattedTextToTextView(messageTextView, message.getContent(), isLeft);

        boolean isTextMessage = false;

        // An image counts only when meta, its display card and the card's image are all non-null;
        // otherwise the card starts out as text-only.
        if (message.getMeta() != null && message.getMeta().getDisplayCard()!=null && message.getMeta().getDisplayCard().getImage() != null) {
            messageImageView.setVisibility(View.VISIBLE);
            MobilistenImageUtil.loadImage(messageImageView, message.getMeta().getDisplayCard().getImage(), 12f);
        } else {
            messageImageView.setVisibility(View.GONE);
            isTextMessage = true;
        }

        // The click listener is set even when the image is hidden, so a gone image simply never
        // receives clicks.
        messageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onBotCardImageClick(message);
            }
        });

        // The input row appears only on the last message, when the chat status is one of 2, 6 or
        // 5, and when the meta carries an input card; every other case hides the row.
        if(message.isLastMessage() && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && message.getMeta()!=null && message.getMeta().getInputCard() != null) {
            inputNameParent.setVisibility(View.VISIBLE);
            inputEditText.setHint(message.getMeta().getInputCard().getPlaceholder());
            // The adapter's draft wins over the card's preset value, so text typed before the view
            // was rebound survives. An empty draft falls through to the preset value.
            Hashtable<String, String> inputData=messagesAdapter.getInputWidgetData();
            String value=inputData!=null?inputData.get("value"):null;
            if(value!=null && value.length()>0){
                inputEditText.setText(value);
                // Moves the cursor to the end of the restored text.
                inputEditText.setSelection(inputEditText.getText().toString().length());
            } else if(message.getMeta().getInputCard().getValue() != null){
                Hashtable<String, String> input=new Hashtable<>();
                input.put("value", message.getMeta().getInputCard().getValue());
                messagesAdapter.setInputWidgetData(input);
                inputEditText.setText(message.getMeta().getInputCard().getValue());
                inputEditText.setSelection(inputEditText.getText().toString().length());
            } else {
                // Clears whatever text a recycled view still held from an earlier bind.
                inputEditText.setText(null);
            }
            // Focus and the keyboard are requested in a posted Runnable, so they run after the
            // current pass rather than during binding.
            inputEditText.post(new Runnable() {
                @Override
                public void run() {
                    inputEditText.requestFocus();
                    LiveChatUtil.showKeyboard(inputEditText);
                }
            });

            String urlFieldText=inputEditText.getText().toString().trim();
            // Blank text shows no error. Non-blank trimmed text that fails Patterns.WEB_URL shows
            // the error, for example "not a url", while "example.com" passes.
            handleErrorView(urlFieldText.length()>0 && !Patterns.WEB_URL.matcher(urlFieldText).matches(),message.getMeta());
            applyRightEndCornerRadii(sendButtonView, DeviceConfig.dpToPx(3.0F), R.attr.colorAccent);
            sendButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL is read from the adapter's draft rather than from the EditText.
                    Hashtable<String, String> inputData=messagesAdapter.getInputWidgetData();
                    String value=inputData!=null?inputData.get("value"):null;
                    if(value!=null && value.trim().length()>0 && Patterns.WEB_URL.matcher(value).matches()){
                        // On success the trimmed URL goes out as both the message text and the
                        // postback value. The draft is then cleared, so a later bind starts with
                        // an empty field unless the card has a preset value.
                        messagesWidgetListener.doSendMessage(value.trim(), Message.Type.WidgetInputUrl,value.trim(), null);
                        messagesAdapter.setInputWidgetData(null);
                    } else {
                        handleErrorView(true,message.getMeta());
                    }
                }
            });
            // The input row forces the wider image-card limits, even when there is no image.
            isTextMessage = false;
        } else {
            inputNameParent.setVisibility(View.GONE);
        }

        // A text-only card uses the chat container width. The text view is kept 28dp narrower than
        // the card to leave room for padding.
        if(isTextMessage) {
            widgetParent.setMaxWidth(getChatMessageContainerWidth());
            messageTextView.setMaxWidth(getChatMessageContainerWidth() - DeviceConfig.dpToPx(28.0F));
        } else {
            widgetParent.setMaxWidth(getChatImageMessageContainerWidth());
            messageTextView.setMaxWidth(getChatImageMessageContainerWidth() - DeviceConfig.dpToPx(28.0F));
        }
        inputUrlTimeView.setText(message.getFormattedClientTime());
        // Passes whether the card is text-only so the time label can be placed to suit that
        // layout.
        applyLayoutAndSetTime(message, isTextMessage, widgetParent, inputUrlFlexTimeView, inputUrlTimeView, true);
    }

    /**
     * Under standard TextWatcher behavior, setText fires onTextChanged while the watcher is
     * attached. Attaching it in this method and detaching it in disableTextWatcher decides whether
     * the programmatic setText calls in render also rewrite the adapter's draft.
     */
    public void enableTextWatcher() {
        inputEditText.addTextChangedListener(this);
    }

    public void disableTextWatcher() {
        inputEditText.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Each change replaces the whole draft table with a new one holding only the current text,
        // including an empty string after the field is cleared.
        Hashtable<String, String> input=new Hashtable<>();
        input.put("value", charSequence.toString());
        messagesAdapter.setInputWidgetData(input);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any edit hides the error line; it shows again only when render or a failed send calls
        // handleErrorView.
        errorView.setVisibility(View.GONE);
    }

    /**
     * meta must be non-null; both callers run only where it is. The message is the first entry of
     * the input card's error list, or the default string when the list is null or empty.
     */
    private void handleErrorView(boolean hasError, Message.Meta meta) {
        if (hasError) {
            errorView.setVisibility(View.VISIBLE);
            // With no input card, the error line is made visible but its previous text is left
            // unchanged.
            if (meta.getInputCard() != null) {
                List<String> errorText = meta.getInputCard().getError();
                if (errorText != null && errorText.size() > 0) {
                    errorView.setText(String.valueOf(errorText.get(0)));
                } else {
                    errorView.setText(R.string.livechat_widgets_input_url_error);
                }
            }
        } else {
            errorView.setVisibility(View.GONE);
        }
    }
}

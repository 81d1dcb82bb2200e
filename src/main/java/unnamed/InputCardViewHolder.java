package unnamed;

import com.zoho.livechat.android.config.DeviceConfig;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.salesiq.R;

import java.util.Hashtable;

public final class InputCardViewHolder extends MessageViewHolder implements TextWatcher {
    public InputCardCallback actionListener;
    public EditText cardInput;
    public ImageView cardInputBg;
    public LinearLayout cardInputContainer;
    public CardInputState cardInputState;
    public RelativeLayout cardInputSubmitBtn;
    public TextView cardInputValidationErr;
    public TextView conversationSubTitleTxt;

    public InputCardViewHolder(View view, ChatActionListener chatActionListener) {
        super(view, chatActionListener);
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        this.cardInputValidationErr.setVisibility(8);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void bindMessage(SalesIQChat salesIQChat, Message message) {
        RelativeLayout relativeLayout = this.cardInputSubmitBtn;
        CardInputState cardInputState = this.cardInputState;
        LinearLayout linearLayout = this.cardInputContainer;
        ImageView imageView = this.cardInputBg;
        EditText editText = this.cardInput;
        super.bindMessage(salesIQChat, message);
        TextView messageTextView = getMessageTextView();
        String content = message.getContent();
        boolean outgoing = isOutgoing();
        boolean lastMessage = message.isLastMessage();
        boolean noDisplayCard = true;
        CardInputState.setMessageText(messageTextView, content, message, outgoing, !lastMessage);
        Message.Meta meta = message.getMeta();
        boolean plainMessage = false;
        if (meta != null && message.getMeta().getDisplayCard() != null && ViewUtils2.getMessageImage(message) != null) {
            imageView.setVisibility(0);
            ImageLoader.loadRounded(imageView, message.getMeta().getDisplayCard().getImage(), 10.0f);
            noDisplayCard = false;
        } else {
            imageView.setVisibility(8);
        }
        imageView.setOnClickListener(new MultiClickListener(9, this, message));
        // The input card is only offered on the last message of an open chat.
        if (message.isLastMessage() && salesIQChat != null && (salesIQChat.getStatus() == 2 || salesIQChat.getStatus() == 6 || salesIQChat.getStatus() == 5)
                && message.getMeta() != null && message.getMeta().getInputCard() != null) {
            linearLayout.setVisibility(0);
            editText.setHint(message.getMeta().getInputCard().getPlaceholder());
            this.cardInputValidationErr.setVisibility(8);
            Hashtable ht = cardInputState.ht;
            String str = ht != null ? (String) ht.get("value") : null;
            if (str != null && str.length() > 0) {
                editText.setText(str);
                editText.setSelection(editText.getText().toString().length());
            } else if (message.getMeta().getInputCard().getValue() != null) {
                Hashtable hashtable = new Hashtable();
                hashtable.put("value", message.getMeta().getInputCard().getValue());
                cardInputState.ht = hashtable;
                editText.setText(message.getMeta().getInputCard().getValue());
                editText.setSelection(editText.getText().toString().length());
            } else {
                editText.setText((CharSequence) null);
            }
            MessageViewHolder.styleInput(editText);
            applyRoundedBackground(relativeLayout, R.attr.colorAccent, DeviceConfig.dpToPx(3.0f));
            relativeLayout.setOnClickListener(new InputCardSubmitListener(this, message));
        } else {
            linearLayout.setVisibility(8);
            plainMessage = noDisplayCard;
        }
        bindTimeView(message, plainMessage, this.conversationSubTitleTxt);
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Hashtable hashtable = new Hashtable();
        hashtable.put("value", charSequence.toString());
        this.cardInputState.ht = hashtable;
    }
}

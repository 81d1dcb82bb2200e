/*
 * Binds a chat message card that can show an image and an email input box with a submit button.
 * bindMessage shows the input only for the last message of a chat in status 2, 6 or 5 whose meta
 * has an input card. It then fills the field from formState, or from the card's value when
 * formState holds nothing. The TextWatcher callbacks keep formState.values up to date while the
 * user types, so a later bind restores the text, and they hide the error on each edit.
 * showInputError picks the error text from the input card's first listed error or a fallback
 * string resource.
 */
package unnamed;

import com.zoho.livechat.android.config.DeviceConfig;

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

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.salesiq.R;

import java.util.Hashtable;
import java.util.List;

public final class EmailInputViewHolder extends MessageViewHolder implements TextWatcher {

    public RelativeLayout submitButton;
    public ChatActionListener fragment;
    public EditText inputField;
    public LinearLayout inputContainer;
    public TextView errorText;
    public ImageView cardImage;
    public CardInputState formState;
    public ConstraintLayout cardLayout;
    public TextView footerText;

    public EmailInputViewHolder(View itemView, ChatActionListener2 listener) {
        super(itemView, listener);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void bindMessage(SalesIQChat chat, Message message) {
        View submitButton = this.submitButton;
        CardInputState formState = this.formState;
        ImageView cardImage = this.cardImage;
        EditText inputField = this.inputField;
        LinearLayout inputContainer = this.inputContainer;

        // The shared message parts are bound before this card's own views are adjusted.
        super.bindMessage(chat, message);

        applyBackgroundColor(this.cardLayout, R.attr.siq_chat_message_backgroundcolor_operator);
        // This ends up true only when both the image and the input container are hidden;
        // bindFooter receives it.
        boolean hideBgColor = false;
        boolean imageHidden;

        TextView statusText = this.getMessageTextView();
        // The last argument is true for any message that is not the last one.
        CardInputState.setText(statusText, message.getContent(), message, this.isLeftAligned(), !message.isLastMessage());

        // The image shows only when meta, its display card and ViewUtils2.getMessageImage are all
        // non-null, and it loads the display card's image with a 12 rounding value.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && ViewUtils2.getMessageImage(message) != null) {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadRounded(cardImage, message.getMeta().getDisplayCard().getImage(), 12.0F);
            imageHidden = false;
        } else {
            cardImage.setVisibility(View.GONE);
            imageHidden = true;
        }
        // The click listener is attached whether or not the image is visible.
        cardImage.setOnClickListener(new MultiClickListener(8, this, message));

        // Every other case, including a null chat or a missing input card, takes the else branch
        // and hides the input container.
        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && message.getMeta() != null && message.getMeta().getInputCard() != null) {
            inputContainer.setVisibility(View.VISIBLE);
            inputField.setHint(message.getMeta().getInputCard().getPlaceholder());

            Hashtable state = formState.values;
            // values is null until the user has typed or the field has been seeded from the card,
            // so the lookup is guarded.
            String emailValue = state != null ? (String) state.get("value") : null;
            // A non-empty stored value wins over the card's own value, while an empty stored
            // string falls through to the card value.
            if (emailValue != null && !emailValue.isEmpty()) {
                inputField.setText(emailValue);
                // Placing the selection at the text length puts the cursor after the restored
                // text.
                inputField.setSelection(inputField.getText().toString().length());
            } else if (message.getMeta().getInputCard().getValue() != null) {
                // The card value is saved into a new map in formState, so the next bind finds it
                // on the first branch.
                Hashtable newState = new Hashtable();
                newState.put("value", message.getMeta().getInputCard().getValue());
                formState.values = newState;
                inputField.setText(message.getMeta().getInputCard().getValue());
                inputField.setSelection(inputField.getText().toString().length());
            } else {
                // With no stored value and no card value, the field is cleared instead of keeping
                // text from an earlier bind.
                inputField.setText(null);
            }

            String userInput = inputField.getText().toString().trim();
            // The text is trimmed before the check, and empty input never counts as invalid; for
            // example, whitespace-only input shows no error, while "abc" fails the pattern and
            // shows one.
            boolean invalidEmail = userInput.length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(userInput).matches();
            showInputError(invalidEmail, message.getMeta());

            styleInputField(inputField);

            // The submit button gets a rounded background in the theme's colorAccent, using 3dp
            // converted to pixels.
            applyRoundedBackground(submitButton, R.attr.colorAccent, DeviceConfig.dpToPx(3.0F));
            submitButton.setOnClickListener(new EmailSubmitListener(this, message));
        } else {
            inputContainer.setVisibility(View.GONE);
            // With no input shown, the footer background hides only if the image is also hidden.
            hideBgColor = imageHidden;
        }

        bindFooter(message, hideBgColor, footerText);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit hides the error, so a stale validation message disappears as soon as the user
        // types.
        errorText.setVisibility(View.GONE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change stores a new single-entry map under "value" instead of changing the old one,
        // and this overwrites any seeded value.
        Hashtable state = new Hashtable();
        state.put("value", s.toString());
        formState.values = state;
    }

    /**
     * When showError is true but meta has no input card, the error view becomes visible and its
     * text is left unchanged.
     */
    public final void showInputError(boolean showError, Message.Meta meta) {
        TextView errorText = this.errorText;
        if(showError) {
            errorText.setVisibility(View.VISIBLE);
            if(meta.getInputCard() != null) {
                List<String> messages = meta.getInputCard().getError();
                if(messages != null && messages.size() > 0) {
                    // Only the first message from the card's error list is shown.
                    errorText.setText(messages.get(0));
                } else {
                    errorText.setText(com.zoho.livechat.android.R.string.livechat_messages_prechatform_traditional_email_error);
                }
            }
        } else {
            errorText.setVisibility(View.GONE);
        }
    }


}

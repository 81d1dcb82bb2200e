/*
 * A chat row for a password input card. The constructor finds and styles its views and registers
 * itself as the text watcher. Each edit replaces inputState.values with the current text and hides
 * the error label. bindMessage decides whether the input and submit button appear, and it restores
 * the text previously held in inputState. It also sets the click listeners and shows the time
 * label only when neither the input nor a card image is visible.
 */
package unnamed;

import com.zoho.livechat.android.utils.ResourceUtil;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment;
import com.zoho.salesiq.R;

import java.util.Hashtable;

public final class PasswordCardViewHolder extends MessageViewHolder implements TextWatcher {
    public final ChatActionListener fragment;

    /**
     * Supplied by the caller; it keeps the latest typed text under "value", so rebinding can put
     * it back in the field.
     */
    public final CardInputState inputState;
    public final ImageView cardImage;
    public final ConstraintLayout passwordCard;
    public final EditText passwordEdit;
    public final LinearLayout passwordParent;
    public final RelativeLayout visibilityToggle;
    public final ImageView visibilityIcon;
    public final LinearLayout submitButton;
    public final TextView timerView;
    public final TextView errorView;


	@Override
	public final void afterTextChanged(Editable editable) {
		// Any edit clears a previously shown validation error.
		this.errorView.setVisibility(8);
	}
    @Override
	public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
	}
	@Override
	public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    	// Each change replaces the whole map with a new one holding only "value", so any other
    	// keys are dropped.
    	Hashtable values = new Hashtable();
    	values.put("value", charSequence.toString());
    	this.inputState.values = values;
    }
    public PasswordCardViewHolder(ConstraintLayout parent, ConstraintLayout rootView, ChatFragment fragment, CardInputState inputState, ChatFragment inner) {
    	super(parent, inner);
    	// rootView belongs to the superclass and is set after the super call.
    	this.rootView = rootView;
    	this.fragment = fragment;
    	this.inputState = inputState;
    	this.passwordCard = (ConstraintLayout)parent.findViewById(R.id.siq_chat_card_type_input_password);
    	this.cardImage = (ImageView)parent.findViewById(R.id.siq_chat_card_image);
    	this.passwordParent = (LinearLayout)parent.findViewById(R.id.siq_chat_card_input_password_parent);
        this.passwordEdit = (EditText)parent.findViewById(R.id.siq_chat_card_input_password_edittext);
        // Rounded background colored from the theme's card-button attribute, using
        // PreferenceStore.dp(4.0f).
        this.passwordEdit.setBackground(ThemeUtils.createRoundedDrawable(ResourceUtil.getColorAttribute(this.passwordEdit.getContext(), R.attr.siq_chat_card_button_backgroundcolor), 0, 0, PreferenceStore.dp(4.0f)));
        this.passwordEdit.setTypeface(PreferenceStore.getFontSettings().primaryFont);
        applyEditTextStyle(this.passwordEdit);
        // This registration links every edit to inputState through onTextChanged.
        this.passwordEdit.addTextChangedListener(this);
        this.submitButton = (LinearLayout)parent.findViewById(R.id.siq_chat_card_button);
        this.submitButton.getBackground().setColorFilter(ResourceUtil.getColorAttribute(this.submitButton.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        final TextView textview = (TextView) parent.findViewById(R.id.siq_chat_card_button_text);
        textview.setTextColor(ResourceUtil.getColorAttribute(this.submitButton.getContext(), R.attr.colorAccent));
        textview.setTypeface(PreferenceStore.getFontSettings().buttonFont);
        this.visibilityToggle = (RelativeLayout)parent.findViewById(R.id.siq_chat_card_input_password_visibilityLayout);
        this.visibilityIcon = (ImageView)parent.findViewById(R.id.siq_chat_card_input_password_visibilityIcon);
        this.visibilityIcon.setColorFilter(ResourceUtil.getColorAttribute(this.visibilityIcon.getContext(), R.attr.siq_chat_password_visibility_iconcolor), PorterDuff.Mode.SRC_ATOP);
        this.errorView = (TextView)parent.findViewById(R.id.siq_chat_card_input_errorview);
        this.errorView.setTypeface(PreferenceStore.getFontSettings().primaryFont);
        this.timerView = (TextView)parent.findViewById(R.id.siq_input_password_timetextview);
        this.timerView.setTypeface(PreferenceStore.getFontSettings().primaryFont);
    }
    @Override
    public final void bindMessage(SalesIQChat chat, Message message) {
    	super.bindMessage(chat, message);
        MessageViewHolder.applyBackground(this.passwordCard, R.attr.siq_chat_message_backgroundcolor_operator);
        // The last argument is true when this message is not the last one in the chat.
        CardInputState.bindContent(this.getMessageTextView(), message.getContent(), message, this.isOperatorMessage(), !message.isLastMessage());
        boolean noCardImage = true;
        // The image is hidden when the meta, the display card or getMessageImage is missing;
        // otherwise it loads with radius 10.
        if (message.getMeta() == null || message.getMeta().getDisplayCard() == null || ViewUtils2.getMessageImage(message) == null) {
            this.cardImage.setVisibility(8);
        } else {
            this.cardImage.setVisibility(0);
            ImageLoader.loadWithRadius(this.cardImage, message.getMeta().getDisplayCard().getImage(), 10.0f);
            noCardImage = false;
        }
        cardImage.setOnClickListener(new MultiClickListener(10, this, message));

        // The time label is only shown when neither the image nor the input is visible
        boolean showTime = false;
        String latestValue = null;
        // The input shows only for the last message, with a non-null chat in status 2, 5 or 6, and
        // with an input card in the meta.
        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && message.getMeta() != null && message.getMeta().getInputCard() != null) {
            this.passwordParent.setVisibility(0);
            this.passwordEdit.setHint(message.getMeta().getInputCard().getPlaceholder());
            this.submitButton.setVisibility(0);
            this.errorView.setVisibility(8);
            if (this.inputState.values != null) {
                latestValue = (String) this.inputState.values.get("value");
            }
            // setText fires onTextChanged, which rewrites inputState.values; restoring "abc"
            // stores "abc" again, and setText(null) stores "" under "value".
            if (latestValue != null && latestValue.length() > 0) {
                this.passwordEdit.setText(latestValue);
                // Puts the cursor after the restored text.
                this.passwordEdit.setSelection(this.passwordEdit.getText().toString().length());
            } else {
                this.passwordEdit.setText(null);
            }
            // Listeners are set again on every bind because the holder may be reused for another
            // message.
            this.visibilityToggle.setOnClickListener(new ActionClickListener2(this, 7));
            this.submitButton.setOnClickListener(new PasswordSubmitClickListener(this));
        } else {
            this.passwordParent.setVisibility(8);
            this.submitButton.setVisibility(8);
            // For example, a card with no image and no input shows the time label, while a card
            // with an image does not.
            showTime = noCardImage;
        }
        // The keyboard is hidden on every bind, whether or not the input is shown.
        MessageViewHolder.hideKeyboard(this.passwordEdit);
        this.updateTimer(message, showTime, this.timerView);
    }
}

/*
 * Shows a chat card message that may carry an image or video thumbnail. On the chat's last message
 * it can also show a row of option chips, plus a submit button for multi-select cards. bind resets
 * the per-message selection state, lays out the image, options and time, and builds each chip
 * through createOptionView. Chip taps go to OptionClickListener, while onClick here handles the
 * submit button: it reads the button text's alpha as the "enough selected" signal and sends the
 * contents of selectedTexts or selectedOptions to the ChatFragment as one reply.
 */
package unnamed;

import com.zoho.livechat.android.utils.ResourceUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiq.R;

import java.util.ArrayList;
import java.util.Hashtable;
import com.zoho.livechat.android.config.DeviceConfig;

public final class ChatCardViewHolder extends MessageViewHolder implements View.OnClickListener {
    public final ImageView cardImage;
    public final FlexboxLayout optionsLayout;
    public final ConstraintLayout imageContainer;
    public final RelativeLayout imageActionView;
    public final ImageView imageActionIcon;
    public final LinearLayout submitButton;
    public final TextView submitButtonText;
    public final TextView timeText;
    /**
     * Card widget type fixed for this holder, independent of the bound message's display card
     * type; it decides the chip colours and whether the submit button appears.
     */
    public final Message.f cardType;
    public final ChatFragmentCallbacks chatFragment;
    public final ChatActionListener listener;
    /**
     * Plain-string choices for the current message; cleared on every bind and sent as-is when no
     * option is a JSON object.
     */
    public final ArrayList<String> selectedTexts = new ArrayList<>();
    /**
     * Object choices as string maps; when hasObjectOptions is set, onClick builds the display
     * string from their "text" entries and sends the whole list as JSON.
     */
    public final ArrayList<Hashtable<String, String>> selectedOptions = new ArrayList<>();
    public boolean hasObjectOptions = false;
    /**
     * Refreshed from the input card on bind and passed to onSelectionIncomplete when submit is
     * tapped too early.
     */
    public int minimumSelection = 1;

    public ChatCardViewHolder(ConstraintLayout view, ConstraintLayout touchOverlay, ChatFragment listener, Message.f cardType, ChatFragment chatFragment) {
        super(view);
        this.touchOverlay = touchOverlay;
        // listener is kept both as the inherited messageListener and as the card listener that
        // onClick sends replies through.
        this.messageListener = listener;
        this.listener = listener;
        this.cardType = cardType;
        this.chatFragment = chatFragment;
        cardImage = view.findViewById(R.id.siq_chat_card_image);
        optionsLayout = view.findViewById(R.id.siq_chat_card_options);
        imageContainer = view.findViewById(R.id.siq_msg_att_img_middleview);
        imageActionView = view.findViewById(R.id.siq_imgactionview);
        imageActionIcon = view.findViewById(R.id.siq_imgactionimage);
        submitButton = view.findViewById(R.id.siq_chat_card_button);
        // SRC_ATOP tints the existing background drawable with the themed colour while keeping its
        // shape; the holder itself receives the button's clicks in onClick.
        submitButton.getBackground().setColorFilter(ResourceUtil.getColorAttribute(submitButton.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        submitButton.setOnClickListener(this);
        submitButtonText = view.findViewById(R.id.siq_chat_card_button_text);
        submitButtonText.setTypeface(PreferenceStore.getFonts().mediumTypeface);
        timeText = view.findViewById(R.id.siq_selection_widget_timetextview);
        timeText.setTypeface(PreferenceStore.getFonts().regularTypeface);
    }

    @Override
    public void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        // The holder's fields persist across bind calls, so selection state from an earlier
        // message is dropped before anything is laid out.
        selectedTexts.clear();
        selectedOptions.clear();
        hasObjectOptions = false;
        CardInputState.setMessageContent(getMessageTextView(), message.getContent(), message, getMessageContainer(), !message.isLastMessage());
        imageContainer.setVisibility(View.GONE);
        // showTime stays true only if neither an image nor options end up shown; bindTime receives
        // it at the end.
        boolean showTime = true;
        // The image area is shown when the display card has its own image or a link thumbnail URL;
        // otherwise the image view is hidden.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null &&
                (MessageUtils.getDisplayCardImage(message) != null ||
                (message.getMeta().getDisplayCard().getLinkInfo() != null && message.getMeta().getDisplayCard().getLinkInfo().getThumbnailUrl() != null))) {
            String cardImageUrl = MessageUtils.getDisplayCardImage(message);
            // For video cards the link thumbnail replaces the card image URL, and the play-icon
            // overlay is shown with its own click handler for the message.
            if (message.getMeta().getDisplayCard().getType() == Message.f.WidgetVideo) {
                if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getLinkInfo() != null) {
                    cardImageUrl = LiveChatUtil.getString(message.getMeta().getDisplayCard().getLinkInfo().getThumbnailUrl());
                }
                imageContainer.setVisibility(View.VISIBLE);
                imageActionIcon.setImageResource(R.drawable.ic_play);
                imageActionIcon.setPadding(0, 0, 0, 0);
                imageActionView.setOnClickListener(new ActionClickListener(6, this, message));
            }
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedImage(cardImage, cardImageUrl, 10.0f);
            showTime = false;
        } else {
            cardImage.setVisibility(View.GONE);
        }
        // Attached whether or not the image is visible.
        this.cardImage.setOnClickListener(new ClickListener(18, this, message));
        optionsLayout.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        optionsLayout.setPadding(0, 0, 0, 0);
        // Options are rebuilt only for the chat's last message, when the chat status is 2, 5 or 6
        // and the message has an input card; otherwise the options and submit button stay hidden.
        if (message.getMeta() != null && message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && message.getMeta().getInputCard() != null) {
            minimumSelection = message.getMeta().getInputCard().getMinimumSelection();
            // Drops chips from a previous bind before the new ones are added.
            optionsLayout.removeAllViews();
            JsonArray options = message.getMeta().getInputCard().getOptions() != null ? message.getMeta().getInputCard().getOptions().getAsJsonArray() : null;
            if (options != null && !options.isEmpty()) {
                optionsLayout.setPadding(0, 0, 0, DIMENS.get_10DpInPixels());
                optionsLayout.setVisibility(View.VISIBLE);
                showTime = false;
                if (cardType == Message.f.WidgetMultiSelect) {
                    submitButton.setVisibility(View.VISIBLE);
                    // selectedTexts was cleared above, so its size is 0 here. With a minimum of 2
                    // the text is dimmed to 0.38; with a minimum of 0 it starts at full alpha and
                    // submit is allowed at once.
                    if (selectedTexts.size() < message.getMeta().getInputCard().getMinimumSelection()) {
                        submitButtonText.setAlpha(0.38f);
                    } else {
                        submitButtonText.setAlpha(1.0f);
                    }
                }
                for (int i = 0; i < options.size(); i++) {
                    RelativeLayout option = null;
                    JsonElement optionJsonElement = options.get(i);
                    // Null entries are skipped without creating a chip.
                    if (optionJsonElement == null || optionJsonElement.isJsonNull()) {
                        continue;
                    }
                    // Object entries take the label from "text" and the value from "id". A single
                    // such entry sets hasObjectOptions for the whole card, which switches onClick
                    // to the selectedOptions payload.
                    if (optionJsonElement.isJsonObject()) {
                        hasObjectOptions = true;
                        String optionText = optionJsonElement.getAsJsonObject().get("text").getAsString();
                        String optionValue = optionJsonElement.getAsJsonObject().get("id").getAsString();
                        option = createOptionView(optionText,
                                message.getMeta().getInputCard().getMinimumSelection(),
                                message.getMeta().getInputCard().getMaximumSelection(),
                                optionValue);
                    } else if (!optionJsonElement.isJsonNull()) {
                        // Non-object entries are read in their string form and get a null value.
                        option = createOptionView(optionJsonElement.getAsString(),
                                message.getMeta().getInputCard().getMinimumSelection(),
                                message.getMeta().getInputCard().getMaximumSelection(), null);
                    }
                    if (option != null) {
                        optionsLayout.addView(option);
                    }
                }
            }
        }
        bindTime(message, showTime, timeText);
        // The time's bottom margin is 4dp when the submit button is visible and 10dp otherwise.
        // Setting the same layout params object again makes the view pick up the changed margin.
        if (submitButton.getVisibility() == View.VISIBLE) {
            ((ViewGroup.MarginLayoutParams) timeText.getLayoutParams()).bottomMargin = DeviceConfig.dpToPx(4);
            timeText.setLayoutParams(timeText.getLayoutParams());
        } else {
            ((ViewGroup.MarginLayoutParams) timeText.getLayoutParams()).bottomMargin = DeviceConfig.dpToPx(10);
            timeText.setLayoutParams(timeText.getLayoutParams());
        }
    }

    /**
     * Builds one chip: a wrap-content RelativeLayout holding a rounded, flat, transparent
     * CardView, which holds a clickable LinearLayout containing the label TextView. value is the
     * option id, or null for plain-string options.
     */
    public RelativeLayout createOptionView(String optionText, int minimumSelection, int maximumSelection, String value) {
        RelativeLayout optionContainer = new RelativeLayout(optionsLayout.getContext());
        optionContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        CardView cardView = new CardView(optionsLayout.getContext(), null);
        cardView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cardView.setRadius(DIMENS.get_16DpInPixels());
        cardView.setCardElevation(0f);
        cardView.setCardBackgroundColor(Color.TRANSPARENT);

        LinearLayout chipContent = new LinearLayout(optionsLayout.getContext());
        chipContent.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LiveChatUtil.applySelectableItemBackground(chipContent);
        chipContent.setMinimumWidth(DeviceConfig.dpToPx(42f));
        // Gravity 1 is Gravity.CENTER_HORIZONTAL, which centres the label across the 42dp minimum
        // width.
        chipContent.setGravity(1);
        // Single-selection cards use one themed colour pair; every other card type starts with the
        // multi-select unselected colours.
        if (cardType == Message.f.WidgetSingleSelection) {
            chipContent.setBackgroundColor(ResourceUtil.getColorAttribute(chipContent.getContext(), R.attr.siq_chat_card_singleselection_backgroundcolor));
        } else {
            chipContent.setBackgroundColor(ResourceUtil.getColorAttribute(chipContent.getContext(), R.attr.siq_chat_card_multipleselection_unselected_backgroundcolor));
        }
        chipContent.setClickable(true);

        TextView chipTextView = new TextView(optionsLayout.getContext());
        chipTextView.setTypeface(PreferenceStore.getFonts().regularTypeface);
        LinearLayout.LayoutParams chipTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        chipTextParams.setMargins(DIMENS.get_12DpInPixels(), DIMENS.get_8DpInPixels(), DIMENS.get_12DpInPixels(), DIMENS.get_8DpInPixels());
        chipTextView.setLayoutParams(chipTextParams);
        chipTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        if (cardType == Message.f.WidgetSingleSelection) {
            chipTextView.setTextColor(ResourceUtil.getColorAttribute(chipTextView.getContext(), R.attr.siq_chat_card_single_selection_chip_textcolor));
        } else {
            chipTextView.setTextColor(ResourceUtil.getColorAttribute(chipTextView.getContext(), R.attr.siq_chat_card_multipleselection_unselected_textcolor));
        }
        chipTextView.setText(optionText);
        chipTextView.setTypeface(PreferenceStore.getFonts().regularTypeface);
        // The listener receives this holder, the option's text and value, the chip and label
        // views, the card view and both selection bounds.
        chipContent.setOnClickListener(new OptionClickListener(this, optionText, value, chipContent, chipTextView, maximumSelection, cardView, minimumSelection));

        chipContent.addView(chipTextView);
        cardView.addView(chipContent);
        optionContainer.addView(cardView);
        return optionContainer;
    }

    @Override
    public void onClick(View view) {
        // Only submit-button taps are handled. If the text alpha is not exactly 1.0, the minimum
        // is not met and onSelectionIncomplete is called. Otherwise the selection is sent through
        // ChatFragment.E as WidgetMultiSelect; for example, "Red" and "Blue" give the display text
        // "Red, Blue" plus a JSON form of the list. Nothing is sent when the relevant list is
        // empty or listener is null.
        if (view.getId() == submitButton.getId()) {
            if (submitButtonText.getAlpha() != 1.0f) {
                onSelectionIncomplete(minimumSelection);
            } else if (!hasObjectOptions) {
                if (!selectedTexts.isEmpty() && listener != null) {
                    ((ChatFragment) listener).E(TextUtils.join(", ", selectedTexts), Message.f.WidgetMultiSelect, UtilityHelpers.toJsonString(selectedTexts), null);
                }
            } else if (!selectedOptions.isEmpty() && listener != null) {
                // This local list shadows the field: it collects each selected option's "text" for
                // the display string, while the full option maps are sent as JSON.
                ArrayList<String> selectedTexts = new ArrayList<>();
                for (int i = 0; i < selectedOptions.size(); i++) {
                    Hashtable<String, String> option = selectedOptions.get(i);
                    selectedTexts.add(option.get("text"));
                }
                ((ChatFragment) listener).E(TextUtils.join(", ", selectedTexts), Message.f.WidgetMultiSelect, UtilityHelpers.toJsonString(selectedOptions), null);
            }
        }
    }
}

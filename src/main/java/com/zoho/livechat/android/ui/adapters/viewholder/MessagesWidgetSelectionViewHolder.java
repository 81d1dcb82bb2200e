/*
 * Renders a chat card that holds text, an optional image or video thumbnail and a set of choice
 * chips, and turns the visitor's chip taps into an outgoing message through the widget listener.
 * render resets the per-message selection state, shows or hides the image, and builds one chip per
 * option through getChipView. Each chip's click handler either sends at once for single selection
 * or adds and removes its text in one of two selection lists for multi-select. The submit button's
 * text alpha doubles as its enabled state: chip handlers set it to 1.0 or 0.38 against the
 * minimum, and onClick reads it back before it sends the joined selection or shows the
 * minimum-selections toast.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.customviews.FlowLayout;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The holder is also the submit button's click listener, so onClick acts only when the clicked
 * view's id matches buttonView.
 */
public class MessagesWidgetSelectionViewHolder extends MessagesBaseViewHolder implements View.OnClickListener {

    /**
     * Texts chosen in multi-select when the options are plain values, matched case-sensitively and
     * emptied on every render.
     */
    private ArrayList<String> selections = new ArrayList<>();
    /**
     * Choices made when the options are JSON objects, each entry a table with the "id" and "text"
     * keys, matched by text with case ignored.
     */
    private ArrayList<Hashtable<String, String>> selectionListWithID = new ArrayList<>();

    /**
     * Set by render when any option is a JSON object, and onClick uses it to pick which of the two
     * lists to submit.
     */
    private boolean selectionWithID = false;

    private static final String TEXT = "text";
    private static final String ID = "id";

    /**
     * Read only by onClick for its toast, and it starts at 1 and keeps the previous value when
     * render skips the options branch.
     */
    private int minimumRequiredSelection = 1;

    private MessagesWidgetListener listener;

    private ImageView messageImageView;
    private TextView selectionTimeView;
    private TextView selectionFlexTimeView;
    private ConstraintLayout selectionParent;
    private FlowLayout optionsView;
    private LinearLayout buttonView;
    private TextView buttontextView;
    private Message.Type messageType;
    private TextView messageTextView;
    private MessagesItemClickListener itemClickListener;
    private final RelativeLayout centerLayout;
    private final RelativeLayout actionLayout;
    private ImageView actionIconView;

    /**
     * The card width is fixed once from the base holder's container width, and the button
     * background is tinted with the themed colour in SRC_ATOP mode so the drawable keeps its shape
     * but takes the new colour.
     */
    public MessagesWidgetSelectionViewHolder(View itemView, boolean isLeft, MessagesWidgetListener listener, Message.Type messageType, MessagesItemClickListener clickListener) {
        super(itemView, isLeft);
        super.setWidgetListener(listener);
        this.listener = listener;
        this.messageType = messageType;
        this.itemClickListener = clickListener;
        selectionParent = itemView.findViewById(R.id.siq_chat_card_type_selection);
        ConstraintLayout.LayoutParams lParams = (ConstraintLayout.LayoutParams) selectionParent.getLayoutParams();
        lParams.width = getChatMessageContainerWidth();
        selectionParent.setLayoutParams(lParams);
        selectionParent.setOnClickListener(null);
        messageImageView = itemView.findViewById(R.id.siq_chat_card_image);
        messageTextView = itemView.findViewById(R.id.siq_selection_widget_card_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());
        setTextLinkMovementMethod(messageTextView);
        optionsView = itemView.findViewById(R.id.siq_chat_card_options);
        centerLayout = itemView.findViewById(R.id.siq_msg_att_img_middleview);
        actionLayout = itemView.findViewById(R.id.siq_imgactionview);
        actionIconView = itemView.findViewById(R.id.siq_imgactionimage);
        buttonView = itemView.findViewById(R.id.siq_chat_card_button);
        buttonView.getBackground().setColorFilter(ResourceUtil.getColorAttribute(buttonView.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttonView.setOnClickListener(this);
        buttontextView = itemView.findViewById(R.id.siq_chat_card_button_text);
        buttontextView.setTypeface(DeviceConfig.getMediumFont());
        selectionFlexTimeView = itemView.findViewById(R.id.siq_flex_selection_widget_timetextview);
        selectionFlexTimeView.setTypeface(DeviceConfig.getRegularFont());
        selectionTimeView = itemView.findViewById(R.id.siq_selection_widget_timetextview);
        selectionTimeView.setTypeface(DeviceConfig.getRegularFont());
    }

    @Override
    public void render(SalesIQChat chat, Message message) {
        super.render(chat, message);
        selectionParent.setMaxWidth(getChatMessageContainerWidth());
        // The text may use the card's maximum width less 28dp, which leaves room for the card's
        // inner padding.
        messageTextView.setMaxWidth(selectionParent.getMaxWidth() - DeviceConfig.dpToPx(28));
        // Holders are reused across messages, so choices from an earlier bind are dropped here
        // before the chips are rebuilt, since the chip handlers write into these same lists.
        selections.clear();
        selectionListWithID.clear();
        selectionWithID = false;
        MessagesAdapter.setFormattedTextToTextView(messageTextView, message.getContent(), isLeft);
        // Becomes false once an image or a non-empty options list is shown, and is then passed to
        // the base layout step.
        boolean noCardImage = true;
        centerLayout.setVisibility(View.GONE);
        // An image is shown when the display card has either an image URL or a link preview
        // thumbnail.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && (message.getMeta().getDisplayCard().getImage() != null || (message.getMeta().getDisplayCard().getLinkInfo() != null && message.getMeta().getDisplayCard().getLinkInfo().getThumbnailUrl() != null))) {
            String image = message.getMeta().getDisplayCard().getImage();
            // Video cards use the thumbnail in place of the image URL and show a play overlay that
            // opens the link URL, while other cards keep the image field.
            if (message.getMeta().getDisplayCard().getType() == Message.Type.WidgetVideo) {
                if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getLinkInfo() != null) {
                    image = LiveChatUtil.getString(message.getMeta().getDisplayCard().getLinkInfo().getThumbnailUrl());
                }
                centerLayout.setVisibility(View.VISIBLE);
                actionIconView.setImageResource(R.drawable.salesiq_vector_play);
                actionIconView.setPadding(0, 0, 0, 0);
                // The lambda holds the message of this bind and checks the whole link chain again
                // at click time.
                actionLayout.setOnClickListener(view -> {
                    if (itemClickListener != null && message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getLinkInfo() != null && message.getMeta().getDisplayCard().getLinkInfo().getUrl() != null) {
                        LiveChatUtil.openUrl(LiveChatUtil.getString(message.getMeta().getDisplayCard().getLinkInfo().getUrl()));
                    }
                });
            }
            messageImageView.setVisibility(View.VISIBLE);
            MobilistenImageUtil.loadImage(messageImageView, image, 12f);
            noCardImage = false;
        } else {
            messageImageView.setVisibility(View.GONE);
        }
        // Set on every bind, even while the image is hidden, replacing the handler of the message
        // this holder showed before.
        messageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onBotCardImageClick(message);
            }
        });
        // Options, button and padding are reset first, so a bind that fails the check below leaves
        // the earlier message's chips hidden.
        optionsView.setVisibility(View.GONE);
        buttonView.setVisibility(View.GONE);
        optionsView.setPadding(0, 0, 0, 0);
        // Options are shown only on the last message while the chat is still active
        if (message.getMeta() != null && message.isLastMessage() && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && message.getMeta().getInputCard() != null) {
            // Stored for onClick, which shows it in the toast when the button is tapped while
            // dimmed.
            minimumRequiredSelection = message.getMeta().getInputCard().getMinimumSelection();
            optionsView.removeAllViews();
            JsonArray options = null;
            if (message.getMeta().getInputCard().getOptions() != null) {
                options = message.getMeta().getInputCard().getOptions().getAsJsonArray();
            }
            // A missing or empty options array leaves both the options and the button hidden and
            // noCardImage unchanged.
            if (options != null && options.size() > 0) {
                optionsView.setPadding(0, 0, 0, DeviceConfig.dpToPx(10));
                optionsView.setVisibility(View.VISIBLE);
                if (messageType == Message.Type.WidgetMultiSelect) {
                    buttonView.setVisibility(View.VISIBLE);
                    // selections was just cleared, so this compares 0 with the minimum: with a
                    // minimum of 1 the button starts dimmed at 0.38, and only a minimum of 0 or
                    // less starts it at full alpha.
                    if (selections.size() < message.getMeta().getInputCard().getMinimumSelection()) {
                        buttontextView.setAlpha(0.38f);
                    } else {
                        buttontextView.setAlpha(1.0f);
                    }
                }
                View view = null;
                for (int i = 0; i < options.size(); i++) {
                    JsonElement element = options.get(i);
                    if (element != null && !element.isJsonNull()) {
                        // An object option supplies both text and id, and one such element
                        // switches the whole card to ID mode for submission. Plain values become
                        // chips with a null id, and the chip handler uses that null to pick the
                        // plain list.
                        if (element.isJsonObject()) {
                            selectionWithID = true;
                            view = getChipView(element.getAsJsonObject().get(TEXT).getAsString(), element.getAsJsonObject().get(ID).getAsString(), message.getMeta().getInputCard().getMinimumSelection(), message.getMeta().getInputCard().getMaximumSelection());
                        } else {
                            if (!element.isJsonNull()) {
                                view = getChipView(element.getAsString(), null, message.getMeta().getInputCard().getMinimumSelection(), message.getMeta().getInputCard().getMaximumSelection());
                            }
                        }
                        if (view != null) {
                            optionsView.addView(view);
                        }
                    }
                }
                noCardImage = false;
            }
        }
        // The time colour follows the side of the conversation, operator on the left and visitor
        // on the right.
        if (isLeft) {
            selectionFlexTimeView.setTextColor(ResourceUtil.getColorAttribute(selectionFlexTimeView.getContext(), R.attr.siq_chat_message_time_textcolor_operator));
        } else {
            selectionFlexTimeView.setTextColor(ResourceUtil.getColorAttribute(selectionFlexTimeView.getContext(), R.attr.siq_chat_message_time_textcolor_visitor));
        }
        applyLayoutAndSetTime(message, noCardImage, selectionParent, selectionFlexTimeView, selectionTimeView, true);
        // The bottom margin of the separate time view is 4dp when the submit button sits above it
        // and 10dp otherwise, set after the base layout step has run.
        if (buttonView.getVisibility() == View.VISIBLE) {
            setBottomMarginForTimeView(4);
        } else {
            setBottomMarginForTimeView(10);
        }
    }

    /**
     * Converts dp to pixels before assigning, and sets the params again so the new margin takes
     * effect.
     */
    private void setBottomMarginForTimeView(int margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) selectionTimeView.getLayoutParams();
        layoutParams.bottomMargin = DeviceConfig.dpToPx(margin);
        selectionTimeView.setLayoutParams(layoutParams);
    }

    /**
     * Builds a chip as RelativeLayout, CardView, LinearLayout and TextView nested in that order.
     * The card clips to a 16dp radius with no elevation and a transparent fill, so the inner
     * layout's colour shows as the chip. The click handler holds text, id and both limits, plus
     * this chip's own layout and text view so it can recolour itself.
     */
    private View getChipView(String text, String id, int minimumSelection, int maximumSelection) {
        RelativeLayout relativeLayout = new RelativeLayout(optionsView.getContext());
        relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        CardView cardView = new CardView(optionsView.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cardView.setLayoutParams(params);
        cardView.setRadius(DeviceConfig.dpToPx(16));
        cardView.setCardElevation(0);
        cardView.setCardBackgroundColor(Color.TRANSPARENT);
        LinearLayout layout = new LinearLayout(optionsView.getContext());
        layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        LiveChatUtil.applySelectableItemBackground(layout);
        layout.setMinimumWidth(DeviceConfig.dpToPx(42));
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Single-selection chips use one fixed colour, and multi-select chips start in the
        // unselected colours because render has just cleared both lists.
        if (messageType == Message.Type.WidgetSingleSelection) {
            layout.setBackgroundColor(ResourceUtil.getColorAttribute(layout.getContext(), R.attr.siq_chat_card_singleselection_backgroundcolor));
        } else {
            layout.setBackgroundColor(ResourceUtil.getColorAttribute(layout.getContext(), R.attr.siq_chat_card_multipleselection_unselected_backgroundcolor));
        }
        layout.setClickable(true);
        TextView textView = new TextView(optionsView.getContext());
        textView.setTypeface(DeviceConfig.getRegularFont());
        LinearLayout.LayoutParams layOutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layOutParams.setMargins(DeviceConfig.dpToPx(12), DeviceConfig.dpToPx(8), DeviceConfig.dpToPx(12), DeviceConfig.dpToPx(8));
        textView.setLayoutParams(layOutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (messageType == Message.Type.WidgetSingleSelection) {
            textView.setTextColor(ResourceUtil.getColorAttribute(textView.getContext(), R.attr.siq_chat_card_single_selection_chip_textcolor));
        } else {
            textView.setTextColor(ResourceUtil.getColorAttribute(textView.getContext(), R.attr.siq_chat_card_multipleselection_unselected_textcolor));
        }
        textView.setText(text);
        textView.setTypeface(DeviceConfig.getRegularFont());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single selection sends the chip text as both the message and the value, together
                // with its id, which is null for plain options, and leaves the selection lists
                // untouched.
                if (messageType == Message.Type.WidgetSingleSelection) {
                    if (listener != null) {
                        listener.doSendMessage(text, Message.Type.WidgetSingleSelection, text, id);
                    }
                } else {
                    // In ID mode a tap on a text already chosen, matched with case ignored,
                    // removes it and restores the unselected colours. flag stays true only when no
                    // match was found, and only then is the tap treated as an add.
                    if (id != null) {
                        boolean flag = true;
                        for (int i = 0; i < selectionListWithID.size(); i++) {
                            Hashtable<String, String> table = selectionListWithID.get(i);
                            if (table != null) {
                                if (text.equalsIgnoreCase(LiveChatUtil.getString(table.get(TEXT)))) {
                                    flag = false;
                                    selectionListWithID.remove(i);
                                    layout.setBackgroundColor(ResourceUtil.getColorAttribute(layout.getContext(), R.attr.siq_chat_card_multipleselection_unselected_backgroundcolor));
                                    textView.setTextColor(ResourceUtil.getColorAttribute(textView.getContext(), R.attr.siq_chat_card_multipleselection_unselected_textcolor));
                                    break;
                                }
                            }
                        }
                        if (flag) {
                            // A maximum of 0 means there is no cap. Otherwise adding stops at the
                            // cap: with a maximum of 2 and two chosen, a third tap shows the limit
                            // toast and changes nothing.
                            if (maximumSelection != 0 && selectionListWithID.size() == maximumSelection) {
                                Toast.makeText(cardView.getContext(), R.string.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                            } else {
                                Hashtable<String, String> table = new Hashtable<>();
                                table.put(ID, id);
                                table.put(TEXT, text);
                                selectionListWithID.add(table);
                                layout.setBackgroundColor(ResourceUtil.getColorAttribute(layout.getContext(), R.attr.siq_chat_card_multipleselection_selected_backgroundcolor));
                                textView.setTextColor(ResourceUtil.getColorAttribute(textView.getContext(), R.attr.siq_chat_card_multipleselection_selected_textcolor));
                            }
                        }
                        // Recomputed after every tap so the button alpha follows the count: with a
                        // minimum of 2, one choice gives 0.38 and two give 1.0.
                        if (selectionListWithID.size() < minimumSelection) {
                            buttontextView.setAlpha(0.38f);
                        } else {
                            buttontextView.setAlpha(1.0f);
                        }
                    } else {
                        // Plain mode matches exactly and case-sensitively through contains and
                        // remove(Object), so "Red" and "red" count as different choices.
                        if (selections.contains(text)) {
                            selections.remove(text);
                            layout.setBackgroundColor(ResourceUtil.getColorAttribute(layout.getContext(), R.attr.siq_chat_card_multipleselection_unselected_backgroundcolor));
                            textView.setTextColor(ResourceUtil.getColorAttribute(textView.getContext(), R.attr.siq_chat_card_multipleselection_unselected_textcolor));
                        } else {
                            // Same cap rule as ID mode, where 0 means no limit and reaching the
                            // maximum blocks further adds with a toast.
                            if (maximumSelection != 0 && selections.size() == maximumSelection) {
                                Toast.makeText(cardView.getContext(), R.string.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                            } else {
                                selections.add(text);
                                layout.setBackgroundColor(ResourceUtil.getColorAttribute(layout.getContext(), R.attr.siq_chat_card_multipleselection_selected_backgroundcolor));
                                textView.setTextColor(ResourceUtil.getColorAttribute(textView.getContext(), R.attr.siq_chat_card_multipleselection_selected_textcolor));
                            }
                        }
                        // Same alpha rule applied to the plain list, so the button is enabled only
                        // once the count reaches the minimum.
                        if (selections.size() < minimumSelection) {
                            buttontextView.setAlpha(0.38f);
                        } else {
                            buttontextView.setAlpha(1.0f);
                        }
                    }
                }
            }
        });
        layout.addView(textView);
        cardView.addView(layout);
        relativeLayout.addView(cardView);
        return relativeLayout;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == buttonView.getId()) {
            // Alpha 1.0 is the enabled signal set by render and the chip handlers, and any other
            // value shows the toast instead of sending.
            if (buttontextView.getAlpha() == 1.0f) {
                // The shown message is the chosen texts joined by a comma and a space in tap
                // order, for example "Red, Blue". The value passed along is the whole list of id
                // and text tables run through HttpDataWraper.getString.
                if (selectionWithID) {
                    if (!selectionListWithID.isEmpty() && listener != null) {
                        ArrayList<String> messageList = new ArrayList<>();
                        for (int i = 0; i < selectionListWithID.size(); i++) {
                            messageList.add(selectionListWithID.get(i).get(TEXT));
                        }
                        listener.doSendMessage(TextUtils.join(", ", messageList), Message.Type.WidgetMultiSelect, HttpDataWraper.getString(selectionListWithID), null);
                    }
                } else {
                    // Plain mode sends the same joined text, with the list of plain strings run
                    // through HttpDataWraper.getString as the value.
                    if (!selections.isEmpty() && listener != null) {
                        listener.doSendMessage(TextUtils.join(", ", selections), Message.Type.WidgetMultiSelect, HttpDataWraper.getString(selections), null);
                    }
                }
            } else {
                // Uses the minimum stored by the last render that built options, or 1 if none has.
                showMinimumSelectionsRequiredToast(minimumRequiredSelection);
            }
        }
    }
}

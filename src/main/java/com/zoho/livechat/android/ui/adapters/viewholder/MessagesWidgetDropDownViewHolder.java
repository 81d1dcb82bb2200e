/*
 * Renders a chat card that can show formatted text, an optional image and, for the last message of
 * a chat in certain states, a dropdown input that opens a selection dialog. render fills the card
 * from the message meta, reads the option objects from the input card's JSON array and records any
 * option flagged as selected. Tapping the input builds a dialog whose DropDownListAdapter lists
 * the options with checkboxes. The shared chipLabelList holds the current picks: row and checkbox
 * taps edit it, then a callback redraws the picks as removable chips in a FlowLayout. A search box
 * filters rows by label, and submit sends the joined labels plus the list as JSON through the
 * widget listener once the minimum count is met.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.DataModule;
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.customviews.FlowLayout;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class MessagesWidgetDropDownViewHolder extends MessagesBaseViewHolder {
    private static final String LABEL = "label";
    private static final String VALUE = "value";
    private static final String SELECTED = "selected";
    private MessagesItemClickListener itemClickListener;
    private MessagesWidgetListener messagesWidgetListener;
    private ConstraintLayout widgetParent;
    private ImageView messageImageView;
    private TextView messageTextView;
    private TextView dropDownFlexTimeView, dropDownTimeView;
    private LinearLayout inputNameParent;
    private RelativeLayout dropDownButtonParent;
    private ImageView sendButtonIcon;
    private TextView placeholderText;
    /**
     * Option objects from the input card, or null when it has none. render reassigns it on each
     * bind, and both the adapter and the search filter read it.
     */
    private JsonArray labelsList = new JsonArray();
    private String selectLabel;
    /**
     * Selection state of the open dialog, shared by the adapter, the chip callback and the submit
     * button. It is cleared when the dialog opens, on cancel and after a successful submit.
     */
    private ArrayList<Message.RespondedMessage.Value> chipLabelList = new ArrayList<Message.RespondedMessage.Value>();
    /**
     * Replaced by a new adapter each time the dialog opens. refreshAdapter and the single-select
     * branches always act on the latest one.
     */
    DropDownListAdapter dropDownListAdapter = null;
    boolean isMultiple = true;
    /**
     * A maxSelectionLimit of 0 means no upper cap, because the row handlers only block when it is
     * non-zero. minSelectionLimit is checked only when submit is pressed.
     */
    int maxSelectionLimit = 0, minSelectionLimit = 0;
    /**
     * Option flagged "selected" in the options array. It is cleared whenever the user deselects
     * it, so the chip callback does not add it back.
     */
    Message.RespondedMessage.Value preSelectedLabel = null;

    /**
     * Fixes the card's width to the image container width once, at creation. render later changes
     * only the maximum widths.
     */
    public MessagesWidgetDropDownViewHolder(View itemView, boolean grouped, MessagesWidgetListener messagesWidgetListener, MessagesItemClickListener itemClickListener) {
        super(itemView, grouped);
        this.itemClickListener = itemClickListener;
        this.messagesWidgetListener = messagesWidgetListener;
        widgetParent = itemView.findViewById(R.id.siq_chat_card_type_dropdown);
        ConstraintLayout.LayoutParams widgetParentParams = (ConstraintLayout.LayoutParams) widgetParent.getLayoutParams();
        widgetParentParams.width = getChatImageMessageContainerWidth();
        widgetParent.setLayoutParams(widgetParentParams);
        messageImageView = itemView.findViewById(R.id.siq_chat_card_image);
        messageTextView = itemView.findViewById(R.id.siq_dropdown_card_text);
        messageTextView.setTypeface(DeviceConfig.getRegularFont());
        setTextLinkMovementMethod(messageTextView);
        placeholderText = itemView.findViewById(R.id.siq_chat_card_dropdown_edittext);
        placeholderText.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(placeholderText.getContext(), R.attr.siq_chat_card_button_backgroundcolor), DeviceConfig.dpToPx(4), 0, 0));
        placeholderText.setTypeface(DeviceConfig.getRegularFont());
        inputNameParent = itemView.findViewById(R.id.siq_chat_card_dropdown_parent);
        dropDownButtonParent = itemView.findViewById(R.id.siq_chat_card_dropdown_button_parent);
        sendButtonIcon = itemView.findViewById(R.id.siq_chat_card_dropdown_button);
        sendButtonIcon.setColorFilter(ResourceUtil.getColorAttribute(sendButtonIcon.getContext(), R.attr.siq_dropdown_downarrow_iconcolor), android.graphics.PorterDuff.Mode.SRC_ATOP);
        dropDownFlexTimeView = itemView.findViewById(R.id.siq_flex_dropdown_timetextview);
        dropDownFlexTimeView.setTypeface(DeviceConfig.getRegularFont());
        dropDownTimeView = itemView.findViewById(R.id.siq_dropdown_timetextview);
        dropDownTimeView.setTypeface(DeviceConfig.getRegularFont());
    }

    @Override
    public void render(SalesIQChat currentChat, final Message message) {
        super.render(currentChat, message);
        MessagesAdapter.setFormattedTextToTextView(messageTextView, message.getContent(), true);
        // True only when the card shows neither an image nor the dropdown input
        boolean isTextOnly = true;
        // The image shows only when meta, display card and image are all non-null. Otherwise it is
        // hidden, and the card may fall back to the narrower text-only width.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getImage() != null) {
            messageImageView.setVisibility(View.VISIBLE);
            MobilistenImageUtil.loadImage(messageImageView, message.getMeta().getDisplayCard().getImage(), 12f);
            isTextOnly = false;
        } else
            messageImageView.setVisibility(View.GONE);
        // Attached on every bind, even when the image is hidden, so taps always report this bind's
        // message.
        messageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onBotCardImageClick(message);
            }
        });
        // The dropdown appears only on the last message that carries an input card, and only while
        // the chat status is 2, 5 or 6. Any other card hides it, so older cards lose their input
        // once a newer message arrives.
        if (message.isLastMessage() && message.getMeta() != null && message.getMeta().getInputCard() != null && (currentChat.getStatus() == 2 || currentChat.getStatus() == 6 || currentChat.getStatus() == 5)) {
            inputNameParent.setVisibility(View.VISIBLE);
            placeholderText.setText(message.getMeta().getInputCard().getPlaceholder());
            labelsList = message.getMeta().getInputCard().getOptions() != null ? message.getMeta().getInputCard().getOptions().getAsJsonArray() : null;
            // Reset before the scan so a value from a previously bound message cannot leak into
            // this one.
            preSelectedLabel = null;
            if (labelsList != null) {
                // Every object entry is checked, and later flagged entries overwrite earlier ones.
                // For example, options A and B both with "selected" true leave B preselected.
                // Entries that are not JSON objects are skipped.
                for (int i = 0; i < labelsList.size(); i++) {
                    JsonElement jsonElement = labelsList.get(i);
                    if (jsonElement.isJsonObject()) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        if (jsonObject.has(SELECTED)) {
                            if (Boolean.TRUE.equals(jsonObject.get(SELECTED).getAsBoolean())) {
                                preSelectedLabel = getValue(jsonObject);
                            }
                        }
                    }
                }
            }
            // Single-select unless the input card reports multiple as exactly TRUE. A null value
            // counts as false.
            isMultiple = message.getMeta().getInputCard().isMultiple() != null && Boolean.TRUE.equals(message.getMeta().getInputCard().isMultiple()) ? true : false;
            maxSelectionLimit = message.getMeta().getInputCard().getMaximumSelection();
            minSelectionLimit = message.getMeta().getInputCard().getMinimumSelection();
            selectLabel = message.getMeta().getInputCard().getSelectLabel();
            // A snapshot taken at bind time seeds each new dialog. The chip callback instead reads
            // the live preSelectedLabel field, so a deselection shows up in later redraws.
            final Message.RespondedMessage.Value finalPreSelectedValue = preSelectedLabel;
            // Builds a fresh dialog on every tap. The cast requires the view's context to be an
            // AppCompatActivity.
            View.OnClickListener openDropDownDialog = view -> {
                // Starts each dialog empty so picks that were never submitted do not carry over
                // from a cancelled or dismissed dialog.
                chipLabelList.clear();
                AlertDialog.Builder dialogBuilder = MobilistenAlertDialog.getAlertDialogBuilder(view.getContext());
                View dialogView = ((AppCompatActivity) view.getContext()).getLayoutInflater().inflate(R.layout.siq_dialog_dropdown, null);
                dialogBuilder.setView(dialogView);
                View separatorView = dialogView.findViewById(R.id.siq_dialog_dropdown_separatorview);
                FlowLayout flowLayout = dialogView.findViewById(R.id.siq_dropdown_flowlayout);
                TextView submitButton = dialogView.findViewById(R.id.siq_dialog_dropdown_submit);
                // Keeps the layout's default submit text when selectLabel is null or empty.
                if(selectLabel!=null && selectLabel.length()>0){
                    submitButton.setText(selectLabel);
                }
                submitButton.setTypeface(DeviceConfig.getMediumFont());
                // Submit starts in the tertiary color, and the chip callback switches it to the
                // accent color while any chip is shown.
                submitButton.setTextColor(ResourceUtil.getColorAttribute(submitButton.getContext(), android.R.attr.textColorTertiary));
                TextView cancelButton = dialogView.findViewById(R.id.siq_dialog_dropdown_cancel);
                cancelButton.setTypeface(DeviceConfig.getMediumFont());
                cancelButton.setTextColor(ResourceUtil.getColorAttribute(cancelButton.getContext(), android.R.attr.textColorTertiary));
                int pad10px = DeviceConfig.dpToPx(10);
                int pad12px = DeviceConfig.dpToPx(12);
                cancelButton.setPadding(pad12px, pad10px, pad12px, pad10px);
                submitButton.setPadding(pad12px, pad10px, pad12px, pad10px);
                LiveChatUtil.applySelectableItemBackground(cancelButton);
                LiveChatUtil.applySelectableItemBackground(submitButton);
                EditText searchView = dialogView.findViewById(R.id.siq_dialog_dropdown_searchview);
                searchView.setTypeface(DeviceConfig.getRegularFont());
                RelativeLayout parent = dialogView.findViewById(R.id.siq_dialog_dropdown_submit_parent);
                parent.getBackground().setColorFilter(ResourceUtil.getColorAttribute(parent.getContext(), R.attr.siq_dialog_background_color), android.graphics.PorterDuff.Mode.SRC_ATOP);
                TextView emptyviewText = dialogView.findViewById(R.id.siq_dropdown_emptyview_text);
                emptyviewText.setVisibility(View.GONE);
                RecyclerView recyclerView = dialogView.findViewById(R.id.siq_dialog_dropdown_recyclerview);
                AlertDialog dialog = dialogBuilder.create();
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.siq_dialog_background);
                }
                // Seeds the selection with the preselected value, but only if it has a non-empty
                // label and is not already listed.
                if (finalPreSelectedValue != null && finalPreSelectedValue.getLabel() != null && finalPreSelectedValue.getLabel().length() > 0 && !chipLabelList.contains(finalPreSelectedValue)) {
                    chipLabelList.add(finalPreSelectedValue);
                }
                // The callback rebuilds the chip row from scratch on every call. It removes all
                // chips, shows the separator, hides the flow layout and resets the submit color,
                // then adds one chip per selected value.
                dropDownListAdapter = new DropDownListAdapter(labelsList, (returnChipLabelList, onItemClickListener) -> {
                    Message.RespondedMessage.Value currentPreSelectedValue = preSelectedLabel;
                    flowLayout.removeAllViews();
                    separatorView.setVisibility(View.VISIBLE);
                    flowLayout.setVisibility(View.GONE);
                    submitButton.setTextColor(ResourceUtil.getColorAttribute(submitButton.getContext(), android.R.attr.textColorTertiary));
                    // Runs only when the preselected value has a non-empty label and is missing
                    // from the list. It puts the value back into the list and draws its chip.
                    if (currentPreSelectedValue != null && currentPreSelectedValue.getLabel() != null && currentPreSelectedValue.getLabel().length() > 0 && !returnChipLabelList.contains(currentPreSelectedValue)) {
                        returnChipLabelList.add(currentPreSelectedValue);
                        submitButton.setTextColor(ResourceUtil.getColorAttribute(submitButton.getContext(), R.attr.colorAccent));
                        View chipView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.siq_dropdown_item_chipview, null);
                        FrameLayout.LayoutParams chipLayoutParam = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                        );
                        LinearLayout chipLinearLayout = chipView.findViewById(R.id.siq_dropdown_chipview_layout);
                        chipLinearLayout.setLayoutParams(chipLayoutParam);
                        chipLinearLayout.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(chipLinearLayout.getContext(), R.attr.siq_dialog_background_color), DeviceConfig.dpToPx(20), DeviceConfig.dpToPx(1.5f), ResourceUtil.getColorAttribute(chipLinearLayout.getContext(), R.attr.siq_dropdown_chipview_strokecolor)));
                        ImageView chipiconView = chipView.findViewById(R.id.siq_dropdown_chipview_icon);
                        chipiconView.setColorFilter(ResourceUtil.getColorAttribute(chipiconView.getContext(), R.attr.siq_cancel_iconcolor));
                        TextView chipTextView = chipView.findViewById(R.id.siq_dropdown_chipview_text);
                        chipTextView.setTextColor(ResourceUtil.getColorAttribute(chipTextView.getContext(), android.R.attr.textColorPrimary));
                        chipTextView.setTypeface(DeviceConfig.getRegularFont());
                        chipTextView.setText(currentPreSelectedValue.getLabel());
                        separatorView.setVisibility(View.INVISIBLE);
                        flowLayout.setVisibility(View.VISIBLE);
                        flowLayout.addView(chipView);
                        // This chip's close icon toggles the preselected value in the list and
                        // clears the field once the list is empty. notifyDataSetChanged only
                        // schedules a rebind, so the rows rebind after the list change below has
                        // been made.
                        chipiconView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                refreshAdapter();
                                Message.RespondedMessage.Value currentValue = currentPreSelectedValue;
                                if (!returnChipLabelList.contains(currentValue)) {
                                    returnChipLabelList.add(currentValue);
                                } else {
                                    returnChipLabelList.remove(currentValue);
                                }
                                if (returnChipLabelList.isEmpty()) {
                                    preSelectedLabel = null;
                                }
                            }
                        });
                        // Calls itself again with the value now in the list. The nested pass
                        // therefore skips this block and runs the loop below.
                        onItemClickListener.onClick(returnChipLabelList, onItemClickListener);
                    }
                    // Adds one chip per selected value, in list order. For example, picks [Red,
                    // Blue] give two chips and an accent-colored submit button.
                    for (int i = 0; i < returnChipLabelList.size(); i++) {
                        submitButton.setTextColor(ResourceUtil.getColorAttribute(submitButton.getContext(), R.attr.colorAccent));
                        View chipView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.siq_dropdown_item_chipview, null);
                        FrameLayout.LayoutParams chipLayoutParam = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                        );
                        LinearLayout chipLinearLayout = chipView.findViewById(R.id.siq_dropdown_chipview_layout);
                        chipLinearLayout.setLayoutParams(chipLayoutParam);
                        chipLinearLayout.setBackground(ResourceUtil.getBackgroundShape(0, ResourceUtil.getColorAttribute(chipLinearLayout.getContext(), R.attr.siq_dialog_background_color), DeviceConfig.dpToPx(20), DeviceConfig.dpToPx(1.5f), ResourceUtil.getColorAttribute(chipLinearLayout.getContext(), R.attr.siq_dropdown_chipview_strokecolor)));
                        ImageView chipiconView = chipView.findViewById(R.id.siq_dropdown_chipview_icon);
                        chipiconView.setColorFilter(ResourceUtil.getColorAttribute(chipiconView.getContext(), R.attr.siq_cancel_iconcolor));
                        TextView chipTextView = chipView.findViewById(R.id.siq_dropdown_chipview_text);
                        chipTextView.setTextColor(ResourceUtil.getColorAttribute(chipTextView.getContext(), android.R.attr.textColorPrimary));
                        chipTextView.setTypeface(DeviceConfig.getRegularFont());
                        chipTextView.setText(returnChipLabelList.get(i).getLabel());
                        separatorView.setVisibility(View.INVISIBLE);
                        flowLayout.setVisibility(View.VISIBLE);
                        flowLayout.addView(chipView);
                        // The loop counter changes between iterations, so its value is copied into
                        // a fresh variable the anonymous listener can capture.
                        int index = i;
                        chipiconView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                refreshAdapter();
                                // Reads the value at the captured index of the current list and
                                // removes it. If that value was the preselected one, or the list
                                // is now empty, preSelectedLabel is cleared. The chips are then
                                // redrawn through the callback.
                                Message.RespondedMessage.Value currentValue = returnChipLabelList.get(index);
                                if (!returnChipLabelList.contains(currentValue)) {
                                    returnChipLabelList.add(currentValue);
                                } else {
                                    returnChipLabelList.remove(currentValue);
                                    if (currentValue.equals(preSelectedLabel)) {
                                        preSelectedLabel = null;
                                    }
                                }
                                if (returnChipLabelList.isEmpty()) {
                                    preSelectedLabel = null;
                                }
                                onItemClickListener.onClick(returnChipLabelList, onItemClickListener);
                            }
                        });
                    }
                });
                recyclerView.setAdapter(dropDownListAdapter);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
                // Only onTextChanged does any work. afterTextChanged and beforeTextChanged are
                // empty stubs the interface requires.
                searchView.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable s) {
                    }

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {

                        // Non-blank text filters the rows, and blank text restores the full
                        // options array. Picks survive filtering because each row's checked state
                        // comes from chipLabelList membership, not from its position.
                        if (s.toString().trim().length() > 0) {
                            // Shows the empty-state text when no label contains the typed text.
                            if (getDropDownList(s, labelsList).size() == 0) {
                                emptyviewText.setVisibility(View.VISIBLE);
                            } else {
                                emptyviewText.setVisibility(View.GONE);
                            }
                            dropDownListAdapter.updateData(getDropDownList(s, labelsList));
                        } else {
                            emptyviewText.setVisibility(View.GONE);
                            dropDownListAdapter.updateData(labelsList);
                        }
                    }
                });
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With a minimum of 2 and one pick, a toast shows the minimum and the
                        // dialog stays open. With two picks, the dialog closes and the message is
                        // sent. An empty list goes to the inherited minimum-selection toast
                        // whatever the minimum is.
                        if(chipLabelList.size()>0){
                            if(chipLabelList.size()<minSelectionLimit){
                                Toast.makeText(itemView.getContext(),itemView.getContext().getString(R.string.minimum_selections_is_required,minSelectionLimit),Toast.LENGTH_SHORT).show();
                            }else{
                                dialog.dismiss();
                                // The message text joins the labels with ", ", so Red and Blue
                                // give "Red, Blue". The payload is the Gson JSON of the Value
                                // list, which is then cleared.
                                messagesWidgetListener.doSendMessage(TextUtils.join(", ", Message.RespondedMessage.Value.getLabels(chipLabelList)), Message.Type.WidgetInputDropdown, DataModule.getGson().toJson(chipLabelList), null);
                                chipLabelList.clear();
                            }
                        }else{
                            showMinimumSelectionsRequiredToast(minSelectionLimit);
                        }
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel throws away the picks but leaves preSelectedLabel as it is, so
                        // reopening the dialog seeds it again.
                        chipLabelList.clear();
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Sized after show(), to the device width and height each minus 50dp.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setLayout(DeviceConfig.getDeviceWidth() - DeviceConfig.dpToPx(50), DeviceConfig.getDeviceHeight() - DeviceConfig.dpToPx(50));
                }
            };
            // The input row and the arrow button both open the same dialog.
            inputNameParent.setOnClickListener(openDropDownDialog);
            dropDownButtonParent.setOnClickListener(openDropDownDialog);
            isTextOnly = false;
        } else
            inputNameParent.setVisibility(View.GONE);
        // Text-only cards may grow to the plain message width, while cards with an image or input
        // use the image container width. Either way, the text stays 28dp narrower than the card.
        if (isTextOnly) {
            widgetParent.setMaxWidth(getChatMessageContainerWidth());
            messageTextView.setMaxWidth(getChatMessageContainerWidth() - DeviceConfig.dpToPx(28));
        } else {
            widgetParent.setMaxWidth(getChatImageMessageContainerWidth());
            messageTextView.setMaxWidth(getChatImageMessageContainerWidth() - DeviceConfig.dpToPx(28));
        }
        applyLayoutAndSetTime(message, isTextOnly, widgetParent, dropDownFlexTimeView, dropDownTimeView, true);
    }

    /**
     * Rebinds every row of the latest dialog's adapter. It needs a dialog to have been opened,
     * because dropDownListAdapter starts as null.
     */
    private void refreshAdapter() {
        dropDownListAdapter.notifyDataSetChanged();
    }

    /**
     * Lists option objects as checkbox rows. Each tap edits the outer chipLabelList and then fires
     * the callback so the chip row matches the selection.
     */
    class DropDownListAdapter extends RecyclerView.Adapter<DropDownListAdapter.DropDownViewHolder> {
        JsonArray labelList;
        OnItemClickListener onItemClickListener;

        DropDownListAdapter(JsonArray labelList, OnItemClickListener onItemClickListener) {
            this.labelList = labelList;
            this.onItemClickListener = onItemClickListener;
        }

        @NonNull
        @Override
        public DropDownViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_dropdown, parent, false);
            return new DropDownViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DropDownViewHolder holder, int position) {
            // The label is read under the literal key "label". A JSON null gives null text in the
            // row.
            JsonElement jsonElement = labelList.get(position);
            if (jsonElement.isJsonObject()) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                String label = jsonObject.get("label").isJsonNull() ? null : jsonObject.get("label").getAsString();
                Message.RespondedMessage.Value currentValue = getValue(jsonObject);
                holder.labelNameView.setText(label);
                // The checkbox reflects whether this value is in chipLabelList, which relies on
                // Value.equals. Each checked row fires the callback, so the chips are redrawn
                // after every rebind.
                if (!chipLabelList.contains(currentValue)) {
                    holder.checkBox.setChecked(false);
                } else {
                    holder.checkBox.setChecked(true);
                    onItemClickListener.onClick(chipLabelList, onItemClickListener);
                }
                holder.parentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In multi-select, a tap toggles this value. At the cap, for example max 3
                        // with 3 picks, a fourth pick is refused with a toast. Deselecting the
                        // preselected label (labels compared case-insensitively) clears
                        // preSelectedLabel so the callback does not put it back.
                        if (isMultiple) {
                            if (!chipLabelList.contains(currentValue)) {
                                if (maxSelectionLimit != 0 && chipLabelList.size() == maxSelectionLimit) {
                                    Toast.makeText(holder.parentView.getContext(), R.string.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                                } else {
                                    holder.checkBox.setChecked(true);
                                    chipLabelList.add(currentValue);
                                }
                            } else {
                                holder.checkBox.setChecked(false);
                                chipLabelList.remove(currentValue);
                                if (preSelectedLabel != null && preSelectedLabel.getLabel() != null && preSelectedLabel.getLabel().equalsIgnoreCase(label)) {
                                    preSelectedLabel = null;
                                }
                            }
                        } else {
                            // In single-select, a tap replaces the selection with this value or
                            // clears it. Every row is then rebound so the previously checked row
                            // becomes unchecked.
                            preSelectedLabel = null;
                            if (!chipLabelList.contains(currentValue)) {
                                chipLabelList.clear();
                                chipLabelList.add(currentValue);
                                holder.checkBox.setChecked(true);
                            } else {
                                chipLabelList.clear();
                                holder.checkBox.setChecked(false);
                            }
                            dropDownListAdapter.notifyDataSetChanged();
                        }
                        // Redraws the chip row from the updated selection after every tap.
                        onItemClickListener.onClick(chipLabelList, onItemClickListener);
                    }
                });
                // A checkbox tap follows the same rules as a row tap. The checkbox has already
                // toggled itself by the time this runs, so the over-limit case sets it back to
                // unchecked.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isMultiple) {
                            if (!chipLabelList.contains(currentValue)) {
                                if (maxSelectionLimit != 0 && chipLabelList.size() == maxSelectionLimit) {
                                    Toast.makeText(holder.parentView.getContext(), R.string.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                                    holder.checkBox.setChecked(false);
                                } else {
                                    holder.checkBox.setChecked(true);
                                    chipLabelList.add(currentValue);
                                }
                            } else {
                                holder.checkBox.setChecked(false);
                                chipLabelList.remove(currentValue);
                                if (preSelectedLabel != null && preSelectedLabel.getLabel() != null && preSelectedLabel.getLabel().equalsIgnoreCase(label)) {
                                    preSelectedLabel = null;
                                }
                            }
                        } else {
                            preSelectedLabel = null;
                            if (!chipLabelList.contains(currentValue)) {
                                chipLabelList.clear();
                                chipLabelList.add(currentValue);
                                holder.checkBox.setChecked(true);
                            } else {
                                chipLabelList.clear();
                                holder.checkBox.setChecked(false);
                                if (preSelectedLabel != null && preSelectedLabel.getLabel() != null && preSelectedLabel.getLabel().equalsIgnoreCase(label)) {
                                    preSelectedLabel = null;
                                }
                            }
                            dropDownListAdapter.notifyDataSetChanged();
                        }
                        onItemClickListener.onClick(chipLabelList, onItemClickListener);
                    }
                });
            }
        }


        @Override
        public int getItemCount() {
            // Returns 0 when there are no options, since labelsList may be null.
            return labelList == null ? 0 : labelList.size();
        }

        /**
         * Holds the tappable row, its checkbox and its label text. The label font and color are
         * set once, when the holder is created.
         */
        public class DropDownViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout parentView;
            AppCompatCheckBox checkBox;
            TextView labelNameView;

            public DropDownViewHolder(@NonNull View itemView) {
                super(itemView);
                parentView = itemView.findViewById(R.id.siq_dropdown_item_parent);
                checkBox = itemView.findViewById(R.id.siq_dropdown_checkbox);
                labelNameView = itemView.findViewById(R.id.siq_dropdown_label_name);
                labelNameView.setTypeface(DeviceConfig.getRegularFont());
                labelNameView.setTextColor(ResourceUtil.getColorAttribute(labelNameView.getContext(), R.attr.siq_forms_phone_code_list_text_color));
            }
        }

        /**
         * Swaps the array that row positions index into and rebinds all rows. The search box uses
         * it to show filtered or full results.
         */
        public void updateData(JsonArray data) {
            labelList = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Passes itself along so the implementation can call the callback again, as the chip code does
     * after a change.
     */
    interface OnItemClickListener {
        void onClick(ArrayList<Message.RespondedMessage.Value> selectedChipLabelList, OnItemClickListener onItemClickListener);
    }

    /**
     * Keeps the option objects whose label contains the constraint, ignoring case. Pattern.quote
     * makes the text literal, so "a.b" matches "A.B" but not "axb". A null array gives an empty
     * result, and the matched objects are added as the same instances.
     */
    public JsonArray getDropDownList(CharSequence constraint, JsonArray values) {
        JsonArray list = new JsonArray();
        for (int index = 0; values != null && index < values.size(); index++) {
            JsonElement jsonElement = values.get(index);
            if (jsonElement.isJsonObject()) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                if (jsonObject.get(LABEL) != null && jsonObject.get(LABEL).getAsString() != null) {
                    Pattern pattern = Pattern.compile(Pattern.quote(constraint.toString()), Pattern.CASE_INSENSITIVE);
                    if (pattern.matcher(jsonObject.get(LABEL).getAsString()).find()) {
                        list.add(jsonObject);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Builds a selection value from the object's "value" and "label" entries. A missing key makes
     * get return null, and the call then throws.
     */
    private Message.RespondedMessage.Value getValue(JsonObject jsonObject) {
        return new Message.RespondedMessage.Value(jsonObject.get(VALUE).getAsString(), jsonObject.get(LABEL).getAsString());
    }
}

/*
 * Renders a chat card with optional image and text, plus a phone-number input row with a
 * country-code picker and a send button. The input row appears only when the message is the last
 * one, the chat status is 2, 5 or 6, and the card's meta carries an input card. The typed number
 * and the chosen code live in the adapter's shared input-widget table under the keys "value" and
 * "ccode", so they survive rebinding. Render restores them if present, otherwise pre-fills from
 * the card, otherwise shows the device's code. Send validates code plus number with a phone regex,
 * passes "code number" to the widget listener and clears the table. The code picker is a dialog
 * built on the inner CountryPhoneCodesAdapter, which is refiltered as the user types in its search
 * box.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.image.MobilistenImageUtil;
import com.zoho.livechat.android.models.CountryPhoneCode;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener;
import com.zoho.livechat.android.ui.listener.MessagesWidgetListener;
import com.zoho.livechat.android.utils.CountryPhoneCodeUtil;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessagesWidgetInputPhoneViewHolder extends MessagesBaseViewHolder implements TextWatcher {
    private ConstraintLayout widgetParent;
    private ImageView messageImageView;
    private TextView messageTextView, inputPhoneFlexTimeView, inputPhoneTimeView, inputCCodeTextView, errorView;
    private LinearLayout inputCCodeParentView, inputPhoneParent;

    private EditText inputEditText;
    private ImageView inputCCodeDropDownIcon;
    private RelativeLayout sendButtonView;
    private MessagesWidgetListener messagesWidgetListener;
    /**
     * Owner of the input-widget table that render, send, the code picker and onTextChanged all
     * read and replace, so it is the single source of the entered number and code.
     */
    private MessagesAdapter messagesAdapter;
    private MessagesItemClickListener itemClickListener;


    /**
     * The card width is fixed here to the chat container width. Render later caps the maximum
     * width according to whether the wide or the image layout applies.
     */
    public MessagesWidgetInputPhoneViewHolder(View itemView, boolean isLeft, MessagesWidgetListener messagesWidgetListener,
                                              MessagesAdapter messagesAdapter, MessagesItemClickListener itemClickListener) {
        super(itemView, isLeft);
        this.messagesWidgetListener = messagesWidgetListener;
        this.messagesAdapter = messagesAdapter;
        this.itemClickListener=itemClickListener;
        this.widgetParent = itemView.findViewById(R.id.siq_chat_card_type_input_phone);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) widgetParent.getLayoutParams();
        layoutParams.width = getChatMessageContainerWidth();
        widgetParent.setLayoutParams(layoutParams);
        this.messageImageView = itemView.findViewById(R.id.siq_chat_card_image);
        this.messageTextView = itemView.findViewById(R.id.siq_input_phone_card_text);
        this.messageTextView.setTypeface(DeviceConfig.getRegularFont());
        setTextLinkMovementMethod(messageTextView);


        this.inputCCodeParentView = itemView.findViewById(R.id.siq_chat_card_input_ccode);
        this.inputCCodeTextView = itemView.findViewById(R.id.siq_chat_card_input_ccode_text);
        this.inputCCodeTextView.setTypeface(DeviceConfig.getRegularFont());
        this.inputCCodeDropDownIcon = itemView.findViewById(R.id.siq_chat_card_input_ccode_dropdown);
        this.inputEditText = itemView.findViewById(R.id.siq_chat_card_input_phone_edittext);
        this.inputEditText.setBackground(ResourceUtil.getBackgroundShape(Color.TRANSPARENT, ResourceUtil.getColorAttribute(inputEditText.getContext(), R.attr.siq_chat_card_button_backgroundcolor), DeviceConfig.dpToPx(4), 0, 0));
        this.inputEditText.setTypeface(DeviceConfig.getRegularFont());
        inputPhoneParent = itemView.findViewById(R.id.siq_chat_card_input_phone_parent);
        sendButtonView = itemView.findViewById(R.id.siq_chat_card_input_send_button);
        this.errorView = itemView.findViewById(R.id.siq_chat_card_input_errorview);
        this.errorView.setTypeface(DeviceConfig.getRegularFont());

        this.inputPhoneFlexTimeView = itemView.findViewById(R.id.siq_flex_input_phone_timetextview);
        this.inputPhoneFlexTimeView.setTypeface(DeviceConfig.getRegularFont());
        this.inputPhoneTimeView = itemView.findViewById(R.id.siq_input_phone_timetextview);
        this.inputPhoneTimeView.setTypeface(DeviceConfig.getRegularFont());

    }

    /**
     * Each bind recomputes image visibility, the input row and all listeners, so a recycled holder
     * carries nothing over except what the adapter's table holds.
     */
    @Override
    public void render(final SalesIQChat chat, final Message message) {
        super.render(chat, message);
        MessagesAdapter.setFormattedTextToTextView(messageTextView, message.getContent(), isLeft);
        inputCCodeDropDownIcon.setColorFilter(ResourceUtil.getColorAttribute(inputCCodeDropDownIcon.getContext(), R.attr.siq_dropdown_downarrow_iconcolor));

        // Chooses between the plain and the image container widths at the end of render. It is
        // also cleared when the input row is shown, so any visible input row uses the
        // image-container width.
        boolean isNoImage = true;
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && message.getMeta().getDisplayCard().getImage() != null) {
            messageImageView.setVisibility(View.VISIBLE);
            MobilistenImageUtil.loadImage(messageImageView, message.getMeta().getDisplayCard().getImage(), 12f);
            isNoImage = false;
        } else {
            messageImageView.setVisibility(View.GONE);
        }

        messageImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onBotCardImageClick(message);
            }
        });

        // The input row shows only when every one of these holds; otherwise it is hidden and no
        // input listeners are set on this bind.
        if (message.isLastMessage() && ((chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && message.getMeta() != null && message.getMeta().getInputCard() != null)) {
            inputPhoneParent.setVisibility(View.VISIBLE);
			inputEditText.setHint(message.getMeta().getInputCard().getPlaceholder());
			String ccode = null;
			String text = null;
			// Restoring from the table comes first, so text the user typed before the row was
			// rebound wins over the card's pre-filled value.
			Hashtable<String, String> inputData = messagesAdapter.getInputWidgetData();
			if (inputData != null) {
				text = inputData.get("value");
				ccode = inputData.get("ccode");
			}
			final ArrayList<CountryPhoneCode> countryPhoneCodes = CountryPhoneCodeUtil.getCountries();


			// Restore path: the stored code is shown as it is, even if null, since only a
			// non-empty stored value selects this branch.
			if (text != null && text.length() > 0) {
				inputEditText.setText(text);
				inputEditText.setSelection(inputEditText.getText().toString().length());
				inputCCodeTextView.setText(ccode);
			} else if (message.getMeta() != null && message.getMeta().getInputCard() != null && (message.getMeta().getInputCard().getValue() != null || message.getMeta().getInputCard().getCountryCode() != null)) {
				Hashtable<String, String> prefilledData = new Hashtable<>();
				String countryCode = null;
				String prefilledValue = message.getMeta().getInputCard().getValue();
				if (prefilledValue != null) {
					// Strips the code out of the pre-filled number. For example, value
					// "+919876543210" with code "+91" leaves "9876543210". String.replace removes
					// every occurrence, not only a leading one.
					if (message.getMeta().getInputCard().getCountryCode() != null && prefilledValue.contains(message.getMeta().getInputCard().getCountryCode())) {
						prefilledValue = prefilledValue.replace(message.getMeta().getInputCard().getCountryCode(), "");
					}
					prefilledData.put("value", prefilledValue);

				}
				// When the card has no code, the device's code is displayed and stored as well, so
				// send finds a stored "ccode" without further edits.
				if (message.getMeta().getInputCard().getCountryCode() != null) {
					prefilledData.put("ccode", message.getMeta().getInputCard().getCountryCode());
					countryCode = message.getMeta().getInputCard().getCountryCode();
				} else {
					countryCode = getCurrentCountryMobileCode();
					if (countryCode != null) {
						prefilledData.put("ccode", countryCode);
					}
				}

				// The pre-filled pair is saved before the field is set, so a send with no further
				// edits still finds both keys.
				messagesAdapter.setInputWidgetData(prefilledData);
				inputEditText.setText(prefilledValue);
				inputEditText.setSelection(inputEditText.getText().toString().length());
				inputCCodeTextView.setText(countryCode);


			} else {
				inputEditText.setText(null);
				inputCCodeTextView.setText(getCurrentCountryMobileCode());
			}

			// Focus and the keyboard request are posted so they run after the current layout pass,
			// once the field is attached and sized.
			inputEditText.post(new Runnable() {
                @Override
                public void run() {
                    inputEditText.requestFocus();
                    LiveChatUtil.showKeyboard(inputEditText);
                }
            });

            // Validates whatever was restored or pre-filled. An empty field shows no error, so a
            // blank card does not open in an error state.
            String enteredText = inputEditText.getText().toString().trim();
            boolean showError = false;
            if (enteredText.length() > 0) {
                // matches() requires the whole string to fit. For example, "9876543210" passes
                // through the 3-3-4 branch, and any run of 8 to 11 bare digits also passes.
                Pattern phonePattern = Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))");
                Matcher matcher = phonePattern.matcher(enteredText);
                if (!matcher.matches()) {
                    showError = true;
                }
            }
            handleErrorView(showError, message.getMeta());


            applyRightEndCornerRadii(sendButtonView, DeviceConfig.dpToPx(3), R.attr.colorAccent);
            applyRightEndCornerRadii(inputEditText, DeviceConfig.dpToPx(3), R.attr.siq_chat_card_button_backgroundcolor);
            applyRightEndCornerRadii(inputCCodeParentView, DeviceConfig.dpToPx(3), R.attr.siq_chat_card_button_backgroundcolor);
			// Send reads the table, not the views, so it relies on onTextChanged or the pre-fill
			// path having recorded both keys.
			sendButtonView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String ccode = null;
					String value = null;
					Hashtable<String, String> inputData = messagesAdapter.getInputWidgetData();
					if (inputData != null) {
						value = inputData.get("value");
						ccode = inputData.get("ccode");
					}
					boolean isValid;
					// Both keys must be present and the number non-blank. The code and number are
					// validated together, so a code the regex cannot absorb fails the check.
					if (value != null && value.trim().length() > 0 && ccode != null) {
						isValid = true;
						Pattern phonePattern = Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))");
						// Worked case: "+91" + "9876543210" becomes "+919876543210". The optional
						// prefix group takes "+91" and the rest splits as 987, 654, 3210, so it
						// matches.
						Matcher matcher = phonePattern.matcher(ccode.trim() + value.trim());
						if (!matcher.matches()) {
							isValid = false;
						}
					} else {
						isValid = false;
					}

					if (isValid) {
						// The message is sent as code, a space, then the number, for example "+91
						// 9876543210". The same string goes out as both the text and the value.
						String applyValue = ccode.trim() + " " + value.trim();
						messagesWidgetListener.doSendMessage(applyValue, Message.Type.WidgetInputTelephone, applyValue, null);
						// Clearing the table stops the next render from restoring the number that
						// was just sent.
						messagesAdapter.setInputWidgetData(null);
					} else {
						handleErrorView(true, message.getMeta());
					}

				}
			});

			inputCCodeParentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The view's context must be an AppCompatActivity, or both casts throw a
					// ClassCastException before any dialog is built.
					AlertDialog.Builder builder = MobilistenAlertDialog.getAlertDialogBuilder((AppCompatActivity) v.getContext());
					LayoutInflater inflater = ((AppCompatActivity) v.getContext()).getLayoutInflater();
					View dialogView = inflater.inflate(R.layout.siq_dialog_phone_countries, null);

					builder.setView(dialogView);
					EditText searchWidget = dialogView.findViewById(R.id.siq_chat_card_input_phone_countries_search);
					searchWidget.setTypeface(DeviceConfig.getRegularFont());
					searchWidget.requestFocus();
					RecyclerView recyclerView = dialogView.findViewById(R.id.siq_chat_card_input_phone_countries);
					final AlertDialog dialog = builder.create();
					// Picking a country changes only the label and the "ccode" entry. Any typed
					// number already in the table is kept, and the dialog closes.
					CountryPhoneCodesAdapter countryPhoneCodesAdapter = new CountryPhoneCodesAdapter(countryPhoneCodes, new OnItemClickListener() {
						@Override
						public void onClick(CountryPhoneCode countryPhoneCode) {

							inputCCodeTextView.setText(countryPhoneCode.getCode());
							Hashtable<String, String> widgetData = messagesAdapter.getInputWidgetData();
							if (widgetData == null) {
								widgetData = new Hashtable<>();
							}
							widgetData.put("ccode", countryPhoneCode.getCode());
							messagesAdapter.setInputWidgetData(widgetData);
							dialog.dismiss();
						}
					});
					recyclerView.setAdapter(countryPhoneCodesAdapter);
					recyclerView.setHasFixedSize(true);
					recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
					searchWidget.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {

						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							// Trimmed, non-empty search text swaps in the filtered list; clearing
							// the box restores the full list.
							if (s.toString().trim().length() > 0) {
								countryPhoneCodesAdapter.updateData(CountryPhoneCodeUtil.getCountries(s.toString().trim()));
							} else {
								countryPhoneCodesAdapter.updateData(CountryPhoneCodeUtil.getCountries());
							}
						}

						@Override
						public void afterTextChanged(Editable s) {


						}
					});
					// The dialog's window is pinned to the top gravity before it is shown.
					WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
					layoutParams.gravity = Gravity.TOP;
					dialog.getWindow().setAttributes(layoutParams);
					dialog.show();
					// Forces the soft keyboard open so the search box, which requested focus, can
					// take typing right away.
					InputMethodManager imm = (InputMethodManager) inputCCodeTextView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				}
			});
            isNoImage = false;
        } else {
            inputPhoneParent.setVisibility(View.GONE);
        }

        if (isNoImage) {
            widgetParent.setMaxWidth(getChatMessageContainerWidth());
            messageTextView.setMaxWidth(getChatMessageContainerWidth() - DeviceConfig.dpToPx(28));
        } else {
            widgetParent.setMaxWidth(getChatImageMessageContainerWidth());
            messageTextView.setMaxWidth(getChatImageMessageContainerWidth() - DeviceConfig.dpToPx(28));
        }

        applyLayoutAndSetTime(message, isNoImage, widgetParent, inputPhoneFlexTimeView, inputPhoneTimeView, true);


    }

    /**
     * Uses the network country ISO and falls back to the locale's country only when that is null or empty.
     * Exceptions are logged, and the lookup then runs with whatever value was reached, possibly
     * null.
     */
    private String getCurrentCountryMobileCode() {

        // Stays null if the telephony lookup yields nothing and the locale step throws. Any
        // exception is only logged, so the phone-code lookup still runs with this value.
        String countryCodeValue = null;
        try {
            TelephonyManager telephonyMgr;
            telephonyMgr = (TelephonyManager) inputEditText.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyMgr != null) {
                countryCodeValue = telephonyMgr.getNetworkCountryIso();
            }
            // An empty network ISO, as well as null, falls through to the locale's country.
            if (countryCodeValue == null || countryCodeValue.isEmpty()) {
                countryCodeValue = inputEditText.getContext().getResources().getConfiguration().locale.getCountry();
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        return CountryPhoneCodeUtil.getPhoneCode(countryCodeValue);

    }

    /**
     * Edits reach the table only while this holder is registered; text set while it is not
     * registered is never stored.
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

    /**
     * Each change stores the full current text along with whatever code the label shows then. For
     * example, typing "98" with "+91" displayed stores value "98" and ccode "+91", replacing
     * earlier entries.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Hashtable<String, String> inputData = messagesAdapter.getInputWidgetData();
        if (inputData == null) {
            inputData = new Hashtable<>();
        }
        inputData.put("value", charSequence.toString());
        inputData.put("ccode", inputCCodeTextView.getText().toString());
        messagesAdapter.setInputWidgetData(inputData);
    }

    /**
     * Any edit hides the error until the next render check or failed send shows it again.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        errorView.setVisibility(View.GONE);
    }

    /**
     * When showError is true, meta is dereferenced, so callers pass the message's meta. When the
     * input card is missing, the view is shown with its previous text.
     */
    private void handleErrorView(boolean showError, Message.Meta meta) {
        if (showError) {
            errorView.setVisibility(View.VISIBLE);
            if (meta.getInputCard() != null) {

                List<String> errorText = meta.getInputCard().getError();
                if (errorText != null && errorText.size() > 0) {
                    // Only the first of the card's error strings is displayed; an empty or missing
                    // list falls back to the built-in phone error string.
                    errorView.setText(String.valueOf(errorText.get(0)));
                } else {
                    errorView.setText(R.string.livechat_messages_prechatform_traditional_phone_error);
                }
            }

        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Callback from a picker row to the dialog, carrying the chosen CountryPhoneCode.
     */
    interface OnItemClickListener {
        void onClick(CountryPhoneCode countryPhoneCode);
    }

    /**
     * List adapter for the picker dialog. Each row shows a country and its code and forwards taps
     * to the listener.
     */
    class CountryPhoneCodesAdapter extends RecyclerView.Adapter<CountryPhoneCodesAdapter.CountryPhoneCodesViewHolder> {

        ArrayList<CountryPhoneCode> countryPhoneCodes;
        OnItemClickListener onItemClickListener;

        CountryPhoneCodesAdapter(ArrayList<CountryPhoneCode> countryPhoneCodes, OnItemClickListener onItemClickListener) {
            this.countryPhoneCodes = countryPhoneCodes;
            this.onItemClickListener = onItemClickListener;
        }

        @NonNull
        @Override
        public CountryPhoneCodesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CountryPhoneCodesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_countries, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CountryPhoneCodesViewHolder holder, int position) {
            final CountryPhoneCode countryPhoneCode = countryPhoneCodes.get(position);
            // Row label is the name followed by the code in parentheses, for example "Name (+91)".
            holder.countryNameView.setText(countryPhoneCode.getName() + " " + "(" + countryPhoneCode.getCode() + ")");
            holder.parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onClick(countryPhoneCode);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list, whether at construction or after updateData, shows zero rows instead of
            // throwing.
            if (countryPhoneCodes == null) return 0;
            return countryPhoneCodes.size();
        }

        /**
         * Replaces the list reference and redraws every row. No diffing is done, so positions are
         * not animated.
         */
        public void updateData(ArrayList<CountryPhoneCode> data) {
            countryPhoneCodes = data;
            notifyDataSetChanged();
        }

        /**
         * Row holder that finds the row views and applies the font and list text color once, when
         * it is created.
         */
        public class CountryPhoneCodesViewHolder extends RecyclerView.ViewHolder {

            TextView countryNameView;
            LinearLayout parentView;

            public CountryPhoneCodesViewHolder(@NonNull View itemView) {
                super(itemView);
                parentView = itemView.findViewById(R.id.siq_countries_parent);
                countryNameView = itemView.findViewById(R.id.siq_countries_name);
                countryNameView.setTypeface(DeviceConfig.getRegularFont());
                countryNameView.setTextColor(ResourceUtil.getColorAttribute(countryNameView.getContext(), R.attr.siq_forms_phone_code_list_text_color));

            }
        }
    }
}

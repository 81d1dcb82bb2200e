/*
 * Binds a chat message into a card that can show an image and, for the latest message of an
 * eligible chat, a phone entry row with a dial code, a send button and an error line. bindMessage
 * fills the row from inputState.values first, then from the message's input card, and otherwise
 * uses getDefaultCountryCode, which picks a dial code from the network or locale country. The
 * TextWatcher callbacks copy each edit, with the shown dial code, into inputState.values so a
 * later bind restores it, and they hide the error line. Validation against a phone pattern runs
 * only during bind.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiq.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Pattern;
import com.zoho.livechat.android.config.DeviceConfig;

public final class PhoneInputCard extends MessageViewHolder implements TextWatcher {
    public final TextView countryCodeText;
    public final ChatActionListener chatFragment;
    public final ImageView cardImage;
    public final LinearLayout countryCodeLayout;
    public final ImageView countryCodeDropdown;
    public final EditText phoneEditText;
    public final RelativeLayout sendButton;
    public final TextView errorView;
    public final TextView timeTextView;
    public final LinearLayout phoneParent;
    /**
     * Holder whose values table, keyed "value" and "ccode", outlives a single bind; bindMessage
     * reads it and onTextChanged writes it.
     */
    public final CardInputState inputState;

    /**
     * layout is searched for every child view, constraintLayout is only stored in the inherited
     * cardLayout field, and adapter1 goes to the superclass.
     */
    public PhoneInputCard(ConstraintLayout layout, ConstraintLayout constraintLayout, ChatFragment chatFragment, CardInputState inputState, ChatFragment adapter1) {
        super(layout, adapter1);

        cardLayout = constraintLayout;
        this.chatFragment = chatFragment;
        this.inputState = inputState;

        cardImage = layout.findViewById(R.id.siq_chat_card_image);
        countryCodeLayout = layout.findViewById(R.id.siq_chat_card_input_ccode);
        countryCodeText = layout.findViewById(R.id.siq_chat_card_input_ccode_text);
        countryCodeText.setTypeface(PreferenceStore.getFonts().regular);
        countryCodeDropdown = layout.findViewById(R.id.siq_chat_card_input_ccode_dropdown);
        phoneEditText = layout.findViewById(R.id.siq_chat_card_input_phone_edittext);
        phoneEditText.setBackground(ThemeColorUtil.createBackground(ThemeColorUtil.getAttrColor(phoneEditText.getContext(), R.attr.siq_chat_card_button_backgroundcolor), 0, 0, DeviceConfig.dpToPx(4.0F)));
        phoneEditText.setTypeface(PreferenceStore.getFonts().regular);
        registerInput(phoneEditText);
        phoneParent = layout.findViewById(R.id.siq_chat_card_input_phone_parent);
        sendButton = layout.findViewById(R.id.siq_chat_card_input_send_button);
        errorView = layout.findViewById(R.id.siq_chat_card_input_errorview);
        errorView.setTypeface(PreferenceStore.getFonts().regular);
        timeTextView = layout.findViewById(R.id.siq_input_phone_timetextview);
        timeTextView.setTypeface(PreferenceStore.getFonts().regular);
    }

    @Override
    public final void bindMessage(SalesIQChat chat, Message message) {
        super.bindMessage(chat, message);
        CardInputState.bindText(getMessageView(), message.getContent(), message, isCompactLayout(), !message.isLastMessage());

        countryCodeDropdown.setColorFilter(ThemeColorUtil.getAttrColor(countryCodeDropdown.getContext(), R.attr.siq_dropdown_downarrow_iconcolor));

        // Starts true and is cleared when either the image or the input row is shown; bindTime
        // receives the result.
        boolean isImageRemoved = true;
        // The visibility test asks MessageCards.getImage, but the image loaded comes from the
        // display card's getImage.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && MessageCards.getImage(message) != null) {
            cardImage.setVisibility(View.VISIBLE);
            CardImageUtil.loadImage(cardImage, message.getMeta().getDisplayCard().getImage(), 10.0F);
            isImageRemoved = false;
        } else {
            cardImage.setVisibility(View.GONE);
        }
        // The listener is attached even when the image is hidden.
        cardImage.setOnClickListener(new MultiClickListener(11,this, message));

        // The input row appears only for the last message of a non-null chat whose status is 2, 5
        // or 6 and whose meta has an input card; otherwise it is hidden.
        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && message.getMeta() != null && message.getMeta().getInputCard() != null) {
            phoneParent.setVisibility(View.VISIBLE);
            String placeholder = message.getMeta().getInputCard().getPlaceholder();
            phoneEditText.setHint(placeholder);
            boolean isAddCountryCode = true;
            String value = null,countryCode = null;
            // Saved edits take priority: onTextChanged keeps them in inputState.values, so a later
            // bind restores the typed number and dial code.
            if(inputState.values!=null) {
                value = (String) inputState.values.get("value");
                countryCode = (String) inputState.values.get("ccode");
            }
            ArrayList list = CountryCodes.getCountries();
            // An empty saved value counts as none and falls through to the message's input card.
            if (value != null && value.length() > 0) {
                phoneEditText.setText(value);
                phoneEditText.setSelection(phoneEditText.getText().toString().length());
                countryCodeText.setText(countryCode);
                isAddCountryCode = false;
            } else if (message.getMeta() != null && message.getMeta().getInputCard() != null) {
                // Runs only if the card supplies a number or a dial code; with neither,
                // isAddCountryCode stays true and the default below is used.
                if (message.getMeta().getInputCard().getValue() != null || message.getMeta().getInputCard().getCountryCode() != null) {
                    Hashtable<String, String> data = new Hashtable<>();
                    String phoneNo = message.getMeta().getInputCard().getValue();
                    if (phoneNo != null) {
                        // A number containing the dial code has it removed, e.g. "+919876543210"
                        // with code "+91" becomes "9876543210"; String.replace removes every
                        // occurrence, not only a leading one.
                        if(message.getMeta().getInputCard().getCountryCode() != null && phoneNo.contains(message.getMeta().getInputCard().getCountryCode())){
                            phoneNo=phoneNo.replace(message.getMeta().getInputCard().getCountryCode(),"");
                        }
                        data.put("value", phoneNo);
                    }
                    // Without a card dial code the default is shown but not put into data, so
                    // inputState.values lacks "ccode" until the first edit.
                    String code;
                    if (message.getMeta().getInputCard().getCountryCode() != null) {
                        data.put("ccode", message.getMeta().getInputCard().getCountryCode());
                        code = message.getMeta().getInputCard().getCountryCode();
                    } else {
                        code = getDefaultCountryCode();
                    }
                    // Replaces any earlier table, dropping its keys.
                    inputState.values = data;
                    phoneEditText.setText(phoneNo);
                    phoneEditText.setSelection(phoneEditText.getText().toString().length());

                    countryCodeText.setText(code);
                    isAddCountryCode = false;
                }
            }

            // Neither saved state nor the card gave a number, so the field is cleared and the
            // device default code is shown.
            if (isAddCountryCode) {
                phoneEditText.setText(null);
                countryCodeText.setText(getDefaultCountryCode());
            }

            // Queued on the view's message queue, so it runs after this bind completes.
            phoneEditText.post(new TaskRunnable2(this,5));

            String s = phoneEditText.getText().toString().trim();
            // Accepts an optional one-to-three-digit prefix with optional + and separators, then
            // either 3-3-4 or 3-3-5 digit groups with optional parentheses, dots, dashes or spaces
            // and an optional " x" extension, or a plain run of 8 to 11 digits; e.g. "(555)
            // 123-4567" and "9876543210" match, "12345" does not.
            Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))");
            // Only non-empty text that fails the whole pattern shows an error; meta is non-null
            // here because the outer condition checked it.
            showError(s.length() > 0 && !EMAIL_ADDRESS_PATTERN.matcher(s).matches(), message.getMeta());

            applyInputStyle(phoneEditText);
            setRoundedBackground(sendButton, R.attr.colorAccent, DeviceConfig.dpToPx(3.0F));
            setRoundedBackground(phoneEditText, R.attr.siq_chat_card_button_backgroundcolor, DeviceConfig.dpToPx(3.0F));
            setRoundedBackground(countryCodeLayout, R.attr.siq_chat_card_button_backgroundcolor, DeviceConfig.dpToPx(3.0F));
            sendButton.setOnClickListener(new PhoneSendClickListener(this,message ));
            countryCodeLayout.setOnClickListener(new MultiClickListener(12,this,list));
            // The input row counts as content for bindTime just like an image.
            isImageRemoved = false;
        } else {
            phoneParent.setVisibility(View.GONE);
        }
        bindTime(message, isImageRemoved, timeTextView);
    }

    /**
     * Tries the network country ISO, then the configuration locale's country, then the shared
     * table; any failure ends at "+1".
     */
    public final String getDefaultCountryCode() {
        String countryCode = null;
        // An exception from either lookup is logged and leaves countryCode as it was, possibly
        // null.
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) phoneEditText.getContext().getSystemService(Context.TELEPHONY_SERVICE));
            if (telephonyManager != null) {
                countryCode = telephonyManager.getNetworkCountryIso();
            }
            // The locale is consulted when the network ISO is null or empty.
            if (countryCode == null || countryCode.length() == 0)
                countryCode = phoneEditText.getContext().getResources().getConfiguration().locale.getCountry();
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        String dialCode = null;
        // The shared static table is parsed from the embedded JSON only while still null, so a
        // table already set is used as is.
        if (CountryCodes.dialCodes == null) {
            String DEFAULT_PHONE_CODES = "{\"TL\":\"+670\",\"TK\":\"+690\",\"TJ\":\"+992\",\"TH\":\"+66\",\"TG\":\"+228\",\"GY\":\"+592\",\"TD\":\"+235\",\"TC\":\"+1-649\",\"GW\":\"+245\",\"GU\":\"+1-671\",\"GT\":\"+502\",\"GR\":\"+30\",\"GQ\":\"+240\",\"GP\":\"+590\",\"SZ\":\"+268\",\"SY\":\"+963\",\"GN\":\"+224\",\"SX\":\"+599\",\"GM\":\"+220\",\"GL\":\"+299\",\"SV\":\"+503\",\"ST\":\"+239\",\"GI\":\"+350\",\"SS\":\"+211\",\"GH\":\"+233\",\"SR\":\"+597\",\"GG\":\"+44-1481\",\"GF\":\"+594\",\"GE\":\"+995\",\"GD\":\"+1-473\",\"SO\":\"+252\",\"SN\":\"+221\",\"SM\":\"+378\",\"GB\":\"+44\",\"SL\":\"+232\",\"GA\":\"+241\",\"SK\":\"+421\",\"SJ\":\"+47\",\"SI\":\"+386\",\"SH\":\"+290\",\"SG\":\"+65\",\"SE\":\"+46\",\"SD\":\"+249\",\"SC\":\"+248\",\"SB\":\"+677\",\"SA\":\"+966\",\"FR\":\"+33\",\"FO\":\"+298\",\"FM\":\"+691\",\"RW\":\"+250\",\"FK\":\"+500\",\"FJ\":\"+679\",\"RU\":\"+7\",\"FI\":\"+358\",\"RS\":\"+381\",\"RO\":\"+40\",\"RE\":\"+262\",\"ET\":\"+251\",\"ES\":\"+34\",\"ER\":\"+291\",\"EH\":\"+212\",\"EG\":\"+20\",\"EE\":\"+372\",\"EC\":\"+593\",\"DZ\":\"+213\",\"QA\":\"+974\",\"DO\":\"+1-809\",\"PY\":\"+595\",\"DM\":\"+1-767\",\"PW\":\"+680\",\"DK\":\"+45\",\"DJ\":\"+253\",\"PT\":\"+351\",\"PS\":\"+970\",\"PR\":\"+1-787\",\"DE\":\"+49\",\"PN\":\"+870\",\"PM\":\"+508\",\"PL\":\"+48\",\"PK\":\"+92\",\"PH\":\"+63\",\"PG\":\"+675\",\"CZ\":\"+420\",\"PF\":\"+689\",\"CY\":\"+357\",\"PE\":\"+51\",\"CX\":\"+61\",\"CW\":\"+599\",\"CV\":\"+238\",\"CU\":\"+53\",\"PA\":\"+507\",\"CR\":\"+506\",\"CO\":\"+57\",\"CN\":\"+86\",\"CM\":\"+237\",\"CL\":\"+56\",\"CK\":\"+682\",\"CI\":\"+225\",\"CH\":\"+41\",\"CG\":\"+242\",\"CF\":\"+236\",\"CD\":\"+243\",\"CC\":\"+61\",\"OM\":\"+968\",\"CA\":\"+1\",\"BZ\":\"+501\",\"BY\":\"+375\",\"BW\":\"+267\",\"BT\":\"+975\",\"BS\":\"+1-242\",\"BR\":\"+55\",\"BQ\":\"+599\",\"BO\":\"+591\",\"NZ\":\"+64\",\"BN\":\"+673\",\"BM\":\"+1-441\",\"BL\":\"+590\",\"BJ\":\"+229\",\"NU\":\"+683\",\"BI\":\"+257\",\"BH\":\"+973\",\"BG\":\"+359\",\"NR\":\"+674\",\"BF\":\"+226\",\"BE\":\"+32\",\"NP\":\"+977\",\"BD\":\"+880\",\"NO\":\"+47\",\"BB\":\"+1-246\",\"BA\":\"+387\",\"NL\":\"+31\",\"ZW\":\"+263\",\"NI\":\"+505\",\"NG\":\"+234\",\"AZ\":\"+994\",\"NF\":\"+672\",\"NE\":\"+227\",\"AX\":\"+358-18\",\"AW\":\"+297\",\"NC\":\"+687\",\"ZM\":\"+260\",\"AU\":\"+61\",\"NA\":\"+264\",\"AT\":\"+43\",\"AS\":\"+1-684\",\"AR\":\"+54\",\"MZ\":\"+258\",\"AO\":\"+244\",\"MY\":\"+60\",\"AM\":\"+374\",\"MX\":\"+52\",\"AL\":\"+355\",\"MW\":\"+265\",\"MV\":\"+960\",\"MU\":\"+230\",\"ZA\":\"+27\",\"AI\":\"+1-264\",\"MT\":\"+356\",\"MS\":\"+1-664\",\"AG\":\"+1-268\",\"MR\":\"+222\",\"AF\":\"+93\",\"MQ\":\"+596\",\"AE\":\"+971\",\"MP\":\"+1-670\",\"AD\":\"+376\",\"MO\":\"+853\",\"MN\":\"+976\",\"MM\":\"+95\",\"ML\":\"+223\",\"MK\":\"+389\",\"YT\":\"+262\",\"MH\":\"+692\",\"MG\":\"+261\",\"MF\":\"+590\",\"ME\":\"+382\",\"MD\":\"+373\",\"MC\":\"+377\",\"MA\":\"+212\",\"LY\":\"+218\",\"YE\":\"+967\",\"LV\":\"+371\",\"LU\":\"+352\",\"LT\":\"+370\",\"LS\":\"+266\",\"LR\":\"+231\",\"LK\":\"+94\",\"LI\":\"+423\",\"LC\":\"+1-758\",\"LB\":\"+961\",\"LA\":\"+856\",\"KZ\":\"+7\",\"KY\":\"+1-345\",\"KW\":\"+965\",\"KR\":\"+82\",\"KP\":\"+850\",\"KN\":\"+1-869\",\"KM\":\"+269\",\"KI\":\"+686\",\"KH\":\"+855\",\"WS\":\"+685\",\"KG\":\"+996\",\"KE\":\"+254\",\"WF\":\"+681\",\"JP\":\"+81\",\"JO\":\"+962\",\"JM\":\"+1-876\",\"VU\":\"+678\",\"JE\":\"+44-1534\",\"VN\":\"+84\",\"VI\":\"+1-340\",\"VG\":\"+1-284\",\"VE\":\"+58\",\"VC\":\"+1-784\",\"VA\":\"+379\",\"IT\":\"+39\",\"IS\":\"+354\",\"IR\":\"+98\",\"IQ\":\"+964\",\"IO\":\"+246\",\"UZ\":\"+998\",\"IN\":\"+91\",\"UY\":\"+598\",\"IM\":\"+44-1624\",\"IL\":\"+972\",\"US\":\"+1\",\"IE\":\"+353\",\"ID\":\"+62\",\"UM\":\"+1\",\"UG\":\"+256\",\"UA\":\"+380\",\"HU\":\"+36\",\"HT\":\"+509\",\"HR\":\"+385\",\"TZ\":\"+255\",\"HN\":\"+504\",\"TW\":\"+886\",\"TV\":\"+688\",\"HK\":\"+852\",\"TT\":\"+1-868\",\"TR\":\"+90\",\"TO\":\"+676\",\"TN\":\"+216\",\"TM\":\"+993\"}";
            CountryCodes.dialCodes = (Hashtable) JsonUtil.parse(DEFAULT_PHONE_CODES);
        }
        // Keys are upper-case, so a network value "in" becomes "IN" and yields "+91"; values such
        // as "+1-649" keep their hyphen.
        if (countryCode != null) {
            if (CountryCodes.dialCodes.containsKey(countryCode.toUpperCase())) {
                dialCode = (String) CountryCodes.dialCodes.get(countryCode.toUpperCase());
            }
        }
        // A missing country, an unknown key or a blank entry all fall back to "+1".
        if (dialCode == null || dialCode.trim().length() == 0) {
            dialCode = "+1";
        }
        return dialCode;
    }

    /**
     * meta is dereferenced only when b is true, so null meta is accepted with false. With an input
     * card, the first error text is shown, or the built-in phone error string when the list is
     * null or empty; without one, the view becomes visible with its previous text.
     */
    public final void showError(boolean b, Message.Meta meta) {
        if (b) {
            errorView.setVisibility(View.VISIBLE);
            if (meta.getInputCard() != null) {
                List<String> errorList = meta.getInputCard().getError();
                if (errorList != null && errorList.size() > 0) {
                    errorView.setText(String.valueOf(errorList.get(0)));
                } else {
                    errorView.setText(com.zoho.livechat.android.R.string.livechat_messages_prechatform_traditional_phone_error);
                }
            }
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Required by TextWatcher; no work is needed before a change.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Reuses the existing table so other keys survive, creating one on the first edit; the
        // raw, untrimmed text and the currently shown dial code are stored for the next bind.
        Hashtable h = inputState.values;
        if (h == null) {
            h = new Hashtable<>();
        }
        h.put("value", charSequence.toString());
        h.put("ccode", countryCodeText.getText().toString());
        inputState.values = h;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any edit hides the error; bindMessage validates again on the next bind.
        errorView.setVisibility(View.GONE);
    }
}

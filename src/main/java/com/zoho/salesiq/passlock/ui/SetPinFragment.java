/*
 * Lets the user pick an app-lock secret, either a 4-digit PIN or a password of 4 to 17 characters,
 * chosen through a spinner placed in the host activity's toolbar. Entry takes two passes.
 * onTextChanged watches the visible field, styles the save button and copies each valid-length
 * value into firstPass. handlePassSave then moves to a confirmation pass, and once a second entry
 * equals firstPass it writes the lock settings to preferences, stores the secret through
 * AppLockUtil and goes back. onCreateView must bind the views before onActivityCreated wires
 * listeners and calls handleView on them.
 */
package com.zoho.salesiq.passlock.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.salesiq.BaseFragment;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.customview.spinner.AppCompatSpinner;

import unnamed.CommonUtils2;
import unnamed.AppUtils;
import com.zoho.salesiq.util.AppearancesUtil;

/**
 * Registered as TextWatcher and editor-action listener on whichever field handleView shows, so one
 * set of callbacks serves both modes.
 */
public class SetPinFragment extends BaseFragment implements TextWatcher, TextView.OnEditorActionListener {
    EditText inputViewPass,inputViewPIN;
    private Vibrator vibrator;
    LinearLayout pinsave,clear;
    TextView nextActionTextView,clearTextView,infoTextView,titleTextView;
    /**
     * Candidate secret from the first pass, trimmed. onTextChanged refreshes it on every
     * valid-length edit until isFirstPassSet turns true, so the value kept is the last valid text
     * typed before Next.
     */
    String firstPass="";
    /**
     * False during the first pass and true during confirmation; every spinner change resets it.
     */
    boolean isFirstPassSet=false;
    AppCompatSpinner spinner;
    /**
     * 1 for PIN, 2 for password. It is the spinner position plus one and is the value persisted as
     * auth_type.
     */
    int currentViewType;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The spinner belongs to the activity's toolbar, not this layout, so onPause and onResume
        // toggle its visibility to keep it on this screen only.
        spinner=getMainActivity().getToolBar().findViewById(R.id.toolbar_spinner);
        spinner.setVisibility(View.VISIBLE);
        SalesIQApplication.getAppContext().getResources().getStringArray(R.array.passlock_options);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(SalesIQApplication.getAppContext(), R.array.passlock_array,R.layout.spinner_dropdown_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Switching mode discards any half-finished entry, so the new mode starts at its
                // first pass. For example, picking position 1 gives type 2, the password field.
                isFirstPassSet=false;
                firstPass="";
                currentViewType = position + 1;
                handleView(currentViewType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Restores the saved mode, defaulting to 1 (PIN) when auth_type was never written, and
        // aligns the spinner with it: type 2 selects position 1.
        currentViewType=SalesIQApplication.getPasslockPreferences().getInt("auth_type",1);
        spinner.setSelection(currentViewType-1);
        vibrator=(Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        handleView(currentViewType);

        // Emptying the fields also fires onTextChanged, which greys the save button. During
        // confirmation the title is reset, so a mismatch message is replaced by the confirm
        // prompt; firstPass is kept.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFirstPassSet){
                    if(currentViewType==1){
                        CommonUtils2.setTextFromResource(titleTextView,R.string.passlock_pin_reenter);
                    }else{
                        CommonUtils2.setTextFromResource(titleTextView,R.string.passlock_enter_pick_password_confirm);
                    }
                }
                inputViewPIN.setText("");
                inputViewPass.setText("");
            }
        });
        pinsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePassSave();
            }
        });

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view;
        view = inflater.inflate(R.layout.fragment_set_pin, container, false);
        inputViewPIN=view.findViewById(R.id.setpinedit);
        inputViewPass=view.findViewById(R.id.setpassedit);
        // Focuses the PIN field and asks for the soft keyboard after a 500 ms delay;
        // showKeyboardFor skips the request if the fragment is detached by then.
        showKeyBoard(inputViewPIN);
        pinsave = view.findViewById(R.id.savepin);
        nextActionTextView = view.findViewById(R.id.next);
        infoTextView = view.findViewById(R.id.incorrectpin);
        clear = view.findViewById(R.id.clear);
        clearTextView = view.findViewById(R.id.clearText);
        clearTextView.setText(getString(R.string.clear_entry));
        titleTextView = view.findViewById(R.id.choosepin);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the shared toolbar spinner so other screens using the toolbar don't show it.
        spinner.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard that showKeyBoard may have opened, since the input fields go
        // away with the view.
        AppUtils.hideKeyboard(getView());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the app bar title and subtitle, leaving the toolbar to the spinner.
        setAppBarTitle(null);
        setAppBarSubTitle(null);
        spinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString().trim();
        if(currentViewType==1) {
            if(text.length()==4){
                setActionBackground(true);
                if(!isFirstPassSet){
                    firstPass=text;
                }
            }else{
                // In confirmation, editing to an invalid length restores the re-enter prompt,
                // replacing a mismatch message.
                if(isFirstPassSet) {
                    CommonUtils2.setTextFromResource(titleTextView, R.string.passlock_pin_reenter);
                }
                setActionBackground(false);
            }
            if (!isFirstPassSet) {
                if (text.length() < 4) {
                    infoTextView.setVisibility(View.VISIBLE);
                    CommonUtils2.setTextFromResource(infoTextView,R.string.passlock_pass_too_short);
                }
                else {
                    infoTextView.setVisibility(View.INVISIBLE);
                }
            }
        }else{
            // 17 is an inclusive upper bound; 18 characters bring up the too-long hint below.
            if(text.length()>=4 && text.length()<=17){
                setActionBackground(true);
                if(!isFirstPassSet){
                    firstPass=text;
                }
            }else{
                setActionBackground(false);
                if(isFirstPassSet){
                    CommonUtils2.setTextFromResource(titleTextView,R.string.passlock_enter_pick_password_confirm);
                }
            }
            if (!isFirstPassSet) {
                if (text.length() < 4) {
                    infoTextView.setVisibility(View.VISIBLE);
                    CommonUtils2.setTextFromResource(infoTextView,R.string.passlock_pass_too_short);
                }
                else if(text.length()>17){
                    infoTextView.setVisibility(View.VISIBLE);
                    CommonUtils2.setTextFromResource(infoTextView,R.string.passlock_pass_too_long);
                }
                else {
                    infoTextView.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Both a hardware Enter key-down and the keyboard's Done action submit. Returning true
        // marks every editor action as handled.
        if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                || (actionId == EditorInfo.IME_ACTION_DONE)) {
            handlePassSave();
        }
        return true;
    }

    /**
     * Two-step save keyed on isFirstPassSet. The first call only validates length and moves to
     * confirmation; the second compares with firstPass and saves on a match. Nothing happens when
     * the length check fails, so Next on a short entry does nothing.
     */
    private void handlePassSave(){
        if(currentViewType==1){
            if(!isFirstPassSet){
                if(inputViewPIN.getText().length() == 4){
                    infoTextView.setVisibility(View.INVISIBLE);
                    // The flag is set before the field is emptied, so the onTextChanged fired by
                    // setText("") skips the first-pass checks. As a result the too-short hint
                    // stays hidden and firstPass is not touched.
                    isFirstPassSet=true;
                    inputViewPIN.setText("");
                    CommonUtils2.setTextFromResource(nextActionTextView,R.string.menu_confirm);
                    CommonUtils2.setTextFromResource(titleTextView,R.string.passlock_pin_reenter);
                }
            }else{
                // A confirmation entry of any length other than 4 is ignored rather than reported.
                if(inputViewPIN.length()==4) {
                    if (firstPass.equals(inputViewPIN.getText().toString())){
                        // PIN settings go to two stores: lock type and flags to the passlock
                        // preferences, and CAN_SHOW_PASSLOCK to the general shared preferences.
                        // apply() writes them asynchronously.
                        SharedPreferences.Editor editor = SalesIQApplication.getPasslockPreferences().edit();
                        SharedPreferences.Editor editor1 = SalesIQApplication.getSharedPref().edit();
                        editor.putInt("auth_type",currentViewType);
                        editor.putBoolean("ispasslockenabled",true);
                        editor.putBoolean("isappreleased",true);
                        editor1.putBoolean("CAN_SHOW_PASSLOCK",true);
                        editor1.apply();
                        editor.apply();
                        AppLockUtil.setPin(inputViewPIN.getText().toString());
                        // Leaves the screen through the activity's back handling once the PIN is
                        // stored.
                        getActivity().onBackPressed();
                    }else{
                        // On mismatch the entry stays in the field and the flag stays set, so the
                        // user retries only the confirmation; a 100 ms vibration marks the error.
                        CommonUtils2.setTextFromResource(titleTextView,R.string.passlock_pin_mismatch);
                        vibrator.vibrate( 100);
                    }
                }
            }
        }else{
            if(!isFirstPassSet){
                // The first pass checks the trimmed length, so leading and trailing spaces don't
                // count: " abc " counts as 3 and is rejected.
                if(inputViewPass.getText().toString().trim().length() >= 4 && inputViewPass.getText().toString().trim().length()<=17){
                    infoTextView.setVisibility(View.INVISIBLE);
                    isFirstPassSet=true;
                    inputViewPass.setText("");
                    CommonUtils2.setTextFromResource(nextActionTextView,R.string.menu_confirm);
                    CommonUtils2.setTextFromResource(titleTextView,R.string.passlock_enter_pick_password_confirm);
                }
            }else{
                if(inputViewPass.getText().length()>=4) {
                    // Compares the trimmed confirmation with firstPass, which was also trimmed
                    // when captured.
                    if (firstPass.equals(inputViewPass.getText().toString().trim())){
                        // Unlike the PIN branch, only the passlock preferences are written here.
                        SharedPreferences.Editor editor = SalesIQApplication.getPasslockPreferences().edit();
                        editor.putBoolean("ispasslockenabled", true);
                        editor.putBoolean("isappreleased",true);
                        editor.putInt("auth_type",currentViewType);
                        editor.apply();
                        AppLockUtil.setPassword(inputViewPass.getText().toString());
                        getActivity().onBackPressed();
                    }else{
                        CommonUtils2.setTextFromResource(titleTextView,R.string.passlock_enter_pick_mismatch_password);
                        vibrator.vibrate( 100);
                    }
                }
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Resets the screen for a mode. It hides the hint, sets the first-pass title, shows one field
     * and hides the other, empties the shown field and registers this fragment's callbacks. It
     * also restores the Next label that confirmation changed to Confirm. The keyboard is requested
     * twice: by showKeyBoard after 500 ms and by an extra post after 300 ms (PIN) or 200 ms
     * (password). A type other than 1 or 2 only hides the hint.
     */
    private void handleView(int viewtype){
        infoTextView.setVisibility(View.INVISIBLE);
        if(viewtype==1){
            CommonUtils2.setTextFromResource(titleTextView,R.string.passlock_enter_pick_pin);
            inputViewPIN.setVisibility(View.VISIBLE);
            inputViewPass.setVisibility(View.GONE);
            showKeyBoard(inputViewPIN);
            inputViewPIN.setText("");
            inputViewPIN.addTextChangedListener(this);
            inputViewPIN.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKeyboardFor(inputViewPIN);
                }
            },300);
            inputViewPIN.setOnEditorActionListener(this);
            nextActionTextView.setText(R.string.next_action);
        }
        else if(viewtype==2){
            CommonUtils2.setTextFromResource(titleTextView,R.string.passlock_choose_password);
            inputViewPIN.setVisibility(View.GONE);
            inputViewPass.setVisibility(View.VISIBLE);
            inputViewPass.setText("");
            inputViewPass.addTextChangedListener(this);
            showKeyBoard(inputViewPass);
            inputViewPass.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKeyboardFor(inputViewPass);
                }
            },200);
            inputViewPass.setOnEditorActionListener(this);
            nextActionTextView.setText(R.string.next_action);
        }
    }
    /**
     * Runs from delayed posts, so it checks that the fragment is still attached before using the
     * activity's input method service.
     */
    private void showKeyboardFor(EditText view){
        if(getActivity()!=null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Builds a fresh rounded rectangle with 4 dp corners for the save button on each call. When
     * enabled, it is filled with the theme colour parsed from a colour string; when disabled, with
     * the primary_container attribute. Text colour changes only in the light theme.
     */
    private void setActionBackground(boolean isEnable) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (isEnable) {
            drawable.setColor(Color.parseColor(AppearancesUtil.Companion.getThemeColor()));
            if (!AppUtils.isDarkTheme())
                nextActionTextView.setTextColor(Color.WHITE);
        } else {
            drawable.setColor(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.primary_container));
            if (!AppUtils.isDarkTheme())
                nextActionTextView.setTextColor(SalesIQApplication.getAppContext().getResources().getColor(R.color.textColorPrimary_light));
        }
        drawable.setCornerRadius(AppUtils.dpToPixelsInt(4));
        pinsave.setBackground(drawable);
    }

    /**
     * Takes focus now and shows the keyboard 500 ms later.
     */
    private void showKeyBoard(final EditText editText) {
        editText.requestFocus();
        editText.postDelayed(() -> showKeyboardFor(editText), 500);
    }
}

/*
 * Settings screen for the app lock, shown as a RecyclerView list built from the passlock
 * preferences. getItems always adds the passcode toggle. Only while the passcode is enabled does
 * it also add a change-PIN row, a fingerprint or biometric toggle when the device qualifies, and
 * an auto-lock delay chooser. Click handlers either write preferences and call refreshView, which
 * rebuilds the list through getItems, or navigate to the set-PIN screen. onActivityCreated must
 * load the managers, the delay labels and the preferences before the first getItems call.
 */
package com.zoho.salesiq.passlock.ui;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.BaseFragment;
import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.model.PrivacySettingsItem;

import java.util.ArrayList;

import unnamed.AppUtils;
import com.zoho.salesiq.util.FontsUtil;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import com.zoho.salesiq.adapter.PrivacySettingsAdapter;
import unnamed.UiUtilHelpers;

public class PasslockFragment extends BaseFragment {
    SharedPreferences preferences;
    FingerprintManager fingerprintManager;
    KeyguardManager keyguardManager;
    private RecyclerView mrecyclerView;
    ImageView searchview_empty;
    private PrivacySettingsAdapter adapter;
    /**
     * Delay labels from the passlock_auto_time array. The array starts empty and is filled in
     * onActivityCreated, and the stored checkedtime is used as an index into it, so that value
     * must stay below the array's length.
     */
    private SpannableString[] autoLockStrings = new SpannableString[0];

    /**
     * Builds the rows fresh from the current preferences on each call, so a rebuilt list reflects
     * the saved state.
     */
    private ArrayList<PrivacySettingsItem> getItems() {
        ArrayList<PrivacySettingsItem> items = new ArrayList<>();
        boolean isPasscode = preferences.getBoolean("ispasslockenabled", false);
        PrivacySettingsItem passcodeSettings = new PrivacySettingsItem(UiUtilHelpers.getResourceString(R.string.privacy_passcode_lock), null, 2);
        passcodeSettings.setEnabled(isPasscode);
        MainActivity mainUi = getMainActivity();
        passcodeSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the passcode on navigates to the set-PIN screen rather than setting the
                // flag here. Turning it off clears the passcode, fingerprint and timer flags in
                // one edit, removes screen security from the main window, clears AppLockUtil's
                // encrypted preferences and rebuilds the list.
                if (!preferences.getBoolean("ispasslockenabled", false)) {

                    NavDirections action = PasslockFragmentDirections.actionPasslockFragmentToSetPinFragment();
                    Navigation.findNavController(v).navigate(action);
                } else {

                    preferences.edit().putBoolean("ispasslockenabled", false).putBoolean("fingerprinton", false).putBoolean("istimerset", false).apply();
                    if (mainUi != null) {
                        AppLockUtil.removeScreenSecurity(mainUi.getWindow());
                    }
                    AppLockUtil.clearEncryptedPreferences();
                    refreshView();

                }
            }
        });
        items.add(passcodeSettings);
        if (isPasscode) {
            PrivacySettingsItem changeSettings = new PrivacySettingsItem(UiUtilHelpers.getResourceString(R.string.passlock_alter_pin), null, 1);
            changeSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavDirections action = PasslockFragmentDirections.actionPasslockFragmentToSetPinFragment();
                    Navigation.findNavController(v).navigate(action);
                }
            });
            items.add(changeSettings);

            int sdkVersion = Build.VERSION.SDK_INT;
            // The fingerprint row appears only with hardware present, at least one enrolled
            // fingerprint and a secure keyguard. If either manager is null, the row is skipped and
            // the flag is left alone.
            if (fingerprintManager != null && keyguardManager != null) {
                if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints() && keyguardManager.isKeyguardSecure()) {
                    String fingerprintTitle;
                    // Below Android P the row is worded for fingerprints, and from P on for
                    // biometrics in general.
                    if (sdkVersion < Build.VERSION_CODES.P) {
                        fingerprintTitle = UiUtilHelpers.getResourceString(R.string.passlock_attach_fingerprint);
                    } else {
                        fingerprintTitle = UiUtilHelpers.getResourceString(R.string.passlock_allow_biometric);
                    }
                    PrivacySettingsItem fingerprintSettings = new PrivacySettingsItem(fingerprintTitle, null, 2);
                    fingerprintSettings.setEnabled(preferences.getBoolean("fingerprinton", false));
                    fingerprintSettings.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!preferences.getBoolean("fingerprinton", false)) {
                                preferences.edit().putBoolean("fingerprinton", true).apply();
                            } else {
                                preferences.edit().putBoolean("fingerprinton", false).apply();
                            }
                            refreshView();
                        }
                    });
                    items.add(fingerprintSettings);
                } else {
                    // When the device does not qualify, fingerprinton is forced off so an earlier
                    // enabled flag does not remain.
                    preferences.edit().putBoolean("fingerprinton", false).apply();
                }
            }

            final PrivacySettingsItem autolockSettings = new PrivacySettingsItem(UiUtilHelpers.getResourceString(R.string.passlock_after), null, 3);
            int selectedTime = preferences.getInt("checkedtime", 0);
            // checkedtime defaults to 0, which selects the first label.
            autolockSettings.setActionText(autoLockStrings[selectedTime].toString());
            autolockSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(FontsUtil.getDefaultTypefaceSpan(R.string.passlock_after));
                    builder.setSingleChoiceItems(autoLockStrings, preferences.getInt("checkedtime", 0), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            // Choosing a delay also sets istimerset. Only this row's text is
                            // updated before the adapter is notified, instead of rebuilding the
                            // whole list.
                            preferences.edit().putBoolean("istimerset", true).putInt("checkedtime", item).apply();
                            autolockSettings.setActionText(autoLockStrings[item].toString());
                            adapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });
            items.add(autolockSettings);
        }
        return items;
    }

    /**
     * Does nothing until onActivityCreated has created the adapter.
     */
    private void refreshView() {
        if (adapter != null) {
            adapter.changeData(getItems());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The managers, labels and preferences must be ready before getItems runs below, since it
        // reads all of them. mrecyclerView has already been bound in onCreateView.
        keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
        fingerprintManager = (FingerprintManager) getActivity().getSystemService(getActivity().FINGERPRINT_SERVICE);
        Typeface typeface = FontsUtil.getDefaultTypeface();
        ArrayList<SpannableString> autoTimingOptionsList = new ArrayList<>();
        String[] autoTimingOptions = SalesIQApplication.getAppContext().getResources().getStringArray(R.array.passlock_auto_time);
        for (String row : autoTimingOptions) {
            autoTimingOptionsList.add(FontsUtil.getDefaultTypefaceSpan(row));
        }
        autoLockStrings = autoTimingOptionsList.toArray(new SpannableString[autoTimingOptionsList.size()]);
        preferences = getActivity().getSharedPreferences("passlock", Context.MODE_PRIVATE);
        ArrayList<PrivacySettingsItem> items = getItems();
        adapter = new PrivacySettingsAdapter(items);
        mrecyclerView.setAdapter(adapter);
        mrecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mrecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_userlist, container, false);
        mrecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);
        searchview_empty = (ImageView) view.findViewById(R.id.searchview_empty);
        // Picks the empty-state image to match the current theme.
        if (AppUtils.isDarkTheme()) {
            searchview_empty.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.empty_search_dark));
        } else {
            searchview_empty.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.empty_search_light));

        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity mainUi = getMainActivity();
        // Applies AppLockUtil screen security to the main activity's window on every resume,
        // whatever the passcode setting.
        if (mainUi != null) {
            AppLockUtil.setScreenSecurity(mainUi.getWindow());
        }
        setAppBarTitle(getString(R.string.title_passcode));
        setAppBarSubTitle(null);
    }
}

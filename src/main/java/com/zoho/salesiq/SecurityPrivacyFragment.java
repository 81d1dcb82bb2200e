/*
 * Shows a fixed list of security and privacy settings rows in a RecyclerView: a passcode row whose
 * value text reflects the stored passlock flag, a blocked-visitors row, a text-copy row with an
 * on/off state, and privacy and terms rows. getItems builds the rows once in onCreateView, reading
 * current values from the passlock SharedPreferences. Each row carries its own click listener, so
 * the fragment itself handles no row clicks. onResume sets the app bar title each time the
 * fragment returns to the foreground.
 */
package com.zoho.salesiq;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.adapter.PrivacySettingsAdapter;
import com.zoho.salesiq.model.PrivacySettingsItem;

import java.util.ArrayList;

import unnamed.CallMenuClickListener;
import unnamed.AppUtils;
import unnamed.PrivacyItemClickListener;
import unnamed.SalesIQHelper;
import unnamed.UiUtilHelpers;

public class SecurityPrivacyFragment extends BaseFragment{

    RecyclerView mrecyclerView;

    LinearLayoutManager mLayoutManager;

    PrivacySettingsAdapter adapter;

    ImageView searchview_empty;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        SalesIQHelper.trackScreen("Security & Privacy");

        View rootView = inflater.inflate(R.layout.fragment_userlist, container, false);

        this.mrecyclerView = rootView.findViewById(R.id.RecyclerView);
        // The rows are built once per view creation, so a preference changed elsewhere shows here
        // only after the view is recreated.
        ArrayList<PrivacySettingsItem> privacyItems = getItems();



        this.adapter = new PrivacySettingsAdapter(privacyItems);

        this.mrecyclerView.setAdapter(adapter);
        // The row count never changes after creation, which lets the RecyclerView skip
        // re-measuring itself when items change.
        this.mrecyclerView.setHasFixedSize(true);


        this.mLayoutManager =new LinearLayoutManager(getActivity());

        this.mrecyclerView.setLayoutManager(mLayoutManager);
        searchview_empty = rootView.findViewById(R.id.searchview_empty);
        // The empty-search image belongs to the shared fragment_userlist layout and is themed here
        // even though this list is never empty.
        if(AppUtils.isDarkTheme()){
            searchview_empty.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.empty_search_dark));
        }
        else{
            searchview_empty.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.empty_search_light));
        }

        return rootView;
    }

    /**
     * Row order here is the on-screen order. The third constructor argument is 1 for every row
     * except text copy, the only row built with 2 and given an enabled state.
     */
    ArrayList<PrivacySettingsItem> getItems(){
        ArrayList<PrivacySettingsItem> items = new ArrayList<>();

        SharedPreferences passcode_prefs = SalesIQApplication.getPasslockPreferences();
        // A missing key reads as false, so a fresh install shows the passcode-off text.
        boolean isEnabled = passcode_prefs.getBoolean("ispasslockenabled",false);

        String passcodeValue = isEnabled ? UiUtilHelpers.getResourceString(R.string.res_0x7f130511_msg_passcode_on):UiUtilHelpers.getResourceString(R.string.res_0x7f130510_msg_passcode_off);
        PrivacySettingsItem passcode = new PrivacySettingsItem(UiUtilHelpers.getResourceString(R.string.res_0x7f1306f8_siq_passcode_lbl),passcodeValue, 1);
        passcode.setOnClickListener(new CallMenuClickListener(2));
                items.add(passcode);
        PrivacySettingsItem blockedvisitors = new PrivacySettingsItem(UiUtilHelpers.getResourceString(R.string.res_0x7f1306f5_siq_blocked_lbl),UiUtilHelpers.getResourceString(R.string.res_0x7f1306f2_siq_blockedvisitor_description),1);
        blockedvisitors.setOnClickListener(new CallMenuClickListener(3));
                items.add(blockedvisitors);

        // Unlike the passcode flag, text copy defaults to true when the key has never been
        // written.
        boolean textCopyEnabled = SalesIQApplication.getPasslockPreferences().getBoolean("textcopy",true);
        PrivacySettingsItem textCopy = new PrivacySettingsItem(UiUtilHelpers.getResourceString(R.string.res_0x7f13070c_siq_text_copy_lbl),UiUtilHelpers.getResourceString(R.string.res_0x7f13070b_siq_text_copy_desc), 2);
        textCopy.setEnabled(textCopyEnabled);
        textCopy.setOnClickListener(new FragmentClickListener(this,2));
        items.add(textCopy);

        // Privacy and terms rows have no value text, and their listeners are told apart by the 0
        // and 1 passed with the fragment.
        PrivacySettingsItem privacy = new PrivacySettingsItem(UiUtilHelpers.getResourceString(R.string.res_0x7f13070d_siq_privacy_lbl),null, 1);
        privacy.setOnClickListener(new PrivacyItemClickListener(this,0));
                items.add(privacy);
        PrivacySettingsItem termsitem = new PrivacySettingsItem(UiUtilHelpers.getResourceString(R.string.res_0x7f130703_siq_terms_lbl),null, 1);
        termsitem.setOnClickListener(new PrivacyItemClickListener(this,1));
                items.add(termsitem);
        return items;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume rather than only on first creation.
        setAppBarTitle(getString(R.string.res_0x7f130711_siq_title_security_privacy));
        setAppBarSubTitle(null);
    }
}

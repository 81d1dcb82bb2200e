/*
 * Shows a live visitor's phone, IP, browser, OS, region and UTM values as a label/value list.
 * onCreateView reads the uvid argument, asks LiveAdvanceViewModel to load that visitor, and
 * observes its live data. The first non-null visitor has its details string parsed into items, the
 * adapter is refreshed, and observation stops. visitorInfoItems is one list instance handed to
 * VisitorInfoAdapter and refilled in place, so the adapter always reads the current rows.
 */
package com.zoho.salesiq;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor;
import com.zoho.salesiq.model.VisitorInfoItem;
import com.zoho.salesiq.presentation.livevisitor.viewmodels.LiveAdvanceViewModel;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

import kotlin.jvm.JvmClassMappingKt;

import unnamed.AppUtils;
import unnamed.GlobalState;
import unnamed.SalesIQHelper;
import unnamed.UiUtilHelpers;
import unnamed.VisitorInfoAdapter;
import androidx.lifecycle.ViewModelProvider;
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

public class LiveAdvanceFragment extends Hilt_LiveAdvanceFragment {

    /** Filled by the dagger injector by direct field assignment. */
    public SiqViewModelFactory siqViewModelFactory;
    /**
     * Visitor key taken from the fragment arguments and passed to the view model.
     */
    String uvid;
    VisitorInfoAdapter liveVisitorInfoAdapter;
    /**
     * Created once per view in onCreateView and shared with the adapter. prepareDataForList clears
     * and refills it rather than replacing it.
     */
    ArrayList<VisitorInfoItem> visitorInfoItems;

    RecyclerView mRecyclerView;
    /**
     * Same object as liveVisitorInfoAdapter, held under the general adapter type for the
     * RecyclerView.
     */
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    LiveAdvanceViewModel liveAdvanceViewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so it survives configuration changes for as
        // long as the fragment does.
        liveAdvanceViewModel = (LiveAdvanceViewModel) new ViewModelProvider(this).get(JvmClassMappingKt.getKotlinClass(LiveAdvanceViewModel.class));

        SalesIQHelper.trackScreen("Tracking Advance Info");

        View view = inflater.inflate(R.layout.fragment_livevisitorsinfo, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);

        visitorInfoItems = new ArrayList<>();

        // The arguments must contain uvid. The load request and the observer are registered before
        // the adapter exists, which is why onLiveVisitorChanged checks the adapter for null.
        uvid = getArguments().getString("uvid");
        liveAdvanceViewModel.getLiveVisitor(uvid);
        observerLiveVisitorDetails();

        // Built on the same visitorInfoItems list that prepareDataForList fills.
        VisitorInfoAdapter liveVisitorInfoAdapter1 = new VisitorInfoAdapter(getActivity(), visitorInfoItems, false);
        liveVisitorInfoAdapter = liveVisitorInfoAdapter1;
        mAdapter = liveVisitorInfoAdapter1;
        mRecyclerView.setAdapter(mAdapter);
        // Fixed size lets RecyclerView skip re-measuring itself when the item contents change.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The app bar is reset on every resume so that returning to this fragment restores its own
        // title and clears any subtitle.
        setAppBarTitle(getString(R.string.title_advance));
        setAppBarSubTitle(null);
    }

    private void observerLiveVisitorDetails() {
        // Observation is tied to the view lifecycle, so callbacks stop when the view is destroyed.
        liveAdvanceViewModel.getLiveVisitor().observe(getViewLifecycleOwner(), v -> onLiveVisitorChanged((LiveVisitor) v));
    }

    private void onLiveVisitorChanged(LiveVisitor v) {
        // Null emissions are ignored and the observer stays registered until a visitor arrives.
        if (v != null) {
            prepareDataForList(v.getDetails());

            if (liveVisitorInfoAdapter != null) {
                // Assigns the same list the adapter was built with, then forces a full redraw
                // because every row may have changed.
                liveVisitorInfoAdapter.items = visitorInfoItems;
                liveVisitorInfoAdapter.notifyDataSetChanged();
            }
            // Details are needed only once, so stop listening after the first visitor arrives
            liveAdvanceViewModel.getLiveVisitor().removeObservers(getViewLifecycleOwner());
        }
    }

    /**
     * Rows are added in a fixed order: phone, IP, browser, OS, region, then UTM source, medium,
     * term, content and campaign. A null details string leaves the list empty.
     */
    private void prepareDataForList(String details) {
        // Cleared first, so a second call replaces the rows instead of appending duplicates.
        visitorInfoItems.clear();

        if (details != null) {
            Hashtable dHashtable = (Hashtable) HttpDataWraper.getObject(details);

            String phone = AppUtils.toUnescapedString(dHashtable.get("phone"));
            // Empty values are skipped, so only fields the visitor actually has become rows.
            if (!phone.isEmpty()) {
                // Phone is the only row built with the first flag set and given clickable data.
                VisitorInfoItem pItem = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.livevisitordetails_phone), phone, true, false);
                pItem.setClickableData(3, phone);
                visitorInfoItems.add(pItem);
            }

            String ip = AppUtils.toUnescapedString(dHashtable.get("ip"));
            if (!ip.isEmpty()) {
                VisitorInfoItem ipItem = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.livevisitordetails_ip), ip, false, false);
                visitorInfoItems.add(ipItem);
            }

            String browser = AppUtils.toUnescapedString(dHashtable.get("browser"));
            // A browser reported as unknown is hidden, just like an empty one.
            if (!browser.isEmpty() && !browser.equals("unknown")) {
                VisitorInfoItem bItem = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.livevisitordetails_browser), browser, false, false);
                visitorInfoItems.add(bItem);
            }

            String os = AppUtils.toUnescapedString(dHashtable.get("os"));
            if (!os.isEmpty()) {
                VisitorInfoItem osItem = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.livevisitordetails_os), os, false, false);
                visitorInfoItems.add(osItem);
            }

            String country = AppUtils.toUnescapedString(dHashtable.get("region"));
            if (!country.isEmpty()) {
                // The region code is looked up in the global network settings for a display name.
                // If there is no entry, the raw code is shown, so a code with no mapping appears
                // unchanged.
                String cName = (String) GlobalState.networkSettings.get(country);
                if (cName == null) {
                    cName = country;
                }
                VisitorInfoItem cItem = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.livevisitordetails_region), cName, false, false);
                visitorInfoItems.add(cItem);
            }

            String utm_source = AppUtils.toUnescapedString(dHashtable.get("utm_source"));
            if (!utm_source.isEmpty()) {
                VisitorInfoItem cItem = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.livevisitordetails_utm_source), utm_source, false, false);
                visitorInfoItems.add(cItem);
            }

            String utm_medium = AppUtils.toUnescapedString(dHashtable.get("utm_medium"));
            if (!utm_medium.isEmpty()) {
                VisitorInfoItem cItem = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.livevisitordetails_utm_medium), utm_medium, false, false);
                visitorInfoItems.add(cItem);
            }


            String utm_term = AppUtils.toUnescapedString(dHashtable.get("utm_term"));
            if (!utm_term.isEmpty()) {
                VisitorInfoItem cItem = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.livevisitordetails_utm_term), utm_term, false, false);
                visitorInfoItems.add(cItem);
            }


            String utm_content = AppUtils.toUnescapedString(dHashtable.get("utm_content"));
            if (!utm_content.isEmpty()) {
                VisitorInfoItem cItem = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.livevisitordetails_utm_content), utm_content, false, false);
                visitorInfoItems.add(cItem);
            }


            String utm_campaign = AppUtils.toUnescapedString(dHashtable.get("utm_campaign"));
            if (!utm_campaign.isEmpty()) {
                // The campaign value is shown under the utm_name label string.
                VisitorInfoItem cItem = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.livevisitordetails_utm_name), utm_campaign, false, false);
                visitorInfoItems.add(cItem);
            }


        }
    }
}

/*
 * Shows the person details from a Clearbit record passed in the arguments. onCreateView only
 * inflates the layout and finds the RecyclerView; onActivityCreated, which runs after it, reads
 * the "Clearbit" serializable. It turns the record's user into a list of VisitorInfoItem rows and
 * binds them to a VisitorInfoAdapter.
 */
package com.zoho.salesiq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.model.ClearBit;
import com.zoho.salesiq.model.VisitorInfoItem;

import java.util.ArrayList;

import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil;
import unnamed.SalesIQHelper;
import unnamed.UiUtilHelpers;
import unnamed.VisitorInfoAdapter;

@SuppressWarnings("rawtypes")
public class ClearbitVisitorInfoFragment extends BaseFragment {
    String uvid;
    RecyclerView mRecyclerView;
    androidx.recyclerview.widget.RecyclerView.LayoutManager mLayoutManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        this.uvid = args.getString("uvid", null);

        setAppBarTitle(getString(R.string.show_liveVisitors_ClearbitVisitorsInfo));
        setAppBarSubTitle(null);

        // The Clearbit argument must be present, since getUser is called on it without a null
        // check.
        ClearBit clearBit = (ClearBit) args.getSerializable("Clearbit");
        ClearBit.User user = clearBit.getUser();
        ArrayList<VisitorInfoItem> dataset = new ArrayList<>();

        // With no user the list stays empty. Otherwise the first row is a blank-labelled item
        // carrying the whole user object, followed by one labelled row for each non-null field, in
        // the order full name, gender, seniority, location.
        if (user != null) {
            ZAnalyticsUtil.setCustomLog("CLEATBIT VISITOR INFO");
            VisitorInfoItem temp = new VisitorInfoItem("", "", false, false);
            temp.setUser(user);
            dataset.add(temp);

            if (user.getFullName() != null) {
                dataset.add(new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_user_fullname), user.getFullName(), false, false));
            }
            if (user.getGender() != null) {
                dataset.add(new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_user_gender), user.getGender(), false, false));
            }
            if (user.getSeniority() != null) {
                dataset.add(new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_user_seniority), user.getSeniority(), false, false));
            }
            if (user.getLocation() != null) {
                VisitorInfoItem item = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_user_location), user.getLocation(), false, false);
                // Only the location row is set to allow multiple lines.
                item.allowMultiLines(true);
                dataset.add(item);
            }
        }
        // The third argument is fixed at false here, while CompanyInfoFragment passes its
        // isVisitorHistory flag.
        VisitorInfoAdapter contactsListAdapter = new VisitorInfoAdapter(getActivity(), dataset, false);
        mRecyclerView.setAdapter(contactsListAdapter);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager((LinearLayoutManager) mLayoutManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SalesIQHelper.trackScreen("Clearbit Visitor Info");
        View v = inflater.inflate(R.layout.fragment_livevisitorsinfo, container, false);
        mRecyclerView = v.findViewById(R.id.RecyclerView);
        return v;
    }

}

/*
 * Shows a visitor's activity summary as a list of label/value rows built from the fragment
 * arguments. The rows cover visit frequency, a visit count for known frequencies, and the
 * visitor's source when one exists. A serialized "toppages" argument, parsed with HttpDataWraper,
 * either fills a top-pages section through addToppages or hides that section. The rows are then
 * handed to a VisitorInfoAdapter in a vertical RecyclerView.
 */
package com.zoho.salesiq;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.model.VisitorInfoItem;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.TaskRunnable6;
import unnamed.UiUtilHelpers;
import unnamed.VisitorInfoAdapter;

public class VisitorActivitiesInfoFragment extends BaseFragment {
    ArrayList<VisitorInfoItem> visitorInfoItems;
    int frequency;
    int visits;
    RecyclerView.Adapter mAdapter;
    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    ProgressBar progressBar;
    LinearLayout loadingview;
    String toppages;
    VisitorInfoAdapter visitorAdapter;
    String sourceicon;
    String email;
    String uuid;
    Bundle bundle;

    /**
     * Posts the TaskRunnable6 to the UI thread with the raw top-pages string and the root view;
     * getActivity must be non-null when this is called.
     */
    public void addToppages(final String tpages, final View view) {
        getActivity().runOnUiThread(
            new TaskRunnable6(
                this,
                tpages,
                view,
                4,
                false
            )
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_activitiesinfo, container, false);
        mRecyclerView = rootView.findViewById(R.id.RecyclerView);
        loadingview = rootView.findViewById(R.id.loadingview);
        progressBar = rootView.findViewById(R.id.progress);
        progressBar.getIndeterminateDrawable().
            setColorFilter(
                AppUtils.resolveThemeColor(
                    progressBar.getContext(),
                    R.attr.colorAccent
                ),
                PorterDuff.Mode.SRC_ATOP
            );

        // The arguments must be present. Missing int entries read as 0, which falls into the
        // "rarely" label and adds no visit-count row.
        bundle = getArguments();
        uuid = bundle.getString("uuid");
        frequency = bundle.getInt("visitsFrequency");
        visits = bundle.getInt("visits");
        toppages = bundle.getString("toppages");
        visitorInfoItems = new ArrayList<VisitorInfoItem>();

        String frequencyLabel;
        // Values 1 to 4 map to daily, weekly, monthly and yearly; any other value, such as 0 or 7,
        // shows "rarely".
        switch (frequency) {
            case 1:
                frequencyLabel = UiUtilHelpers.getResourceString(R.string.visitordetails_visit_frequency_daily);
                break;

            case 2:
                frequencyLabel = UiUtilHelpers.getResourceString(R.string.visitordetails_visit_frequency_weekly);
                break;

            case 3:
                frequencyLabel = UiUtilHelpers.getResourceString(R.string.visitordetails_visit_frequency_monthly);
                break;

            case 4:
                frequencyLabel = UiUtilHelpers.getResourceString(R.string.visitordetails_visit_frequency_yearly);
                break;

            default:
                frequencyLabel = UiUtilHelpers.getResourceString(R.string.visitordetails_visit_frequency_rarely);
                break;
        }

        visitorInfoItems.add(
            new VisitorInfoItem(
                UiUtilHelpers.getResourceString(R.string.visitordetails_visit_frequency),
                frequencyLabel,
                false,
                false
            )
        );

        // The count row only exists for frequencies 1 to 4. Example: frequency 2 with visits 5
        // adds the week label with "5".
        String visitCountTitle = null;
        if (frequency == 1) {
            visitCountTitle = UiUtilHelpers.getResourceString(R.string.visitordetails_visits_today);
        } else if (frequency == 2) {
            visitCountTitle = UiUtilHelpers.getResourceString(R.string.visitordetails_visits_week);
        } else if (frequency == 3) {
            visitCountTitle = UiUtilHelpers.getResourceString(R.string.visitordetails_visits_month);
        } else if (frequency == 4) {
            visitCountTitle = UiUtilHelpers.getResourceString(R.string.visitordetails_visits_year);
        }
        if (visitCountTitle != null) {
            visitorInfoItems.add(
                new VisitorInfoItem(
                    visitCountTitle,
                    String.valueOf(visits),
                    false,
                    false
                )
            );
        }

        // Added only for a non-empty source name; it is the only row built with the last flag
        // true.
        String sourceName = AppUtils.getVisitorSourceName(uuid);

        if (null != sourceName && !sourceName.isEmpty()) {
            visitorInfoItems.add(
                new VisitorInfoItem(
                    UiUtilHelpers.getResourceString(R.string.visitordetails_visits_source),
                    sourceName,
                    false,
                    true
                )
            );
        }

        if (toppages != null) {
            // Parsed only to test for emptiness; addToppages receives the original string. Both an
            // empty list and a missing argument hide the tophide section.
            ArrayList pagesList = (ArrayList) HttpDataWraper.getObject(toppages);
            boolean pageListEmpty = pagesList.isEmpty();
            if (!pageListEmpty) {
                addToppages(toppages, rootView);
            } else {
                ((LinearLayout) rootView.findViewById(R.id.tophide)).setVisibility(View.GONE);
            }
        } else {
            ((LinearLayout) rootView.findViewById(R.id.tophide)).setVisibility(View.GONE);
        }

        visitorAdapter = new VisitorInfoAdapter(getActivity(), visitorInfoItems);
        mAdapter = visitorAdapter;
        // Set before setAdapter, because RecyclerView rejects a stable-ids change once the adapter
        // has observers.
        visitorAdapter.setHasStableIds(false);
        mRecyclerView.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        return rootView;
    }
}

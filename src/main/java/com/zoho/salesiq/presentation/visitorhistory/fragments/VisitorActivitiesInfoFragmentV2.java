/*
 * Shows a visitor's activity summary: onCreateView reads the visit frequency, visit count, uuid
 * and a serialized top-pages string from the fragment arguments, turns them into VisitorInfoItem
 * rows for a RecyclerView, and builds the top-pages list by hand. The frequency code picks both
 * the frequency label and which count label, if any, is shown. The source row appears only when
 * AppUtils finds a non-empty source name for the uuid. addToppages parses the same top-pages
 * string again and appends one text row plus one separator per entry into toppageslayout, while
 * the tophide container is hidden when there are no pages.
 */
package com.zoho.salesiq.presentation.visitorhistory.fragments;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.BaseFragment;
import com.zoho.salesiq.R;
import com.zoho.salesiq.customview.FontTextView;
import com.zoho.salesiq.model.VisitorInfoItem;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;

import unnamed.AppUtils;
import com.zoho.salesiq.util.AppearancesUtil;
import unnamed.UiUtilHelpers;
import unnamed.VisitorInfoAdapter;

public class VisitorActivitiesInfoFragmentV2 extends BaseFragment {

    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    LinearLayoutManager mLayoutManager;
    VisitorInfoAdapter visitorAdapter;
    ProgressBar progressBar;
    /**
     * Rows handed to VisitorInfoAdapter, in display order: frequency, optional visit count,
     * optional source.
     */
    ArrayList<VisitorInfoItem> visitorInfoItems;
    LinearLayout loadingview;
    String uuid,sourceicon,email,toppages;
    Bundle bundle;
    /**
     * Frequency is a code from 1 to 4 (daily to yearly); any other value, including the 0 that
     * Bundle.getInt returns for a missing key, counts as rarely.
     */
    int visits,frequency;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activitiesinfo, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);
        loadingview = view.findViewById(R.id.loadingview);
        progressBar = view.findViewById(R.id.progress);
        // Tints the spinner with the theme colour string from AppearancesUtil, which
        // Color.parseColor must be able to parse or it throws IllegalArgumentException.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(AppearancesUtil.Companion.getThemeColor()), PorterDuff.Mode.SRC_ATOP);

        // Expects arguments to be set; absent int keys read as 0 and absent string keys as null.
        bundle = getArguments();
        uuid = bundle.getString("uuid");
        frequency = bundle.getInt("visitsFrequency");
        visits = bundle.getInt("visits");
        toppages = bundle.getString("toppages");
        visitorInfoItems = new ArrayList<>();
        String frequentvisits;
        // For example, frequency 2 with visits 5 yields a weekly frequency row followed by a
        // weekly count row showing "5".
        switch (frequency) {
            case 1: frequentvisits = UiUtilHelpers.getResourceString(R.string.visitordetails_visit_frequency_daily);
                break;
            case 2: frequentvisits = UiUtilHelpers.getResourceString(R.string.visitordetails_visit_frequency_weekly);
                break;
            case 3: frequentvisits = UiUtilHelpers.getResourceString(R.string.visitordetails_visit_frequency_monthly);
                break;
            case 4: frequentvisits = UiUtilHelpers.getResourceString(R.string.visitordetails_visit_frequency_yearly);
                break;
            default: frequentvisits = UiUtilHelpers.getResourceString(R.string.visitordetails_visit_frequency_rarely);
        }

        visitorInfoItems.add(new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.visitordetails_visit_frequency),frequentvisits,false,false));


        String visitvalue;
        switch (frequency) {
            case 1: visitvalue = UiUtilHelpers.getResourceString(R.string.visitordetails_visits_today);
                break;
            case 2: visitvalue = UiUtilHelpers.getResourceString(R.string.visitordetails_visits_week);
                break;
            case 3: visitvalue = UiUtilHelpers.getResourceString(R.string.visitordetails_visits_month);
                break;
            case 4: visitvalue = UiUtilHelpers.getResourceString(R.string.visitordetails_visits_year);
                break;
            // Codes outside 1 to 4 have no count label, so no visit count row is added.
            default: visitvalue = null;
        }
        if(visitvalue != null) {
            visitorInfoItems.add(new VisitorInfoItem(visitvalue, String.valueOf(visits), false, false));
        }

        // Only this row passes true as the fourth VisitorInfoItem argument.
        String sourcename = AppUtils.getVisitorSourceName(uuid);
        if(sourcename != null && !sourcename.isEmpty()) {
            String sources = UiUtilHelpers.getResourceString(R.string.visitordetails_visits_source);
            VisitorInfoItem visitorInfoItemssource = new VisitorInfoItem(sources,sourcename,false,true);
            visitorInfoItems.add(visitorInfoItemssource);
        }

        // Expects toppages to parse to a list of [page, count] string lists; an empty list or a
        // null string hides the whole top-pages section instead.
        if(toppages != null) {
            ArrayList<ArrayList<String>> objectToppages = (ArrayList)HttpDataWraper.getObject(toppages);
            if(!objectToppages.isEmpty()) {
                // The parsed list is not passed on; addToppages parses the string again itself.
                addToppages(toppages, (View) view);
            }
            else{
                LinearLayout linearLayout = view.findViewById(R.id.tophide);
                linearLayout.setVisibility(View.GONE);
            }
        }
        else{
            LinearLayout linearLayout = view.findViewById(R.id.tophide);
            linearLayout.setVisibility(View.GONE);
        }

        // The adapter gets the list built above; no rows are added to it after this point.
        visitorAdapter = new VisitorInfoAdapter(getActivity(), visitorInfoItems);
        mAdapter = visitorAdapter;

        mAdapter.setHasStableIds(false);
        mRecyclerView.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        return  view;
    }
    /**
     * Builds one row per top-page entry inside the toppageslayout of view, which must be the
     * fragment's inflated root since all ids are looked up on it.
     */
    public void addToppages(final String toppages, final View view)
    {
        // When called from onCreateView this already runs on the main thread, so
        // Activity.runOnUiThread executes the block immediately, before the view is returned.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if(toppages != null) {
                    ArrayList<ArrayList<String>> objectToppages = (ArrayList)HttpDataWraper.getObject(toppages);
                    if(!objectToppages.isEmpty()) {
                        LinearLayout linearLayout = view.findViewById(R.id.toppageslayout);
                        linearLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        // Rows are appended in list order; each entry must hold at least two
                        // strings, the page at index 0 and its count at index 1, or get throws
                        // IndexOutOfBoundsException.
                        for (ArrayList<String> pageEntry : objectToppages) {
                            if (objectToppages.isEmpty()) {
                                break;
                            }
                            String toppage = pageEntry.get(0);
                            String pagecount = pageEntry.get(1);
                            FontTextView pageCountView = new FontTextView(getContext());
                            FontTextView pageTextView = new FontTextView(getContext());
                            // Row container: page text pinned to the left edge, count pinned to
                            // the right.
                            RelativeLayout pageRow = new RelativeLayout(getContext());
                            pageRow.setLayoutParams(new RelativeLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));


                            RelativeLayout.LayoutParams leftparams = new RelativeLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            leftparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            // Margins take pixel values, so dp are converted first; the text gets
                            // 16dp left and 12dp top.
                            leftparams.setMargins( AppUtils.dpToPixelsInt(16.0),AppUtils.dpToPixelsInt(12.0), 0, 0);

                            RelativeLayout.LayoutParams rightparams = new RelativeLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            rightparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            rightparams.setMargins(AppUtils.dpToPixelsInt(16.0),AppUtils.dpToPixelsInt(12.0), AppUtils.dpToPixelsInt(16.0), 0);

                            // A 1dp-high strip with a 12dp top margin and 16dp side padding that
                            // holds the separator drawn after each row.
                            RelativeLayout relativeLayout = new RelativeLayout(getContext());

                            RelativeLayout.LayoutParams line1params = new RelativeLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,AppUtils.dpToPixelsInt(1.0));
                            line1params.setMargins(0,AppUtils.dpToPixelsInt(12.0),0,0);
                            relativeLayout.setLayoutParams(line1params);
                            relativeLayout.setPadding(AppUtils.dpToPixelsInt(16.0), 0, AppUtils.dpToPixelsInt(16.0),0);

                            RelativeLayout separator = new RelativeLayout(getContext());
                            separator.setLayoutParams(new RelativeLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            // Colour comes from the theme's toolbar_separator attribute so it
                            // follows the active theme.
                            separator.setBackgroundColor(AppUtils.resolveThemeColor(separator.getContext(), R.attr.toolbar_separator));
                            relativeLayout.addView(separator);

                            pageCountView.setTextSize(14);
                            pageTextView.setTextSize(14);
                            pageTextView.setSingleLine(true);
                            pageTextView.setEllipsize(TextUtils.TruncateAt.END);
                            pageTextView.setEms(9);
                            // Underlined to look like a link; the actual link spans come from
                            // Linkify below.
                            pageTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                            pageTextView.setEllipsize(TextUtils.TruncateAt.END);
                            pageTextView.setMaxLines(2);
                            pageCountView.setTextColor(AppUtils.resolveThemeColor(pageCountView.getContext(), android.R.attr.textColorPrimary));
                            pageTextView.setTextColor(AppUtils.resolveThemeColor(pageCountView.getContext(), android.R.attr.textColorPrimary));
                            pageCountView.setLayoutParams(rightparams);
                            pageTextView.setLayoutParams(leftparams);
                            pageCountView.setText(pagecount);
                            pageTextView.setText(toppage);
                            // Caps the page text at 46% of the content width, e.g. 1000px gives
                            // 460px, leaving room for the right-aligned count.
                            pageTextView.setMaxWidth((int)(AppUtils.getContentWidthFor(requireContext()) * 0.46f));
                            // Only web URLs in the page text become clickable; plain titles stay
                            // as text.
                            Linkify.addLinks(pageTextView, Linkify.WEB_URLS);
                            pageRow.addView(pageTextView);
                            pageRow.addView(pageCountView);
                            // Row first, then separator, so the list alternates page row and
                            // divider line.
                            linearLayout.addView(pageRow);
                            linearLayout.addView(relativeLayout);

                        }
                    }
                    else{
                        // Mirrors the checks in onCreateView, hiding the section when the list is
                        // empty or the string is null.
                        LinearLayout linearLayout = view.findViewById(R.id.tophide);
                        linearLayout.setVisibility(View.GONE);
                    }
                }
                else{
                    LinearLayout linearLayout = view.findViewById(R.id.tophide);
                    linearLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}

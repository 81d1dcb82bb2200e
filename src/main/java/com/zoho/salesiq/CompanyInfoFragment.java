/*
 * Shows the company details from a Clearbit record passed in the arguments, as a list of labelled
 * rows. onCreateView inflates the layout and finds the RecyclerView; onActivityCreated, which runs
 * after it, reads the "Clearbit" serializable and the isVisitorHistory flag. It builds
 * VisitorInfoItem rows from the company and binds them to a VisitorInfoAdapter. Each field becomes
 * a row only when it holds a value, so the length of the list depends on how much data the record
 * carries.
 */
package com.zoho.salesiq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.model.ClearBit;
import com.zoho.salesiq.model.VisitorInfoItem;

import java.util.ArrayList;

import unnamed.AppUtils;
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil;
import unnamed.SalesIQHelper;
import unnamed.UiUtilHelpers;
import unnamed.VisitorInfoAdapter;

@SuppressWarnings("rawtypes")
public class CompanyInfoFragment extends BaseFragment {
    String uvid;
    Boolean isvisitorhistory;
    RecyclerView mRecyclerView;
    androidx.recyclerview.widget.RecyclerView.LayoutManager mLayoutManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bundle lookups supply defaults, so a missing uvid gives null and a missing flag
        // gives false.
        Bundle args = getArguments();
        this.uvid = args.getString("uvid", null);
        this.isvisitorhistory = args.getBoolean("isVisitorHistory", false);

        setAppBarTitle(getString(R.string.show_liveVisitors_ClearbitCompanyInfo));
        setAppBarSubTitle(null);

        // getCompany is called without a null check, so the Clearbit argument is required.
        ClearBit clearBit = (ClearBit) args.getSerializable("Clearbit");
        ClearBit.Company company = clearBit.getCompany();

        ArrayList<VisitorInfoItem> dataset = new ArrayList<>();

        // A null company leaves the list empty. Otherwise the first row is a blank-labelled item
        // carrying the whole company object, and the other rows follow in the order of the checks
        // below.
        if (company != null) {
            ZAnalyticsUtil.setCustomLog("CLEATBIT COMPANY INFO");

            VisitorInfoItem temp = new VisitorInfoItem("", "", false, false);
            temp.setCompany(company);
            dataset.add(temp);

            // Description, location, email addresses, tech and tags rows allow multiple lines; the
            // other text rows stay on one line.
            if (company.getDescription() != null) {
                VisitorInfoItem item = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_company_desc), company.getDescription(), false, false);
                item.allowMultiLines(true);
                dataset.add(item);
            }
            if (company.getLocation() != null) {
                VisitorInfoItem item = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_company_location), company.getLocation(), false, false);
                item.allowMultiLines(true);
                dataset.add(item);
            }
            // Numeric fields treat 0 as no value, so founded year, employees, revenue, market cap,
            // raised and both Alexa ranks are skipped when 0.
            if (company.getFoundedYear() != 0) {
                dataset.add(new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_company_year_founded), AppUtils.toUnescapedString(company.getFoundedYear()), false, false));
            }
            if (company.getEmployees() != 0) {
                dataset.add(new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_company_employees), AppUtils.toUnescapedString(company.getEmployees()), false, false));
            }
            if (company.getAnnualRevenue() != 0) {
                String revenue = AppUtils.formatCompactNumber(AppUtils.toDoubleOrZero(company.getAnnualRevenue()));
                if (revenue != null) {
                    dataset.add(new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_company_revenue), "$" + revenue, false, false));
                }
            }
            if (company.getPhone() != null) {
                // The phone and URL rows pass true as the third constructor argument and register
                // their value with setClickableData, using type 3 for the phone and 1 for the URL;
                // every other row passes false.
                VisitorInfoItem item = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_company_phone), company.getPhone(), true, false);
                item.setClickableData(3, company.getPhone());
                dataset.add(item);
            }
            if (company.getUrl() != null) {
                VisitorInfoItem item = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_company_email_url), company.getUrl(), true, false);
                item.setClickableData(1, company.getUrl());
                dataset.add(item);
            }
            // List fields (email addresses, tech, tags) are shown only when non-null and
            // non-empty, joined with ", ", so emails [a, b] become "a, b".
            if (company.getEmailAddresses() != null && !company.getEmailAddresses().isEmpty()) {
                String emailAddresses = TextUtils.join(", ", company.getEmailAddresses());
                VisitorInfoItem item = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_company_email_address), emailAddresses, false, false);
                item.allowMultiLines(true);
                dataset.add(item);
            }
            if (company.getIndustry() != null) {
                dataset.add(new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_company_industry), company.getIndustry(), false, false));
            }
            if (company.getType() != null) {
                dataset.add(new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_company_type), company.getType(), false, false));
            }
            if (company.getMarketCap() != 0) {
                String marketCap = AppUtils.formatCompactNumber(AppUtils.toDoubleOrZero(company.getMarketCap()));
                if (marketCap != null) {
                    dataset.add(new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_company_market_cap), "$" + marketCap, false, false));
                }
            }
            if (company.getRaised() != 0) {
                String raised = AppUtils.formatCompactNumber(AppUtils.toDoubleOrZero(company.getRaised()));
                if (raised != null) {
                    dataset.add(new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_company_raised), "$" + raised, false, false));
                }
            }
            if (company.getSector() != null) {
                dataset.add(new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_company_sector), company.getSector(), false, false));
            }
            if (company.getTech() != null && !company.getTech().isEmpty()) {
                String technologies = TextUtils.join(", ", company.getTech());
                VisitorInfoItem item = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_company_tech), technologies, false, false);
                item.allowMultiLines(true);
                dataset.add(item);
            }
            if (company.getTags() != null && !company.getTags().isEmpty()) {
                String tags = TextUtils.join(", ", company.getTags());
                VisitorInfoItem item = new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_company_tags), tags, false, false);
                item.allowMultiLines(true);
                dataset.add(item);
            }
            if (company.getTimeZone() != null) {
                dataset.add(new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_company_timezone), company.getTimeZone(), false, false));
            }
            // The Alexa ranks, like founded year and employees, are turned into text with
            // toUnescapedString.
            if (company.getAlexaUsRank() != 0) {
                dataset.add(new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_company_alexa_rank_us),AppUtils.toUnescapedString(company.getAlexaUsRank()), false, false));
            }
            if (company.getAlexaGlobalRank() != 0) {
				dataset.add(new VisitorInfoItem(UiUtilHelpers.getResourceString(R.string.cliearbit_company_alexa_rank_global), AppUtils.toUnescapedString(company.getAlexaGlobalRank()), false, false));
			}
        }

        // isvisitorhistory is handed to the adapter, unlike the visitor-info screen, which always
        // passes false.
        VisitorInfoAdapter contactsListAdapter = new VisitorInfoAdapter(getActivity(), dataset, this.isvisitorhistory);
        mRecyclerView.setAdapter(contactsListAdapter);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager((LinearLayoutManager) mLayoutManager);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SalesIQHelper.trackScreen("Clearbit Company Info");

        View v = inflater.inflate(R.layout.fragment_livevisitorsinfo, container, false);
        mRecyclerView = v.findViewById(R.id.RecyclerView);
        return v;
    }

}

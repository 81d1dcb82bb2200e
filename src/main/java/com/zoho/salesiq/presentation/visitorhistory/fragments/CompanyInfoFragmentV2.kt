/*
 * Builds a read-only list of company details from a Clearbit object passed in the fragment
 * arguments and shows it in a RecyclerView through VisitorInfoAdapter2. onCreateView inflates the
 * layout and keeps the RecyclerView, which onViewCreated then fills, so onCreateView must run
 * first. onViewCreated turns each present company field into one ClearbitCompanyState row, in a
 * fixed order, and skips nulls, empty lists and zero numbers. It also passes the isVisitorHistory
 * flag on to the adapter.
 */
package com.zoho.salesiq.presentation.visitorhistory.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.salesiq.BaseFragment
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.visitorhistory.entities.Clearbit

import java.util.ArrayList

import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil
import unnamed.VisitorInfoAdapter2
import unnamed.ClearbitCompanyState
import unnamed.UiUtilHelpers
import unnamed.SalesIQHelper
import unnamed.AppUtils

class CompanyInfoFragmentV2 : BaseFragment() {
    /**
     * Set in onCreateView and dereferenced with !! in onViewCreated, so a null here at that point
     * would throw.
     */
    var mRecyclerView: RecyclerView? = null
    var mLayoutManager: RecyclerView.LayoutManager? = null
    var uvid: String? = null
    var isvisitorhistory: Boolean? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Because this is called from onCreateView, it runs each time the view is created, not
        // once per fragment instance.
        SalesIQHelper.trackScreen("Clearbit Company Info")
        val rootView = inflater.inflate(R.layout.fragment_livevisitorsinfo, container, false)
        mRecyclerView = rootView.findViewById<View>(R.id.RecyclerView) as RecyclerView
        return rootView
    }

    override fun onResume() {
        super.onResume()
        setAppBarTitle(getString(R.string.Company))
        setAppBarSubTitle(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments!! throws when the fragment was created without a Bundle.
        val args = arguments!!
        uvid = args.getString("uvid", null)
        // Defaults to false when the key is absent, so the later isvisitorhistory!! has a value to
        // read.
        isvisitorhistory = args.getBoolean("isVisitorHistory", false)
        var company: Clearbit.Company? = null
        // A missing "Clearbit" entry gives null, which leaves company null and items empty, so the
        // adapter gets an empty list.
        val clearbit = args.getSerializable("Clearbit") as Clearbit?
        if (clearbit != null) {
            company = clearbit.company
        }
        // Rows appear on screen in the order they are added below.
        val items: MutableList<ClearbitCompanyState> = ArrayList()
        if (company != null) {
            ZAnalyticsUtil.setCustomLog("CLEATBIT COMPANY INFO")
            // The first row carries the whole company object with an empty label and value, ahead
            // of every field row.
            val companyItem = ClearbitCompanyState("", "", false, false)
            companyItem.company = company
            items.add(companyItem)
            if (company.description != null) {
                var item = ClearbitCompanyState(
                    UiUtilHelpers.getResourceString(R.string.Description),
                    company.description, false, false
                )
                // Description is flagged isExpired, as are location, email addresses, tech and
                // tags; the other rows don't set it.
                item.isExpired = true
                items.add(item)
            }
            if (company.location != null) {
                var item = ClearbitCompanyState(
                    UiUtilHelpers.getResourceString(R.string.Location),
                    company.location, false, false
                )
                item.isExpired = true
                items.add(item)
            }
            if (company.foundedYear != null) {
                items.add(
                    ClearbitCompanyState(
                        UiUtilHelpers.getResourceString(R.string.FoundedYear),
                        company.foundedYear, false, false
                    )
                )
            }
            // Numeric fields use 0 as "no data": an employee count of 0 adds no row, while 250
            // adds a row whose value is AppUtils.toUnescapedString(250).
            if (company.employees != 0L) {
                items.add(
                    ClearbitCompanyState(
                        UiUtilHelpers.getResourceString(R.string.Employees),
                        AppUtils.toUnescapedString(company.employees), false, false
                    )
                )
            }
            if (company.annualRevenue != 0L) {
                val revenue = AppUtils.formatCompactNumber(
                    AppUtils.toDoubleOrZero(company.annualRevenue)
                )
                if (revenue != null) {
                    items.add(
                        ClearbitCompanyState(
                            UiUtilHelpers.getResourceString(R.string.AnnualRevenue),
                            "\$$revenue", false, false
                        )
                    )
                }
            }
            // Phone and domain are the only rows built with true as the third argument. They also
            // get a retries count (3 here, 1 for domain) and the raw value as payload.
            if (company.phone != null) {
                var item = ClearbitCompanyState(
                    UiUtilHelpers.getResourceString(R.string.Phone),
                    company.phone, true, false
                )
                item.retries = 3
                item.payload = company.phone
                items.add(item)
            }
            if (company.domain != null) {
                var item = ClearbitCompanyState(
                    UiUtilHelpers.getResourceString(R.string.Domain),
                    company.domain, true, false
                )
                item.retries = 1
                item.payload = company.domain
                items.add(item)
            }
            // Lists are joined with ", ", so a list of ["a", "b"] becomes "a, b"; a null or empty
            // list adds no row.
            if (company.emailAddresses != null && !company.emailAddresses!!.isEmpty()) {
                var item = ClearbitCompanyState(
                    UiUtilHelpers.getResourceString(R.string.EmailAddresses),
                    TextUtils.join(", ", company.emailAddresses), false, false
                )
                item.isExpired = true
                items.add(item)
            }
            if (company.industry != null) {
                items.add(
                    ClearbitCompanyState(
                        UiUtilHelpers.getResourceString(R.string.Industry),
                        company.industry, false, false
                    )
                )
            }
            if (company.type != null) {
                items.add(
                    ClearbitCompanyState(
                        UiUtilHelpers.getResourceString(R.string.Type),
                        company.type, false, false
                    )
                )
            }
            // Market cap and raised follow the same zero check, compact formatting and dollar
            // prefix as annual revenue.
            if (company.marketCap != 0L) {
                val marketcap = AppUtils.formatCompactNumber(
                    AppUtils.toDoubleOrZero(company.marketCap)
                )
                if (marketcap != null) {
                    items.add(
                        ClearbitCompanyState(
                            UiUtilHelpers.getResourceString(R.string.MarketCap),
                            "\$$marketcap", false, false
                        )
                    )
                }
            }
            if (company.raised != 0L) {
                val raised = AppUtils.formatCompactNumber(
                    AppUtils.toDoubleOrZero(
                        company.raised
                    )
                )
                if (raised != null) {
                    items.add(
                        ClearbitCompanyState(
                            UiUtilHelpers.getResourceString(R.string.Raised), "\$$raised", false, false
                        )
                    )
                }
            }
            if (company.sector != null) {
                items.add(
                    ClearbitCompanyState(
                        UiUtilHelpers.getResourceString(R.string.Sector),
                        company.sector, false, false
                    )
                )
            }
            if (company.tech != null && !company.tech!!.isEmpty()) {
                var item = ClearbitCompanyState(
                    UiUtilHelpers.getResourceString(R.string.Technology),
                    TextUtils.join(", ", company.tech), false, false
                )
                item.isExpired = true
                items.add(item)
            }
            if (company.tags != null && !company.tags!!.isEmpty()) {
                var item = ClearbitCompanyState(
                    UiUtilHelpers.getResourceString(R.string.Tags),
                    TextUtils.join(", ", company.tags), false, false
                )
                item.isExpired = true
                items.add(item)
            }
            if (company.timeZone != null) {
                items.add(
                    ClearbitCompanyState(
                        UiUtilHelpers.getResourceString(R.string.Timezone),
                        company.timeZone, false, false
                    )
                )
            }
            // Each rank row is skipped when its rank is 0.
            if (company.alexaUsRank != 0L) {
                items.add(
                    ClearbitCompanyState(
                        UiUtilHelpers.getResourceString(R.string.AlexaUSRank),
                        AppUtils.toUnescapedString(company.alexaUsRank), false, false
                    )
                )
            }
            if (company.alexaGlobalRank != 0L) {
                items.add(
                    ClearbitCompanyState(
                        UiUtilHelpers.getResourceString(R.string.AlexaGlobalRank),
                        AppUtils.toUnescapedString(company.alexaGlobalRank), false, false
                    )
                )
            }
        }
        // isvisitorhistory was set from getBoolean above, so the !! finds a value here.
        val mAdapter = VisitorInfoAdapter2(
            requireActivity(),
            items,
            isvisitorhistory!!
        )
        mRecyclerView!!.adapter = mAdapter
        // setHasFixedSize tells RecyclerView that changes to the adapter's content do not change
        // the list's own size, letting it skip a relayout.
        mRecyclerView!!.setHasFixedSize(true)
        // A new LinearLayoutManager is created and stored in mLayoutManager on each onViewCreated,
        // giving a vertical list.
        mLayoutManager = LinearLayoutManager(activity)
        mRecyclerView!!.layoutManager = mLayoutManager
    }
}

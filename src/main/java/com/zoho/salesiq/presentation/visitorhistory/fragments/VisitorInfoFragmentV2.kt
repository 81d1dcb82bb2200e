/*
 * Shows one visitor's profile as a list of labelled rows in a RecyclerView. onViewCreated reads a
 * Visitor and a VisitorDetails from the fragment arguments, attaches an adapter over an empty
 * list, then calls updateData. updateData builds a fresh list of ClearbitCompanyState rows from
 * whichever fields are present and hands it to the adapter. Some rows carry a payload (a Bundle or
 * a phone string) and a retries code that travel to the adapter with the row. The view model is
 * asked to load info for the visitor's uuid, but the rows come only from the arguments.
 */
package com.zoho.salesiq.presentation.visitorhistory.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.databinding.FragmentVisitorinfoBinding
import com.zoho.salesiq.domain.visitorhistory.entities.Visitor
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorDetails
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.VisitorInfoViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.ClearbitCompanyState
import unnamed.CrmIntegrationDb
import unnamed.VisitorInfoAdapter2
import unnamed.concat3
import unnamed.AppUtils.getLoggedInUserId
import unnamed.ResourceUtils.getResourceString
import unnamed.AppUtils.getServerTime
import unnamed.AppUtils.getSourceName
import unnamed.AppUtils.getRelativeTime
import unnamed.AppUtils.getUserUniqueId
import unnamed.AppUtils.getUserDisplayName
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory

/**
 * Hilt supplies gson before onViewCreated runs. visitor, visitorDetails, binding and the row list
 * are lateinit, so updateData fails if it runs before onViewCreated has set them.
 */
@AndroidEntryPoint
class VisitorInfoFragmentV2 : Hilt_VisitorInfoFragmentV2() {

    /**
     * Filled by the dagger injector by direct field assignment, so it stays a public lateinit
     * property.
     */
    lateinit var siqViewModelFactory: SiqViewModelFactory

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment, not the activity.
     */
    private val visitorInfoViewModel: VisitorInfoViewModel by viewModels()
    @Inject
    internal lateinit var gson: Gson
    var campaignslist: ArrayList<*>? = ArrayList<Any?>()
    private lateinit var visitorDetails: VisitorDetails
    private lateinit var visitor: Visitor

    var mAdapter: RecyclerView.Adapter<*>? = null
    var mRecyclerView: RecyclerView? = null
    var mLayoutManager: LinearLayoutManager? = null

    var visitorInfoAdapter: VisitorInfoAdapter2? = null
    /**
     * updateData replaces this list rather than mutating it, and then passes the new instance to
     * the adapter.
     */
    private lateinit var visitorInfoItems: ArrayList<ClearbitCompanyState>

    private lateinit var binding: FragmentVisitorinfoBinding
    private lateinit var bundle: Bundle

    /**
     * Runs first in onViewCreated. The observer is bound to viewLifecycleOwner, so it is removed
     * when the view is destroyed.
     */
    private fun observeViewModel() {
        // No-op observer
        visitorInfoViewModel.visitorInfoLiveData.observe(viewLifecycleOwner) { }
    }

    /**
     * Block order sets row order on screen. Each block adds a row only when its field is non-null,
     * and some blocks also require the field to be non-blank or non-zero. A visitor with no
     * optional fields gives an empty list.
     */
    private fun updateData() {
        visitorInfoItems = ArrayList<ClearbitCompanyState>()

        // The potential row has a null title, is flagged as loaded, and always comes first when
        // present.
        visitorDetails.crmPotential?.let {
            val row = ClearbitCompanyState(null, it, false, false)
            row.isLoaded = true
            visitorInfoItems.add(row)
        }

        visitorDetails.email?.let { email ->
            if (!email.isBlank()) {
                val row = ClearbitCompanyState(
                    getResourceString(R.string.livechat_add_emailid),
                    email,
                    true,
                    false
                )
                // The email row's payload is a Bundle with type 2 plus the email, uuid and name.
                // The phone row below gets the bare phone string instead.
                val args = Bundle()
                args.putInt("type", 2)
                args.putString("email", email)
                args.putString("uuid", visitorDetails.uuid)
                args.putString("name", visitorDetails.name)
                row.retries = 4
                row.payload = args
                visitorInfoItems.add(row)
            }
        }

        visitorDetails.phone?.let { phone ->
            val row = ClearbitCompanyState(
                getResourceString(R.string.livechat_add_phoneno),
                phone,
                true,
                false
            )
            row.retries = 3
            row.payload = phone
            visitorInfoItems.add(row)
        }

        // A zero timestamp is treated as absent and gives no row. The relative time is measured
        // from server time, not the device clock.
        visitorDetails.lastVisitedTime?.toLong()?.takeIf { it != 0L }?.let { lastVisitedTime ->
            val row = ClearbitCompanyState(
                getResourceString(R.string.lastseen_label),
                getRelativeTime(getServerTime(), lastVisitedTime),
                false,
                false
            )
            visitorInfoItems.add(row)
        }

        visitor.sourceInfo?.takeIf { it.length > 0 }?.let { sourceInfo ->
            val sourceLabel = getResourceString(R.string.source_label)
            var sourceText = sourceInfo

            // Source 2 shows the fixed text "Referral" instead of sourceInfo. statusCode still
            // keeps the raw source number for the adapter.
            if (visitor.source == 2) {
                sourceText = "Referral"
            }

            val row = ClearbitCompanyState(sourceLabel, sourceText, false, true)
            row.statusCode = visitor.source
            visitorInfoItems.add(row)
        }

        visitorDetails.leadScore?.takeIf { !it.isBlank() }?.let { leadScore ->
            val row = ClearbitCompanyState(
                getResourceString(R.string.score_label),
                leadScore,
                false,
                false
            )
            visitorInfoItems.add(row)
        }

        visitorDetails.visitorType?.let { visitorType ->
            val loggedInUserId = getUserUniqueId(getLoggedInUserId())

            // The CRM row appears only when integration 2 exists and the logged-in user is a CRM
            // user. The type match ignores case, so "Lead" gives 1 and any unknown type gives -1.
            if (CrmIntegrationDb.hasIntegrationId(2) && CrmIntegrationDb.hasCrmUser(loggedInUserId)) {
                val type = when (visitorType.lowercase()) {
                    "contact" -> 0
                    "lead" -> 1
                    "junklead" -> 5
                    else -> -1
                }

                val row = ClearbitCompanyState(
                    getResourceString(R.string.livechat_crm_details),
                    visitorType,
                    false,
                    false
                )

                val args = Bundle()
                args.putString("uuid", visitorDetails.uuid)
                args.putString("name", visitorDetails.name)
                args.putString("organization", visitor.organization)
                args.putInt("type", type)
                // crmInfo is stored as a JSON string because the Bundle only carries simple
                // values.
                args.putString("data", gson.toJson(visitorDetails.crmInfo))
                row.retries = 5
                row.payload = args
                visitorInfoItems.add(row)
            }
        }

        visitorDetails.firstVisitTime?.toLong()?.takeIf { it != 0L }?.let { firstVisitTime ->
            val mSourceId = visitorDetails.firstVisitSource!!
            val sourceName = getSourceName(mSourceId)
            val now = getServerTime()

            val timeAgo = getRelativeTime(now, firstVisitTime)
            val str = getString(R.string.new_date)
            val firstVisitText = concat3(timeAgo, str, sourceName)
            val spannable = SpannableString(firstVisitText)
            val color = Color.parseColor("#888888")

            // Offsets count from the start of firstVisitText, so only str is greyed, and only while concat3
            // puts timeAgo first. With timeAgo "2 days" and str " via ", characters 6 to 11 are
            // coloured.
            spannable.setSpan(
                ForegroundColorSpan(color),
                timeAgo.length,
                timeAgo.length + str.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val css = ClearbitCompanyState(
                getResourceString(R.string.first_visit_label),
                spannable,
                false,
                false
            )
            visitorInfoItems.add(css)

            // Source 7 carries the campaign name after "_" in the visitor uuid
            if (mSourceId == 7 && !visitor.uuid.isBlank()) {
                // Only the text between the first and second "_" is used, so "abc_spring_x" gives
                // "spring". A source-7 uuid without "_" yields a one-element array and no campaign
                // row.
                val uuidParts = visitor.uuid.split("_")
                val campaignName = uuidParts.getOrNull(1)

                if (campaignName != null && !uuidParts[1].isBlank()) {
                    val campaignRow = ClearbitCompanyState(
                        getResourceString(R.string.campaignname),
                        uuidParts[1],
                        false,
                        false
                    )
                    visitorInfoItems.add(campaignRow)
                }
            }
        }

        visitorDetails.lastContacted?.let { lastContacted ->
            var fullname = if (lastContacted.attenderName != null && !lastContacted.attenderName.isBlank()) {
                lastContacted.attenderName
            } else {
                lastContacted.attenderId?.let {
                    if (!it.isBlank()) {
                        runCatching { getUserDisplayName(it.toLong()) }.getOrNull() ?: ""
                    } else it
                } ?: ""
            }


            val text = getString(R.string.new_date)
            val lastContactedText = concat3(fullname, text, lastContacted.action)


            val lastContactedSpannable = SpannableString(lastContactedText)
            val color = Color.parseColor("#888888")
            // Same greying as the first-visit row: only the joining text between the name and the
            // action is coloured. With an empty name the span starts at 0.
            lastContactedSpannable.setSpan(
                ForegroundColorSpan(color),
                fullname.length,
                fullname.length + text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val css = ClearbitCompanyState(
                getResourceString(R.string.last_attendant),
                lastContactedSpannable,
                false,
                false
            )
            visitorInfoItems.add(css)
        }

        // Only the first campaign is shown. Integration 6 is preferred over 10 when both exist.
        if (visitorDetails.campaignList.isNotEmpty()) {
            if (CrmIntegrationDb.hasIntegrationId(6) || CrmIntegrationDb.hasIntegrationId(10)) {

                // Any exception while building the campaign row is swallowed, so that row is
                // skipped and the rest of the list is kept.
                runCatching {

                    val integrationId = if (CrmIntegrationDb.hasIntegrationId(6)) 6 else 10
                    val bundle = Bundle()
                    bundle.putString("id", visitorDetails.campaignList[0].id)
                    bundle.putInt("integid", integrationId)
                    bundle.putString("title", visitorDetails.campaignList[0].name)


                    val md = ClearbitCompanyState(
                        SalesIQApplication.getAppContext().resources.getString(
                            R.string.campaigns_label
                        ),
                        visitorDetails.campaignList[0].name,
                        true,
                        false
                    )
                    md.retries = 6
                    md.payload = bundle
                    visitorInfoItems.add(md)
                }
            }
        }

        // When the adapter is still null, the new list is built but never shown. onViewCreated
        // sets the adapter before calling this.
        visitorInfoAdapter?.let {
            it.visitorInfoItems = visitorInfoItems
            it.notifyDataSetChanged()
        }
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        binding =
            FragmentVisitorinfoBinding.inflate(inflater, container, false)
        // Lets binding expressions in the layout follow the view's lifecycle.
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: Bundle?
    ) {
        observeViewModel()
        bundle = requireArguments()

        // If either argument is missing or has the wrong type, the method returns before the
        // adapter is attached and before super.onViewCreated. The list then stays blank.
        visitor = bundle.getSerializable("visitor") as? Visitor ?: return
        visitorDetails = bundle.getSerializable("visitorDetails") as? VisitorDetails ?: return

        visitorInfoItems = ArrayList<ClearbitCompanyState>()
        // Requests the visitor info by uuid. Its result reaches only the observer set up in
        // observeViewModel.
        visitorInfoViewModel.getVisitorInfo(visitorDetails.uuid)

        visitorInfoAdapter = VisitorInfoAdapter2(
            requireActivity(), visitorInfoItems, true
        )

        mAdapter = visitorInfoAdapter
        // Must be called before the adapter is attached on the next line. RecyclerView rejects a
        // change to stable ids once the adapter has observers.
        mAdapter?.setHasStableIds(false)
        binding.revVisitorInfo.adapter = mAdapter

        mLayoutManager = LinearLayoutManager(activity)
        binding.revVisitorInfo.layoutManager = mLayoutManager

        // Runs after the adapter is attached, so the rows built here reach the screen.
        updateData()

        // The superclass call comes last, after the list is populated.
        super.onViewCreated(view, savedInstanceState)
    }
}

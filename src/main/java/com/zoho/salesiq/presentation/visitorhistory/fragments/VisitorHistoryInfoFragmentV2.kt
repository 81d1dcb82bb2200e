/*
 * Shows one visitor's history screen: a collapsible MotionLayout header with the visitor's name,
 * location, visit count, opportunity meter and contact buttons, above a tabbed ViewPager of child
 * fragments. onViewCreated reads the visitor from the navigation arguments and adjusts the
 * expanded and collapsed header constraint sets. On first creation it also asks the view model to
 * sync and then load the details. The view model's viewState and visitorInfoLiveData then drive
 * onViewStateChanged and onVisitorDetailsChanged, which toggle the loading and offline groups and
 * rebuild the tabs and header. While the view is shown, the host toolbar is hidden and the status
 * bar follows the ongoing call state; onDestroy puts the window and toolbar back.
 */
package com.zoho.salesiq.presentation.visitorhistory.fragments

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.zoho.salesiq.LiveCrmInfoFragment
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.VisitorActivitiesInfoFragment
import androidx.appcompat.content.res.AppCompatResources
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategory
import com.zoho.salesiq.databinding.FragmentVisitorhistoryInfoBinding
import com.zoho.salesiq.domain.visitorhistory.entities.Visitor
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorDetails
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.VisitorHistoryInfoViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import androidx.fragment.app.FragmentPagerAdapter
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import unnamed.CallState2
import unnamed.CallStateHolder
import unnamed.AppUtils
import unnamed.CrmIntegrationDb
import com.zoho.salesiq.util.ImageUtil
import unnamed.GlobalState
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.motion.widget.MotionLayout.TransitionListener
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import unnamed.PermissionsChecker
import unnamed.SnackbarBuilder
import unnamed.UiExtensions
import unnamed.UiUtilHelpers
import unnamed.VisitorHistoryItem
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory
import com.zoho.salesiq.util.AppearancesUtil

/**
 * Hilt entry point for the screen. The fields `visitor` and `binding` are lateinit, so any method
 * that reads them must run after onCreateView and onViewCreated have assigned them.
 */
@AndroidEntryPoint
class VisitorHistoryInfoFragmentV2 : Hilt_VisitorHistoryInfoFragmentV2() {

    /**
     * Filled by the dagger injector by direct field assignment, so it stays a public lateinit
     * property.
     */
    lateinit var siqViewModelFactory: SiqViewModelFactory
    /**
     * Index of the last selected page, written by the pager listener. addTabs reselects this page
     * after it rebuilds the adapter, so the user's tab survives a details refresh.
     */
    var tab_selected: Int = 0
    private var email: String? = null
    private var phone: String? = null
    private var location: String? = null
    /**
     * Copied from the latest details in refreshView and used only by showSnack to build the
     * relative "last sync" text.
     */
    private var lastVisitedTime: Long? = null
    /**
     * Becomes true after the first details are rendered and never goes back to false. showSnack
     * uses it to choose between the "connected" message and the "offline, last sync" message.
     */
    private var dataAvailable: Boolean = false
    private var needleRotate: Boolean = false
    @Inject
    internal lateinit var gson: Gson
    /**
     * Passed to the info and CRM tabs only when it is non-null.
     */
    private var potentialInfo: String? = null
    private var crmInfo: String? = null
    private var topPages: String? = null
    var connected = 0
    /**
     * The constraint sets are looked up from the MotionLayout in onViewCreated. Location
     * visibility is written into both of them so the header looks the same whether it is expanded
     * or collapsed.
     */
    private var expandedConstraintSet: ConstraintSet? = null
    private var collapsedConstraintSet: ConstraintSet? = null
    private var probabilityView: TextView? = null
    private var opportunity: String? = null
    /**
     * Kept so that a new opportunity value cancels the previous count-up animation instead of
     * running two animations on the same TextView.
     */
    private var animator: ValueAnimator? = null
    /**
     * Holds the single collector of the ongoing call's status; it is replaced on each call to
     * checkOngoingCallAndChangeStatusBarColor.
     */
    private var callStatusJob: Job? = null
    /**
     * Scoped to this fragment, so its viewState outlives view recreation. onViewCreated relies on
     * that to skip reloading.
     */
    private val visitorHistoryInfoViewModel: VisitorHistoryInfoViewModel by viewModels()
    private var api_called = false
    var changeT = 0
    var changeF = 0
    private lateinit var visitor: Visitor
    private var windowFlagsOrig: Int? = null
    private lateinit var binding: FragmentVisitorhistoryInfoBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Assigned before anything else touches `binding`. Every other method assumes it is
        // already set.
        binding = FragmentVisitorhistoryInfoBinding.inflate(inflater, container, false)
        // The header draws under the status bar (it adds the status bar height itself), so the
        // top inset is left off; onDestroy restores both.
        mainActivity?.let { mainActivity ->
            mainActivity.applyInsets(false)
        }
        return binding.root
    }

    /**
     * Builds a fresh adapter each time details arrive. The Info and Activities tabs are always
     * added first, in that order. The company, CRM and campaigns tabs follow only when their
     * integration id is present and the details carry the data they need, so the page count ranges
     * from 2 to 5.
     */
    private fun addTabs(visitorDetails: VisitorDetails) {
        val adapter = ViewPagerAdapter(childFragmentManager)
        val fragment: Fragment = VisitorInfoFragmentV2()
        val bundle = Bundle()
        bundle.putSerializable("visitor", visitor)
        bundle.putSerializable("visitorDetails", visitorDetails)
        if (potentialInfo != null) {
            bundle.putString("potential", potentialInfo)
        }
        fragment.arguments = bundle
        adapter.addFragment(
            fragment,
            SalesIQApplication.getAppContext().resources.getString(R.string.livedata_appinfo_info),
        )
        val activitiesFragment: Fragment = VisitorActivitiesInfoFragment()
        val activitiesArgs = Bundle()
        activitiesArgs.putString("uuid", visitorDetails.uuid)
        // The visit counts and top pages are passed only when topPages is present. Without it, the
        // activities tab receives only the uuid.
        if (visitorDetails.topPages != null) {
            activitiesArgs.putInt("visitsFrequency", visitorDetails.frequency!!.toInt())
            activitiesArgs.putInt("visits", visitorDetails.weekVisits!!.toInt())
            activitiesArgs.putString("toppages", visitorDetails.topPages)
        }
        activitiesFragment.arguments = activitiesArgs
        adapter.addFragment(
            activitiesFragment,
            SalesIQApplication.getAppContext().resources.getString(R.string.activities),
        )
        // The company tab needs this integration and a clearbit company whose isValid() returns
        // true; any missing link in the null chain leaves the tab out.
        if (CrmIntegrationDb.hasIntegrationId(16)) {
            visitorDetails.clearbit?.let { clearbitData ->
                clearbitData.company?.let { company ->
                    if (company.isValid()) {
                        val companyFragment: Fragment = CompanyInfoFragmentV2()
                        val companyArgs = Bundle()
                        companyArgs.putString("name", visitorDetails.name)
                        companyArgs.putBoolean("isVisitorHistory", true)
                        companyArgs.putSerializable("Clearbit", visitorDetails.clearbit)
                        companyFragment.arguments = companyArgs
                        adapter.addFragment(
                            companyFragment,
                            SalesIQApplication.getAppContext().resources.getString(R.string.clearbit_company),
                        )
                    }
                }
            }
        }
        if (CrmIntegrationDb.hasIntegrationId(2) || CrmIntegrationDb.hasIntegrationId(12)) {
            // Both crmInfo and visitorType must be non-null for the CRM tab to be added.
            if (visitorDetails.crmInfo != null && visitorDetails.visitorType != null) {
                // If anything in building the CRM tab throws, the stack trace is printed and only
                // this tab is skipped; the tabs added before and after it still appear.
                try {
                    val crmFragment: Fragment = LiveCrmInfoFragment()
                    val crmArgs = Bundle()
                    crmArgs.putString("uuid", visitorDetails.uuid)
                    crmArgs.putString("name", visitorDetails.name!!)
                    crmArgs.putString("organization", visitor.organization)
                    crmArgs.putInt("type", 1)
                    // The CRM data is handed over as a JSON string produced by the injected Gson,
                    // not as a serialized object.
                    crmArgs.putString("data", gson.toJson(visitorDetails.crmInfo))
                    if (potentialInfo != null) {
                        crmArgs.putString("potential", potentialInfo)
                    }
                    crmFragment.arguments = crmArgs
                    adapter.addFragment(
                        crmFragment,
                        SalesIQApplication.getAppContext().resources.getString(R.string.crm_liveinfo),
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (CrmIntegrationDb.hasIntegrationId(6) || CrmIntegrationDb.hasIntegrationId(10)) {
            // The campaigns tab is skipped when the list is empty, even if the integration exists.
            if (visitorDetails.campaignList.isNotEmpty()) {
                val campaignsFragment: Fragment = CampaignsFragmentV2()
                val campaignsArgs = Bundle()
                campaignsArgs.putSerializable("campaigns", visitorDetails.campaignList as Serializable)
                // When both integrations are present, 6 wins. The tab receives exactly one
                // integid.
                if (CrmIntegrationDb.hasIntegrationId(6)) {
                    campaignsArgs.putInt("integid", 6)
                } else if (CrmIntegrationDb.hasIntegrationId(10)) {
                    campaignsArgs.putInt("integid", 10)
                }
                campaignsFragment.arguments = campaignsArgs
                adapter.addFragment(
                    campaignsFragment,
                    SalesIQApplication.getAppContext().resources.getString(R.string.campaigns),
                )
            }
        }
        // With 4 or more tabs the titles scroll. For example, Info, Activities, Company and CRM
        // give 4 tabs and MODE_SCROLLABLE, while just Info and Activities give MODE_FIXED.
        if (adapter.getCount() >= 4) {
            binding.visitorInfoTabs.setTabMode(TabLayout.MODE_SCROLLABLE)
        } else {
            binding.visitorInfoTabs.setTabMode(TabLayout.MODE_FIXED)
        }
        binding.visitorInfoViewpager.setAdapter(adapter)
        // Keeps every page alive off screen. With 5 tabs the limit is 4, and with 2 tabs it is 1.
        // The value never drops below 1.
        binding.visitorInfoViewpager.setOffscreenPageLimit(if (adapter.getCount() > 1) adapter.getCount() - 1 else 1)
        // A remembered index past the new page count is ignored, and the pager stays on its
        // default page. For example, tab_selected = 3 with only 2 tabs.
        if (tab_selected < adapter.getCount()) binding.visitorInfoViewpager.setCurrentItem(tab_selected)
    }

    private fun checkOngoingCallAndChangeStatusBarColor() {
        // Follows the ongoing call's state for as long as the fragment's lifecycle scope lives.
        callStatusJob?.cancel()
        // If there is no ongoing call, the safe call yields null, the coroutine ends at once and
        // the status bar colour is left as it was.
        callStatusJob = lifecycleScope.launch {
            CallStateHolder.ongoingCall?.onUpdateCallStatus()?.collect { hp ->
                onStatusBarColorUpdate(hp)
            }
        }
    }

    private fun onStatusBarColorUpdate(hp: CallState2) {
        // Any state other than NONE means a call is active and switches to the call colour; NONE
        // returns to the theme accent.
        val attr = if (hp == CallState2.NONE) {
            android.R.attr.colorAccent
        } else {
            R.attr.call_status_bar_color
        }
        activity?.window?.statusBarColor = AppUtils.resolveThemeColor(requireContext(), attr)
    }

    private fun makePhoneCall(phoneNo: String?) {
        if (phoneNo != null) {
            // ACTION_DIAL only opens the dialer with the number filled in, so the user still
            // confirms the call.
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = Uri.parse("tel:$phoneNo")
            startActivity(callIntent)
        } else {
            // A null number shows the avoidcall message instead of opening the dialer.
            Toast.makeText(
                SalesIQApplication.getAppContext(),
                SalesIQApplication.getAppContext().getString(R.string.avoidcall),
                Toast.LENGTH_SHORT,
            )
                .show()
        }
    }

    private fun observeViewModel() {
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again on the next onViewCreated.
        visitorHistoryInfoViewModel.viewState.observe(viewLifecycleOwner) { state ->
            onViewStateChanged(state)
        }

        visitorHistoryInfoViewModel.visitorInfoLiveData.observe(viewLifecycleOwner) { visitorDetails ->
            onVisitorDetailsChanged(visitorDetails)
        }
    }

    private fun onVisitorDetailsChanged(visitorDetails: VisitorDetails?) {

        // A null emission is ignored, leaving the previous tabs and header in place.
        visitorDetails?.let {

            // Tabs are rebuilt before the header so that the pager already has its adapter when
            // the header fields are filled.
            addTabs(visitorDetails)
            refreshView(visitorDetails)
        }

    }

    private fun onViewStateChanged(viewState: VisitorHistoryItem?) {
        // The progress bar shows only for LOADING. For every other state, before hiding it, the
        // cached details' location is written into the header and both constraint sets, provided
        // it is non-blank.
        binding.progVisitorInfo.visibility = if (viewState == VisitorHistoryItem.LOADING) View.VISIBLE else {

            visitorHistoryInfoViewModel.visitorInfoLiveData.value?.let { visitorDetails ->

                visitorDetails.location?.let { location ->
                    if (!location.isBlank()) {
                        binding.txtVisitorLocation.text = visitorDetails.location
                        collapsedConstraintSet?.apply {
                            setVisibility(R.id.txt_visitor_location, View.VISIBLE)
                            setVisibility(R.id.img_location, View.VISIBLE)
                        }
                        expandedConstraintSet?.apply {
                            setVisibility(R.id.txt_visitor_location, View.VISIBLE)
                            setVisibility(R.id.img_location, View.VISIBLE)
                        }
                    }
                }
            }

            View.GONE
        }
        // Only NO_INTERNET_NO_DATA shows the offline group. The visitor group shows when data is
        // loaded or cached, so the two groups are never visible together.
        binding.groupNoInternet.visibility =
            if (viewState == VisitorHistoryItem.NO_INTERNET_NO_DATA) View.VISIBLE else View.GONE
        binding.groupVisitorInfo.visibility =
            if (viewState == VisitorHistoryItem.LOAD_COMPLETED || viewState == VisitorHistoryItem.NO_INTERNET_CACHED_DATA) View.VISIBLE
            else View.GONE
        // The header can expand and collapse only while visitor data is shown; it starts expanded.
        if (viewState == VisitorHistoryItem.NO_INTERNET_CACHED_DATA) {
            binding.visitorInfoMotionLayout.transitionToStart()
            binding.visitorInfoMotionLayout.getTransition(R.id.vh_info_expand_collapse_transition).isEnabled = true
        } else if (viewState == VisitorHistoryItem.LOAD_COMPLETED) {
            binding.visitorInfoMotionLayout.transitionToStart()
            binding.visitorInfoMotionLayout.getTransition(R.id.vh_info_expand_collapse_transition).isEnabled = true
        } else {
            binding.visitorInfoMotionLayout.getTransition(R.id.vh_info_expand_collapse_transition).isEnabled = false
        }
        // Cached offline data also shows the "last sync" snackbar, since dataAvailable is true by
        // then.
        if (viewState == VisitorHistoryItem.NO_INTERNET_CACHED_DATA) {
            showSnack()
        }
    }

    /**
     * Called when the connection comes back during an offline state. It starts a sync and shows
     * the snackbar that matches the current dataAvailable.
     */
    private fun onInternetConnection() {
        visitorHistoryInfoViewModel.syncVisitorInfo(visitor.uuid)
        showSnack()
    }

    private fun onEmailButtonClicked(visitorDetails: VisitorDetails, view: View) {
        // Navigation needs both the email and the uuid. If either is null, the tap does nothing.
        if (visitorDetails.email != null && visitorDetails.uuid != null) {
            findNavController().navigate(VisitorHistoryInfoFragmentV2Directions.actionVisitorHistoryInfoFragmentV2ToEmailFragmentV2(visitorDetails.uuid, visitorDetails.email, visitorDetails.name))
        }
    }

    private fun onPushNotificationButtonClicked(visitorDetails: VisitorDetails, view: View) {
        findNavController().navigate(VisitorHistoryInfoFragmentV2Directions.actionVisitorHistoryInfoFragmentV2ToPushNotificationFragmentV2(visitorDetails.uuid))
    }

    private fun onPhoneButtonClicked(visitorDetails: VisitorDetails, view: View) {
        makePhoneCall(visitorDetails.phone)
    }

    /**
     * Renders one VisitorDetails into the header. Click listeners capture this exact details
     * object, so a later refresh replaces them with listeners for the new data.
     */
    private fun refreshView(visitorDetails: VisitorDetails) {
        dataAvailable = true
        this.lastVisitedTime = visitorDetails.lastVisitedTime
        binding.txtVisitorName.text = visitorDetails.name
        // The location shows only if the progress bar is already gone and the location is
        // non-blank. Otherwise it is hidden in both constraint sets, so a blank location never
        // leaves an empty pin.
        if (binding.progVisitorInfo.visibility == View.GONE && visitorDetails.location != null && !visitorDetails.location.isBlank()) {
            binding.txtVisitorLocation.text = visitorDetails.location
            collapsedConstraintSet?.apply {
                setVisibility(R.id.txt_visitor_location, View.VISIBLE)
                setVisibility(R.id.img_location, View.VISIBLE)
            }
            expandedConstraintSet?.apply {
                setVisibility(R.id.txt_visitor_location, View.VISIBLE)
                setVisibility(R.id.img_location, View.VISIBLE)
            }
        } else {
            collapsedConstraintSet?.apply {
                setVisibility(R.id.txt_visitor_location, View.GONE)
                setVisibility(R.id.img_location, View.GONE)
            }
            expandedConstraintSet?.apply {
                setVisibility(R.id.txt_visitor_location, View.GONE)
                setVisibility(R.id.img_location, View.GONE)
            }
        }

        // No opportunity value leaves the meter and percent text unchanged from any earlier
        // render.
        visitorDetails.opportunity?.let { opportunityValue ->
            setOpportunityText(opportunityValue)
            binding.opportunityMeter.opportunityPercent = opportunityValue.toFloat()
        }

        binding.txtVisitsCount.text = visitorDetails.totalVisits.toString()
        // Exactly one visit marks the visitor as new; 0 or 2 and above hide the label.
        if (visitorDetails.totalVisits == 1L) {
            binding.txtNewVisitor.visibility = View.VISIBLE
        } else {
            binding.txtNewVisitor.visibility = View.GONE
        }
        // The email button and the hashed-email avatar lookup need both a non-empty email and the
        // follow-up mail permission. Without either one, the avatar is loaded with no key or
        // avatar URL, only the name.
        if (!visitorDetails.email.isNullOrEmpty() && PermissionsChecker.isSubCategoryEnabled(PermissionsCategory.CONTACTS, PermissionsSubCategory.CONTACT_SEND_FOLLOWUP_MAIL)) {
            // The MD5 hex of the email is used both as the image key and as the view tag.
            val email = AppUtils.md5Hex(visitorDetails.email)
            val avatarUrl = visitorDetails.clearbit?.user?.avatar

            binding.imgVisitor.tag = email
            ImageUtil.loadVisitorBitmap(email, null, binding.imgVisitor, AppUtils.dpToPixelsInt(80.0), AppUtils.dpToPixelsInt(80.0), 0, 0, visitorDetails.name, avatarUrl)

            binding.btnEmail.visibility = View.VISIBLE
            binding.btnEmail.setOnClickListener {onEmailButtonClicked(visitorDetails, it)}
        } else {
            binding.btnEmail.visibility = View.GONE
            ImageUtil.loadVisitorBitmap(null, null, binding.imgVisitor, AppUtils.dpToPixelsInt(80.0), AppUtils.dpToPixelsInt(80.0), 0, 0, visitorDetails.name, null)
        }

        // Compared with true because isNotificationEnabled can be null, and null hides the button.
        if (visitorDetails.isNotificationEnabled == true) {
            binding.btnPushNotification.visibility = View.VISIBLE
            binding.btnPushNotification.setOnClickListener { onPushNotificationButtonClicked(visitorDetails, it) }
        } else {
            binding.btnPushNotification.visibility = View.GONE
        }

        if (!visitorDetails.phone.isNullOrEmpty()) {
            binding.btnPhone.visibility = View.VISIBLE
            binding.btnPhone.setOnClickListener { onPhoneButtonClicked(visitorDetails, it) }
        } else {
            binding.btnPhone.visibility = View.GONE
        }
    }

    /**
     * Animates the percent text from 0 up to the value over 700 ms. For example, "45.5" counts up
     * to "45.5%".
     */
    private fun setOpportunityText(opportunity: String) {
        animator?.cancel()
        val value = opportunity.toFloat()
        // "##.##" keeps at most two decimals and drops trailing zeros. For example, 33.333 shows
        // as "33.33", 12.50 as "12.5" and 100 as "100".
        val pattern = "##.##"
        val DF = DecimalFormat(pattern)
        animator = ValueAnimator.ofFloat(0f, value)
        animator?.apply {
            duration = 700
            addUpdateListener { it ->
                val animated = DF.format(it.animatedValue)
                binding.txtOpportunityPercent.text = "$animated%"
            }
            // The raw string, without a %, is set first; the first animation frame replaces it
            // with the formatted text.
            binding.txtOpportunityPercent.text = opportunity
            start()
        }
    }

    private fun showSnack() {
        // Two cases produce a snackbar: online with nothing rendered yet, or offline with data
        // already shown. Online with data, or offline without it, shows nothing.
        if (AppUtils.isNetworkConnected() && !dataAvailable) {
            val snackbar = SnackbarBuilder.make(null, binding.fabPotential, "Connected to Internet", 0)
            snackbar.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(Color.WHITE)
            snackbar.show()
        } else if (!AppUtils.isNetworkConnected() && dataAvailable) {
            // The relative time is measured from the server's current time to the last visit. If
            // no last visit is known, the message ends with just a space.
            val lastVisitedString = if (lastVisitedTime != null) {
                val calendar = Calendar.getInstance(Locale.ENGLISH)
                calendar.timeInMillis = lastVisitedTime!!
                val currentTimeStamp = AppUtils.getServerTime()
                AppUtils.getRelativeTime(currentTimeStamp, lastVisitedTime!!)
            } else {
                ""
            }
            val message = "${UiUtilHelpers.getResourceString(R.string.no_internet_last_sync)} $lastVisitedString"
            val snackbar = SnackbarBuilder.make(null, binding.fabPotential, message, 0)
            snackbar.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(Color.WHITE)
            snackbar.show()
            // The background is recoloured after show() so the offline message gets the snacks
            // colour.
            snackbar.view.setBackgroundColor(SalesIQApplication.getAppContext().getColor(R.color.snacks))
        }
    }

    /**
     * Reverses the window and toolbar changes made in onViewCreated and onResume, and sets
     * launchCount (the toolbar state) back to 1. The original system UI flags are restored only if
     * windowFlagsOrig was captured.
     */
    override fun onDestroy() {
        applySystemBarInsets()
        // Both the activity's toolbar field and the view found by id are made visible, matching
        // the two ways onResume and onViewCreated hide it.
        mainActivity?.mToolBar?.let { it.visibility = View.VISIBLE }
        mainActivity?.findViewById<View>(R.id.tool_bar)?.let { it.visibility = View.VISIBLE }
        GlobalState.launchCount = 1
        windowFlagsOrig?.let {
            activity?.window?.decorView?.systemUiVisibility = it
        }
        // The status bar is reset to transparent, dropping any call colour applied while the
        // screen was shown.
        activity?.window?.statusBarColor = requireContext().getColor(R.color.transparent)
        activity?.window?.setBackgroundDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.surface_2))
        super.onDestroy()
    }

    /**
     * Re-hides the toolbar only when it is visible, for example after returning from a screen that
     * showed it. It then restarts the call-state collector.
     */
    override fun onResume() {
        super.onResume()
        mainActivity?.mToolBar?.let {
            if (it.visibility == View.VISIBLE) {
                mainActivity?.mToolBar?.visibility = View.GONE
                mainActivity?.findViewById<View>(R.id.tool_bar)?.visibility = View.GONE
                GlobalState.launchCount = 0
                checkOngoingCallAndChangeStatusBarColor()
            }
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity?.findViewById<View>(R.id.tool_bar)?.let { toolbar ->
            toolbar.visibility = View.GONE
        }
        // Marks the toolbar as hidden; onDestroy sets this back to 1.
        GlobalState.launchCount = 0
        checkOngoingCallAndChangeStatusBarColor()
        observeViewModel()

        val statusHeight = AppUtils.getStatusBarHeight()

        val toolbar = binding.visitorInfoToolbar
        toolbar.setNavigationIcon(toolbar.resources.getDrawable(R.drawable.ic_action_back, null))
        // -1 is 0xFFFFFFFF, opaque white, so SRC_IN paints the back arrow white.
        toolbar.getNavigationIcon()?.colorFilter = PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN)
        toolbar.setNavigationOnClickListener { navigateBack(it) }

        expandedConstraintSet = binding.visitorInfoMotionLayout.getConstraintSet(R.id.header_expanded)
        // The header image height and the guideline are edited in the expanded set before the
        // layout first applies it.
        expandedConstraintSet?.getConstraint(R.id.img_header)?.layout?.let { layoutParams ->
            layoutParams.mHeight = AppUtils.dpToPixelsInt(120.0)
        }
        val expandedGuideline = expandedConstraintSet?.getConstraint(R.id.guideline_header_bottom)
        expandedGuideline?.layout?.let { layoutParams ->
            layoutParams.guideBegin = AppUtils.dpToPixelsInt(316.0)
        }
        expandedGuideline?.layout?.let { layoutParams ->
            layoutParams.guideEnd = 0
        }

        // The collapsed set adds the status bar height because the header draws under the status
        // bar. For example, with dpToPixelsInt(48.0) = 144 and statusHeight = 63, the guideline
        // sits at 207 px.
        collapsedConstraintSet = binding.visitorInfoMotionLayout.getConstraintSet(R.id.header_collapsed)
        collapsedConstraintSet?.getConstraint(R.id.img_header)?.layout?.let { layoutParams ->
            layoutParams.mHeight = AppUtils.dpToPixelsInt(120.0) + statusHeight
        }
        val collapsedGuideline = collapsedConstraintSet?.getConstraint(R.id.guideline_header_bottom)
        collapsedGuideline?.layout?.let { layoutParams ->
            layoutParams.guideBegin = AppUtils.dpToPixelsInt(48.0) + statusHeight
        }
        collapsedGuideline?.layout?.let { layoutParams ->
            layoutParams.guideEnd = 0
        }

        // The window background is set to the primary blue for the current theme, so that colour
        // shows behind the header; onDestroy restores surface_2.
        getActivity()?.let { hostActivity ->
            hostActivity.window?.setBackgroundDrawable(
                AppCompatResources.getDrawable(
                    hostActivity,
                    if (AppUtils.isDarkTheme()) R.color.primary_blue_dark else R.color.primary_blue_light
                )
            )
        }
        binding.txtVisitorName.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiExtensions.getTitleTextSize(requireContext()))
        binding.txtVisitorLocation.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dpToPixelsFloat(14f))

        // Bottom padding equal to the navigation bar height keeps the tabs' content clear of the
        // navigation bar.
        binding.visitorInfoMotionLayout.setPadding(binding.visitorInfoMotionLayout.paddingLeft, binding.visitorInfoMotionLayout.paddingTop, binding.visitorInfoMotionLayout.paddingRight,
            AppUtils.getNavigationBarHeight())

        binding.visitorInfoMotionLayout.setTransitionListener(object : TransitionListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) { }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                // Only at progress exactly 1, the transition's end state, is the name limited to
                // one line. Any point along the way allows two lines.
                if (progress == 1f) {
                    binding.txtVisitorName.maxLines = 1
                } else {
                    binding.txtVisitorName.maxLines = 2
                }
            }
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) { }
            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) { }
        })

        // `visitor` must be set here, before any retry, broadcast or details callback reads it.
        val args = VisitorHistoryInfoFragmentV2Args.fromBundle(requireArguments())
        visitor = args.visitor

        // A view model that already has a state means the view is being recreated and data was
        // already requested, so the sync and load are not repeated.
        if (visitorHistoryInfoViewModel.viewState.value == null) {
            visitorHistoryInfoViewModel.syncVisitorInfo(visitor.uuid)
            visitorHistoryInfoViewModel.getVisitorInfo(visitor.uuid)
        }

        // Linked before any adapter exists; the tab titles are filled in when addTabs later sets
        // the adapter.
        binding.visitorInfoTabs.setupWithViewPager(binding.visitorInfoViewpager)
        binding.visitorInfoTabs.setSelectedTabIndicatorColor(Color.parseColor(AppearancesUtil.getThemeColor()))
        binding.visitorInfoTabs.setTabTextColors(
            AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), android.R.attr.textColorTertiary),
            Color.parseColor(AppearancesUtil.getThemeColor()),
        )
        binding.visitorInfoViewpager.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) { }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
            // Remembers the page so the next addTabs call can restore it.
            override fun onPageSelected(position: Int) { tab_selected = position }
        })

        binding.btnRetry.setOnClickListener { onViewCreatedRetry() }
    }

    /**
     * Retry only starts a sync; the results arrive through the observed LiveData.
     */
    private fun onViewCreatedRetry() {
        visitorHistoryInfoViewModel.syncVisitorInfo(visitor.uuid)
    }

    /**
     * Scales by the horizontal dpi over 160. For example, xdpi 320 turns 10 dp into 20 px.
     */
    fun dpToPx(dp: Int): Int {
        val r = resources
        return Math.round(dp * (r.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))
    }

    override fun broadCastReceiver(action: android.os.Bundle) {
        val module = action.getString("module")
        // "115" marks a change of the internet connection
        if (module != null && module == "115") {
            // Acts only when the network is now up and the screen is in one of the two offline
            // states. Reconnecting during LOADING or LOAD_COMPLETED does nothing.
            if (AppUtils.isNetworkConnected()) {
                if (visitorHistoryInfoViewModel.viewState.value == VisitorHistoryItem.NO_INTERNET_NO_DATA || visitorHistoryInfoViewModel.viewState.value == VisitorHistoryItem.NO_INTERNET_CACHED_DATA) {
                    onInternetConnection()
                }
            }
        }
    }

    private fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    /**
     * Keeps fragments and titles in two parallel lists that share indexes, so addFragment must
     * always add both together. Only the current page is moved to RESUMED.
     */
    class ViewPagerAdapter(manager: FragmentManager?) : FragmentPagerAdapter(manager!!, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val mFragmentList: MutableList<Fragment> = ArrayList()
        private val mFragmentTitleList: MutableList<String> = ArrayList()

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }

        /**
         * Any exception raised while restoring is dropped, and the pager keeps running without the
         * saved state.
         */
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            try {
                super.restoreState(state, loader)
            } catch (ignored: Exception) { }
        }
    }
}

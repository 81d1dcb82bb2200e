/*
 * Shows one visitor's history profile: a collapsing header with name, location, visit count,
 * contact buttons, an opportunity meter and a tab pager whose tabs depend on which stored data and
 * integrations exist. onCreateView binds and themes the views, may send a getvisitordetails
 * request for the uuid from the arguments, then calls refreshView, which reads the cached
 * SIQ_VH_DETAILS row through updateVisitorDetails. When a row exists, refreshView fills the header
 * and addTabs builds the pager; when none exists and there is no network, an offline screen is
 * shown instead. onResume registers a local broadcast receiver that sends the request again on a
 * connect event, and onPause removes it and restores the window state saved in onResume.
 */
package com.zoho.salesiq

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.zoho.salesiq.batterylogger.InstrumentedBroadcastReceiver
import com.zoho.salesiq.customview.DrawMeterView
import com.zoho.salesiq.model.ClearBit
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.wms.common.HttpDataWraper
import com.zoho.wms.common.exception.WMSCommunicationException
import com.zoho.wms.common.pex.PEXException
import com.zoho.wms.common.pex.PEXRequest

import java.text.DecimalFormat
import java.util.Calendar
import java.util.Hashtable
import java.util.Locale

import androidx.core.os.bundleOf
import unnamed.ChatStatus
import unnamed.AppUtils
import unnamed.ConnectionRegistry
import unnamed.CrmIntegrationDb
import com.zoho.salesiq.util.ImageUtil
import unnamed.HandlerFactory2
import com.zoho.salesiq.util.ConnectionUtil
import unnamed.MdmHeaders
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import unnamed.ResourceUtils
import unnamed.SnackbarBuilder
import unnamed.ValueHelpers
import unnamed.TabPagerAdapter
import unnamed.TaskRunnable6
import androidx.navigation.Navigation
import unnamed.VisitorHistoryHandler
import unnamed.GlobalState
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.salesiq.util.AppearancesUtil

/**
 * Fragment whose state is kept in mutable fields: the visitor columns read by
 * updateVisitorDetails, the bound views, and flags such as dataAvailableType, connected,
 * api_called and probabilityUpdate that later calls test.
 */
public class VisitorHistoryInfoFragment : Hilt_VisitorHistoryInfoFragment() {
    /**
     * Visitor key read from the "uuid" argument; it selects the cached row and is sent as the only
     * request parameter.
     */
    private var uuid: String? = null
    /**
     * One-shot flag for the collapsed-header transition: set to 1 when that transition runs and
     * reset to 0 by the expanded transition, so each change of state is applied only once.
     */
    var changeT: Int = 0
    /**
     * One-shot flag for the expanded-header transition, paired with changeT the same way.
     */
    var changeF: Int = 0

    private lateinit var rootView: View
    private var back_arrow: Drawable? = null
    /**
     * systemUiVisibility captured in onResume before the fullscreen flags are applied, and written
     * back in onPause.
     */
    private var windowFlagsOrig: Int? = null
    private var visitorName: String? = null
    private var location: String? = null
    private var email: String? = null
    private var crmInfo: String? = null
    private var potentialInfo: String? = null
    private var campaignInfo: String? = null
    private var clearBitInfo: String? = null
    private var location_icon: ImageView? = null
    private var locationView: TextView? = null
    private var visitsView: TextView? = null
    private var nameView: TextView? = null
    private var locationLayout: RelativeLayout? = null
    private var appBarLayout: AppBarLayout? = null
    private var newProfileLayout: RelativeLayout? = null
    private var arrowDrawable: DrawerArrowDrawable? = null
    private var spinner: RelativeLayout? = null
    private var phoneButton: ImageButton? = null
    private var mailButton: ImageButton? = null
    private var pushNotificationButton: ImageButton? = null
    private var visitorProfileImage: ImageView? = null
    private var seperation: ImageView? = null
    private var organization: String? = null
    private var noInternetToolBar: Toolbar? = null
    private var noInternetText: TextView? = null
    private var noInternetView: RelativeLayout? = null
    /**
     * Set to 1 only when refreshView shows the offline screen; networkChange reads it to know that
     * screen may be on display.
     */
    var connected: Int = 0
    /**
     * -1 until refreshView runs; 1 when cached data is shown, 2 when the offline screen is shown.
     * showSnack picks its message from this value.
     */
    private var dataAvailableType: Int = -1
    private var type_textview: TextView? = null
    private var opportunity_textview: TextView? = null
    var opportunity: String? = null
    private var visits_textview: TextView? = null
    /**
     * Guards setOpportunityText so the percentage animation runs at most once per fragment
     * instance.
     */
    private var probabilityUpdate: Boolean = false

    private var lastVisitedTime: Long? = null
    /**
     * True while a request sent from onPexConnection is outstanding or has been sent; reset to
     * false only when sending throws, so a later connect event can try again.
     */
    var api_called: Boolean = false
    /**
     * Receiver registered in onResume and unregistered in onPause; kept in a field so the same
     * instance can be removed.
     */
    private var pexReceiver: InstrumentedBroadcastReceiver? = null


    /**
     * Builds a new adapter and replaces the pager's adapter. Info and Activities are always added,
     * so tabCount starts at 2; Company, CRM and Campaign each add one when their checks pass.
     * Example: with CRM data only, tabCount is 3 and the tabs are fixed; with CRM and Campaign it
     * is 4 and they scroll.
     */
    private fun addTabs(viewPager: ViewPager) {
        val adapter = TabPagerAdapter(childFragmentManager)
        var extension: Fragment
        var businessCardFragmentInfo = Bundle()

        extension = VisitorInfoFragment()
        businessCardFragmentInfo.putString("uuid", uuid)
        businessCardFragmentInfo.putString("name", visitorName)
        businessCardFragmentInfo.putString("organization", organization)
        businessCardFragmentInfo.putInt("type", 2)
        if (potentialInfo != null) {
            businessCardFragmentInfo.putString("potential", potentialInfo)
        }
        extension.setArguments(businessCardFragmentInfo)
        adapter.addFragment(extension, SalesIQApplication.getAppContext().getResources().getString(R.string.info))
        var tabCount = 2
        val visitorActivitiesInfoFragment = VisitorActivitiesInfoFragment()
        var visitorActivitiesinfo = Bundle()
        visitorActivitiesinfo.putString("uuid", uuid)
        // The visit statistics are passed to the Activities tab only together, when the frequency
        // is non-zero and topPages exists; otherwise the tab gets the uuid alone.
        if(visits_frequency != 0 && topPages != null) {
            visitorActivitiesinfo.putInt("visitsFrequency", visits_frequency)
            visitorActivitiesinfo.putInt("visits", recent_visits)
            visitorActivitiesinfo.putString("toppages", topPages)
        }
        visitorActivitiesInfoFragment.setArguments(visitorActivitiesinfo)
        adapter.addFragment(
            visitorActivitiesInfoFragment,
            SalesIQApplication.getAppContext().getResources().getString(R.string.activities)
        )

        val hasClearbitIntegration = CrmIntegrationDb.hasIntegrationId(16)
        // The Company tab needs both stored Clearbit data and integration 16, and is added only
        // when the parsed company is valid (has a name).
        if (clearBitInfo != null && hasClearbitIntegration) {
            // Gson parse of the stored JSON; this parse sits outside any try block in this method.
            val clearBitData: ClearBit = com.google.gson.Gson().fromJson(clearBitInfo, ClearBit::class.java)
            if (clearBitData.company != null && clearBitData.company.isValid()) {
                extension = CompanyInfoFragment()
                val issueInfo = Bundle()
                issueInfo.putString("name", visitorName)
                issueInfo.putBoolean("isVisitorHistory", true)
                issueInfo.putSerializable("Clearbit", clearBitData)
                extension.setArguments(issueInfo)
                adapter.addFragment(
                    extension,
                    SalesIQApplication.getAppContext().getResources().getString(R.string.company)
                )
                tabCount++
            }
        }

        if (CrmIntegrationDb.hasIntegrationId(2) || CrmIntegrationDb.hasIntegrationId(12)) {
            // The CRM tab also needs non-blank crmInfo and a non-zero visitorType, and that type
            // is passed on to the CRM fragment.
            if (crmInfo != null && crmInfo!!.trim().length > 0 && visitorType != 0) {
                try {
                    // A parse failure or a non-Hashtable result throws, which the catch below
                    // absorbs, so the CRM tab is skipped rather than failing the whole tab build.
                    val data: Hashtable<*, *> =
                        HttpDataWraper.getObject(crmInfo) as Hashtable<*, *>
                    if (!data.isEmpty()) {
                        val crminfoFragment: LiveCrmInfoFragment = LiveCrmInfoFragment()
                        businessCardFragmentInfo = Bundle()
                        businessCardFragmentInfo.putString("uuid", uuid)
                        businessCardFragmentInfo.putString("name", visitorName)
                        businessCardFragmentInfo.putString("organization", organization)
                        businessCardFragmentInfo.putInt("type", visitorType)
                        businessCardFragmentInfo.putString("data", crmInfo)
                        if (potentialInfo != null) {
                            businessCardFragmentInfo.putString("potential", potentialInfo)
                        }
                        crminfoFragment.setArguments(businessCardFragmentInfo)
                        adapter.addFragment(
                            crminfoFragment,
                            SalesIQApplication.getAppContext().getResources().getString(R.string.crm)
                        )
                        tabCount++
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        if (CrmIntegrationDb.hasIntegrationId(6) || CrmIntegrationDb.hasIntegrationId(10)) {
            if (campaignInfo != null && campaignInfo!!.trim().length > 0) {
                try {
                    // Campaign data must parse to a non-empty list; any failure is absorbed below
                    // and the tab is left out.
                    val data: ArrayList<*> =
                        HttpDataWraper.getObject(campaignInfo) as ArrayList<*>
                    if (!data.isEmpty()) {
                        val campainfoFragment: VisitorHistoryCampaignFragment = VisitorHistoryCampaignFragment()
                        businessCardFragmentInfo = Bundle()
                        businessCardFragmentInfo.putString("details", campaignInfo)
                        // When both integrations are present, 6 is passed in preference to 10.
                        if (CrmIntegrationDb.hasIntegrationId(6)) {
                            businessCardFragmentInfo.putInt("integid", 6)
                        } else if (CrmIntegrationDb.hasIntegrationId(10)) {
                            businessCardFragmentInfo.putInt("integid", 10)
                        }
                        campainfoFragment.setArguments(businessCardFragmentInfo)
                        adapter.addFragment(
                            campainfoFragment,
                            SalesIQApplication.getAppContext().getResources().getString(R.string.campaign)
                        )
                        tabCount++
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val tabs: TabLayout = rootView.findViewById<View>(R.id.tabs) as TabLayout
        // Four or more tabs switch to scrollable mode so the titles are not squeezed into the
        // screen width.
        if (tabCount >= 4) {
            tabs.tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            tabs.tabMode = TabLayout.MODE_FIXED
        }
        viewPager.setAdapter(adapter)
        // tab_selected is updated by the page listener set up in onCreateView; it is restored only
        // when the rebuilt set still has that index, because fewer tabs may exist this time.
        if (tab_selected < tabCount) {
            viewPager.setCurrentItem(tab_selected)
        }
    }

    private fun checkConnection() {
        // Must run after refreshView, since showSnack decides from the dataAvailableType that
        // refreshView sets.
        val isConnected: Boolean = mainActivity!!.isInternetConnected
        showSnack(isConnected, dataAvailableType)
    }

    private fun hideSoftKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (activity?.currentFocus != null) {
            val inputMethodManager =
                context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                activity?.currentFocus?.windowToken,
                0
            )
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun initHeaderViews() {

        val colorToolbar: Int = resources.getColor(R.color.actionBar)
        val colorBlack: Int = resources.getColor(R.color.black)

        val allAnimator = ObjectAnimator
            .ofInt(collapseToolbar, "background", colorToolbar, colorBlack)
            .setDuration(250)
        allAnimator.setEvaluator(ArgbEvaluator())
        allAnimator.addUpdateListener { valueAnimator ->
            collapseToolbar!!.setBackgroundColor(valueAnimator.animatedValue as Int)
        }

        val animatorFToT: ValueAnimator = ValueAnimator.ofObject(ArgbEvaluator(), colorBlack, colorToolbar)
        animatorFToT.setDuration(250)
        animatorFToT.addUpdateListener { valueAnimator ->
            collapseToolbar!!.setBackgroundColor(valueAnimator.animatedValue as Int)
        }

        val expandFadeIn = AlphaAnimation(0.0F, 1.0F)
        expandFadeIn.duration = 380
        expandFadeIn.fillAfter = true

        val collapseFadeIn = AlphaAnimation(0.0F, 1.0F)
        collapseFadeIn.duration = 380
        collapseFadeIn.fillAfter = true

       changeF = 0
        // Drives the header look from the scroll offset. verticalOffset is 0 when fully expanded
        // and goes down to minus totalScrollRange when fully collapsed. Offsets within the first
        // quarter of the range count as expanded, and anything deeper counts as collapsed.
        appBarLayout!!.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Quarter of the scroll range; example: range 400 gives qt 100, so offsets from 0
                // to -100 keep the expanded look.
                val qt = appBarLayout.totalScrollRange / 4
                // These first two branches do nothing, so the offsets they match leave the header
                // as it is.
                if (appBarLayout.totalScrollRange == verticalOffset) {
                } else if (Math.abs(verticalOffset) == appBarLayout.totalScrollRange) {
                } else if (Math.abs(verticalOffset) <= qt) {
                    // Runs once on entering the expanded zone: transparent toolbar faded in,
                    // collapsed name and location row hidden, and changeT cleared so the next
                    // collapse applies again.
                    if (changeF == 0) {
                        activity?.window?.statusBarColor = Color.parseColor("#33000000")
                        collapseToolbar!!.setBackgroundColor(Color.TRANSPARENT)
                        collapseToolbar!!.startAnimation(expandFadeIn)
                        collapseViewParent!!.visibility = View.GONE
                        back_arrow!!.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
                        changeF = 1
                        changeT = 0
                    }
                    // Shrink the profile image while the header collapses
                    val t: Float = 1.0F - (-verticalOffset).toFloat() / appBarLayout.totalScrollRange * 1.6F
                    visitorProfileImage!!.scaleX = t
                    visitorProfileImage!!.scaleY = t
                    visitorProfileImage!!.pivotX =
                        visitorProfileImage!!.width / 2.0F
                    visitorProfileImage!!.pivotY = visitorProfileImage!!.height.toFloat()
                } else {
                    // The accent background is set on every offset callback in the collapsed zone,
                    // while the window, visibility and fade changes below happen only once through
                    // changeT.
                    collapseToolbar!!.setBackgroundColor(
                        AppUtils.resolveThemeColor(
                            collapseToolbar!!.context,
                            R.attr.colorAccent
                        )
                    )
                    if (changeT == 0) {
                        activity?.window?.setBackgroundDrawable(
                            context?.let { HandlerFactory2.getDrawable(it, R.drawable.surface_2) }
                        )
                        collapseViewParent!!.visibility = View.VISIBLE
                        collapseToolbar!!.setAlpha(1.0f)
                        collapseToolbar!!.startAnimation(collapseFadeIn)
                        changeT = 1
                        changeF = 0
                        back_arrow!!.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
                    }
                }
            }
        })
    }

    private var collapseToolbar:Toolbar? = null
    private var tabLayout:TabLayout? = null
    private var viewPager:ViewPager? = null
    private var collapseViewParent:LinearLayout? = null
    private var collapseNameView:TextView? = null
    private var collapseLocationView:TextView? = null
    private var newProfileBox:ImageView? = null
    var needleRotate = false

    @SuppressLint("RestrictedApi", "ObjectAnimatorBinding")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are bound and themed first, because the request, refreshView and checkConnection
        // below all use these fields.
        rootView = inflater.inflate(R.layout.visitor_history_info, container, false) as View
        collapseToolbar = rootView.findViewById(R.id.toolbarCollapse)
        collapseToolbar!!.setAlpha(1.0f)
        seperation = rootView.findViewById<View>(R.id.seperation) as ImageView
        if(AppUtils.isDarkTheme()) {
            seperation!!.setBackground(SalesIQApplication.getAppContext().getResources().getDrawable(R.drawable.line_separation_dark))
        }
        else{
            seperation!!.setBackground(SalesIQApplication.getAppContext().getResources().getDrawable(R.drawable.line_separation_light))
        }
        spinner = rootView.findViewById(R.id.progressBar) as RelativeLayout
        appBarLayout = rootView.findViewById(R.id.main_appbar)!!
        location_icon = rootView.findViewById(R.id.location_icon)
        location_icon!!.setColorFilter(
            AppUtils.resolveThemeColor(
                SalesIQApplication.getAppContext(),
                android.R.attr.textColorTertiary
            )
        )
        locationView = rootView.findViewById(R.id.location_details)
        locationView!!.setTextColor(
            AppUtils.resolveThemeColor(
                SalesIQApplication.getAppContext(),
                android.R.attr.textColorSecondary
            )
        )
        locationLayout = rootView.findViewById(R.id.location_view)
        nameView = rootView.findViewById(R.id.user_name)
        nameView!!.setTextColor(
            AppUtils.resolveThemeColor(
                SalesIQApplication.getAppContext(),
                android.R.attr.textColorPrimary
            )
        )
        visitsView = rootView.findViewById(R.id.visits_number)
        visitsView!!.setTextColor(
            AppUtils.resolveThemeColor(
                SalesIQApplication.getAppContext(),
                android.R.attr.textColorPrimary
            )
        )
        type_textview = rootView.findViewById(R.id.type)
        type_textview!!.setTextColor(
            AppUtils.resolveThemeColor(
                SalesIQApplication.getAppContext(),
                android.R.attr.textColorTertiary
            )
        )
        opportunity_textview = rootView.findViewById(R.id.opportunity_text)
        opportunity_textview!!.setTextColor(
            AppUtils.resolveThemeColor(
                SalesIQApplication.getAppContext(),
                android.R.attr.textColorTertiary
            )
        )
        visits_textview = rootView.findViewById(R.id.visits_text)
        visits_textview!!.setTextColor(
            AppUtils.resolveThemeColor(
                SalesIQApplication.getAppContext(),
                android.R.attr.textColorTertiary
            )
        )

        probabilityView = rootView.findViewById(R.id.oppotunity_percentage)
        probabilityView!!.setTextColor(
            AppUtils.resolveThemeColor(
                SalesIQApplication.getAppContext(),
                android.R.attr.textColorPrimary
            )
        )

        newProfileLayout = rootView.findViewById(R.id.new_profile)
        newProfileBox = rootView.findViewById(R.id.new_profile_box)
        // Rounded box with a 1-unit tertiary-colour outline around the new-profile marker, built
        // by the helper from shape, fill, radius, stroke width and stroke colour.
        newProfileBox!!.setBackground(
            AppUtils.createGradientDrawable(
                0,
                AppUtils.resolveThemeColor(newProfileBox!!.getContext(), R.attr.colorPrimary),
                4f,
                1,
                AppUtils.resolveThemeColor(
                    newProfileBox!!.getContext(),
                    android.R.attr.textColorTertiary
                )
            )
        )
        phoneButton = rootView.findViewById(R.id.phone)
        mailButton = rootView.findViewById(R.id.mail)
        pushNotificationButton = rootView.findViewById(R.id.pushnotification)
        val fabButton: FloatingActionButton = rootView.findViewById(R.id.fab)
        val progress = rootView.findViewById<View>(R.id.progressBarChild) as ProgressBar
        progress.indeterminateDrawable.setColorFilter(
            Color.parseColor(AppearancesUtil.getThemeColor()),
            PorterDuff.Mode.SRC_ATOP
        )
        fabButton.setVisibility(View.GONE)
        val retry = rootView.findViewById<View>(R.id.retry) as LinearLayout
        retry.background = AppUtils.createGradientDrawable(
            0,
            Color.parseColor(AppearancesUtil.getThemeColor()),
            AppUtils.dpToPixelsInt(3.0).toFloat(),
            0,
            AppUtils.resolveThemeColor(requireContext(), R.attr.colorPrimary)
        )

        val coverImage = rootView.findViewById(R.id.header_cover_image) as ImageView
        visitorProfileImage = rootView.findViewById(R.id.userprofilephoto) as ImageView
        visitorProfileImage!!.background = AppUtils.createGradientDrawable(
            1,
            AppUtils.resolveThemeColor(visitorProfileImage!!.context, R.attr.colorPrimary),
            100f,
            3,
            AppUtils.resolveThemeColor(visitorProfileImage!!.context, R.attr.colorPrimary)
        )
        tabLayout = rootView.findViewById<View>(R.id.tabs) as TabLayout
        collapseViewParent = rootView.findViewById(R.id.collapse_view_parent)
        collapseNameView = rootView.findViewById(R.id.collapse_name_view)
        collapseNameView!!.setTextColor(Color.WHITE)
        collapseLocationView = rootView.findViewById(R.id.collapse_location_view)
        collapseLocationView!!.setTextColor(Color.WHITE)
        noInternetToolBar = rootView.findViewById(R.id.nointernettool)
        noInternetText = rootView.findViewById(R.id.nointernettext)
        noInternetView = rootView.findViewById(R.id.nointernet)

        // The toolbars are pushed down by the status bar height because onResume lays the window
        // out fullscreen behind the status bar.
        val params: CollapsingToolbarLayout.LayoutParams =
            collapseToolbar!!.layoutParams as CollapsingToolbarLayout.LayoutParams
        params.setMargins(0, AppUtils.getStatusBarHeight(), 0, 0)
        collapseToolbar!!.layoutParams = params

        val noParams: CoordinatorLayout.LayoutParams =
            noInternetToolBar!!.layoutParams as CoordinatorLayout.LayoutParams
        noParams.setMargins(0, AppUtils.getStatusBarHeight(), 0, 0)
        noInternetToolBar!!.layoutParams = noParams
        noInternetToolBar!!.setBackgroundColor(Color.parseColor(AppearancesUtil.getThemeColor()))
        SalesIQApplication.getAppContext()
        val noTintedBack = AppUtils.tintDrawable(R.drawable.ic_arrow_back_black_24dp, Color.parseColor("#ffffff"))
        noInternetToolBar!!.navigationIcon = noTintedBack
        // The offline toolbar's back arrow calls onBackPressed, while the collapsing toolbar below
        // navigates up through the navigation controller.
        noInternetToolBar!!.setNavigationOnClickListener({ onBackPressed() })
        var resolvedThemeBanner: Drawable? = HandlerFactory2.getDrawable(
            SalesIQApplication.getAppContext(),
            R.drawable.ic_banner_colorless
        )
        coverImage.setBackgroundColor(Color.parseColor(AppearancesUtil.getThemeColor()))
        coverImage.setImageDrawable(resolvedThemeBanner)
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                Color.parseColor(AppearancesUtil.getThemeColor()),
                AppUtils.resolveThemeColor(requireContext(), R.attr.surface_1)
            )
        )
        coverImage.background = gradientDrawable
        // The arrow drawable is created and animated only on the first view creation of this
        // instance; later calls reuse it and only re-apply the white tint.
        if (arrowDrawable == null) {
            arrowDrawable = DrawerArrowDrawable(getActivity())
            val valueAnimator: ObjectAnimator =
                ObjectAnimator.ofFloat(arrowDrawable, "progress", 0.0f, 1.0f)
            valueAnimator.duration = 300
            valueAnimator.start()
        }
        arrowDrawable?.let {
            // Tint the arrow white
            val paint = it.paint
            if (Color.WHITE != paint.color) {
                paint.color = Color.WHITE
                it.invalidateSelf()
            }
        }

        collapseToolbar?.navigationIcon = noTintedBack
        collapseToolbar?.setNavigationOnClickListener({ view -> Navigation.findNavController(view).navigateUp() })

        back_arrow = HandlerFactory2.getDrawable(
            SalesIQApplication.getAppContext(),
            R.drawable.ic_arrow_back_black_24dp
        )!!
        back_arrow!!.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)

        phoneButton!!.setColorFilter(
            Color.parseColor(AppearancesUtil.getThemeColor()),
            PorterDuff.Mode.SRC_IN
        )
        mailButton!!.setColorFilter(
            Color.parseColor(AppearancesUtil.getThemeColor()),
            PorterDuff.Mode.SRC_IN
        )
        pushNotificationButton!!.setColorFilter(
            Color.parseColor(AppearancesUtil.getThemeColor()),
            PorterDuff.Mode.SRC_IN
        )

        back_arrow = HandlerFactory2.getDrawable(
            SalesIQApplication.getAppContext(),
            R.drawable.ic_arrow_back_black_24dp
        )
        back_arrow!!.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)

        // requireArguments throws if the fragment was created without arguments, so "uuid", "name"
        // and "organization" are expected to be supplied by the navigation call.
        val bundle: Bundle = requireArguments()

        uuid = bundle.getString("uuid")
        visitorName = bundle.getString("name")
        organization = bundle.getString("organization")
        this.hideSoftKeyboard()
        val currentUser: String = MdmHeaders.getZuid()
        // The request is sent only on a fresh creation, not on a restore, and only when the chat
        // connection reports CONNECTED and a uuid exists. In other cases the screen relies on
        // cached data, the retry button or a connect broadcast.
        if (savedInstanceState == null && ConnectionUtil.getInstance()
                .status == ChatStatus.CONNECTED && uuid != null
        ) {
            val params: Hashtable<String, Any?> = Hashtable<String, Any?>()
            params.put("uuid", uuid)
            // The request takes no trailing flag here (the PEX request class has no such form).
            val pexRequest: PEXRequest = PEXRequest(
                AppUtils.createWmsService(),
                AppUtils.getDefaultPortalScreenName() + "/getvisitordetails.int",
                params
            )
            pexRequest.setMethod("GET")
            MdmHeaders.addHeadersToRequest(pexRequest)
            // The response is handed to VisitorHistoryHandler together with this fragment and the
            // uuid.
            pexRequest.setHandler(VisitorHistoryHandler(this, uuid!!))
            try {
                // Send failures are only printed here; no spinner or retry state changes.
                ConnectionRegistry.sendRequest(currentUser, pexRequest)
            } catch (ex: PEXException) {
                ex.printStackTrace()
            } catch (ex: WMSCommunicationException) {
                ex.printStackTrace()
            }
        }
        viewPager = rootView.findViewById(R.id.viewpager) as ViewPager
        // This adapter starts with no fragments, so the limit works out to 1. addTabs replaces the
        // adapter with the populated one when cached data exists.
        val adaptera: TabPagerAdapter = TabPagerAdapter(childFragmentManager)
        val LifecycleOffScreenLimit: Int =
            if (adaptera.fragments.size > 1) adaptera.fragments.size - 1 else 1
        viewPager!!.setAdapter(adaptera)
        viewPager!!.setOffscreenPageLimit(LifecycleOffScreenLimit)
        tabLayout!!.setupWithViewPager(viewPager)
        tabLayout!!.setSelectedTabIndicatorColor(Color.parseColor(AppearancesUtil.getThemeColor()))
        tabLayout!!.setTabTextColors(
            AppUtils.resolveThemeColor(
                SalesIQApplication.getAppContext(),
                android.R.attr.textColorTertiary
            ), Color.parseColor(AppearancesUtil.getThemeColor())
        )

        // The retry button on the offline screen goes through onApiError with the user id captured
        // above.
        retry.setOnClickListener { onApiError(currentUser) }
        initHeaderViews()
        refreshView()
        checkConnection()
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) { }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
            // Records the page so that the tabs can be restored to it after they are rebuilt.
            override fun onPageSelected(position: Int) { tab_selected = position }
        })
        return rootView
    }

    override fun onPause() {
        super.onPause()
        // Undoes what onResume changed: shows the activity's toolbar again, restores the saved
        // system UI flags and resets the status bar and window background.
        mainActivity?.mToolBar?.visibility = View.VISIBLE
        GlobalState.launchCount = 1
        windowFlagsOrig?.let {
            activity?.window?.decorView?.setSystemUiVisibility(it)
        }
        activity?.window?.statusBarColor = requireContext().getColor(R.color.transparent)
        activity?.window?.setBackgroundDrawable(
            HandlerFactory2.getDrawable(requireContext(), R.drawable.surface_2)
        )
        needleRotate = false
        // Unregistering here, and registering again in onResume, keeps at most one receiver
        // registered while the fragment is paused and resumed.
        pexReceiver?.let { LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it) }
        pexReceiver = null
    }

    /**
     * Sends the same getvisitordetails request as onCreateView, but only once, guarded by
     * api_called. The flag is cleared again only if sending throws.
     */
    fun onPexConnection() {
        if (!this.api_called) {
            this.api_called = true;
            val params: Hashtable<String?, Any?> = Hashtable<String?, Any?>()
            params.put("uuid", uuid)
            val pexRequest: PEXRequest = PEXRequest(
                AppUtils.createWmsService(),
                AppUtils.getDefaultPortalScreenName() + "/getvisitordetails.int",
                params
            )
            pexRequest.setMethod("GET")
            MdmHeaders.addHeadersToRequest(pexRequest)
            pexRequest.setHandler(VisitorHistoryHandler(this, uuid!!))
            try {
                ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), pexRequest)
            } catch (e: PEXException) {
                this.api_called = false
            } catch (e: WMSCommunicationException) {
                this.api_called = false
            }
        }
    }

    /**
     * Hides the activity toolbar and draws the header behind the status bar; the previous
     * systemUiVisibility is saved first so onPause can restore it.
     */
    override fun onResume() {
        super.onResume()
        mainActivity?.mToolBar?.visibility = View.GONE
        GlobalState.launchCount = 0
        windowFlagsOrig = activity?.window?.decorView?.systemUiVisibility
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        activity?.window?.statusBarColor = Color.parseColor("#33000000")

        pexReceiver =
            object: InstrumentedBroadcastReceiver() {
                override fun onEvent(context: Context, intent: Intent) {
                    val bundle: Bundle? = intent.extras
                    if(bundle != null){
                        val module = bundle.getString("module")
                        val status = bundle.getString("status")
                        // Only module "115" with status "connect" starts a request; any other
                        // broadcast on this action is ignored.
                        if (module != null && module == "115"){
                            if (status == "connect") {
                               onPexConnection()
                            }
                        }
                    }
                }
            }
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            pexReceiver!!,
            IntentFilter("SALESIQRECEIVER")
        )
    }

    /**
     * Redraws the screen from the cached row. It does nothing when mainActivity is null, and may
     * be called again, for example after fresh data is stored. Each data call rebuilds the tabs
     * and adds a new meter view.
     */
    fun refreshView() {
        if (mainActivity == null) {
            return
        }
        // updateVisitorDetails both checks for a row and loads every visitor field used below, so
        // those fields are only valid inside this branch.
        if (updateVisitorDetails()) {
            dataAvailableType = 1
            spinner!!.visibility = View.GONE
            tabLayout!!.visibility = View.VISIBLE
            viewPager!!.visibility = View.VISIBLE
            appBarLayout!!.visibility = View.VISIBLE
            tabLayout!!.setupWithViewPager(viewPager)
            addTabs(viewPager!!)
            nameView!!.text = visitorName
            if (location != null && location?.trim()?.length!! > 0) {
                locationLayout!!.visibility = View.VISIBLE
                locationView!!.text = location
            } else {
                locationLayout!!.visibility = View.GONE
            }
            visitsView!!.text = total_visits.toString()
            // The phone button is only made visible here and never hidden again, so it stays shown
            // after the number is cleared in a later refresh.
            if (phone != null && !phone!!.isEmpty()) {
                phoneButton!!.visibility = View.VISIBLE
            }
            var md5:String? = null
            if (email != null && !email!!.isEmpty()) {
                mailButton!!.visibility = View.VISIBLE
                // The MD5 of the email is both the image view's tag and the key passed to the
                // image loader.
                md5 = AppUtils.md5Hex(email)
                var avatar:String? = null
                if (clearBitInfo != null && !clearBitInfo!!.isEmpty()) {

                    // The enrichment data is read here as a generic Hashtable, separately from the
                    // Gson parse in addTabs; an avatar is used only when an "Enrichment" map with
                    // an "avatar" entry exists.
                    val clearBitData: Hashtable<Any, Any> =
                        HttpDataWraper.getObject(clearBitInfo) as Hashtable<Any, Any>
                    val data: Hashtable<*, *>? = clearBitData.get("Enrichment") as Hashtable<*, *>?
                    if(data != null && !data.isEmpty()) {
                        avatar = data.get("avatar") as String?
                    }
                }
                visitorProfileImage!!.tag = md5
                ImageUtil.loadVisitorBitmap(
                    md5,
                    null,
                    visitorProfileImage,
                    AppUtils.dpToPixelsInt(80.0),
                    AppUtils.dpToPixelsInt(80.0),
                    Color.TRANSPARENT,
                    Color.TRANSPARENT,
                    visitorName,
                    avatar
                )
                mailButton!!.setOnClickListener{mail()}

            } else {
                // Without an email, the image is loaded with no key or avatar, and only the
                // visitor name is passed.
                ImageUtil.loadVisitorBitmap(
                    null,
                    null,
                    visitorProfileImage,
                    AppUtils.dpToPixelsInt(80.0),
                    AppUtils.dpToPixelsInt(80.0),
                    Color.TRANSPARENT,
                    Color.TRANSPARENT,
                    visitorName,
                    null
                )
            }

            // A visitor with exactly one visit gets the new-profile marker.
            if(total_visits == 1){
                newProfileLayout!!.visibility = View.VISIBLE
            }
            if (isNotificationEnabled == 1) {
                pushNotificationButton!!.visibility = View.VISIBLE
                pushNotificationButton!!.setOnClickListener { }
            }
            phoneButton!!.setOnClickListener { makePhoneCall(phone) }
            val meter = DrawMeterView(SalesIQApplication.getAppContext())
            val meterParent = rootView.findViewById<RelativeLayout>(R.id.meterNeedleParent)
            // The meter is 153 by 43 dp with a 16 dp left margin, converted by dpToPx; example: at
            // density 2 that is 306 by 86 px with a 32 px margin.
            val marginInPx: Int = dpToPx(16)
            val sizeInPx: Int = dpToPx(153)
            val heightInPx: Int = dpToPx(43)
            val layoutParams = RelativeLayout.LayoutParams(sizeInPx, heightInPx)
            layoutParams.leftMargin = marginInPx
            meter.layoutParams = layoutParams
            meterParent.addView(meter)
            meterParent.requestLayout()
            // Posted so the task runs after the meter has been added and the layout has been
            // requested.
            meter.post(TaskRunnable6(this, 5, meter, meterParent))
            collapseNameView!!.text = visitorName
            if (location != null && location?.length!! > 0) {
                collapseLocationView!!.visibility = View.VISIBLE
                collapseLocationView!!.text = location
            } else {
                collapseLocationView!!.visibility = View.GONE
            }
            // Hides the offline screen when data arrives after it had been shown.
            if (noInternetView!!.visibility == View.VISIBLE) {
                noInternetView!!.visibility = View.GONE
                noInternetToolBar!!.visibility = View.GONE
            }
            if (opportunity != null) {
                setOpportunityText(opportunity!!)
            }
        } else {
            // With no cached row and a network present, nothing changes here, so the screen keeps
            // whatever state it had, such as a visible spinner.
            if(!AppUtils.isNetworkConnected()) {
                dataAvailableType = 2
                noInternetView!!.visibility = View.VISIBLE
                noInternetToolBar!!.visibility = View.VISIBLE
                noInternetText!!.text = visitorName
                AppUtils.isDarkTheme()
                spinner!!.visibility = View.GONE
                tabLayout!!.visibility = View.GONE
                viewPager!!.visibility = View.GONE
                appBarLayout!!.visibility = View.GONE
                connected = 1
            }
        }
    }

    private var probabilityView: TextView ? = null
    /**
     * Expects text such as "45%": the part before the percent sign is parsed and counted up from 0
     * over 700 ms. Example: halfway the text may read "22.5%", and the "##.##" format shows at
     * most two decimals.
     */
    fun setOpportunityText(opportunity: String) {
        if (!probabilityUpdate) {
            probabilityUpdate = true
            val legit: Int = opportunity.indexOf("%")
            val per: String = opportunity.substring(0, legit)
            val value = per.toFloat()
            val format: DecimalFormat = DecimalFormat("##.##")
            val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(0.0F, value)
            valueAnimator.setDuration(700)
            valueAnimator.addUpdateListener { animation ->
                probabilityView!!.text = format.format(animation.animatedValue) + "%"
            }
            // The number without the percent sign is shown until the first animation frame
            // replaces it.
            probabilityView!!.text = per
            valueAnimator.start()
        }
    }

    /**
     * Opens the email screen for this visitor with the uuid, the recipient address and the name as
     * arguments.
     */
    private fun mail() {
        val args = Bundle()
        args.putString("uuid", uuid)
        args.putString("to", email)
        args.putString("name", visitorName)
        val navController = Navigation.findNavController(rootView)
        bundleOf(*emptyMap<String, Any?>().toList().toTypedArray())
        var toFragment: Int =
            R.id.action_visitorHistoryInfoFragment_to_emailFragment
        navController.navigate(toFragment, args, null)
    }

    /**
     * Converts using the logical display density. Example: density 2 (320 dpi) gives a factor of
     * 2, so 16 dp becomes 32 px, rounded to the nearest integer.
     */
    fun dpToPx(dp: Int): Int {
        val displayMetrics = getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }

    /**
     * Only two cases show a snackbar: connected with type 0, or disconnected with type 1 (cached
     * data is on screen). Any other pair shows nothing.
     */
    private fun showSnack(isConnected: Boolean, type: Int) {
        if (isConnected && type == 0) {
            val snack = SnackbarBuilder.make(
                null,
                rootView.findViewById(R.id.fab),
                "Connected to Internet",
                0
            )
            val view: View = snack.view
            val txt: TextView =
                view.findViewById<View>(R.id.snackbar_text) as TextView
            txt.setTextColor(Color.WHITE)
            snack.show()
        } else if (!isConnected && type == 1) {
            // Stays empty when no last-visited time was loaded, so the message is then just the
            // label followed by a space.
            var sliderDateFormat: String? = ""
            if (lastVisitedTime != null) {
                val cal = Calendar.getInstance(Locale.ENGLISH)
                cal.timeInMillis = lastVisitedTime!!

                val currentMillis = AppUtils.getServerTime()
                val visitordate = lastVisitedTime!!
                // Relative time is measured against server time from AppUtils rather than the
                // device clock.
                sliderDateFormat = AppUtils.getRelativeTime(currentMillis, visitordate)
            }

            val develop = ValueHelpers.concat3(ResourceUtils.getResourceString(R.string.last_visited), " ", sliderDateFormat)
            val snack = SnackbarBuilder.make(
                null,
                rootView.findViewById(R.id.fab),
                develop,
                0
            )
            val view: View = snack.view
            val txt: TextView =
                view.findViewById<View>(R.id.snackbar_text) as TextView
            txt.setTextColor(Color.WHITE)
            snack.show()
            // The background colour is set after show, on the same snackbar view.
            view.setBackgroundColor(SalesIQApplication.getAppContext().getColor(R.color.snacks))
        }
    }


    private var visitorType = 0
    private var recent_visits = 0
    private var visits_frequency = 0
    private var total_visits: Int = 0
    var phone: String? = null
    private var isNotificationEnabled = 0
    /**
     * Loads the first matching row for the default SOID and this uuid into the fields. It returns
     * true as soon as a row is found, even if a later column read throws; that exception is
     * printed and the fields read so far are kept.
     */
    private fun updateVisitorDetails(): Boolean {
        var isCrmInfoAvailable = false;
        var cursor: Cursor? = null
        val sql: String =
            "SELECT * FROM SIQ_VH_DETAILS WHERE SOID = ? AND UUID = ?"
        try {
            cursor = CursorUtility.executeRawQuery(
                sql,
                arrayOf<String?>("${AppUtils.getDefaultSoid()}", uuid.toString())
            )
            if (cursor!!.moveToFirst()) {
                isCrmInfoAvailable = true;
                lastVisitedTime = cursor!!.getLong(cursor.getColumnIndex("LASTVISITED"))
                opportunity = cursor!!.getString(cursor.getColumnIndex("OPPORTUNITY"))
                location = cursor.getString(cursor.getColumnIndex("LOCATION"))
                visitorName = cursor.getString(cursor.getColumnIndex("NAME"))
                visitorType = (cursor.getInt(cursor.getColumnIndex("VISITORTYPE")))
                phone = cursor.getString(cursor.getColumnIndex("PHONE"))
                email = cursor.getString(cursor.getColumnIndex("EMAIL"))
                // TOTALVISITS and ISNOTIFICATIONENABLED are read as strings and converted through
                // toIntOrZero, while FREQUENCY and WEEKVISITS are read directly as ints.
                total_visits = (AppUtils.toIntOrZero(cursor
                    .getString(cursor.getColumnIndex("TOTALVISITS"))).toInt())
                isNotificationEnabled = AppUtils.toIntOrZero(
                    cursor
                        .getString(
                            cursor
                                .getColumnIndex("ISNOTIFICATIONENABLED")
                        )
                ).toInt()
                visits_frequency = (cursor
                    .getInt(cursor.getColumnIndex("FREQUENCY")))
                recent_visits = (cursor
                    .getInt(cursor.getColumnIndex("WEEKVISITS")))
                topPages = cursor.getString(cursor.getColumnIndex("TOPPAGES"))
                crmInfo = cursor.getString(cursor.getColumnIndex("CRMINFO"))
                potentialInfo = cursor.getString(cursor.getColumnIndex("CRM_POTENTIAL"))
                clearBitInfo = cursor.getString(cursor.getColumnIndex("CLEARBIT"))
                campaignInfo = cursor.getString(cursor.getColumnIndex("CAMPAIGNINFO"))
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }finally{
            // The cursor is closed in every case, including when the query or a read throws.
            cursor?.close()
        }
        return isCrmInfoAvailable
    }

    /**
     * Same query as updateVisitorDetails, but it only reports whether a row exists and changes no
     * fields.
     */
    fun isOfflineDataAvailable(): Boolean {
        var isCrmInfoAvailable = false;
        var cursor: Cursor? = null
        val sql: String =
            "SELECT * FROM SIQ_VH_DETAILS WHERE SOID = ? AND UUID = ?"
        try {
            cursor = CursorUtility.executeRawQuery(
                sql,
                arrayOf<String?>("${AppUtils.getDefaultSoid()}", uuid.toString())
            )
            if (cursor!!.moveToFirst()) {
                isCrmInfoAvailable = true;
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }finally{
            cursor?.close()
        }
        return isCrmInfoAvailable
    }

    /**
     * Acts only after the offline screen was shown (connected is 1), while there is still no
     * cached row and the network is back. It then swaps the offline views for the spinner but
     * sends no request itself.
     */
    fun networkChange(isNetworkConnected: Boolean) {
        if (connected == 1 && !isOfflineDataAvailable() && isNetworkConnected) {
            spinner!!.visibility = View.VISIBLE
            noInternetView!!.visibility = View.GONE
            noInternetToolBar!!.visibility = View.GONE
        }
    }

    private var topPages: String? = null
    var tab_selected = 0

    fun makePhoneCall(phoneNo: String?) {
        if (phoneNo != null) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            val number = "tel:$phoneNo"
            val call = Intent(Intent.ACTION_DIAL)
            call.data = Uri.parse(number)
            startActivity(call)
        } else {
            // A null number shows a toast; an empty string still goes to the dialer.
            Toast.makeText(
                SalesIQApplication.getAppContext(),
                SalesIQApplication.getAppContext().getString(R.string.enter_valid_number), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Retry handler. When the chat connection reports CONNECTED, it sends the request again,
     * ignores send failures and returns. Otherwise, if only the network is up, it shows the
     * spinner in place of the offline views.
     */
    private fun onApiError(str: String) {
        if (ConnectionUtil.getInstance().status == ChatStatus.CONNECTED) {
            val params: Hashtable<String?, Any?> = Hashtable<String?, Any?>()
            params.put("uuid", uuid)
            val pexRequest: PEXRequest = PEXRequest(
                AppUtils.createWmsService(),
                AppUtils.getDefaultPortalScreenName() + "/getvisitordetails.int",
                params
            )
            pexRequest.setMethod("GET")
            MdmHeaders.addHeadersToRequest(pexRequest)
            pexRequest.setHandler(VisitorHistoryHandler(this, uuid!!))
            try {
                ConnectionRegistry.sendRequest(str, pexRequest)
            } catch (e: PEXException) {
            } catch (ex: WMSCommunicationException) {
            }
            return
        }
        // When the network is down as well, the offline screen simply stays.
        if (AppUtils.isNetworkConnected()) {
            spinner!!.visibility = View.VISIBLE
            noInternetView!!.visibility = View.GONE
            noInternetToolBar!!.visibility = View.GONE
        }
    }
}

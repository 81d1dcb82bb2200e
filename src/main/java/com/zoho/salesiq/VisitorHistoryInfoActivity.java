/*
 * Shows one visitor's history profile: a collapsing header with name, location, visit count, an
 * animated opportunity meter and contact buttons, above a tab pager whose tabs depend on cached
 * data and enabled integrations. Visitor details are requested by uuid over the messaging channel.
 * GetVisitorDetailsHandler gathers the streamed sections into one ContentValues row, stores it in
 * the local SIQ_VH_DETAILS table, then calls refreshView on the UI thread. refreshView reloads
 * that row through updateVisitorDetails into the activity's fields, and addTabs and the header
 * read only those fields, so the screen renders from the local store rather than straight from a
 * response. The api_called flag keeps onPexConnection from sending a second request while one is
 * in flight.
 */
package com.zoho.salesiq;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zoho.messenger.comm.WMSPEXAdapter;
import com.zoho.salesiq.customview.DrawMeterView;
import com.zoho.salesiq.customview.NeedleView;
import com.zoho.salesiq.integration.IntegUtil;
import com.zoho.salesiq.model.ClearBit;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.ConnectionUtil;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.ImageUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.util.ThemesUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class VisitorHistoryInfoActivity extends BaseActivity {
    private static final int REQUEST_CODE = 200;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ImageButton phoneButton;
    private ImageButton mailButton;
    private ImageButton pushNotificationButton;
    private Toolbar collapseToolbar;
    private AppBarLayout appBarLayout;
    private LinearLayout collapseViewParent;
    private TextView nameView;
    private TextView locationView;
    private TextView visitsView;
    private TextView probabilityView;
    private TextView collapseNameView;
    private TextView collapseLocationView;
    private RelativeLayout locationLayout;
    private RelativeLayout noInternetView;
    private TextView noInternetText;
    private Toolbar noInternetToolBar;
    private Drawable back_arrow;
    /**
     * changeT and changeF are one-shot latches for the header's two looks: changeT is 1 after the
     * collapsed look was applied, changeF is 1 after the expanded look. Each branch of the offset
     * listener sets one and clears the other, so the status-bar color, toolbar fade and arrow tint
     * switch once per crossing instead of on every scroll frame.
     */
    public int changeT = 0;
    public int changeF = 0;
    private RelativeLayout newProfileLayout;
    private ImageView visitorProfileImage;
    private RelativeLayout spinner;
    /**
     * Set to 1 by refreshView when it shows the offline panel; networkChange reads it to know that
     * panel is up and should give way to the spinner once the network returns.
     */
    public int connected = 0;
    /**
     * Index of the last page chosen in the pager; addTabs builds a new adapter each time, so this
     * value is what keeps the user's tab across a refresh.
     */
    public int tab_selected = 0;
    /**
     * True while a request sent by onPexConnection waits for onComplete; cleared there, or right
     * away when sending throws.
     */
    private boolean api_called = false;
    private String uuid;
    /**
     * Latch so the opportunity needle is added to the meter only once, even though refreshView can
     * run several times.
     */
    private boolean needleRotate = false;
    /**
     * Copies of the cached SIQ_VH_DETAILS columns, filled by updateVisitorDetails; crmInfo,
     * potentialInfo, topPages, campaignInfo and clearBitInfo hold serialized payloads that the
     * tabs and header decode again.
     */
    private String email, location, phone, organization, topPages, crmInfo, potentialInfo, opportunity, visitorName, campaignInfo, clearBitInfo;
    private Long lastVisitedTime;
    private int total_visits, isNotificationEnabled, visits_frequency, recent_visits, visitorType;
    /**
     * Latch so the opportunity percentage animates only on the first refresh that has a value.
     */
    private boolean probabilityUpdate = false;
    /**
     * Registered in onResume and dropped in onPause, so connection broadcasts reach the screen
     * only while it is in the foreground.
     */
    private BroadcastReceiver connectionReceiver;
    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.visitor_history_info);

        // The status bar is recolored only on API 21 and up, where Window.setStatusBarColor
        // exists; the header listener sets this same color again whenever the app bar returns to
        // its expanded look.
        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().setStatusBarColor(Color.parseColor("#33000000"));
        }

        // Lets the layout draw under the status bar; because of this, both toolbars get a top
        // margin equal to the status-bar height further down so they are not covered by it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        collapseToolbar = (Toolbar) findViewById(R.id.toolbarCollapse);
        collapseToolbar.setAlpha((float) 1);
        // Binds the update-prompt views and sets their typefaces here, so the force, optional and
        // reminder UIs chosen in showUpdateAlert find them ready.
        ignoreLayout = (LinearLayout) findViewById(R.id.ignore);
        remindMeLaterLayout = (LinearLayout) findViewById(R.id.remidme_later);
        updateNowLayout = (LinearLayout) findViewById(R.id.update_now);
        versionControlParent = (LinearLayout) findViewById(R.id.version_control_parent);
        versionControlGroup = (LinearLayout) findViewById(R.id.version_control_group);
        versionControlHeading = (TextView) findViewById(R.id.version_control_heading);
        versionControlDescription = (TextView) findViewById(R.id.version_control_description);
        ignoreText = (TextView) findViewById(R.id.ignore_text);
        updateNowText = (TextView) findViewById(R.id.update_now_text);
        remindMeLaterButtonText = (TextView) findViewById(R.id.remindmelaterbuttontext);
        versionControlHeading.setTypeface(FontsUtil.getTypeface("Roboto-Medium"));
        versionControlDescription.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        ignoreText.setTypeface(FontsUtil.getTypeface("Roboto-Medium"));
        updateNowText.setTypeface(FontsUtil.getTypeface("Roboto-Medium"));
        remindMeLaterButtonText.setTypeface(FontsUtil.getTypeface("Roboto-Medium"));
        spinner = (RelativeLayout) findViewById(R.id.progressBar);
        appBarLayout = (AppBarLayout) findViewById(R.id.main_appbar);
        locationView = (TextView) findViewById(R.id.location_details);
        locationLayout = (RelativeLayout) findViewById(R.id.location_view);
        nameView = (TextView) findViewById(R.id.user_name);
        visitsView = (TextView) findViewById(R.id.visits_number);
        probabilityView = (TextView) findViewById(R.id.oppotunity_percentage);

        newProfileLayout = (RelativeLayout) findViewById(R.id.new_profile);
        phoneButton = (ImageButton) findViewById(R.id.phone);
        mailButton = (ImageButton) findViewById(R.id.mail);
        pushNotificationButton = (ImageButton) findViewById(R.id.pushnotification);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        ProgressBar progress = (ProgressBar) findViewById(R.id.progressBarChild);
        // Tints the loading spinner with the theme color; Color.parseColor throws
        // IllegalArgumentException if the theme string is not a color it understands.
        progress.getIndeterminateDrawable().setColorFilter(Color.parseColor(ThemesUtil.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        // The floating button stays hidden, but showSnack still looks it up by id as the anchor
        // view for its Snackbars.
        fab.setVisibility(View.GONE);
        Button retry = (Button) findViewById(R.id.retry);
        ImageView header_cover_image = (ImageView) findViewById(R.id.header_cover_image);
        visitorProfileImage = (ImageView) findViewById(R.id.userprofilephoto);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        collapseViewParent = (LinearLayout) findViewById(R.id.collapse_view_parent);
        collapseNameView = (TextView) findViewById(R.id.collapse_name_view);
        collapseNameView.setTypeface(FontsUtil.getTypeface("Roboto-Medium"));
        collapseLocationView = (TextView) findViewById(R.id.collapse_location_view);
        collapseLocationView.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));
        noInternetToolBar = (Toolbar) findViewById(R.id.nointernettool);
        noInternetText = (TextView) findViewById(R.id.nointernettext);
        noInternetView = (RelativeLayout) findViewById(R.id.nointernet);

        // Pushes the collapsing toolbar below the status bar, which the fullscreen layout flags
        // otherwise let it sit under.
        CollapsingToolbarLayout.LayoutParams lp1 = (CollapsingToolbarLayout.LayoutParams) collapseToolbar.getLayoutParams();
        lp1.setMargins(0, SalesIQUtil.getStatusBarHeight(), 0, 0);
        collapseToolbar.setLayoutParams(lp1);

        CoordinatorLayout.LayoutParams lp2 = (CoordinatorLayout.LayoutParams) noInternetToolBar.getLayoutParams();
        lp2.setMargins(0, SalesIQUtil.getStatusBarHeight(), 0, 0);
        noInternetToolBar.setLayoutParams(lp2);

        // The offline toolbar gets a theme-tinted back arrow, while the collapsing toolbar's arrow
        // starts white and is retinted later by the header listener.
        Drawable backArrow = SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_arrow_back_black_24dp, Color.parseColor(ThemesUtil.getThemeColor()));
        noInternetToolBar.setNavigationIcon(backArrow);
        noInternetToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Drawable banner = AppCompatResources.getDrawable(SalesIQApplication.getAppContext(), R.drawable.ic_banner_colorless);
        header_cover_image.setBackgroundColor(Color.parseColor(ThemesUtil.getThemeColor()));
        header_cover_image.setImageDrawable(banner);
        // The gradient runs left to right from the theme color to the banner gradient color and
        // replaces the plain background color set just above; the banner drawable is drawn over it
        // as the image.
        header_cover_image.setBackground(new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor(ThemesUtil.getThemeColor()), Color.parseColor(ThemesUtil.getBannerGradientColor())}));

        back_arrow = AppCompatResources.getDrawable(SalesIQApplication.getAppContext(), R.drawable.ic_arrow_back_black_24dp);
        // back_arrow is kept as a field because initHeaderViews switches its color filter between
        // white and the theme color and reinstalls it as the up indicator.
        back_arrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        // The collapsing toolbar becomes the action bar, so the home-as-up arrow and options menu
        // live on it; onSupportNavigateUp handles taps on that arrow.
        setSupportActionBar(collapseToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(back_arrow);

        int themeColor = Color.parseColor(ThemesUtil.getThemeColor());
        phoneButton.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        mailButton.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        pushNotificationButton.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        back_arrow = AppCompatResources.getDrawable(SalesIQApplication.getAppContext(), R.drawable.ic_arrow_back_black_24dp);
        back_arrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(back_arrow);

        // Extras must be present: uuid keys the request and every cache query, while name and
        // organization are passed to fragments and shown before any cached row is loaded.
        Bundle b = getIntent().getExtras();

        uuid = b.getString("uuid");
        visitorName = b.getString("name");
        organization = b.getString("organization");

        hideSoftKeyboard();

        // The request goes out only on a fresh start and when the messaging connection reports
        // CONNECTED; otherwise data comes from the connect broadcast handled in onResume, the
        // retry button, or the cache.
        if (savedInstanceState == null) {

            if (ConnectionUtil.getInstance().getStatus() == ConnectionUtil.Status.CONNECTED) {
                Hashtable visitorDetails = new Hashtable();
                visitorDetails.put("uuid", uuid);

                // The endpoint path is the current screen name plus getvisitordetails.int with the
                // uuid as the only parameter; the handler receives sections through onProgress and
                // stores them in onComplete.
                PEXRequest exRequest = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/getvisitordetails.int", visitorDetails, true);
                exRequest.setMethod("GET");
                GetVisitorDetailsHandler visitorDetailsHandler = new GetVisitorDetailsHandler(uuid);
                exRequest.setHandler(visitorDetailsHandler);
                // Send failures are only printed; a cached row, if present, is still shown by
                // refreshView below.
                try {
                    WMSPEXAdapter.process(exRequest);
                } catch (PEXException e3) {
                    e3.printStackTrace();
                } catch (WMSCommunicationException e3) {
                    e3.printStackTrace();
                }
            }
        }

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        FragmentManager fragmentManager = getSupportFragmentManager();
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(fragmentManager);
        // The adapter holds no fragments yet, so getCount() is 0 and the limit falls back to 1;
        // addTabs later installs its own adapter, and this limit stays in force for it.
        int viewpagerlimit = viewPagerAdapter.getCount() > 1 ? viewPagerAdapter.getCount() - 1 : 1;
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setOffscreenPageLimit(viewpagerlimit);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Linking tabs to the pager here and again in refreshView lets the tab titles follow
        // whichever adapter addTabs sets.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(ThemesUtil.getThemeColor()));
        tabLayout.setTabTextColors(Color.parseColor("#636363"), Color.parseColor(ThemesUtil.getThemeColor()));

        // Retry sends the same request when the messaging connection is up; if only the device
        // network is back, it swaps the offline panel for the spinner so a later connect broadcast
        // can trigger onPexConnection.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectionUtil.getInstance().getStatus() == ConnectionUtil.Status.CONNECTED) {
                    Hashtable visitorDetails = new Hashtable();
                    visitorDetails.put("uuid", uuid);

                    PEXRequest exRequest = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/getvisitordetails.int", visitorDetails, true);
                    exRequest.setMethod("GET");
                    GetVisitorDetailsHandler mailHandler = new GetVisitorDetailsHandler(uuid);
                    exRequest.setHandler(mailHandler);
                    try {
                        WMSPEXAdapter.process(exRequest);
                    } catch (PEXException e3) {
                        e3.printStackTrace();
                    } catch (WMSCommunicationException e3) {
                        e3.printStackTrace();
                    }
                } else {
                    if (SalesIQUtil.isNetworkAvailable()) {
                        spinner.setVisibility(View.VISIBLE);
                        noInternetView.setVisibility(View.GONE);
                        noInternetToolBar.setVisibility(View.GONE);
                    }
                }
            }
        });

        // initHeaderViews installs the app bar offset listener, refreshView fills the screen from
        // the cache, and checkConnection shows the offline snackbar when there is no network.
        initHeaderViews();

        refreshView();
        checkConnection();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Remembered so addTabs can reselect this page after it replaces the adapter.
                tab_selected = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is built on each resume because onPause unregisters and clears the
        // previous one.
        connectionReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle data = intent.getExtras();
                String module = data.getString("module");
                String status = data.getString("status");
                if (module != null) {
                    // Only a connect status for module 115 triggers a request; other modules and
                    // statuses are ignored.
                    if (module.equals("115")) {
                        if (status.equals("connect")) {
                            onPexConnection();
                        }
                    }
                }
            }

        };
        // Goes through the in-process LocalBroadcastManager with this action, so only broadcasts
        // sent inside the app arrive.
        LocalBroadcastManager.getInstance(this).registerReceiver(connectionReceiver, new IntentFilter("SALESIQRECEIVER"));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (connectionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionReceiver);
            connectionReceiver = null;
        }
    }

    /**
     * Sends the details request when the messaging connection comes up, at most one at a time:
     * api_called is set before sending and cleared by GetVisitorDetailsHandler.onComplete, or here
     * if sending throws so a later connect can try again.
     */
    public void onPexConnection() {
        if (!api_called) {
            api_called = true;
            Hashtable visitorDetails = new Hashtable();
            visitorDetails.put("uuid", uuid);

            PEXRequest exRequest = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/getvisitordetails.int", visitorDetails, true);
            exRequest.setMethod("GET");
            GetVisitorDetailsHandler mailHandler = new GetVisitorDetailsHandler(uuid);
            exRequest.setHandler(mailHandler);
            try {
                WMSPEXAdapter.process(exRequest);
            } catch (PEXException e3) {
                e3.printStackTrace();
                api_called = false;
            } catch (WMSCommunicationException e3) {
                e3.printStackTrace();
                api_called = false;
            }
        }
    }

    /**
     * Passes value 1, so showSnack stays silent when online and only the offline message can
     * appear at start-up.
     */
    private void checkConnection() {
        boolean isConnected = isConnected();
        showSnack(isConnected, 1);
    }

    @Override
    public void networkChange(boolean connected) {
        if (this.connected == 1 && !isOfflineDataAvailable() && connected) {
            spinner.setVisibility(View.VISIBLE);
            noInternetView.setVisibility(View.GONE);
            noInternetToolBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showUpdateAlert(int val) {
        if (val == 1) {
            showForceUpdateUi();
        } else if (val == 2) {
            showOptionalUpdateUi();
        } else if (val == 3) {
            showRemindingUpdateUi();
        }
    }

    /**
     * value 0 asks for the online confirmation; with any other value an online state shows
     * nothing. Example: checkConnection passes (true, 1), which matches neither branch, while
     * (false, 1) shows the offline message.
     */
    private void showSnack(boolean isConnected, int value) {
        String message;
        if (isConnected && value == 0) {
            message = "Connected to Internet";
            Snackbar snackbar = Snackbar.make(findViewById(R.id.fab), message, Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } else if (!isConnected) {
            String timeConvention = "";
            if (lastVisitedTime != null) {
                Calendar visitorLastVisited = Calendar.getInstance(Locale.ENGLISH);
                visitorLastVisited.setTimeInMillis(lastVisitedTime);
                // The offline message ends with a relative time from lastVisitedTime to now; with
                // no cached row lastVisitedTime is null and the suffix stays empty, leaving the
                // message and a trailing space.
                timeConvention = SalesIQUtil.getTimeConvention(SalesIQUtil.getCurrentTime(), lastVisitedTime);
            }
            message = this.getString(R.string.visitordetails_nointernet) + " " + timeConvention;
            Snackbar snackbar = Snackbar.make(findViewById(R.id.fab), message, Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            // The background is recolored after show(); the offline snack uses the snacks color
            // while the online one keeps the default.
            sbView.setBackgroundColor(ContextCompat.getColor(this.getApplicationContext(), R.color.snacks));
        }
    }

    /**
     * Builds a fresh adapter from the current fields: the visitor-info and activities tabs are
     * always present, followed in order by optional company, CRM and campaign tabs. count tracks
     * the tab total to pick the tab mode and to check that the saved tab index is still valid.
     */
    private void addTabs(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        VisitorHistoryInfoFragment visitorInfoFragment = new VisitorHistoryInfoFragment();
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        args.putString("name", visitorName);
        args.putString("organization", organization);
        // The visitor-info fragment always gets type 2, whatever visitorType holds; the CRM tab
        // below passes the real visitorType.
        args.putInt("type", 2);
        if (potentialInfo != null)
            args.putString("potential", potentialInfo);
        visitorInfoFragment.setArguments(args);
        int count = 2;
        adapter.addFragment(visitorInfoFragment, getResources().getString(R.string.visitordetails_visitorinfo));
        VisitorActivitiesInfoFragment visitorActivitiesInfoFragment = new VisitorActivitiesInfoFragment();
        Bundle activitiesArgs = new Bundle();
        activitiesArgs.putString("uuid", uuid);
        // Activity stats are passed only when both a non-zero frequency and top pages are cached;
        // otherwise the fragment receives only the uuid.
        if (visits_frequency != 0 && topPages != null) {
            activitiesArgs.putInt("visitsFrequency", visits_frequency);
            activitiesArgs.putInt("visits", recent_visits);
            activitiesArgs.putString("toppages", topPages);
        }
        visitorActivitiesInfoFragment.setArguments(activitiesArgs);
        adapter.addFragment(visitorActivitiesInfoFragment, getResources().getString(R.string.visitordetails_activitiesinfo));
        // Needs integration 16 enabled and clearBitInfo present; the JSON is parsed with Gson and
        // the company tab is added only when its company value is non-null and non-empty.
        boolean enableCB = IntegUtil.isIntegEnabled(16);
        if (clearBitInfo != null && enableCB) {
            Gson gson = new Gson();
            ClearBit integClearBitClass = gson.fromJson(clearBitInfo, ClearBit.class);
            if (integClearBitClass.getCompany() != null && !integClearBitClass.getCompany().isEmpty()) {
                count += 1;
                CompanyInfoFragment comapnyInfoFragment = new CompanyInfoFragment();
                Bundle companyinfo = new Bundle();
                companyinfo.putString("name", visitorName);
                companyinfo.putSerializable("Clearbit", integClearBitClass);
                comapnyInfoFragment.setArguments(companyinfo);
                adapter.addFragment(comapnyInfoFragment, getResources().getString(R.string.visitordetails_companyinfo));
            }
        }
        // The CRM tab needs integration 2 or 12, non-blank crmInfo, a non-zero visitorType (set
        // only for Lead, Contact or JunkLead records) and a non-empty decoded table; any decode
        // failure is printed and the tab is skipped.
        boolean crmEnabled = (IntegUtil.isIntegEnabled(2) || IntegUtil.isIntegEnabled(12)) ? true : false;
        if (crmEnabled) {
            if (crmInfo != null && crmInfo.trim().length() > 0) {
                if (visitorType != 0) {
                    try {
                        Hashtable crmInfoData = (Hashtable) HttpDataWraper.getObject(crmInfo);
                        if (!crmInfoData.isEmpty()) {
                            count += 1;
                            LiveCrmInfoFragment liveCrmInfoFragment = new LiveCrmInfoFragment();
                            Bundle infoFargment = new Bundle();
                            infoFargment.putString("uuid", uuid);
                            infoFargment.putString("name", visitorName);
                            infoFargment.putString("organization", organization);
                            infoFargment.putInt("type", visitorType);
                            infoFargment.putString("data", crmInfo);
                            if (potentialInfo != null)
                                infoFargment.putString("potential", potentialInfo);
                            liveCrmInfoFragment.setArguments(infoFargment);
                            adapter.addFragment(liveCrmInfoFragment, getResources().getString(R.string.visitordetails_crminfo));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        // The campaign tab needs integration 6 or 10 and a non-empty decoded list; integid names
        // the provider, preferring 6 when both are on, the same choice GetVisitorDetailsHandler
        // makes for zcampaign.
        boolean marketEnabled = (IntegUtil.isIntegEnabled(6) || IntegUtil.isIntegEnabled(10)) ? true : false;
        if (marketEnabled) {
            if (campaignInfo != null && campaignInfo.trim().length() > 0) {
                try {
                    ArrayList<Hashtable> integCampaignInfo = (ArrayList<Hashtable>) HttpDataWraper.getObject(campaignInfo);
                    if (!integCampaignInfo.isEmpty()) {
                        count += 1;
                        VisitorHistoryCampaignFragment visitorHistoryInfoFragment = new VisitorHistoryCampaignFragment();
                        Bundle campaigndata = new Bundle();
                        campaigndata.putString("details", campaignInfo);
                        if (IntegUtil.isIntegEnabled(6)) {
                            campaigndata.putInt("integid", 6);
                        } else if (IntegUtil.isIntegEnabled(10)) {
                            campaigndata.putInt("integid", 10);
                        }
                        visitorHistoryInfoFragment.setArguments(campaigndata);
                        adapter.addFragment(visitorHistoryInfoFragment, getResources().getString(R.string.visitordetails_campaignsinfo));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Four or more tabs scroll; fewer are spread across the width. Example: company data and
        // CRM data both present give 2 + 1 + 1 = 4, so MODE_SCROLLABLE.
        if (count >= 4) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // The saved tab is applied to the new adapter only when its index is below count; with 3
        // tabs and tab_selected 3 no page is selected explicitly.
        viewPager.setAdapter(adapter);
        if (tab_selected < count)
            viewPager.setCurrentItem(tab_selected);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Keeps fragments and titles in two parallel lists, so index i of one matches index i of the
     * other; addFragment is the only writer. Every fragment is added before setAdapter, since the
     * adapter never calls notifyDataSetChanged.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Collects the response into one ContentValues row keyed by SIQ_VH_DETAILS column names.
     * onProgress can run several times, each call adding the columns of the section that message
     * holds, and onComplete writes the accumulated row once. The uuid comes from construction,
     * which is the activity's uuid when the request was sent.
     */
    private class GetVisitorDetailsHandler implements PEXEventHandler {
        String uuid;
        /**
         * Lives across onProgress calls and is never cleared, so each handler instance serves a
         * single request.
         */
        ContentValues visitorDetails = new ContentValues();
        int count = 0;

        GetVisitorDetailsHandler(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Reads the payload at d.data and fills columns from only the first matching key, checked
         * in order vinfo, vhinfo, visitordetails; each section's list is read at index 0 only.
         */
        public void onProgress(PEXResponse response) {
            Hashtable msg = (Hashtable) response.get();
            Hashtable info = (Hashtable) msg.get("d");
            Hashtable getVisitorInfo = (Hashtable) info.get("data");
            if (getVisitorInfo.containsKey("vinfo")) {
                ArrayList visitorinfo = (ArrayList) getVisitorInfo.get("vinfo");
                Hashtable proactiveinfo = (Hashtable) visitorinfo.get(0);
                visitorDetails.put("NAME", SalesIQUtil.getString(proactiveinfo.get("name")));
                if (proactiveinfo.containsKey("email")) {
                    visitorDetails.put("EMAIL", SalesIQUtil.getString(proactiveinfo.get("email")));
                }
                visitorDetails.put("LEADSCORE", SalesIQUtil.getString(proactiveinfo.get("score")));
                // A percent sign is appended before storing, e.g. probability 45 becomes 45%;
                // setOpportunityText later cuts the string at that sign.
                visitorDetails.put("OPPORTUNITY", SalesIQUtil.getString(proactiveinfo.get("probability") + "%"));
            } else if (getVisitorInfo.containsKey("vhinfo")) {
                ArrayList proactiveAvailableInfo = (ArrayList) getVisitorInfo.get("vhinfo");
                Hashtable proactiveinfo = (Hashtable) proactiveAvailableInfo.get(0);
                visitorDetails.put("LOCATION", SalesIQUtil.getString(proactiveinfo.get("address")));
                if (proactiveinfo.containsKey("phone")) {
                    visitorDetails.put("PHONE", SalesIQUtil.getString(proactiveinfo.get("phone")));
                }

                if (proactiveinfo.containsKey("vdid")) {
                    visitorDetails.put("VDID", SalesIQUtil.getString(proactiveinfo.get("vdid")));
                }
                // Times are stored as longs and counts as integers through the getLong and
                // getInteger helpers, since payload values arrive as untyped objects.
                visitorDetails.put("FIRSTVISITTIME", SalesIQUtil.getLong(proactiveinfo.get("fvtime")));
                visitorDetails.put("FIRSTVISITSOURCE", SalesIQUtil.getInteger(proactiveinfo.get("fvsource")));
                visitorDetails.put("TOTALVISITS", SalesIQUtil.getInteger(proactiveinfo.get("totalvisits")));
                visitorDetails.put("LASTVISITED", SalesIQUtil.getLong(proactiveinfo.get("lvtime")));
                Object lastContacted = proactiveinfo.get("lastcontacted");
                // lastcontacted is kept only when it is a table, stored re-serialized as a string.
                if (lastContacted instanceof Hashtable) {
                    visitorDetails.put("LASTCONTACTED", HttpDataWraper.getString(lastContacted));
                }
                Object crm_potential = proactiveinfo.get("crm_potential");
                // CRM potential is stored only when it is a non-empty table; its string form is
                // later passed as the potential argument to the info and CRM fragments.
                if (crm_potential != null && crm_potential instanceof Hashtable) {
                    Hashtable potentialData = (Hashtable) crm_potential;
                    if (!potentialData.isEmpty())
                        visitorDetails.put("CRM_POTENTIAL", HttpDataWraper.getString(proactiveinfo.get("crm_potential")));
                }
                if (proactiveinfo.containsKey("zcampaign")) {
                    Hashtable zcampaign = (Hashtable) proactiveinfo.get("zcampaign");
                    if (!zcampaign.isEmpty()) {
                        try {
                            // The provider is 6 when that integration is on and 10 otherwise; the
                            // processed list is stored only when non-empty, and any processing
                            // error just leaves CAMPAIGNINFO unset.
                            int provider = IntegUtil.isIntegEnabled(6) ? 6 : 10;
                            ArrayList<Hashtable> integCampaignInfo = IntegUtil.processCampaign(provider, zcampaign);
                            if (!integCampaignInfo.isEmpty()) {
                                visitorDetails.put("CAMPAIGNINFO", HttpDataWraper.getString(integCampaignInfo));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                if (proactiveinfo.containsKey("isnotificationenabled")) {
                    String notificationEnabled = SalesIQUtil.getString(proactiveinfo.get("isnotificationenabled"));
                    // Stored as 1 only for the exact text true and 0 for anything else;
                    // refreshView shows the push button only for 1.
                    int ISNOTIFICATIONENABLED = (notificationEnabled.equals("true") ? 1 : 0);
                    visitorDetails.put("ISNOTIFICATIONENABLED", ISNOTIFICATIONENABLED);
                }
            } else if (getVisitorInfo.containsKey("visitordetails")) {
                ArrayList options = (ArrayList) getVisitorInfo.get("visitordetails");
                Hashtable proactiveinfo = (Hashtable) options.get(0);
                visitorDetails.put("TOPPAGES", HttpDataWraper.getString(proactiveinfo.get("interestpages")));
                visitorDetails.put("FREQUENCY", HttpDataWraper.getString(proactiveinfo.get("frequency")));
                visitorDetails.put("WEEKVISITS", HttpDataWraper.getString(proactiveinfo.get("visits")));
                visitorDetails.put("VISITORSOURCE", HttpDataWraper.getString(proactiveinfo.get("source")));
                String CRMType = SalesIQUtil.getString(proactiveinfo.get("crmtype"));
                // Lead maps to 2, Contact to 1 and JunkLead to 5; anything else stays 0, and
                // crminfo is stored only for a non-zero type, which addTabs also requires.
                int type = 0;
                if (CRMType.equals("Lead")) {
                    type = 2;
                } else if (CRMType.equals("Contact")) {
                    type = 1;
                } else if (CRMType.equals("JunkLead")) {
                    type = 5;
                }
                visitorDetails.put("VISITORTYPE", type);
                if (type != 0 && proactiveinfo.containsKey("crminfo")) {
                    visitorDetails.put("CRMINFO", HttpDataWraper.getString(proactiveinfo.get("crminfo")));
                }
                if (proactiveinfo.containsKey("Clearbit")) {
                    // Stored as serialized text; refreshView reads the avatar under Enrichment
                    // from it, and addTabs reads its company.
                    visitorDetails.put("CLEARBIT", HttpDataWraper.getString(proactiveinfo.get("Clearbit")));
                }
            }

        }

        /**
         * Success, failure, send and timeout callbacks do nothing; storing and refreshing happen
         * only in onComplete.
         */
        @Override
        public void onSuccess(PEXResponse response) {

        }

        public void onFailure(PEXError error) {

        }

        @Override
        public void onBeforeSend(PEXEvent event) {

        }

        @Override
        public void onTimeOut(PEXEvent event) {

        }

        @Override
        public void onComplete(PEXResponse response, boolean isOK) {
            // On a good response SOID and UUID are added before the row goes to
            // insertVisitorHistoryDetails; isOfflineDataAvailable and updateVisitorDetails look
            // rows up by those same two values.
            if (isOK) {
                visitorDetails.put("SOID", SalesIQUtil.getCurrentSOID());
                visitorDetails.put("UUID", uuid);
                CursorUtility.INSTANCE.insertVisitorHistoryDetails(uuid, visitorDetails);
                try {
                    // The view update is posted with runOnUiThread because refreshView touches
                    // views and must run on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshView();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Cleared for both outcomes, so the next connect broadcast can send a new request.
            api_called = false;
        }
    }

    /**
     * Scales by the logical display density. On a 320 dpi density screen, 16 dp becomes
     * 32 px.
     */
    public int dpToPx(int dp) {
        // Math.round rounds halves up: at density 1.5, 153 dp gives 229.5 and returns 230.
        float px = dp * this.getResources().getDisplayMetrics().density;
        return Math.round(px);
    }

    @Override
    protected void onUpdateUiHide() {

    }

    /**
     * Returns true when SIQ_VH_DETAILS has at least one row for the current SOID and this uuid.
     * Single quotes are doubled to keep the values inside the SQL string literals, e.g. ab'c
     * becomes ab''c. Any query error counts as no data, and the cursor is closed in every case.
     */
    public boolean isOfflineDataAvailable() {
        String selectQuery = "SELECT * FROM SIQ_VH_DETAILS WHERE SOID = '"
                + String.valueOf(SalesIQUtil.getCurrentSOID()).replace("'", "''") + "' AND UUID ='"
                + String.valueOf(uuid).replace("'", "''") + "'";
        Cursor cursor = null;
        boolean availableyesno = false;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(selectQuery);
            if (cursor.moveToFirst()) {
                availableyesno = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return availableyesno;
    }

    /**
     * Runs the same lookup and copies the first row's columns into the activity's fields,
     * returning whether a row was found. When none is found the fields keep their previous values,
     * so callers decide what to show from the return value.
     */
    private boolean updateVisitorDetails() {
        String selectQuery = "SELECT * FROM SIQ_VH_DETAILS WHERE SOID = '" + String.valueOf(SalesIQUtil.getCurrentSOID()).replace("'", "''") + "' AND UUID ='" + String.valueOf(uuid).replace("'", "''") + "'";
        Cursor cursor = null;
        boolean availableoryes = false;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(selectQuery);
            if (cursor.moveToFirst()) {
                availableoryes = true;
                lastVisitedTime = cursor.getLong(cursor.getColumnIndex("LASTVISITED"));
                opportunity = cursor.getString(cursor.getColumnIndex("OPPORTUNITY"));
                location = cursor.getString(cursor.getColumnIndex("LOCATION"));
                visitorName = cursor.getString(cursor.getColumnIndex("NAME"));
                visitorType = cursor.getInt(cursor.getColumnIndex("VISITORTYPE"));
                phone = cursor.getString(cursor.getColumnIndex("PHONE"));
                email = cursor.getString(cursor.getColumnIndex("EMAIL"));
                // TOTALVISITS and ISNOTIFICATIONENABLED are read as text and converted through
                // getInteger, while FREQUENCY and WEEKVISITS use the cursor's own integer read.
                total_visits = SalesIQUtil.getInteger(cursor.getString(cursor.getColumnIndex("TOTALVISITS")));
                isNotificationEnabled = SalesIQUtil.getInteger(cursor.getString(cursor.getColumnIndex("ISNOTIFICATIONENABLED")));
                visits_frequency = cursor.getInt(cursor.getColumnIndex("FREQUENCY"));
                recent_visits = cursor.getInt(cursor.getColumnIndex("WEEKVISITS"));
                topPages = cursor.getString(cursor.getColumnIndex("TOPPAGES"));
                crmInfo = cursor.getString(cursor.getColumnIndex("CRMINFO"));
                potentialInfo = cursor.getString(cursor.getColumnIndex("CRM_POTENTIAL"));
                clearBitInfo = cursor.getString(cursor.getColumnIndex("CLEARBIT"));
                campaignInfo = cursor.getString(cursor.getColumnIndex("CAMPAIGNINFO"));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return availableoryes;
    }

    /**
     * Sets up the header's scroll behavior through the app bar offset listener; the two fade-ins
     * built here are replayed on the toolbar each time the header switches look.
     */
    private void initHeaderViews() {
        final int startColor = getResources().getColor(R.color.actionBar);
        final int endColor = getResources().getColor(R.color.black);
        ObjectAnimator animator = ObjectAnimator.ofInt(collapseToolbar, "background", startColor, endColor);
        animator.setDuration(250);
        animator.setEvaluator(new ArgbEvaluator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                collapseToolbar.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        final ValueAnimator colorAnimation2 = ValueAnimator.ofObject(new ArgbEvaluator(), endColor, startColor);
        colorAnimation2.setDuration(250); // milliseconds
        colorAnimation2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                collapseToolbar.setBackgroundColor((Integer) animator.getAnimatedValue());
            }

        });
        final AlphaAnimation al = new AlphaAnimation((float) 0.0, (float) 1.0);
        al.setDuration(380);
        // setFillAfter keeps the toolbar at full opacity after each 380 ms fade-in instead of
        // snapping back.
        al.setFillAfter(true);
        final AlphaAnimation al2 = new AlphaAnimation((float) 0.0, (float) 1.0);
        al2.setDuration(380);
        al2.setFillAfter(true);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded down to minus the total scroll range
                // when fully collapsed; parr is a quarter of that range and marks where the
                // expanded look ends. Example: range 400 gives parr 100, so offsets 0 to -100 keep
                // the expanded look and -101 to -399 get the collapsed one.
                int parr = appBarLayout.getTotalScrollRange() / 4;
                // At full collapse nothing changes and the last look stays; the first test only
                // matches when both values are 0, which is also treated this way.
                if (appBarLayout.getTotalScrollRange() == verticalOffset || Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    // Appbarlayout fully collapsed; the collapsed state is already set
                } else {
                    if (Math.abs(verticalOffset) <= parr) {
                        // Appbarlayout close to its expanded position
                        if (changeF == 0) {
                            if (Build.VERSION.SDK_INT >= 21) {
                                getWindow().setStatusBarColor(Color.parseColor("#33000000"));
                            }
                            collapseToolbar.setBackgroundColor(Color.TRANSPARENT);
                            collapseToolbar.startAnimation(al2);
                            collapseViewParent.setVisibility(View.GONE);
                            back_arrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                            getSupportActionBar().setHomeAsUpIndicator(back_arrow);
                            changeF = 1;
                            changeT = 0;
                        }
                        // The photo shrinks with scroll at a factor of 1.6: with range 400 and
                        // offset -100, scale = 1 - 0.25 * 1.6 = 0.6, the smallest value reached
                        // since scaling stops at the quarter mark. The bottom-center pivot keeps
                        // its lower edge in place.
                        float scale = 1 - (((float) -verticalOffset / appBarLayout.getTotalScrollRange()) * (float) 1.6);
                        visitorProfileImage.setScaleX(scale);
                        visitorProfileImage.setScaleY(scale);
                        visitorProfileImage.setPivotX(visitorProfileImage.getWidth() / 2);
                        visitorProfileImage.setPivotY(visitorProfileImage.getHeight());

                    } else {
                        // Appbarlayout mostly collapsed
                        collapseToolbar.setBackgroundColor(Color.WHITE);
                        if (changeT == 0) {

                            if (Build.VERSION.SDK_INT >= 21) {
                                getWindow().setStatusBarColor(Color.parseColor(ThemesUtil.getThemeColor()));
                            }

                            collapseViewParent.setVisibility(View.VISIBLE);
                            collapseToolbar.setAlpha((float) 1);
                            collapseToolbar.startAnimation(al);

                            changeF = 0;
                            changeT = 1;
                            back_arrow.setColorFilter(Color.parseColor(ThemesUtil.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
                            getSupportActionBar().setHomeAsUpIndicator(back_arrow);
                        }
                    }
                }
            }
        });
    }

    /**
     * Renders from the cached row: when updateVisitorDetails finds one, the content is shown, tabs
     * rebuilt, and header, buttons, meter and opportunity filled. Without a row the offline panel
     * appears only when the device has no network; with network the view is left as is, spinner
     * included, until a response is stored.
     */
    public void refreshView() {
        if (updateVisitorDetails()) {
            spinner.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            appBarLayout.setVisibility(View.VISIBLE);

            tabLayout.setupWithViewPager(viewPager);
            addTabs(viewPager);

            nameView.setText(visitorName);

            if (location != null && location.trim().length() > 0) {
                locationLayout.setVisibility(View.VISIBLE);
                locationView.setText(location);
            } else {
                locationLayout.setVisibility(View.GONE);
            }
            visitsView.setText(String.valueOf(total_visits));
            if (phone != null && !phone.isEmpty()) {
                phoneButton.setVisibility(View.VISIBLE);
            }
            if (email != null && !email.isEmpty()) {
                mailButton.setVisibility(View.VISIBLE);
                // The MD5 of the email serves as the image key and is set as the view's tag; an
                // avatar from the Enrichment part of clearBitInfo is passed along when present.
                String visitorEmail = SalesIQUtil.getMD5Hash(email);
                String avatar = null;
                if (clearBitInfo != null && !clearBitInfo.isEmpty()) {
                    Hashtable clearbitHashtable = (Hashtable) HttpDataWraper.getObject(clearBitInfo);
                    Hashtable clearBit = (Hashtable) clearbitHashtable.get("Enrichment");
                    if (clearBit != null && !clearBit.isEmpty()) {
                        avatar = (String) clearBit.get("avatar");
                    }
                }
                visitorProfileImage.setTag(visitorEmail);
                // Both branches request an 80 dp square image and pass the visitor name; the
                // no-email branch passes no key and no avatar.
                ImageUtil.INSTANCE.loadVisitorBitmap(visitorEmail, null, visitorProfileImage, SalesIQUtil.dpToPx(80.0), SalesIQUtil.dpToPx(80.0), 0, 0, visitorName, avatar);

                mailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle args = new Bundle();
                        args.putString("uuid", uuid);
                        args.putString("to", email);
                        args.putString("name", visitorName);
                        Intent emailIntent = new Intent(VisitorHistoryInfoActivity.this, EmailActivity.class);
                        emailIntent.putExtras(args);
                        startActivity(emailIntent);
                    }
                });
            } else {
                ImageUtil.INSTANCE.loadVisitorBitmap(null, null, visitorProfileImage, SalesIQUtil.dpToPx(80.0), SalesIQUtil.dpToPx(80.0), 0, 0, visitorName, null);
            }
            // The new-profile badge appears only for exactly one total visit and is never hidden
            // again here.
            if (total_visits == 1)
                newProfileLayout.setVisibility(View.VISIBLE);
            if (isNotificationEnabled == 1) {
                pushNotificationButton.setVisibility(View.VISIBLE);
                pushNotificationButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent pushNotificationIntent = new Intent(VisitorHistoryInfoActivity.this, PushNotificationActivity.class);
                        pushNotificationIntent.putExtra("uuid", uuid);
                        startActivity(pushNotificationIntent);
                    }
                });
            }
            // The call listener is set even when the phone button stays hidden; makePhoneCall
            // handles a null number.
            phoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    makePhoneCall(phone);
                }
            });
            // The needle needs the meter's on-screen position, so it is built in a post() that
            // runs after the meter is laid out; the needle's -134 dp top and -5 dp left margins
            // place it relative to the meter.
            final DrawMeterView myMeter = new DrawMeterView(getApplicationContext());
            final RelativeLayout meterNeedleParent = (RelativeLayout) findViewById(R.id.meterNeedleParent);
            final RelativeLayout.LayoutParams meterParams = new RelativeLayout.LayoutParams(
                    dpToPx(153),
                    dpToPx(43));
            meterParams.leftMargin = dpToPx(16);
            myMeter.setLayoutParams(meterParams);
            meterNeedleParent.addView(myMeter);
            meterNeedleParent.requestLayout();
            myMeter.post(new Runnable() {
                @Override
                public void run() {
                    // location[1] is the meter's y position on screen, handed to NeedleView.
                    int[] location = new int[2];
                    myMeter.getLocationOnScreen(location);
                    final NeedleView myNeedle = new NeedleView(VisitorHistoryInfoActivity.this, location[1]);
                    RelativeLayout.LayoutParams needleParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    needleParams.topMargin = dpToPx(-134);
                    needleParams.leftMargin = dpToPx(-5);

                    myNeedle.setLayoutParams(needleParams);
                    myNeedle.setTag(opportunity);
                        // The needle is added once and only when an opportunity value is cached;
                        // its tag carries that value, e.g. 45%.
                        if (!needleRotate && opportunity != null) {
                        meterNeedleParent.addView(myNeedle);
                        meterNeedleParent.requestLayout();
                        needleRotate = true;
                    }
                }
            });
            collapseNameView.setText(visitorName);
            if (location != null && location.length() > 0) {
                collapseLocationView.setVisibility(View.VISIBLE);
                collapseLocationView.setText(location);
            } else {
                collapseLocationView.setVisibility(View.GONE);
            }
            // A cached row means content can be shown even if the offline panel was up, so the
            // panel is hidden.
            if (noInternetView.getVisibility() == View.VISIBLE) {
                noInternetView.setVisibility(View.GONE);
                noInternetToolBar.setVisibility(View.GONE);
            }
            // Rebuilds the options menu now that visitor data is loaded.
            invalidateOptionsMenu();
            if (opportunity != null) {
                setOpportunityText(opportunity);
            }
        } else {
            // Only the no-row, no-network case shows the offline panel; connected = 1 later lets
            // networkChange swap it for the spinner.
            if (!SalesIQUtil.isNetworkAvailable()) {
                noInternetView.setVisibility(View.VISIBLE);
                noInternetToolBar.setVisibility(View.VISIBLE);
                noInternetText.setText(visitorName);
                spinner.setVisibility(View.GONE);
                tabLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                appBarLayout.setVisibility(View.GONE);
                connected = 1;
            }
        }
    }

    /**
     * Animates the percentage once per activity, counting from 0 to the cached value over 700 ms.
     * The input must contain a percent sign; the text before it is parsed as a float, e.g. 72.5%
     * gives 72.5. Frames are formatted with ##.##, so at most two decimals show, e.g. 33.333 shows
     * as 33.33%.
     */
    public void setOpportunityText(String probability) {
        if (!probabilityUpdate) {
            probabilityUpdate = true;
            String finalValue = probability.substring(0, probability.indexOf("%"));
            String floatValue = finalValue;
            float f = Float.parseFloat(floatValue);
            final DecimalFormat format = new DecimalFormat("##.##");
            ValueAnimator animator = ValueAnimator.ofFloat(0f, f);
            animator.setDuration(700);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    String value = format.format(animation.getAnimatedValue());
                    probabilityView.setText(value + "%");
                }
            });
            // The raw number appears without a sign until the first animation frame replaces it.
            probabilityView.setText(floatValue);
            animator.start();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user, so no call permission is used. A null number shows a toast instead; an empty string is
     * not null and still opens the dialer.
     */
    public void makePhoneCall(String number) {
        if (number != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            startActivity(intent);
        } else {
            Toast.makeText(SalesIQApplication.getAppContext(), "Number field cannot be empty", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the keyboard only when some view has focus, since that view's window token is needed
     * for the call.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}

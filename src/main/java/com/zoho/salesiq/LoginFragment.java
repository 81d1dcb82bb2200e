/*
 * Drives the sign-in screen: a paged tour with Login and Signup buttons, the hand-off to the
 * accounts SDK, and the portal and user sync that follows. onCreateView builds the views and the
 * SSO_RECEIVER receiver. onActivityCreated runs after it, builds the loading dialog and registers
 * that receiver. It then waits on the SDK-initialized LiveData, or navigates up at once when a
 * user is already signed in. A received token saves the base domain and starts
 * MdmPortalManager.fetchPortals, and the static bridge methods at the end route sync outcomes to
 * the success, retry-dialog or no-portal handlers.
 */
package com.zoho.salesiq;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import com.zoho.salesiq.util.SalesIQCache;

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.salesiq.customview.SalesIQCodeShareDialog;
import com.zoho.salesiq.customview.SlidingCircleView;

import androidx.appcompat.app.AlertDialog;
import unnamed.AlertDialogBuilder2;
import unnamed.AppLogger3;
import unnamed.AppUtils;
import unnamed.ArticlesAndFaqsCache;
import androidx.navigation.Navigation;
import unnamed.ErrorDialogClickListener;
import unnamed.FeatureFlags2;
import com.zoho.salesiq.util.FontsUtil;
import androidx.core.graphics.Insets;
import com.zoho.salesiq.util.ConnectionUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.LoginClickListener;
import unnamed.LoginTourAdapter;
import unnamed.MdmHeaders;
import unnamed.MdmPortalManager;
import unnamed.SalesIQHelper;
import unnamed.ServerUrls;
import unnamed.SessionManager;
import unnamed.TextHelper;
import unnamed.ViewAnimationListener;
import androidx.core.view.ViewCompat;

/**
 * Listens to its own tour pager only so the dot indicator can redraw when the page changes.
 */
public class LoginFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    ViewPager pager;
    LoginTourAdapter myAdapter;
    SlidingCircleView slidingCircleView;
    Button loginButton, signupButton;
    /**
     * Modes for showView; a value other than these three makes showView do nothing.
     */
    private static final int TOUR = 1, LOGIN = 2, SIGNUP = 3;
    AlertDialogBuilder2 alertdialog;
    View dialogView;
    TextView alertdialog_text;
    /**
     * Built in onActivityCreated, so it is still null during the first onCreateView; the
     * auto-login, re-entry and sync-success paths all show or dismiss this one instance.
     */
    public AlertDialog loading_alertDialog;
    IAMOAuth2SDK iamoAuth2SDK;
    LinearLayout tourParentView, webParentView;
    /**
     * Created once in onCreateView and kept across view re-creation; registered in
     * onActivityCreated and unregistered in handleNoPortal and onDestroy.
     */
    BroadcastReceiver loginReceiver;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        alertdialog = new AlertDialogBuilder2(getContext());
        dialogView = getLayoutInflater().inflate(R.layout.layout_alertdialog, null);
        alertdialog.setView(dialogView);
        alertdialog_text = (TextView) dialogView.findViewById(R.id.alertdialog_text);
        TextHelper.setText(alertdialog_text, R.string.sso_signing_in);

        loading_alertDialog = alertdialog.create();
        // Tapping outside cannot close the loader, so it stays up until one of the sync paths
        // dismisses it.
        loading_alertDialog.setCanceledOnTouchOutside(false);
        // loginReceiver already exists because onCreateView ran first; unregistering before
        // registering keeps a repeated onActivityCreated from adding the same receiver twice,
        // which would deliver each broadcast twice.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, new IntentFilter("SSO_RECEIVER"));
        iamoAuth2SDK = SalesIQApplication.getAppContext().getIAMOAuthSDKInstance();
        // With no SDK instance yet, the code waits for the initialization LiveData; tying the
        // observer to the view lifecycle drops it when the view is destroyed.
        if(iamoAuth2SDK == null) {
            AppUtils.logMdmLogin("🔐 LOGIN BUTTON TAPPED | User initiated login flow");
            SalesIQCache.getInstance().isIAMOAuthSdkInitialized.observe(getViewLifecycleOwner(), isInitialized -> {
                onIamSdkObserved(isInitialized);
            });
        } else if(iamoAuth2SDK.isUserSignedIn() && SalesIQCache.getInstance().appopen){
            // Auto-login needs both a signed-in user and the appopen flag; without appopen the
            // tour stays on screen.
            AppUtils.logMdmLogin("🔓 AUTO LOGIN | User already signed in (direct) | Navigating up");
            loading_alertDialog.dismiss();
            // pager only serves as an anchor view for finding the NavController, and it is already
            // set because onCreateView has run.
            Navigation.findNavController(pager).navigateUp();
        }
    }

    /**
     * The instance held since onActivityCreated was null, so once initialization is reported this
     * fetches it again and repeats the auto-login check; a false value only logs.
     */
    private void onIamSdkObserved(Boolean isInitialized) {
        String message = "🔧 IAM SDK OBSERVER FIRED | isInitialized=" + isInitialized.booleanValue() + " | appopen=" + (SalesIQCache.getInstance().appopen);
        try {
            // Logging sits in try/catch here and below so a failing flag lookup or logger can
            // never interrupt the login flow.
            if (FeatureFlags2.INSTANCE.isLoginLogsEnabled()) {
                AppLogger3.logWithLevel(4, "MDM_LOGIN", message);
            }
        } catch (Throwable e) {
            // logging failures are ignored
        }
        if(isInitialized){
            iamoAuth2SDK = SalesIQApplication.getAppContext().getIAMOAuthSDKInstance();
            if(iamoAuth2SDK != null && iamoAuth2SDK.isUserSignedIn() && SalesIQCache.getInstance().appopen){
                AppUtils.logMdmLogin("🔓 AUTO LOGIN | User already signed in (via observer) | Navigating up");
                loading_alertDialog.dismiss();
                Navigation.findNavController(pager).navigateUp();
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view;

        view = inflater.inflate(R.layout.activity_login, container, false );
        // Marks the connection as disconnected while the login screen is up.
        ConnectionUtil.getInstance().setStatus(ConnectionUtil.Status.DISCONNECTED);
        tourParentView = view.findViewById(R.id.tourparentview);
        webParentView = view.findViewById(R.id.webparentview);
        pager = (ViewPager) view.findViewById(R.id.tourviewpager);
        slidingCircleView = (SlidingCircleView) view.findViewById(R.id.slidingcircle);
        loginButton = (Button) view.findViewById(R.id.loginButton);
        signupButton = (Button) view.findViewById(R.id.signupButton);
        loginButton.setTypeface(FontsUtil.getDefaultTypeface());
        signupButton.setTypeface(FontsUtil.getDefaultTypeface());
        myAdapter = new LoginTourAdapter(getChildFragmentManager());
        pager.setAdapter(myAdapter);
        slidingCircleView.setViewPager(pager);
        pager.addOnPageChangeListener(this);

        loginButton.setOnClickListener(new LoginClickListener(this, 0));
        signupButton.setOnClickListener(new LoginClickListener(this, 1));

        // Starts in tour mode: the web container fades out and the tour fades in.
        showView(TOUR);

        String os_version = android.os.Build.VERSION.RELEASE;
        String version = android.os.Build.MODEL;
        String number = android.os.Build.ID;

        // Built only when absent, so a recreated view reuses the receiver that onActivityCreated
        // and onDestroy register and unregister.
        if(loginReceiver==null) {
            // The "SSO_RECEIVER" broadcasts the portal and user sync send ("status", "widgetcode").
            loginReceiver = new MultiActionReceiverRest(this, 0);
        }

        SalesIQHelper.trackScreen("Login");

        Bundle bundle = getArguments();
        // Re-entry path: is_users_synced set to false means the earlier sync did not finish, so
        // the flags are reset and portals are fetched again; a bundle without the key skips this.
        if (bundle != null && bundle.containsKey("is_users_synced") && !bundle.getBoolean("is_users_synced")) {
            try {
                if (FeatureFlags2.INSTANCE.isLoginLogsEnabled()) {
                    AppLogger3.logWithLevel(4, "MDM_LOGIN", "🔁 RE-ENTRY | IS_USERS_SYNCED=false | Previous sync incomplete, retrying portal/user sync");
                }
            } catch (Throwable e) {
                // logging failures are ignored
            }
            // the loader is only built in onActivityCreated, after the first onCreateView
            if (loading_alertDialog != null) {
                loading_alertDialog.show();
            }
            MdmPortalManager manager = MdmPortalManager.INSTANCE;
            MdmPortalManager.portalsSynced = false;
            MdmPortalManager.usersSynced = false;
            // With loading false, a later success takes the recreate branch in
            // handleSuccessRequest rather than syncAllData, unless other code sets it again.
            manager.loading = false;
            initApiRequest();
        }

        View mainLayout = view.findViewById(R.id.parent_layout);
        applySystemBarInsets(false, false);
        // pad the content clear of the top and bottom system insets
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets systemInsets = insets.getInsets(519);
            v.setPadding(0, systemInsets.top, 0, systemInsets.bottom);
            // Returning the insets unconsumed leaves them available to child views.
            return insets;
        });

        return view;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Removes only observers registered with this fragment as owner.
        SalesIQCache.getInstance().isIAMOAuthSdkInitialized.removeObservers(this);
        if(loginReceiver!=null) {
            // Matches the registration in onActivityCreated so broadcasts stop reaching a
            // destroyed fragment.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Redraws the dot indicator for the newly selected tour page.
        slidingCircleView.invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * TOUR cross-fades the web container out and the tour in over 200 ms. LOGIN opens the SDK's
     * account chooser and SIGNUP its sign-up screen, each with a LoginTokenCallback; when the SDK
     * is still null both only log, so the tap has no visible effect.
     */
    public void showView(int id){

        if(id == TOUR){
            webParentView.animate().alpha(0).setDuration(200).setListener(new LoginWebFadeListener(this));
            // Made visible before the fade-in so the alpha animation shows on screen.
            tourParentView.setVisibility(View.VISIBLE);
            tourParentView.animate().alpha(1).setDuration(200).setListener(new ViewAnimationListener(1));
        } else if(id == LOGIN){
            if(iamoAuth2SDK != null){
                iamoAuth2SDK.presentAccountChooser(getMainActivity(), new LoginTokenCallback(this, 0));
            } else {
                try {
                    if (FeatureFlags2.INSTANCE.isLoginLogsEnabled()) {
                        AppLogger3.logWithLevel(4, "MDM_LOGIN", "⚠️ LOGIN BLOCKED | IAM SDK not initialized yet when Login button tapped");
                    }
                } catch (Throwable e) {
                    // logging failures are ignored
                }
            }
        } else if (id == SIGNUP) {
            if(iamoAuth2SDK != null) {
                try {
                    if (FeatureFlags2.INSTANCE.isLoginLogsEnabled()) {
                        AppLogger3.logWithLevel(4, "MDM_LOGIN", "📝 SIGNUP FLOW STARTED | Presenting signup screen");
                    }
                } catch (Throwable e) {
                    // logging failures are ignored
                }
                iamoAuth2SDK.presentSignUpScreen(requireActivity(), new LoginTokenCallback(this, 1));
            } else {
                try {
                    if (FeatureFlags2.INSTANCE.isLoginLogsEnabled()) {
                        AppLogger3.logWithLevel(4, "MDM_LOGIN", "⚠️ SIGNUP BLOCKED | IAM SDK not initialized yet when Signup button tapped");
                    }
                } catch (Throwable e) {
                    // logging failures are ignored
                }
            }
        }
    }

    /**
     * Runs once a token arrives: it re-applies the theme, saves the current base domain under
     * dcl_bd, starts the portal fetch and rebuilds ServerUrls.baseUrl; apply() makes the value
     * readable at once and writes it to disk in the background.
     */
    private void onLoginSuccess(){
        try {
            if (FeatureFlags2.INSTANCE.isLoginLogsEnabled()) {
                AppLogger3.logWithLevel(4, "MDM_LOGIN", "🎉 LOGIN SUCCESS | Credentials validated | Base domain stored | Initiating API request");
            }
        } catch (Throwable e) {
            // logging failures are ignored
        }
        SalesIQApplication.setApplicationTheme();
        SharedPreferences prefs = SalesIQApplication.getSharedPref();
        String base_domain = MdmHeaders.getBaseDomain();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("dcl_bd", base_domain);
        editor.apply();
        initApiRequest();
        ServerUrls.baseUrl = ServerUrls.buildBaseUrl(true);
    }

    /**
     * MdmPortalManager.loading picks the branch: false recreates the activity and dismisses the
     * loader if it exists, true hands off to SessionManager.syncAllData and leaves the loader as
     * it is.
     */
    private void handleSuccessRequest() {
        AppUtils.logMdmLogin("✅ PORTAL SYNC SUCCESS | 1 portal(s) retrieved | Proceeding to user sync");
        ArticlesAndFaqsCache.getInstance().articlesLoading.setValue(false);
        boolean isMdmFlow = MdmPortalManager.INSTANCE.loading;
        if(!isMdmFlow) {
            AppUtils.logMdmLogin("✅ USER SYNC SUCCESS | User data loaded | Recreating activity");
            getActivity().recreate();
            if(loading_alertDialog!=null) {
                AppUtils.logLoaderDismissed("handleSuccessRequest after portal & user sync");
                loading_alertDialog.dismiss();
            }
        } else {
            AppUtils.logMdmLogin("✅ SIGNUP FLOW COMPLETE | Widget code received | Syncing all data");
            SessionManager.INSTANCE.syncAllData();
        }
    }

    /**
     * Unregisters the receiver before moving to portal creation, so a late SSO broadcast cannot
     * act on this fragment once it is off screen.
     */
    private void handleNoPortal(){
        try {
            if (FeatureFlags2.INSTANCE.isLoginLogsEnabled()) {
                AppLogger3.logWithLevel(4, "MDM_LOGIN", "🏢 NO PORTAL | User has no portal — navigating to create portal screen");
            }
        } catch (Throwable e) {
            // logging failures are ignored
        }
        if(loginReceiver!=null){
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver);
        }
        ((MainActivity) requireActivity()).navigate(R.id.createPortalFragment, 0);

    }

    /**
     * Picks the message by connectivity: the common error text while the network is up, the
     * network error text otherwise. Both dialogs offer retry through ErrorDialogClickListener,
     * with mode 0 or 1 respectively.
     */
    private void handleErrorRequest(){
        if (AppUtils.isNetworkConnected()) {
            try {
                if (FeatureFlags2.INSTANCE.isLoginLogsEnabled()) {
                    AppLogger3.logWithLevel(4, "MDM_LOGIN", "❌ PORTAL SYNC ERROR | Error: Server request failed | Showing retry dialog");
                }
            } catch (Throwable e) {
                // logging failures are ignored
            }
            AlertDialogBuilder2 alertdialog = new AlertDialogBuilder2(this.getContext());
            alertdialog.setMessage(FontsUtil.getDefaultTypefaceSpan(R.string.common_error_str));
            alertdialog.setPositiveButton(FontsUtil.getDefaultTypefaceSpan(R.string.pageactivity_retry_str), new ErrorDialogClickListener(this, 0));
            AlertDialog dialog = alertdialog.create();
            dialog.show();
            // A dialog's buttons only exist once it has been shown, so the accent tint has to
            // follow show().
            Button yesbutton = dialog.getButton(-1);
            yesbutton.setTextColor(AppUtils.resolveThemeColor(yesbutton.getContext(), R.attr.colorAccent));
        } else {
            try {
                if (FeatureFlags2.INSTANCE.isLoginLogsEnabled()) {
                    AppLogger3.logWithLevel(4, "MDM_LOGIN", "🌐 NETWORK ERROR | Error: No internet connection during login sync | Showing network error dialog");
                }
            } catch (Throwable e) {
                // logging failures are ignored
            }
            AlertDialogBuilder2 alertdialog = new AlertDialogBuilder2(this.getContext());
            alertdialog.setMessage(FontsUtil.getDefaultTypefaceSpan(R.string.common_network_error));
            alertdialog.setPositiveButton(FontsUtil.getDefaultTypefaceSpan(R.string.pageactivity_retry_str), new ErrorDialogClickListener(this, 1));
            AlertDialog dialog = alertdialog.create();
            dialog.show();
            Button yesbutton = dialog.getButton(-1);
            yesbutton.setTextColor(AppUtils.resolveThemeColor(yesbutton.getContext(), R.attr.colorAccent));
        }
    }

    /**
     * Single entry point for the portal fetch, shared by onLoginSuccess and the re-entry path in
     * onCreateView.
     */
    public void initApiRequest(){
        MdmPortalManager.INSTANCE.fetchPortals();
    }

    private void showWelcomeDialog(String widget_code) {
        // Full-screen dialog presenting the widget code; its skip button is the only listener
        // attached here.
        SalesIQCodeShareDialog dialog = new SalesIQCodeShareDialog(requireContext(), android.R.style.Theme_Black_NoTitleBar);
        dialog.setSkipButtonOnClickListener(v -> onWelcomeDialogDismissed(dialog, v));
        dialog.showDialog(widget_code);
    }

    private void onWelcomeDialogDismissed(SalesIQCodeShareDialog dialog, View view) {
        dialog.cancel();
        // The fragment may have lost its activity by the time skip is tapped, so recreate runs
        // only while getMainActivity is non-null.
        if(getMainActivity() != null) {
            getMainActivity().recreate();
        }
    }

    /** The accounts library handed over the token (LoginTokenCallback). */
    static void onLoginTokenReceived(LoginFragment fragment) {
        // These static bridges let the callback, receiver and dialog listener classes reach this
        // fragment's private handlers.
        fragment.onLoginSuccess();
    }

    /** The SSO_RECEIVER statuses (MultiActionReceiverRest reads them): 1 synced, 2 request error, 3 no portal. */
    static void handleSsoSuccess(LoginFragment fragment) {
        fragment.handleSuccessRequest();
    }

    static void handleSsoFailure(LoginFragment fragment) {
        fragment.handleErrorRequest();
    }

    static void handleSsoCancelled(LoginFragment fragment) {
        // Leads to the no-portal handler, which unregisters the receiver and opens portal
        // creation.
        fragment.handleNoPortal();
    }

    static void showWelcomeDialog(LoginFragment fragment, String widgetCode) {
        fragment.showWelcomeDialog(widgetCode);
    }
}

/*
 * Previews one campaign's HTML in a WebView, chosen by the id and integid extras. The HTML is read
 * from SalesIQCache. If it is not there, a progress bar shows and IntegUtil.getCampaignInfo is
 * asked for it. The page can be loaded from onCreate, from onResume while the progress bar is
 * still visible, or from a local broadcast receiver that is registered only between onResume and
 * onPause. The activity also binds the update-prompt views it inherits from BaseActivity and maps
 * update actions 1 to 3 onto the base class's update screens.
 */
package com.zoho.salesiq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.salesiq.integration.IntegUtil;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.MobilistenUtil;
import com.zoho.salesiq.util.SalesIQCache;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.util.AppearancesUtil;

public class CampaignActivity extends BaseActivity {

    WebView campaignwebview;
    Toolbar toolbar;
    String id;
    int integid;
    ProgressBar progressBar;
    /**
     * Tracks whether listener is registered, so it is registered at most once per resume and
     * unregistered only when it was registered.
     */
    boolean registerBroadcast = false;

    private BroadcastReceiver listener = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Bundle data = intent.getExtras();
            // Handles only module "104" messages whose opr is "campaigndata"; opr defaults to an
            // empty string when it is absent.
            if(data.getString("module").equals("104") && data.getString("opr", "").equals("campaigndata")){
                // Broadcasts for other campaigns are ignored, and the HTML is read again from the
                // cache because the broadcast only signals that data for this id arrived.
                if(id.equals(data.getString("id"))){
                    String code = SalesIQCache.getInstance().getCampaignData(id);
                    if(code != null) {
                        campaignwebview.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        // A null base URL means the HTML loads with an about:blank origin.
                        campaignwebview.loadDataWithBaseURL(null, code, "text/html", "UTF-8", null);
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobilistenUtil.setPageTitle("Campaign Preview");
        setContentView(R.layout.activity_view_camaign);
        campaignwebview = (WebView)findViewById(R.id.campaign_webview);
        progressBar = (ProgressBar)findViewById(R.id.progress);
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        integid = bundle.getInt("integid");
        String title = bundle.getString("title");
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The up button uses a close icon tinted with the theme color, and pressing it finishes
        // the activity in onOptionsItemSelected.
        getSupportActionBar().setHomeAsUpIndicator(SalesIQUtil.changeDrawableColor(SalesIQApplication.getAppContext(), R.drawable.ic_close_black_24dp, Color.parseColor(AppearancesUtil.Companion.getThemeColor())));
        SpannableString s = new SpannableString(title);
        // The black color span covers the whole title, from index 0 to title.length().
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        // These fields are declared in BaseActivity. They are bound here so the inherited update
        // UIs shown by showUpdateAlert have views to work on.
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

        String code = SalesIQCache.getInstance().getCampaignData(id);
        if(code != null) {
            campaignwebview.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            campaignwebview.loadDataWithBaseURL(null, code, "text/html", "UTF-8", null);
        }
        else {
            // Campaign not cached yet; it is fetched and shown when the broadcast arrives
            campaignwebview.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            IntegUtil.getCampaignInfo(integid,id);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id shadows the campaign id field and holds only the menu item id.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume(){
        super.onResume();
        if(!registerBroadcast) {
            LocalBroadcastManager.getInstance(this).registerReceiver(listener,
                    new IntentFilter("SALESIQRECEIVER"));
            registerBroadcast = true;
        }
        // The receiver is unregistered while paused, so a campaigndata broadcast sent in that gap
        // would be missed. Checking the cache here covers that case.
        if(progressBar.getVisibility() == View.VISIBLE) {
            String code = SalesIQCache.getInstance().getCampaignData(id);
            if(code != null) {
                campaignwebview.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                campaignwebview.loadDataWithBaseURL(null, code, "text/html", "UTF-8", null);
            }
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        if(registerBroadcast) {
            // Unregistering in onPause pairs with registering in onResume, so broadcasts reach
            // this screen only while it is in the foreground.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(listener);
            registerBroadcast = false;
        }
    }


    /**
     * Network changes and hiding the update UI need no handling on this screen.
     */
    @Override
    public void onUpdateUiHide() {

    }

    @Override
    public void networkChange(boolean isConnected) {

    }

    @Override
    public void showUpdateAlert(int action) {
        // Action 1 shows the forced update UI, 2 the optional one and 3 the reminder. Any other
        // value shows nothing.
        if (action == 1) {
            showForceUpdateUi();
        } else if (action == 2) {
            showOptionalUpdateUi();
        } else if (action == 3) {
            showRemindingUpdateUi();
        }
    }
}

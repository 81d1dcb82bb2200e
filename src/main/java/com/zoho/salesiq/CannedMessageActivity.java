/*
 * Hosts the canned-message browser. It places a CannedCategoryFragment in canned_frame and passes
 * on the type extra, plus a uvid when type is 1 or a cuid for any other type. On a fresh start it
 * sends a GET synccannedmessages request through WMSPEXAdapter, with the last sync time and CRC
 * when stored sync details exist, and SyncCannedMessageHandler takes the reply. While the activity
 * is resumed, a local broadcast with action "202" makes the fragment tagged "cannedcategory"
 * refresh itself. Back presses pop the fragment back stack before leaving the activity.
 */
package com.zoho.salesiq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.messenger.comm.WMSPEXAdapter;
import com.zoho.salesiq.pexhandlers.SyncCannedMessageHandler;
import com.zoho.salesiq.util.ConnectionUtil;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.MobilistenUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.util.ThemesUtil;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;

import java.util.Hashtable;

public class CannedMessageActivity extends BaseActivity {

    Toolbar toolbar;
    /**
     * The receiver is created on the first onResume and then reused, registered on each resume and
     * unregistered on each pause.
     */
    BroadcastReceiver broadcastReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canned_message);
        // Portrait is forced unless getScreenSize returns 4 or 3. Unlike AlertActivity, there is
        // no exception for any Android version.
        if(SalesIQUtil.getScreenSize() != 4 && SalesIQUtil.getScreenSize() != 3){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        setSupportActionBar(toolbar);
        // getNavigationIcon() returns the icon set just above, so tinting it here cannot hit a
        // missing icon.
        toolbar.getNavigationIcon().setColorFilter(Color.parseColor(ThemesUtil.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        toolbar.setTitleTextColor(Color.BLACK);
        // The overflow icon can be null, for example when no menu is shown, so it is tinted only
        // if present.
        Drawable menu = toolbar.getOverflowIcon();
        if(menu != null) {
            menu.setColorFilter(Color.parseColor(ThemesUtil.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        }
        // Navigation clicks go through onBackPressed, so a nested fragment is popped before the
        // activity closes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // These update-prompt views are declared in BaseActivity and are bound here for the
        // inherited update UIs used by showUpdateAlert.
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

        Bundle bundle = getIntent().getExtras();
        int type = bundle.getInt("type");
        Bundle arg = new Bundle();
        arg.putInt("type", type);
        // Type 1 identifies the conversation by the uvid string; every other type passes the long
        // cuid instead.
        if(type == 1){
            arg.putString("uvid", bundle.getString("uvid"));
        }else{
            arg.putLong("cuid", bundle.getLong("cuid"));
        }
        Fragment fragment = new CannedCategoryFragment();
        fragment.setArguments(arg);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The tag "cannedcategory" is what the broadcast receiver looks up. Because replace is not
        // added to the back stack, this first fragment is not a back-stack entry, and back with no
        // entries leaves the activity.
        ft.replace(R.id.canned_frame, fragment, "cannedcategory");
        ft.commit();

        // Sync canned messages only on a fresh start, not on recreation
        if(savedInstanceState == null) {
            Hashtable request = new Hashtable();
            Hashtable cannedsyncdetails = SalesIQUtil.getLastSyncDetailsForCanned();
            // With no stored sync details, the request goes out with no parameters.
            if(cannedsyncdetails != null){
                // The server time is turned into a string by concatenation, and the stored CRC is
                // sent as clientcrc so the server can compare it.
                request.put("lastsynctime", ""+cannedsyncdetails.get("servertime"));
                request.put("clientcrc", SalesIQUtil.getString(cannedsyncdetails.get("crcval")));
            }

            PEXRequest pexRequest = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/synccannedmessages.int", request);
            pexRequest.setMethod("GET");
            pexRequest.setHandler(new SyncCannedMessageHandler());
            try {
                // PEXException and WMSCommunicationException are only logged, and the screen stays
                // open with whatever the fragment already shows.
                WMSPEXAdapter.process(pexRequest);
            } catch (PEXException e) {
                e.printStackTrace();
            } catch (WMSCommunicationException e) {
                e.printStackTrace();
            }
        }

        MobilistenUtil.setPageTitle("Canned Messages");
    }
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Fragments pushed onto the back stack are popped one at a time, and only an empty stack
        // lets back close the activity.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            super.onBackPressed();
        }

    }
    @Override
    public void networkChange(boolean isConnected){

    }
    @Override
    public void onResume() {
        super.onResume();
        // The activity registers itself with ConnectionUtil each time it comes to the foreground.
        ConnectionUtil.getInstance().setView(this);
        if(broadcastReceiver == null){
            broadcastReceiver = createBroadcastReceiver();
        }
        // Registration happens on every resume and is balanced by unregistering in onPause, so the
        // receiver never stays registered twice.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                new IntentFilter("202"));

    }
    @Override
    public void onPause(){
        super.onPause();
        if(broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
    }
    @Override
    protected void onUpdateUiHide() {

    }
    /**
     * Any broadcast matching the "202" filter triggers a refresh. The instanceof check also skips
     * the case where no fragment carries the tag, because null fails instanceof.
     */
    private BroadcastReceiver createBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                FragmentManager fm = getSupportFragmentManager();
                Fragment fragment = fm.findFragmentByTag("cannedcategory");
                if(fragment instanceof CannedCategoryFragment){
                    ((CannedCategoryFragment) fragment).refreshView();
                }
            }
        };
    }

    /**
     * Action 1 shows the forced update UI, 2 the optional one and 3 the reminder. Other values are
     * ignored.
     */
    @Override
    protected void showUpdateAlert(int action) {
        if (action == 1) {
            showForceUpdateUi();
        } else if (action == 2) {
            showOptionalUpdateUi();
        } else if (action == 3) {
            showRemindingUpdateUi();
        }
    }
}

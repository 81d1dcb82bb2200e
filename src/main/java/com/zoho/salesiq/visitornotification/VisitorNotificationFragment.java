/*
 * Shows the visitor notification rules stored locally for the current SOID and keeps them in step
 * with the server. onCreateView loads a cursor over SIQ_VN_RULES, shows a loading, empty or list
 * view, and on this instance's first creation starts a GET for rules with the sync time kept under
 * key 9. GetRulesHandler deletes or syncs each returned rule in the local table and then sends a
 * SALESIQRECEIVER broadcast with module 118, the value broadCastReceiver checks before requerying
 * and handing the new cursor to the adapter. The floating button opens
 * VisitorNotificationRulesFragment with empty arguments, and a row opens it with that rule's type,
 * name and id.
 */
package com.zoho.salesiq.visitornotification;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.messenger.comm.WMSPEXAdapter;
import com.zoho.salesiq.BaseFragment;
import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.salesiq.rules.RulesCache;
import com.zoho.salesiq.rules.RulesUtil;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.util.ThemesUtil;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Hashtable;

public class VisitorNotificationFragment extends BaseFragment {
    /**
     * View states for showView; each shows exactly one of the list, loading and no-rules views.
     */
    private static final int TYPE_LIST = 1;
    private static final int TYPE_LOADING = 2;
    private static final int TYPE_NORULES = 3;

    LinearLayout loadingview, norulesiew;
    ActionBar actionBar;
    FloatingActionButton floatingActionButton;
    RecyclerView mRecyclerView;
    VisitorNotificationAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    ProgressBar progressBar;
    TextView norulestitle, norulesdesc;

    /**
     * Result of the latest prepareCursor, replaced on each reload and closed in onDestroy.
     */
    Cursor cursor;
    /**
     * Instance field, so it survives view recreation when the fragment returns from the back
     * stack; once true, an empty table shows no-rules instead of loading and no second fetch
     * starts.
     */
    boolean isrulesinsync = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootview;

        rootview = inflater.inflate(R.layout.fragment_visitornotify, container, false);
        ((MainActivity) getActivity()).setNavigation(false);
        getActivity().findViewById(R.id.toolbar_et).setVisibility(View.GONE);

        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(R.string.title_visitor_notifications);

        loadingview = (LinearLayout) rootview.findViewById(R.id.loadingview);
        norulesiew = (LinearLayout) rootview.findViewById(R.id.norulesview);
        progressBar = (ProgressBar) rootview.findViewById(R.id.progress);
        norulestitle = (TextView) rootview.findViewById(R.id.norules_title);
        norulesdesc = (TextView) rootview.findViewById(R.id.norules_desc);

        // Spinner and button are tinted with the stored theme colour.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(ThemesUtil.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        norulestitle.setTypeface(FontsUtil.getTypeface("Roboto-Medium"));
        norulesdesc.setTypeface(FontsUtil.getTypeface("Roboto-Regular"));

        floatingActionButton = (FloatingActionButton) rootview.findViewById(R.id.fab);
        floatingActionButton.getBackground().setColorFilter(Color.parseColor(ThemesUtil.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps are ignored while the loading view is visible.
                if (loadingview.getVisibility() != View.VISIBLE) {

                    // If RulesCache returns an empty types list, the tap does nothing and no
                    // editor opens.
                    if (RulesCache.getTypesList(1).isEmpty()) {
                       return;
                    }

                    // With exactly three rules in the adapter, a limit dialog is shown instead of
                    // the editor.
                    if (mAdapter.getItemCount() == 3){
                        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                        dialog.setMessage(R.string.visitornotification_limitexceed);
                        dialog.setPositiveButton(R.string.invite_alert_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        final AlertDialog alert = dialog.create();
                        alert.show();
                        // getButton returns the button only once show() has built the dialog, so
                        // this must follow alert.show().
                        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(ThemesUtil.getThemeColor()));
                    }
                    else {
                        // Unlike the row click below, no rule keys are put in the bundle.
                        Fragment mOptionsRuleFragment = new VisitorNotificationRulesFragment();
                        Bundle mFragmentArgs = new Bundle();
                        mOptionsRuleFragment.setArguments(mFragmentArgs);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.content_frame, mOptionsRuleFragment, VisitorNotificationRulesFragment.class.getName())
                                .addToBackStack(VisitorNotificationRulesFragment.class.getName())
                                .commit();
                    }
                }
            }
        });

        mRecyclerView = (RecyclerView) rootview.findViewById(R.id.RecyclerView);

        prepareCursor();

        // An empty table before this instance started a sync shows the spinner; afterwards it
        // shows the no-rules view.
        if (cursor.getCount() < 1) {
            showView(isrulesinsync ? TYPE_NORULES : TYPE_LOADING);
        } else
            showView(TYPE_LIST);

        // The adapter gets the same cursor the visibility check used.
        mAdapter = new VisitorNotificationAdapter(getContext(),cursor);
        mAdapter.setHasStableIds(false);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter.setOnItemClickListener(new VisitorNotificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String ruleType, String ruleName, long ruleId) {
                Fragment mOptionsRuleFragment = new VisitorNotificationRulesFragment();
                Bundle mFragmentArgs = new Bundle();
                // Keys values, name and ruleid carry the tapped rule to the editor.
                mFragmentArgs.putString("values", ruleType);
                mFragmentArgs.putString("name", ruleName);
                mFragmentArgs.putLong("ruleid", ruleId);
                mOptionsRuleFragment.setArguments(mFragmentArgs);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, mOptionsRuleFragment, VisitorNotificationRulesFragment.class.getName())
                        .addToBackStack(VisitorNotificationRulesFragment.class.getName())
                        .commit();
            }

            @Override
            public void onItemChecked(long ruleId, boolean isChecked) {
                // Only the status field, set to the switch's new state, is sent for this rule id.
                Hashtable commands = new Hashtable();
                commands.put("status", isChecked);
                RulesUtil.updateVisitorNotificationRules(ruleId, commands);
            }

        });

        // Set before the request, so a recreated view of this instance does not fetch again.
        if (!isrulesinsync) {
            isrulesinsync = true;
            getRules();
        }

        return rootview;
    }

    private void showView(int index) {
        switch (index) {
            case TYPE_LIST:
                mRecyclerView.setVisibility(View.VISIBLE);
                norulesiew.setVisibility(View.GONE);
                loadingview.setVisibility(View.GONE);
                break;
            case TYPE_LOADING:
                mRecyclerView.setVisibility(View.GONE);
                norulesiew.setVisibility(View.GONE);
                loadingview.setVisibility(View.VISIBLE);
                break;
            case TYPE_NORULES:
                mRecyclerView.setVisibility(View.GONE);
                norulesiew.setVisibility(View.VISIBLE);
                loadingview.setVisibility(View.GONE);
                break;
        }
    }

    private void prepareCursor() {

        // Rows for the current SOID, highest R_ORDER first.
        String query = "SELECT * FROM SIQ_VN_RULES WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' ORDER BY R_ORDER DESC";

        // An exception is only printed, and cursor keeps its previous value.
        try{
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
        }
        catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void broadCastReceiver(Bundle bundle) {
        // Only bundles whose module is 118, as the handler below sends, are handled.
        if (bundle.getString("module").equals("118")) {
            prepareCursor();
            // By the time a broadcast arrives the sync has ended, so an empty result shows
            // no-rules, never the spinner.
            if (cursor.getCount() < 1)
                showView(TYPE_NORULES);
            else
                showView(TYPE_LIST);
            // The flag is false only when the opr extra is "update"; a missing opr defaults to
            // empty and passes true, as with the broadcasts sent in this file.
            mAdapter.updateCursor(cursor, !bundle.getString("opr", "").equals("update"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cursor is still null here if no query ever succeeded.
        if (cursor != null) {
            cursor.close();
        }
    }

    private void getRules() {
        Hashtable commands = new Hashtable();
        // Key 9 is the one onComplete updates, so each request sends the server time saved by the
        // previous successful sync.
        commands.put("lastsynctime" , SalesIQUtil.getLastSyncTime(9) + "");
        // Path is the current screen name followed by getpushnotificationrules.int, sent to the
        // WMS service as a GET.
        PEXRequest request = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName()+"/getpushnotificationrules.int",commands);
        request.setMethod("GET");
        request.setHandler(new GetRulesHandler());
        // Exceptions from process are only printed; nothing here sends the reload broadcast.
        try {
            WMSPEXAdapter.process(request);
        } catch (WMSCommunicationException e) {
            e.printStackTrace();
        } catch (PEXException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only onComplete writes data; failures and timeouts only send the reload broadcast and leave
     * the table and sync time untouched.
     */
    private class GetRulesHandler implements PEXEventHandler {

        @Override
        public void onComplete(PEXResponse response, boolean success) {
            // A failed call or an error-typed response still broadcasts, so the screen leaves the
            // loading view.
            if (!success || SalesIQUtil.getObjectType(response).equals("error")) {
                sendRulesBroadcast();
                return;
            }
            Hashtable models = (Hashtable) SalesIQUtil.getObjectString(response);
            String serverTime = SalesIQUtil.getString(models.get("servertime"));
            // The server time is stored before any rule is applied.
            CursorUtility.INSTANCE.setLastSyncTime(serverTime, 9);
            ArrayList<Hashtable> rules = (ArrayList<Hashtable>) models.get("data");
            // A rule whose deleted flag is 1 is removed by SOID and rule id; any other rule is
            // handed to syncVNRules.
            for (Hashtable rule : rules) {
                int ruledeleted = SalesIQUtil.getInteger(rule.get("deleted"));
                String ruleId = SalesIQUtil.getString(rule.get("ruleid"));
                if (ruledeleted == 1) {
                    CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.VisitorNotifyRulesImpl.CONTENT_URI, "SOID=? AND RULEID=? ",new String[]{""+SalesIQUtil.getCurrentSOID(), ruleId + ""});
                }
                else {
                    CursorUtility.INSTANCE.syncVNRules(rule);
                }
            }
            // Same intent as sendRulesBroadcast, telling the fragment to requery after the table
            // changed.
            Intent intent = new Intent("SALESIQRECEIVER");
            intent.putExtra("module", "118");
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
        }

        @Override
        public void onBeforeSend(PEXEvent pexEvent) {

        }

        @Override
        public void onFailure(PEXError pexError) {
            sendRulesBroadcast();
        }

        @Override
        public void onProgress(PEXResponse pexResponse) {

        }

        @Override
        public void onSuccess(PEXResponse pexResponse) {

        }

        @Override
        public void onTimeOut(PEXEvent pexEvent) {
            sendRulesBroadcast();
        }

        /**
         * Carries module 118 and no opr extra, so the receiver requeries and passes true to
         * updateCursor.
         */
        private void sendRulesBroadcast() {
            Intent intent = new Intent("SALESIQRECEIVER");
            intent.putExtra("module", "118");
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
        }
    }
}

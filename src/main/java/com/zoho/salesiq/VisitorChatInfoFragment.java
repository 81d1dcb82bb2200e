/*
 * Shows a list of details about one chat visitor, built from a stored visitor-info row in the
 * local database plus a phone lookup, and rebuilds that list whenever the visitor's data may have
 * changed. onCreate reads the visitor id and contact fields from the arguments and may start a
 * related-info fetch. That fetch's result, a broadcast for the same visitor, a reconnect broadcast
 * (through getRelatedInfo) and an edit result all end in getVisitorInfoItems, then
 * notifyDataSetChanged and handleVisibility. The options menu offers editing, a foot-path screen
 * only for some live chats, and an advanced conversation screen, while back navigation returns to
 * or opens the chat transcript.
 */
package com.zoho.salesiq;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.navigationresult.FragmentResultActivity;
import com.zoho.salesiq.model.VisitorInfoItem;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import unnamed.AppUtils;
import unnamed.BundleArgsHelper;
import unnamed.ChatDbQueries;
import unnamed.ColorMath;
import com.zoho.salesiq.util.FontsUtil;
import com.zoho.salesiq.util.ConnectionUtil;
import unnamed.LiveVisitorUtil;
import unnamed.NavigationController;
import unnamed.NavigationOptions;
import unnamed.PairListHelper;
import unnamed.SalesIQHelper;
import unnamed.SessionManager;
import unnamed.VisitorInfoAdapter;

public class VisitorChatInfoFragment extends BaseFragment {
    /**
     * Passed to navigate for the edit screen and matched in onFragmentResult, so the edited
     * visitor data comes back here.
     */
    public static final int UPDATE_VISITOR_DATA_REQUEST_CODE = 100;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    VisitorInfoAdapter liveVisitorInfoAdapter;
    String name;
    String email;
    String phone;
    int status;
    String chid;
    long cuid;
    /**
     * Filled only while building the options menu and read by the foot-path item, so it holds
     * whatever the last menu build found.
     */
    String uvid;
    /**
     * Overwritten from the stored DEPTID on every list rebuild and sent to the edit screen, while
     * departmentId comes from the arguments and goes into the email bundle.
     */
    long deptid;
    long departmentId;
    /**
     * handleVisibility shows exactly one of this list container and the loading view below.
     */
    LinearLayout listviewparent;
    LinearLayout progressviewparent;
    private static final int MENU_EDITINFO = 1;
    private static final int MENU_FOOTPATH = 2;
    private static final int MENU_ADVANCE = 3;

    /**
     * On success the emitted visitor id goes to handleVisitorInfoUpdate, which reloads only when
     * it matches this fragment's cuid.
     */
    private void getRelatedInfo() {
        // Errors are ignored
        SessionManager.getVisitorRelatedInfo(cuid).subscribe(this::handleVisitorInfoUpdate, error -> {
        });
    }

    /**
     * Reads the first visitorinfo row for the default soid and this cuid, decodes its INFO column
     * into a table, and appends one item per non-empty field in a fixed order: email, phone, IP,
     * country, department, the value under key "1", browser, OS. With no row or a null decode it
     * returns an empty list; after an exception it returns the items added so far. The cursor is
     * closed in every case.
     */
    private ArrayList<VisitorInfoItem> getVisitorInfoItems() {
        ArrayList<VisitorInfoItem> mArrayList = new ArrayList();
        String query = "SELECT * FROM SIQ_INTEG_USERINFO WHERE SOID = '" + AppUtils.getDefaultSoid() + "' AND CUID = '" + cuid + "' AND TYPE = 'visitorinfo'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst()) {
                String info = cursor.getString(cursor.getColumnIndex("INFO"));
                Hashtable<String, Object> mHashtable = (Hashtable) HttpDataWraper.getObject(info);
                if (mHashtable != null) {
                    // Email comes from the fragment field, set from the arguments or an edit
                    // result, not from the stored table; a value of only spaces is skipped.
                    if (email != null && email.trim().length() > 0) {
                        VisitorInfoItem item = new VisitorInfoItem(SalesIQApplication.getAppContext().getResources().getString(2132083797), email, true, false);
                        Bundle bundle = new Bundle();
                        // Type 1 is what the adapter listener routes to createWrapperForSendEmail,
                        // and the other keys give that call the recipient, visitor, chat question
                        // and department.
                        bundle.putInt("type", 1);
                        bundle.putString("to", email);
                        bundle.putLong("visitorid", cuid);
                        bundle.putString("name", name);
                        bundle.putString("question", ChatDbQueries.getChatQuestion(cuid));
                        bundle.putLong("deptid", departmentId);
                        item.setClickableData(4, bundle);
                        mArrayList.add(item);
                    }
                    // Phone is looked up from the chat tables rather than the phone field, and it
                    // is not trimmed, so a phone of only spaces still gets a row.
                    String visitorPhone = ChatDbQueries.getVisitorPhone(cuid);
                    if (visitorPhone != null && visitorPhone.length() > 0) {
                        VisitorInfoItem item = new VisitorInfoItem(SalesIQApplication.getAppContext().getResources().getString(2132083805), visitorPhone, true, false);
                        item.setClickableData(3, visitorPhone);
                        mArrayList.add(item);
                    }
                    String ip = AppUtils.toUnescapedString(mHashtable.get("IP"));
                    if (ip.trim().length() > 0) {
                        VisitorInfoItem item = new VisitorInfoItem(SalesIQApplication.getAppContext().getResources().getString(2132083798), ip, false, false);
                        mArrayList.add(item);
                    }
                    String country = AppUtils.toUnescapedString(mHashtable.get("COUNTRY"));
                    if (country.trim().length() > 0) {
                        VisitorInfoItem item = new VisitorInfoItem(SalesIQApplication.getAppContext().getResources().getString(2132083793), country, false, false);
                        mArrayList.add(item);
                    }
                    // Stored as a field as a side effect, so the edit menu item sends the
                    // department of the most recent rebuild; a null department name leaves the row
                    // out.
                    deptid = AppUtils.toLongOrZero(mHashtable.get("DEPTID"));
                    String deptname = AppUtils.getDepartmentName(deptid);
                    if (deptname != null) {
                        VisitorInfoItem item = new VisitorInfoItem(SalesIQApplication.getAppContext().getResources().getString(2132083796), deptname, false, false);
                        mArrayList.add(item);
                    }

                    String sal = AppUtils.toUnescapedString(mHashtable.get("1"));
                    if (sal.trim().length() > 0) {
                        VisitorInfoItem item = new VisitorInfoItem(SalesIQApplication.getAppContext().getResources().getString(2132083800), sal, true, false);
                        item.setClickableData(1, sal);
                        mArrayList.add(item);

                    }

                    String browser = AppUtils.toUnescapedString(mHashtable.get("BROWSER"));
                    if (browser.trim().length() > 0) {
                        VisitorInfoItem item = new VisitorInfoItem(SalesIQApplication.getAppContext().getResources().getString(2132083791), browser, false, false);
                        mArrayList.add(item);
                    }
                    String os = AppUtils.toUnescapedString(mHashtable.get("OS"));
                    if (os.trim().length() > 0) {
                        VisitorInfoItem item = new VisitorInfoItem(SalesIQApplication.getAppContext().getResources().getString(2132083804), os, false, false);
                        mArrayList.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mArrayList;
    }

    @Override
    public void broadCastReceiver(Bundle data) {
        // Only two modules act here; any other value is ignored.
        String module = data.getString("module");
        if (module.equals("104")) {
            // A missing visitorid reads as 0, which matches only when this fragment's cuid is also
            // 0.
            long cuid = data.getLong("visitorid", 0L);
            if (cuid == this.cuid && liveVisitorInfoAdapter != null) {
                liveVisitorInfoAdapter.items = getVisitorInfoItems();
                liveVisitorInfoAdapter.notifyDataSetChanged();
                handleVisibility();
            }
        } else if (module.equals("115")) {
            String status = data.getString("status");
            // A reconnect refetches related info even if onCreate skipped the fetch, for example
            // while the connection was down.
            if (status.equals("connect")) {
                getRelatedInfo();
            }
        }
    }

    /**
     * If the transcript is already in the back stack it is popped back to and kept; otherwise a
     * new transcript for this cuid is opened with type 1 and the current status. An
     * IllegalStateException from navigation is swallowed, and true is returned on every path, so
     * the activity's default back handling never runs.
     */
    @Override
    public boolean onBackPressed() {
        try {
            if (getMainActivity().isInBackStack(R.id.chatTranscriptFragment)) {
                ColorMath.getNavigationController(mRecyclerView).popBackStack(R.id.chatTranscriptFragment, false);
            } else {
                Bundle args = new Bundle();
                args.putInt("type", 1);
                args.putLong("cuid", cuid);
                args.putInt("status", status);
                ColorMath.getNavigationController(mRecyclerView).navigate(R.id.chatTranscriptFragment, args, new NavigationOptions(false, false, R.id.chatTranscriptFragment, true, false, -1, -1, -1, -1));
                return true;
            }
        } catch (IllegalStateException ex) {

        }
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        cuid = data.getLong("cuid");
        name = data.getString("name");
        email = data.getString("email");
        phone = data.getString("phone");
        status = data.getInt("status");
        chid = data.getString("chid");
        departmentId = data.getLong("deptid");
        // The fetch starts only for a nonzero status while connected; a later "connect" broadcast
        // covers the rest.
        if (status != 0 && ConnectionUtil.getInstance().getStatus() == ConnectionUtil.Status.CONNECTED) {
            getRelatedInfo();
        }
    }

    /**
     * Edit and advanced items are always added. The foot-path item appears only when the live chat
     * status is 3, a UVID is stored for this chat, and LiveVisitorUtil holds a live visitor for
     * that UVID.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(0, MENU_EDITINFO, 0, FontsUtil.getDefaultTypefaceSpan(2132084028));
        int currentStatus = ChatDbQueries.getLiveChatStatus(cuid);
        if (currentStatus == 3) {
            String query = "SELECT UVID FROM SIQ_LIVE_CHATS WHERE SOID = '" + AppUtils.getDefaultSoid() + "' AND CUID = '" + cuid + "'";
            String result = null;
            Cursor cursor = null;
            try {
                cursor = CursorUtility.INSTANCE.executeRawQuery(query);
                if (cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex("UVID"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Stays null when no row matches or the query fails, which also hides the foot-path
            // item.
            uvid = result;

            if (uvid != null) {
                String uvid1 = uvid + "";
                if (LiveVisitorUtil.instance.getLiveVisitor(uvid1) != null) {
                    menu.add(0, MENU_FOOTPATH, 0, FontsUtil.getDefaultTypefaceSpan(2132084029));
                }
            }
        }
        menu.add(0, MENU_ADVANCE, 0, FontsUtil.getDefaultTypefaceSpan(2132084023));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SalesIQHelper.trackScreen("Chat Visitor Info");
        View view = inflater.inflate(R.layout.fragment_livevisitorsinfo, container, false);

        mRecyclerView = view.findViewById(R.id.RecyclerView);
        listviewparent = view.findViewById(R.id.listview);
        progressviewparent = view.findViewById(R.id.loadingview);
        MainActivity activity = (MainActivity) requireActivity();
        // Removes any toolbar tap handler a previous screen left on the shared toolbar.
        activity.getToolBar().setOnClickListener(null);
        setHasOptionsMenu(true);
        // The list is read from the database synchronously here, so the first frame shows stored
        // data or, when nothing is stored yet, the loading view.
        liveVisitorInfoAdapter = new VisitorInfoAdapter(getActivity(), getVisitorInfoItems(), false);
        mAdapter = liveVisitorInfoAdapter;
        mRecyclerView.setAdapter(mAdapter);
        getActivity();
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        handleVisibility();

        // data[0] must be a Bundle, and only bundles with a "type" key act: type 1 sends email,
        // every other type goes to the SMS wrapper.
        liveVisitorInfoAdapter.listener = (obj, data) -> {
            Bundle args = (Bundle) data[0];
            if (args.containsKey("type")) {
                if (args.getInt("type") == 1) {
                    //Send email
                    createWrapperForSendEmail(args);
                } else {
                    createWrapperForSMS((Bundle) data[0], null);
                }
            }
        };


        return view;

    }


    /**
     * Only the edit request is handled. The returned visitorData string is decoded, name, phone
     * and email replace the current fields, the title is updated and the list is rebuilt so a new
     * email shows. A null decode changes nothing.
     */
    @Override
    public void onFragmentResult(int requestCode, Bundle result) {
        super.onFragmentResult(requestCode, result);
        if (requestCode == UPDATE_VISITOR_DATA_REQUEST_CODE) {
            String response = result.getString("visitorData");
            Hashtable<String, Object> mHashtable = (Hashtable) HttpDataWraper.getObject(response);
            if (mHashtable != null) {
                name = AppUtils.toUnescapedString(mHashtable.get("name"));
                phone = AppUtils.toUnescapedString(mHashtable.get("phone"));
                email = AppUtils.toUnescapedString(mHashtable.get("email"));
                setAppBarTitle(AppUtils.formatTitle(name));
                if (liveVisitorInfoAdapter != null) {
                    liveVisitorInfoAdapter.items = getVisitorInfoItems();
                    liveVisitorInfoAdapter.notifyDataSetChanged();
                    handleVisibility();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        switch (itemID) {
            case MENU_EDITINFO:
                Bundle mBundle = new Bundle();
                mBundle.putLong("visitorid", cuid);
                mBundle.putLong("deptid", deptid);
                mBundle.putString("name", name);
                mBundle.putString("chid", chid);
                // Email and phone are put in only when present, so the edit screen sees a missing
                // key rather than a null string.
                if (email != null) {
                    mBundle.putString("email", email);
                }
                if (phone != null) {
                    mBundle.putString("phone", phone);
                }
                FragmentResultActivity mainActivity = getMainActivity();
                Map argsMap = MapsKt.emptyMap();
                Pair[] argPairs;
                if (argsMap.isEmpty()) {
                    argPairs = new Pair[0];
                } else {
                    ArrayList pairList = new ArrayList(argsMap.size());
                    for (Map.Entry entry : (Set<Map.Entry>) argsMap.entrySet()) {
                        PairListHelper.addPair((String) entry.getKey(), entry.getValue(), pairList);
                    }
                    argPairs = (Pair[]) pairList.toArray(new Pair[0]);
                }
                BundleArgsHelper.toBundle(Arrays.copyOf(argPairs, argPairs.length));
                // Navigating through the activity with the request code is what routes the edit
                // screen's result back to onFragmentResult.
                mainActivity.navigate(R.id.visitorChatInfoFragment_to_updateVisitorDataFragment, mBundle, UPDATE_VISITOR_DATA_REQUEST_CODE);
                return true;

            case MENU_FOOTPATH:
                Bundle mBundle1 = new Bundle();
                // Uses the uvid stored while building the menu; this item exists only when that
                // value was non-null.
                mBundle1.putString("uvid", uvid);
                NavigationController m = ColorMath.getNavigationController(mRecyclerView);
                Map argsMap1 = MapsKt.emptyMap();
                Pair[] argPairs1;
                if (argsMap1.isEmpty()) {
                    argPairs1 = new Pair[0];
                } else {
                    ArrayList pairList1 = new ArrayList(argsMap1.size());
                    for (Map.Entry entry : (Set<Map.Entry>) argsMap1.entrySet()) {
                        PairListHelper.addPair((String) entry.getKey(), entry.getValue(), pairList1);
                    }
                    argPairs1 = (Pair[]) pairList1.toArray(new Pair[0]);
                }
                BundleArgsHelper.toBundle(Arrays.copyOf(argPairs1, argPairs1.length));
                m.navigate(R.id.visitorChatInfoFragment_to_footPathFragment, mBundle1, null);
                return true;


            case MENU_ADVANCE:

                NavigationController m1 = ColorMath.getNavigationController(mRecyclerView);
                // The advanced screen receives this chat's cuid as its conversation id.
                long conversationId = cuid;
                Map map = new HashMap();
                map.put("conversation_id", (Object) conversationId);
                Bundle advanceArgs = new Bundle();
                advanceArgs.putLong("conversation_id", conversationId);
                m1.navigate(R.id.openConversationInfo, advanceArgs, null);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * An empty list shows the loading view in place of the list, so a visitor with no stored info
     * looks like it is still loading until a later rebuild adds items. The adapter's items must be
     * non-null, which getVisitorInfoItems keeps by never returning null.
     */
    private void handleVisibility() {
        if (liveVisitorInfoAdapter.items.size() == 0) {
            listviewparent.setVisibility(View.GONE);
            progressviewparent.setVisibility(View.VISIBLE);
        } else {
            listviewparent.setVisibility(View.VISIBLE);
            progressviewparent.setVisibility(View.GONE);
        }
    }

    private void handleVisitorInfoUpdate(Long cuid) {
        // The adapter check matters because onCreate can start the fetch before onCreateView has
        // created the adapter.
        if (cuid == this.cuid && liveVisitorInfoAdapter != null) {
            liveVisitorInfoAdapter.items = getVisitorInfoItems();
            liveVisitorInfoAdapter.notifyDataSetChanged();
            handleVisibility();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the title from name on each resume, so an edited name shows after returning,
        // and clears any subtitle left by another screen.
        setAppBarTitle(AppUtils.formatTitle(name));
        setAppBarSubTitle(null);
    }

}

/*
 * Shows a detail list for one visitor. The row of SIQ_VH_DETAILS that matches the uuid from the
 * fragment arguments is read, each non-empty column becomes a VisitorInfoItem, and the resulting
 * list is handed to a new VisitorInfoAdapter. updateDataForList builds that list and also fills
 * the email, crminfo, campaignslist and clearBit fields as side effects. onCreateView and onResume
 * both rebuild the list and replace the adapter, so the data is read again whenever the fragment
 * returns to the foreground. The arguments must carry uuid; name, organization and potential are
 * read from them as well.
 */
package com.zoho.salesiq;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zoho.salesiq.integration.IntegUtil;
import com.zoho.salesiq.model.ClearBit;
import com.zoho.salesiq.model.VisitorInfoItem;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

import unnamed.StringBuilderUtil;
import unnamed.AppUtils;
import unnamed.CrmIntegrationDb;
import unnamed.VisitorInfoAdapter;

public class VisitorInfoFragment extends BaseFragment {
    /**
     * After each rebuild, mAdapter and visitorInfoAdapter refer to the same instance.
     */
    RecyclerView.Adapter mAdapter;
    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    VisitorInfoAdapter visitorInfoAdapter;
    ArrayList<VisitorInfoItem> visitorInfoItems;
    Bundle bundle;
    private String potentialInfo;
    /**
     * Starts as an empty table and is replaced only when a CRMINFO column parses successfully; its
     * serialized form is placed in the visitor-type row's bundle.
     */
    Hashtable crminfo = new Hashtable();
    ArrayList campaignslist = new ArrayList();
    String uuid;
    int crmtype = 0;
    String name;
    String organization;
    String email;
    ClearBit clearBit;
    String sourceicon;

    LinearLayout loadingview;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_visitorhistoryinfo, container, false);
        mRecyclerView = rootView.findViewById(R.id.RecyclerView);

        loadingview = rootView.findViewById(R.id.loadingview);
        progressBar = rootView.findViewById(R.id.progress);
        // SRC_ATOP keeps the spinner drawable's shape and alpha but paints it with the theme
        // accent color.
        progressBar.getIndeterminateDrawable().setColorFilter(AppUtils.resolveThemeColor(progressBar.getContext(), R.attr.colorAccent), PorterDuff.Mode.SRC_ATOP);

        // The fragment must be created with arguments, because a null bundle would fail on the
        // first getString call below.
        bundle = getArguments();
        uuid = bundle.getString("uuid");
        name = bundle.getString("name");
        organization = bundle.getString("organization");


        // This empty list is what the adapter shows if the query finds no row, because
        // updateDataForList replaces the list only after moveToFirst succeeds.
        visitorInfoItems = new ArrayList<>();
        potentialInfo = bundle.getString("potential");
        // This call must come after potentialInfo is assigned, because updateDataForList reads it
        // to add the potential row.
        updateDataForList(uuid);
        // The adapter is built after the update, because the update swaps visitorInfoItems for a
        // new list and an earlier adapter would keep the old one.
        visitorInfoAdapter = new VisitorInfoAdapter(getActivity(), visitorInfoItems, true);
        mAdapter = visitorInfoAdapter;

        mAdapter.setHasStableIds(false);
        mRecyclerView.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);


        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void updateDataForList(String id) {
        Cursor lastvisitcursor = null;
        try {
            // appendSoid fills in the text between the opening quote and "' AND UUID = ?", while
            // the uuid itself is bound as a query parameter.
            String where = StringBuilderUtil.appendSoid(new StringBuilder("SELECT * FROM SIQ_VH_DETAILS WHERE SOID = '"), "' AND UUID = ?");
            lastvisitcursor = CursorUtility.INSTANCE.executeRawQuery(where, new String[]{String.valueOf(id)});
            // Only the first matching row is used. With no row the method changes nothing, and the
            // cursor is still closed in finally.
            if (lastvisitcursor.moveToFirst()) {
                String email = null;
                String phone = null;
                String leadscore = null;
                String firstvisitsource = null;
                String lastcontacteddata = null;
                long lastvisittime = 0L;
                // The list is rebuilt from scratch on every call, and rows are appended in a fixed
                // order: potential, email, phone, last seen, source, lead score, visitor type,
                // first visit, last contacted, campaigns.
                visitorInfoItems = new ArrayList<>();
                if (potentialInfo != null) {
                    // The potential row has a null key and is shown only when the arguments
                    // carried a potential value.
                    VisitorInfoItem visitorInfoItem = new VisitorInfoItem(null, potentialInfo, false, false);
                    visitorInfoItem.setPotential(true);
                    visitorInfoItems.add(visitorInfoItem);
                }
                Bundle sendData = null;
                email = lastvisitcursor.getString(lastvisitcursor.getColumnIndex("EMAIL"));
                // A blank email, including one made only of spaces, adds no row and leaves the
                // email field unchanged.
                if (email != null && email.trim().length() > 0) {

                    String keyname = SalesIQApplication.getAppContext().getResources().getString(R.string.email);
                    VisitorInfoItem visitorInfoItem = new VisitorInfoItem(keyname, email, true, false);
                    // The email row carries click code 4 with a bundle holding type 2, the address
                    // and the visitor's uuid and name; the address is also kept in the email
                    // field.
                    sendData = new Bundle();
                    sendData.putInt("type", 2);
                    sendData.putString("to", email);
                    sendData.putString("uuid", uuid);
                    sendData.putString("name", name);

                    visitorInfoItem.setClickableData(4, sendData);
                    visitorInfoItems.add(visitorInfoItem);
                    this.email = email;

                }
                phone = lastvisitcursor.getString(lastvisitcursor.getColumnIndex("PHONE"));
                // Only null and "" are skipped here, since no trim is applied; a phone made only
                // of spaces still produces a row.
                if (phone != null && phone.isEmpty() == false) {
                    String keyname = SalesIQApplication.getAppContext().getResources().getString(R.string.phone);
                    VisitorInfoItem visitorInfoItem = new VisitorInfoItem(keyname, phone, true, false);
                    // The phone row carries click code 3, with the raw phone string as its data.
                    visitorInfoItem.setClickableData(3, phone);
                    visitorInfoItems.add(visitorInfoItem);
                }
                lastvisittime = lastvisitcursor.getLong(lastvisitcursor.getColumnIndex("LASTVISITED"));
                // A stored value of 0 means there is no last-visit time, so no row is added.
                if (lastvisittime != 0) {
                    String keyname = SalesIQApplication.getAppContext().getResources().getString(R.string.last_seen);
                    String lasttime = AppUtils.formatTime(AppUtils.getDateTimeFormat(), lastvisittime);
                    visitorInfoItems.add(new VisitorInfoItem(keyname, lasttime, false, false));

                }
                // Unlike the other rows, the source comes from AppUtils by id, not from the
                // cursor.
                firstvisitsource = AppUtils.getVisitorSourceName(id);
                if (firstvisitsource != null && firstvisitsource.isEmpty() == false) {
                    String keyname = SalesIQApplication.getAppContext().getResources().getString(R.string.source);
                    // Only the source row sets the last constructor flag to true and also records
                    // the source string.
                    VisitorInfoItem visitorInfoItem = new VisitorInfoItem(keyname, firstvisitsource, false, true);
                    visitorInfoItem.setSource(firstvisitsource);
                    visitorInfoItems.add(visitorInfoItem);
                }
                leadscore = lastvisitcursor.getString(lastvisitcursor.getColumnIndex("LEADSCORE"));
                if (leadscore != null && leadscore.trim().length() > 0) {
                    String keyname = SalesIQApplication.getAppContext().getResources().getString(R.string.lead_score);
                    visitorInfoItems.add(new VisitorInfoItem(keyname, leadscore, false, false));
                }
                int visitortype = lastvisitcursor.getInt(lastvisitcursor.getColumnIndex("VISITORTYPE"));
                long orgid = AppUtils.toLongOrZero(AppUtils.getDefaultSoid());
                // Three conditions must all hold for this row: a non-zero visitor type,
                // integration id 2 being present, and the organization from the default soid being
                // integrated.
                if (visitortype != 0 && CrmIntegrationDb.hasIntegrationId(2) && CrmIntegrationDb.isOrgIntegrated(orgid)) {
                    String keyname = SalesIQApplication.getAppContext().getResources().getString(R.string.visitor_type);
                    String valuename = IntegUtil.getCrmTypeName(2, visitortype);
                    VisitorInfoItem visitorInfoItem = new VisitorInfoItem(keyname, valuename, false, false);
                    Bundle data = new Bundle();
                    data.putString("uuid", uuid);
                    data.putString("name", name);
                    data.putString("organization", organization);
                    data.putInt("type", crmtype);
                    // The row's click bundle (code 5) carries the crminfo table as it stands at
                    // this point, serialized through HttpDataWraper.
                    data.putString("data", HttpDataWraper.getString(crminfo));

                    visitorInfoItem.setClickableData(5, data);
                    visitorInfoItems.add(visitorInfoItem);
                }
                long firstvisittime = lastvisitcursor.getLong(lastvisitcursor.getColumnIndex("FIRSTVISITTIME"));
                if (firstvisittime != 0) {
                    int firstvisitsourceid = lastvisitcursor.getInt(lastvisitcursor.getColumnIndex("FIRSTVISITSOURCE"));
                    String source = AppUtils.getSourceName(firstvisitsourceid);
                    String fvt = AppUtils.formatTime(AppUtils.getDateTimeFormat(), firstvisittime);
                    String keyname = SalesIQApplication.getAppContext().getResources().getString(R.string.from);
                    // The R.string.from text joins the time and the source. The grey span covers
                    // only that joining text: with a 12-character time and a 6-character joiner it
                    // spans characters 12 to 18, and the time and the source keep the default
                    // color.
                    String fvtfrom = fvt + keyname + source;
                    SpannableString span = new SpannableString(fvtfrom);
                    int fromcolor = Color.parseColor("#888888");
                    ForegroundColorSpan fromcolornoline = new ForegroundColorSpan(fromcolor);
                    span.setSpan(fromcolornoline, fvt.length(), fvt.length() + keyname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                    // keyname is reused as the row label once it has served as the joiner.
                    keyname = SalesIQApplication.getAppContext().getResources().getString(R.string.first_visited);

                    VisitorInfoItem visitorInfoItem = new VisitorInfoItem(keyname, span, false, false);
                    visitorInfoItems.add(visitorInfoItem);
                }

                SpannableString contacted = null;
                lastcontacteddata = lastvisitcursor.getString(lastvisitcursor.getColumnIndex("LASTCONTACTED"));
                if (lastcontacteddata != null) {
                    // The column must hold a serialized Hashtable with attender and action
                    // entries. A parse or cast failure here is not caught locally; it goes to the
                    // outer catch, so the campaign and ClearBit columns are not read on that call.
                    Hashtable lastcontactinfo = (Hashtable) HttpDataWraper.getObject(lastcontacteddata);

                    String attender = (String) lastcontactinfo.get("attender");
                    String action = (String) lastcontactinfo.get("action");
                    // The attender id is turned into a number to look up a display name, and the
                    // same grey-joiner layout as the first-visit row is applied.
                    String lastvisit = AppUtils.getUserDisplayName(AppUtils.toLongOrZero(attender));
                    String valuename = SalesIQApplication.getAppContext().getResources().getString(R.string.from);
                    String fromvalue = lastvisit + valuename + action;
                    contacted = new SpannableString(fromvalue);
                    int fromcolor = Color.parseColor("#888888");
                    ForegroundColorSpan span = new ForegroundColorSpan(fromcolor);
                    contacted.setSpan(span, lastvisit.length(), lastvisit.length() + valuename.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    valuename = SalesIQApplication.getAppContext().getResources().getString(R.string.last_contacted);
                    VisitorInfoItem visitorInfoItem = new VisitorInfoItem(valuename, contacted, false, false);
                    visitorInfoItems.add(visitorInfoItem);
                }
                String crminfodata = lastvisitcursor.getString(lastvisitcursor.getColumnIndex("CRMINFO"));
                if (crminfodata != null && crminfodata.trim().length() > 0) {
                    // crminfo is parsed only when integration 2 or 12 is present; if parsing
                    // fails, the table from the previous successful parse is kept.
                    if (CrmIntegrationDb.hasIntegrationId(2) || CrmIntegrationDb.hasIntegrationId(12)) {
                        try {
                            crminfo = (Hashtable) HttpDataWraper.getObject(crminfodata);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                String campaigninfo = lastvisitcursor.getString(lastvisitcursor.getColumnIndex("CAMPAIGNINFO"));
                if (campaigninfo != null && campaigninfo.trim().length() > 0) {
                    // Only the first campaign in the list is shown. When integrations 6 and 10 are
                    // both present, integid is set to 6.
                    if (CrmIntegrationDb.hasIntegrationId(6) || CrmIntegrationDb.hasIntegrationId(10)) {
                        try {
                            campaignslist = (ArrayList) HttpDataWraper.getObject(campaigninfo);
                            if (campaignslist != null && campaignslist.size() > 0) {
                                Hashtable campains = (Hashtable) campaignslist.get(0);
                                if (campains != null) {
                                    int integid = 10;
                                    if (CrmIntegrationDb.hasIntegrationId(6)) {
                                        integid = 6;
                                    }
                                    // These locals named name and bundle hide the fields of the
                                    // same names, so neither field is changed here.
                                    String name = AppUtils.toUnescapedString(campains.get("name"));
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", AppUtils.toUnescapedString(campains.get("id")));
                                    bundle.putInt("integid", integid);
                                    bundle.putString("title", name);
                                    String keyname = SalesIQApplication.getAppContext().getResources().getString(R.string.campaigns);

                                    VisitorInfoItem visitorInfoItem = new VisitorInfoItem(keyname, name, true, false);
                                    // The campaign row carries click code 6, with a bundle holding
                                    // the campaign id, the integration id and the title.
                                    visitorInfoItem.setClickableData(6, bundle);
                                    visitorInfoItems.add(visitorInfoItem);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                String clearBit = lastvisitcursor.getString(lastvisitcursor.getColumnIndex("CLEARBIT"));
                if (clearBit != null) {
                    Gson gson = new Gson();
                    // The ClearBit field is replaced only when Gson returns an object; malformed
                    // JSON throws, and the outer catch handles it.
                    ClearBit clearBitResponse = gson.fromJson(clearBit, ClearBit.class);
                    if (clearBitResponse != null) {
                        this.clearBit = clearBitResponse;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (lastvisitcursor != null) {
                lastvisitcursor.close();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first display both onCreateView and onResume run, so the query and the adapter
        // swap happen twice.
        updateDataForList(uuid);
        visitorInfoAdapter = new VisitorInfoAdapter(getActivity(), visitorInfoItems, true);
        mAdapter = visitorInfoAdapter;
        // Stable ids are set before the new adapter is attached, because RecyclerView rejects that
        // change once an adapter is in use.
        mAdapter.setHasStableIds(false);
        mRecyclerView.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

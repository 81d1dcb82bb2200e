/*
 * Shows a visitor's CRM record (contact, lead or junk lead) plus any potential fields as a list of
 * CrmItem rows. onCreateView reads the arguments, picks the integration id, and loads the
 * configured lead, contact and potential field lists from the local SIQ_INTEG_DATA table. Those
 * lists must be loaded before any rows are built. If no uuid is passed, rows are rebuilt from
 * LiveCrmInfoViewModel's live visitor on each emission; otherwise they are built once from the
 * data and potential arguments. items, the field lists, integid and recordid are shared by both
 * paths.
 */
package com.zoho.salesiq;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor;
import com.zoho.salesiq.model.CrmItem;
import com.zoho.salesiq.presentation.livecrminfo.viewmodels.LiveCrmInfoViewModel;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import kotlin.jvm.JvmClassMappingKt;

import unnamed.AppUtils;
import unnamed.CommonHelpers;
import unnamed.CrmIntegrationDb;
import unnamed.Helpers;
import unnamed.SalesIQHelper;
import unnamed.StringBuilderUtil;
import androidx.lifecycle.ViewModelProvider;
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

public class LiveCrmInfoFragment extends Hilt_LiveCrmInfoFragment {

    /** Filled by the dagger injector by direct field assignment. */
    public SiqViewModelFactory siqViewModelFactory;
    /**
     * Single list cleared and refilled by both build paths, so the adapter created in onCreateView
     * keeps seeing the same instance.
     */
    ArrayList<CrmItem> items = new ArrayList<CrmItem>();

    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    LiveCrmInfoViewModel liveCrmInfoViewModel;
    String uvid, uuid;
    /**
     * Set in onCreateView to 2 when CrmIntegrationDb reports that integration id, otherwise 12. It
     * selects the integration name and status message.
     */
    int integid;
    /**
     * Record id taken from the CONTACTID or LEADID entry of the record last built. It stays 0 if
     * neither is present.
     */
    long recordid = 0;
    long zuid = 0;
    boolean iszohocrmuser;
    CrmInfoAdapter crmInfoAdapter;
    /**
     * Field-name lists from the stored CRM configuration. They stay null if the row is missing or
     * parsing fails.
     */
    ArrayList leadfields, contactfields, potentialfields;
    String potentialData;
    /**
     * Parsed from the potential argument. Only prepareList reads it; the live path uses the
     * visitor's own Potential table instead.
     */
    Hashtable potentialAmount = null;
    LinearLayout listview;
    Drawable icon;
    /**
     * Record kind from the arguments: 1 builds contact rows, 2 and 5 build lead rows, and any
     * other value builds only potential rows.
     */
    int type;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        liveCrmInfoViewModel = (LiveCrmInfoViewModel) new ViewModelProvider(this).get(JvmClassMappingKt.getKotlinClass(LiveCrmInfoViewModel.class));

        SalesIQHelper.trackScreen("Tracking CRM Information");

        View view = inflater.inflate(R.layout.fragment_livevisitorsinfo, container, false);
        listview = (LinearLayout) view.findViewById(R.id.listview);
        listview.setBackgroundColor(AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.colorPrimary));
        mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);

        Bundle b = getArguments();
        uvid = b.getString("uvid");//No I18N
        uuid = b.getString("uuid");//No I18N
        type = b.getInt("type");//No I18N
        potentialData = b.getString("potential");//No I18N
        if (potentialData != null) {
            potentialAmount = (Hashtable) HttpDataWraper.getObject(potentialData);
        }

        // The integration id must be fixed before any rows are built, because both paths use it
        // for the integration name and status message.
        integid = CrmIntegrationDb.hasIntegrationId(2) ? 2 : 12;
        zuid = AppUtils.getUserUniqueId(AppUtils.getLoggedInUserId());
        iszohocrmuser = CrmIntegrationDb.hasCrmUser(zuid);

        Cursor cursor = null;
        try {
            // The current SOID is appended between the quotes, so the query selects the CRM
            // configuration row for that SOID.
            String query = StringBuilderUtil.appendSoid(new StringBuilder("SELECT CRMCONFIG FROM SIQ_INTEG_DATA WHERE SOID = '"), "'");
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            // Only the first row is read. With no row, the field lists stay null.
            if (cursor.moveToFirst()) {
                String config = cursor.getString(cursor.getColumnIndex("CRMCONFIG"));
                Hashtable configHash = (Hashtable) HttpDataWraper.getObject(config);
                if (configHash != null) {
                    // The field lists are nested one level down under the data key.
                    configHash = (Hashtable) configHash.get("data");//No I18N
                    if (configHash != null) {
                        leadfields = (ArrayList) configHash.get("leadfields");
                        contactfields = (ArrayList) configHash.get("contactfields");
                        potentialfields = (ArrayList) configHash.get("potentialfields");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // Closed in finally so the cursor is released even when reading or parsing throws.
                cursor.close();
            }
        }
        items.clear();
        // Without a uuid the record comes from the live visitor; with one, the caller has passed
        // the record itself in the data argument.
        if (uuid == null) {
            observeLiveVisitor(type);
        } else {
            String data = b.getString("data");//No I18N
            try {
                // Parse or build failures are logged, and any rows added before the failure stay
                // in the list.
                prepareList((Hashtable) HttpDataWraper.getObject(data), type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The adapter is created after the synchronous path has filled items. The live path
        // refreshes it later through notifyDataSetChanged.
        crmInfoAdapter = new CrmInfoAdapter(LiveCrmInfoFragment.this);
        mAdapter = crmInfoAdapter;
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        return view;
    }

    @SuppressWarnings("unchecked")
    private void observeLiveVisitor(int type) {
        // Starts the load for uvid; results arrive through the observer registered below, which
        // runs on every emission.
        liveCrmInfoViewModel.getVisitor(uvid);
        liveCrmInfoViewModel.getLiveVisitor().observe(getViewLifecycleOwner(), item -> {
            LiveVisitor liveVisitor = (LiveVisitor) item;
            // Each emission rebuilds the list from scratch, so stale rows from an earlier value
            // never remain.
            items.clear();

            String typeCategory = "";
            // Maps the type to the key of the record inside the integration data. Unlisted types
            // keep an empty key.
            switch (type) {
                case 1:
                    typeCategory = "Contact";//No I18N
                    break;
                case 2:
                    typeCategory = "Lead";//No I18N
                    break;
                case 5:
                    typeCategory = "JunkLead";//No I18N
            }

            // If the visitor is null, both tables stay null and only an empty list is shown.
            Hashtable hashtable = null, potentialHashtable = null;
            if (liveVisitor != null) {
                // The integration data holds a table per integration name, and each of those holds
                // a table per record category plus an optional Potential table.
                Hashtable detailsHash = (Hashtable) HttpDataWraper.getObject(liveVisitor.getIntegrationData());
                Hashtable crmHash = (Hashtable) detailsHash.get(CrmIntegrationDb.getIntegrationName(integid));
                hashtable = (Hashtable) crmHash.get(typeCategory);
                Object pHash = crmHash.get("Potential");//No I18N
                if (pHash != null) {
                    potentialHashtable = (Hashtable) pHash;
                }
            }

            if (type == 1) {
                HashMap map = CrmIntegrationDb.getContactFieldLabels(contactfields);

                // The null test inside the loop condition turns a missing contact field list into
                // zero iterations.
                for (int i = 0; contactfields != null && i < contactfields.size(); i++) {
                    if (hashtable != null && hashtable.get("CONTACTID") != null) {
                        recordid = CommonHelpers.getLongFromTable("CONTACTID", hashtable);
                    }
                    String fieldName = AppUtils.toUnescapedString(contactfields.get(i));
                    String fieldLabel = fieldName;

                    // Uses the configured label when one exists, otherwise the raw field name.
                    if (map.containsKey(fieldName)) {
                        fieldLabel = AppUtils.toUnescapedString(map.get(fieldName));
                    }

                    if (hashtable != null && hashtable.get(fieldName) != null) {
                        Object fieldValue = hashtable.get(fieldName);

                        // The owner id is replaced by the CRM user's name and shown under the
                        // label Owner.
                        if (fieldName.equalsIgnoreCase("ownerid"))//No I18N
                        {
                            fieldValue = CrmIntegrationDb.findCrmUserName(fieldValue + "");
                            fieldLabel = "Owner";//No I18N
                        }

                        // Skips null, the text 0 and the text null in any case. For example, an
                        // Integer 0 becomes "0" and is skipped, "NULL" is skipped, and "250" is
                        // kept.
                        if (fieldValue != null && !(fieldValue + "").equals("0") && !(fieldValue + "").equalsIgnoreCase("null")) {
                            items.add(new CrmItem(1, CrmIntegrationDb.getStatusMessage(integid, type), fieldLabel, Helpers.stringOf(fieldValue, "")));
                        }
                    }
                }
            } else if (type == 2 || type == 5) {


                HashMap map = CrmIntegrationDb.getLeadFieldLabels(leadfields);

                // The lead id is read once before the loop, unlike the contact branch, which
                // re-reads it on each field.
                if (hashtable != null && hashtable.get("LEADID") != null) {
                    recordid = CommonHelpers.getLongFromTable("LEADID", hashtable);
                }
                for (int i = 0; leadfields != null && i < leadfields.size(); i++) {
                    String fieldName = AppUtils.toUnescapedString(leadfields.get(i));
                    String fieldLabel = fieldName;

                    if (map.containsKey(fieldName)) {
                        fieldLabel = AppUtils.toUnescapedString(map.get(fieldName));
                    }

                    if (hashtable != null && hashtable.get(fieldName) != null) {
                        Object fieldValue = hashtable.get(fieldName);

                        if (fieldName.equalsIgnoreCase("ownerid"))//No I18N
                        {
                            fieldValue = CrmIntegrationDb.findCrmUserName(fieldValue + "");
                            fieldLabel = "Owner";//No I18N
                        }

                        if (fieldValue != null && !(fieldValue + "").equals("0") && !(fieldValue + "").equalsIgnoreCase("null")) {
                            items.add(new CrmItem(type, CrmIntegrationDb.getStatusMessage(integid, type), fieldLabel, Helpers.stringOf(fieldValue, "")));
                        }
                    }
                }
            }


            // Potential rows are always appended after the record rows and use the raw field name
            // as their label, since no label map is applied.
            if (potentialHashtable != null) {
                for (int i = 0; potentialfields != null && i < potentialfields.size(); i++) {
                    String fieldName = AppUtils.toUnescapedString(potentialfields.get(i));
                    String fieldLabel = fieldName;
                    Object fieldValue = potentialHashtable.get(fieldName);
                    if (fieldValue != null && !(fieldValue + "").equals("0") && !(fieldValue + "").equalsIgnoreCase("null")) {
                        items.add(new CrmItem(3, "Potential", fieldLabel, Helpers.stringOf(fieldValue, "")));
                    }
                }
            }

            // One full refresh after the whole list is rebuilt.
            if (mAdapter != null && items != null) {
                RecyclerView.Adapter adapter = mAdapter;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void prepareList(Hashtable hashtable, int type) {
        if (type == 1) {

            HashMap map = CrmIntegrationDb.getContactFieldLabels(contactfields);

            for (int i = 0; i < contactfields.size(); i++) {
                if (hashtable.get("CONTACTID") != null) {
                    recordid = CommonHelpers.getLongFromTable("CONTACTID", hashtable);
                }
                String fieldName = AppUtils.toUnescapedString(contactfields.get(i));
                String fieldLabel = fieldName;
                if (map.containsKey(fieldName)) {
                    fieldLabel = AppUtils.toUnescapedString(map.get(fieldName));
                }

                // A field missing from the record yields null here and is dropped by the filter
                // below.
                Object fieldValue = hashtable.get(fieldName);
                if (fieldName.equalsIgnoreCase("ownerid"))//No I18N
                {
                    // Runs even when the value is null, in which case the text null is passed for
                    // lookup.
                    fieldValue = CrmIntegrationDb.findCrmUserName(fieldValue + "");
                    fieldLabel = "Owner";//No I18N
                }

                if (fieldValue != null && !(fieldValue + "").equals("0") && !(fieldValue + "").equalsIgnoreCase("null")) {
                    items.add(new CrmItem(1, CrmIntegrationDb.getStatusMessage(integid, type), fieldLabel, Helpers.stringOf(fieldValue, "")));
                }

            }
        } else if (type == 2 || type == 5) {
            HashMap map = CrmIntegrationDb.getLeadFieldLabels(leadfields);

            if (hashtable.get("LEADID") != null) {
                recordid = CommonHelpers.getLongFromTable("LEADID", hashtable);
            }
            for (int i = 0; i < leadfields.size(); i++) {
                String fieldName = AppUtils.toUnescapedString(leadfields.get(i));
                String fieldLabel = fieldName;
                if (map.containsKey(fieldName)) {
                    fieldLabel = AppUtils.toUnescapedString(map.get(fieldName));
                }

                Object fieldValue = hashtable.get(fieldName);
                if (fieldName.equalsIgnoreCase("ownerid"))//No I18N
                {
                    fieldValue = CrmIntegrationDb.findCrmUserName(fieldValue + "");
                    fieldLabel = "Owner";//No I18N
                }

                if (fieldValue != null && !(fieldValue + "").equals("0") && !(fieldValue + "").equalsIgnoreCase("null")) {

                    items.add(new CrmItem(type, CrmIntegrationDb.getStatusMessage(integid, type), fieldLabel, Helpers.stringOf(fieldValue, "")));

                }
            }
        }


        // Only a non-null potential argument adds potential rows, and in that case potentialfields
        // must be set.
        if (potentialAmount != null) {
            for (int i = 0; i < potentialfields.size(); i++) {
                String fieldName = AppUtils.toUnescapedString(potentialfields.get(i));
                String fieldLabel = fieldName;
                Object fieldValue = potentialAmount.get(fieldName);
                if (fieldValue != null && !(fieldValue + "").equals("0") && !(fieldValue + "").equalsIgnoreCase("null")) {
                    items.add(new CrmItem(3, "Potential", fieldLabel, Helpers.stringOf(fieldValue, "")));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set only when the fragment is hosted by MainActivity; other hosts keep
        // their own app bar text.
        if (getActivity() instanceof MainActivity) {
            setAppBarTitle(getString(R.string.title_crminfo));
            setAppBarSubTitle(null);
        }
    }
}

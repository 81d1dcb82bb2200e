/*
 * Builds a lead form for a visitor and sends it as an AddLead request to the integration selected
 * by integid. onCreateView reads the arguments, builds rows with getLeadFields and shows them
 * through a ViewHolderOwner adapter; addLead reads the edited rows back from that adapter. Lead
 * statuses come from stored LEAD_STATUS values for integid 2 and from a fixed list for 12. The
 * owner row is added only when CRM users exist, so the add-task checkbox is found as the last row.
 */
package com.zoho.salesiq;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.model.PushToCrmItem;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.AlertDialog2;
import unnamed.AlertDialogBuilder2;
import unnamed.ChatStatusHelper;
import unnamed.AppUtils;
import unnamed.ConnectionRegistry;
import unnamed.CrmIntegrationDb;
import unnamed.MdmHeaders;
import unnamed.ViewHolderOwner;

public class AddLeadFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    ViewHolderOwner addLeadAdapter;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    ArrayList<PushToCrmItem> crmItems;
    long visitorid;
    int integid;

    View dialogView;
    TextView alertdialog_text;
    AlertDialog2 loading_alertDialog;

    /**
     * These are the status choices used when integid is 12; the first one starts selected.
     */
    String[] salesforceleadstatus = {"Open - Not Contacted", "Working - Contacted", "Closed - Converted", "Closed - Not Converted"};

    /**
     * Rows are the name at 0, the status at 1, phone at 2, the owner at 3 when present, and the
     * add-task checkbox last. For integid 2 with no stored statuses, an empty list is returned, so
     * addLead only shows its error message.
     */
    private ArrayList<PushToCrmItem> getLeadFields() {
        crmItems = new ArrayList<>();

        String[] lead_list = SalesIQApplication.getAppContext().getResources().getStringArray(R.array.lead_list);
        crmItems.add(new PushToCrmItem(lead_list[0], null, "",1));

        if (integid == 2) {
            ArrayList<String> leadstatuses = CrmIntegrationDb.getIntegrationValues("LEAD_STATUS");

            if (leadstatuses.size() > 0) {
                // The first stored status is replaced by "None", and "Contacted" starts selected
                // if present, otherwise "None". For example, [A, Contacted, B] becomes [None,
                // Contacted, B] with Contacted selected.
                leadstatuses.remove(0);
                leadstatuses.add(0, "None");
                int contactedIndex = leadstatuses.indexOf("Contacted");
                if (contactedIndex == -1) {
                    contactedIndex = 0;
                }
                String contacted = AppUtils.toUnescapedString(leadstatuses.get(contactedIndex));
                crmItems.add(new PushToCrmItem(lead_list[1], leadstatuses, contacted, 3));
            } else {
                return crmItems = new ArrayList<>();
            }
        }else if (integid == 12) {
            ArrayList<String> list = new ArrayList<>(Arrays.asList(salesforceleadstatus));
            crmItems.add(new PushToCrmItem(lead_list[1], list, AppUtils.toUnescapedString(list.get(0)), 3));
        }

        crmItems.add(new PushToCrmItem(lead_list[2], null, "",2));

        ArrayList owners = getCRMOwners();
        if (owners != null && owners.size() > 0) {
            // The first owner starts selected, so assignto is sent even if the user picks nothing.
            crmItems.add(new PushToCrmItem(lead_list[3], owners, owners.get(0), 3));
        }
        crmItems.add(new PushToCrmItem(lead_list[4], null, false ,6));
        return crmItems;
    }

    public void addLead()
    {
        // It runs only when the adapter exists and the form has rows; otherwise the error message
        // below is shown.
        if (addLeadAdapter !=null && crmItems.size()>0) {
            try {
                AppUtils.hideKeyboard(getView());
                crmItems = addLeadAdapter.items;
                String acct_name = AppUtils.toUnescapedString(crmItems.get(0).getValue());

                // For integid 12 the name is required; a blank value shows a toast and stops
                // before any dialog or request.
                if (integid == 12 && acct_name.trim().isEmpty()){
                    AppUtils.showToastOnMainThread(0,SalesIQApplication.getAppContext().getResources().getString(R.string.crm_addlead_error));
                    return;
                }

                AlertDialogBuilder2 dialogBuilder = new AlertDialogBuilder2(getActivity());
                dialogView = getLayoutInflater().inflate(R.layout.layout_alertdialog, null);
                dialogBuilder.setView(dialogView);
                alertdialog_text = (TextView) dialogView.findViewById(R.id.alertdialog_text);
                alertdialog_text.setText(SalesIQApplication.getAppContext().getResources().getString(R.string.crm_addlead_alert));
                loading_alertDialog = dialogBuilder.create();
                loading_alertDialog.setCanceledOnTouchOutside(false);
                loading_alertDialog.show();
                Hashtable reqparams = new Hashtable();
                reqparams.put("service", CrmIntegrationDb.getIntegrationName(integid));
                reqparams.put("visitorid", visitorid + "");
                reqparams.put("sid", AppUtils.getPortalSid());
                reqparams.put("oprtype", "AddLead");

                Hashtable lead = new Hashtable();
                if (acct_name.trim().length() > 0) {
                    lead.put("companyname", acct_name);
                }
                String lead_status = AppUtils.toUnescapedString(crmItems.get(1).getValue());
                lead.put("leadstatus", lead_status);
                String phone = AppUtils.toUnescapedString(crmItems.get(2).getValue());
                if (phone.trim().length() > 0) {
                    lead.put("phone", phone);
                }
                // With no owners, index 3 holds the add-task row, whose value is not a Hashtable,
                // so assignto is left out.
                Object owner = crmItems.get(3).getValue();
                if (owner instanceof Hashtable) {
                    String assignto = AppUtils.toUnescapedString(((Hashtable) owner).get("id"));
                    lead.put("assignto", assignto);
                }
                // The flag is read from the last row because the owner row before it is optional.
                lead.put("addtask", AppUtils.toBooleanOrFalse(crmItems.get(crmItems.size() - 1).getValue()) + "");
                // Any integid other than 2 sends the lead under the alternate key.
                if (integid == 2) {
                    reqparams.put("lead", HttpDataWraper.getString(lead));
                }else {
                    reqparams.put("salesforcelead", HttpDataWraper.getString(lead));
                }
                // The request path is the default portal screen name followed by
                // /invokeaction.int.
                PEXRequest pr = new PEXRequest(AppUtils.createWmsService(), (AppUtils.getDefaultPortalScreenName()+"/invokeaction.int"), reqparams);
                pr.setMethod("POST");
                MdmHeaders.addHeadersToRequest(pr);
                pr.setHandler(new FormResponseHandler(AddLeadFragment.this, 1));
                ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), pr);
            } catch (Exception e) {
                Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(e));
                if (loading_alertDialog != null) {
                    loading_alertDialog.dismiss();
                }
                ChatStatusHelper.showMessage(2132083291, 0);
            }
        }
        else
        {
            ChatStatusHelper.showMessage(2132083291, 0);
        }
    }


    /**
     * Reads SIQ_CRMUSERS through the query from ChatStatusHelper.buildQuery and maps each row to a
     * name and id Hashtable. An empty result gives an empty list, so no owner row is added.
     */
    public ArrayList getCRMOwners() {

        String selectQuery = ChatStatusHelper.buildQuery(new StringBuilder("SELECT * FROM SIQ_CRMUSERS WHERE SOID = '"), "'");

        Cursor c =  CursorUtility.INSTANCE.executeRawQuery(selectQuery);

        ArrayList owners = new ArrayList();
        c.moveToFirst();
        while (!c.isAfterLast()) {
            Hashtable dept = new Hashtable();
            String ownername = c.getString(c.getColumnIndex("NAME"));
            String ownerid = c.getString(c.getColumnIndex("CRMID"));
            dept.put("name", ownername);
            dept.put("id", ownerid);
            owners.add(dept);
            c.moveToNext();
        }
        c.close();
        return owners;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addlead, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);

        view.findViewById(R.id.addbutton).setVisibility(View.GONE);

        // A missing integid reads as 0, which adds no status row.
        visitorid = getArguments().getLong("visitorid");
        integid = getArguments().getInt("integid");


        crmItems = getLeadFields();
        addLeadAdapter = new ViewHolderOwner(getActivity(),crmItems);
        mAdapter = addLeadAdapter;
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        return view;
    }
}

/*
 * Collects contact details for a visitor and sends them as an AddContact request to the
 * integration selected by integid. onCreateView reads visitorid and integid from the arguments,
 * builds five form rows and shows them through a ViewHolderOwner adapter that holds a FragmentRef
 * back to this fragment. The static applyPotentialFields and dropPotentialFields append or trim
 * four extra potential rows on the same list. addContact reads every row by fixed index, so row
 * order here and in addContact must stay in step.
 */
package com.zoho.salesiq;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.model.PushToCrmItem;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;

import java.util.ArrayList;
import java.util.Hashtable;

import unnamed.AlertDialog2;
import unnamed.AlertDialogBuilder2;
import unnamed.ChatStatusHelper;
import unnamed.AppUtils;
import unnamed.ConnectionRegistry;
import unnamed.CrmIntegrationDb;
import unnamed.FragmentRef;
import unnamed.MdmHeaders;
import unnamed.ViewHolderOwner;

public class AddContactFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    ViewHolderOwner addContactAdapter;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    /**
     * Form rows in display order: addContact reads 0 as account name, 1 as phone, 2 as owner, 3 as
     * add-task flag, 4 as create-potential flag, and 5 to 8 as potential name, stage, amount and
     * closing date.
     */
    ArrayList<PushToCrmItem> crmItems;
    long visitorid;
    /**
     * Only 2 and 12 are handled; they choose both the label array and the request keys, and any
     * other value yields an empty form.
     */
    int integid;


    View dialogView;
    TextView alertdialog_text;
    AlertDialog2 loading_alertDialog;

    /**
     * Entries 0 to 4 of the chosen string array label the base rows, and entries 5 to 8 are used
     * later by addPotentialFields. Any integid other than 2 or 12 returns an empty list, which
     * makes addContact do nothing.
     */
    private ArrayList<PushToCrmItem> getContactFileds() {
        crmItems = new ArrayList<>();

        String[] contact_list = null;
        if (integid == 2) {
            contact_list = SalesIQApplication.getAppContext().getResources().getStringArray(R.array.contact_list_with_potential);
        }else if (integid == 12) {
            contact_list = SalesIQApplication.getAppContext().getResources().getStringArray(R.array.contact_list_with_opportunity);
        }
        if(contact_list==null){
            return crmItems;
        }
        crmItems.add(new PushToCrmItem(contact_list[0], null, "",1));
        crmItems.add(new PushToCrmItem(contact_list[1], null, "",2));

        // Each owner choice is a Hashtable with name and id keys; addContact sends the id of the
        // selected one.
        ArrayList owners = getCRMOwners();
        crmItems.add(new PushToCrmItem(contact_list[2], owners, null, 3));
        crmItems.add(new PushToCrmItem(contact_list[3], null, false ,6));
        // This checkbox, row 4, is the create-potential flag that decides whether rows 5 to 8 are
        // read.
        crmItems.add(new PushToCrmItem(contact_list[4], null, false, 6, true));

        return crmItems;
    }

    public static void applyPotentialFields(AddContactFragment addContactFragment, ArrayList crmItems) {
        addContactFragment.addPotentialFields(crmItems);
    }

    public static void dropPotentialFields(AddContactFragment addContactFragment, ArrayList crmItems) {
        addContactFragment.removePotentialFields(crmItems);
    }

    /**
     * Appends name, stage, amount and closing date at indexes 5 to 8, matching the order
     * addContact reads them. The list must hold exactly the five contact rows first, or those
     * indexes shift. Stage choices come from the stored POTENTIAL_STAGE values.
     */
    private void addPotentialFields(ArrayList<PushToCrmItem> crmItems) {
        String[] potentialFields = null;
        if (integid == 2) {
            potentialFields = SalesIQApplication.getAppContext().getResources().getStringArray(R.array.contact_list_with_potential);
        }else if (integid == 12){
            potentialFields = SalesIQApplication.getAppContext().getResources().getStringArray(R.array.contact_list_with_opportunity);
        }
        if(potentialFields!=null){
            crmItems.add(new PushToCrmItem(potentialFields[5], null, "",1));
            ArrayList<String> strings = CrmIntegrationDb.getIntegrationValues("POTENTIAL_STAGE");
            crmItems.add(new PushToCrmItem(potentialFields[6], strings, null, 3));
            crmItems.add(new PushToCrmItem(potentialFields[7], null, "",2));
            crmItems.add(new PushToCrmItem(potentialFields[8], null, "",4));

            // The adapter gets the same list and is refreshed so the new rows show.
            if(addContactAdapter!=null){
                addContactAdapter.items = crmItems;
                addContactAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Cuts the list back to its first five rows. The list needs at least five rows, because
     * subList throws when its start index is past the size.
     */
    private void removePotentialFields(ArrayList<PushToCrmItem> crmItems) {
        // keep only the five contact fields
        crmItems.subList(5, crmItems.size()).clear();
        if(addContactAdapter!=null){
            addContactAdapter.items = crmItems;
            addContactAdapter.notifyDataSetChanged();
        }
    }

    public void addContact()
    {
        if (addContactAdapter !=null && crmItems.size()>0) {
            // The create-potential flag decides whether the potential rows are read and whether
            // they must be complete.
            boolean yes_potential = AppUtils.toBooleanOrFalse(crmItems.get(4).getValue());
            crmItems = addContactAdapter.items;
            Hashtable reqparams = new Hashtable();
            reqparams.put("service", CrmIntegrationDb.getIntegrationName(integid));
            reqparams.put("visitorid", visitorid + "");
            reqparams.put("sid", AppUtils.getPortalSid());
            reqparams.put("oprtype", "AddContact");

            Hashtable contact = new Hashtable();
            // A blank account name or phone is left out of the contact table rather than sent
            // empty.
            String accname = AppUtils.toUnescapedString(crmItems.get(0).getValue());
            if (accname.trim().length() > 0) {
                contact.put("accountname", accname);
            }
            String phone = AppUtils.toUnescapedString(crmItems.get(1).getValue());
            if (phone.trim().length() > 0) {
                contact.put("phone", phone);
            }
            // The owner id comes from the id key of the Hashtable held as row 2's value.
            String assignto = AppUtils.toUnescapedString((((Hashtable) crmItems.get(2).getValue())).get("id"));
            contact.put("assignto", assignto);
            contact.put("addtask", AppUtils.toBooleanOrFalse(crmItems.get(3).getValue()) + "");
            contact.put("createpotential", yes_potential + "");
            // The contact goes under "contact" for integid 2 and under the alternate key for 12.
            // The potential below is split the same way.
            if (integid == 2) {
                reqparams.put("contact", HttpDataWraper.getString(contact));
            }else if (integid == 12) {
                reqparams.put("salesforcecontact", HttpDataWraper.getString(contact));
            }
            if (yes_potential) {
                Hashtable potential = new Hashtable();
                String ptname = AppUtils.toUnescapedString(crmItems.get(5).getValue());
                String ptstage = AppUtils.toUnescapedString(crmItems.get(6).getValue());
                String ptamount = AppUtils.toUnescapedString(crmItems.get(7).getValue());
                String ptclosingdate = AppUtils.toUnescapedString(crmItems.get(8).getValue());
                if (ptname.trim().length() > 0) {
                    potential.put("potentialname", ptname);
                }
                if (ptstage.trim().length() > 0) {
                    potential.put("potentialstage", ptstage);
                }
                if (ptamount.trim().length() > 0) {
                    potential.put("amount", ptamount);
                }
                if (ptclosingdate.trim().length() > 0) {
                    potential.put("closingdate", ptclosingdate);
                }
                // The potential is attached only when all four fields are non-blank. For example,
                // with name, stage and amount filled but no closing date, the table has size 3 and
                // nothing is attached.
                if (potential.size() == 4) {
                    if (integid == 2) {
                        reqparams.put("potential", HttpDataWraper.getString(potential));
                    }else if (integid == 12) {
                        reqparams.put("salesforcepotential", HttpDataWraper.getString(potential));
                    }
                }
            }

            // If the flag is on but no potential was attached, a message is shown and no request
            // is sent.
            if (yes_potential && !(reqparams.containsKey("potential") || reqparams.containsKey("salesforcepotential"))) {
                if (integid == 2) {
                    ChatStatusHelper.showMessage(2132083306, 0);
                }else if (integid == 12) {
                    ChatStatusHelper.showMessage(2132083300, 0);
                }
            } else {
                AlertDialogBuilder2 dialogBuilder = new AlertDialogBuilder2(getActivity());
                dialogView = getLayoutInflater().inflate(R.layout.layout_alertdialog, null);
                dialogBuilder.setView(dialogView);
                alertdialog_text = (TextView) dialogView.findViewById(R.id.alertdialog_text);
                alertdialog_text.setText(SalesIQApplication.getAppContext().getResources().getString(R.string.crm_addcontact_alert));
                loading_alertDialog = dialogBuilder.create();
                // Tapping outside cannot close the dialog. The catch below dismisses it when
                // sending throws.
                loading_alertDialog.setCanceledOnTouchOutside(false);
                loading_alertDialog.show();
                PEXRequest pr = new PEXRequest(AppUtils.createWmsService(), (ChatStatusHelper.appendToBuilder(new StringBuilder(), "/invokeaction.int")), reqparams);
                pr.setMethod("POST");
                MdmHeaders.addHeadersToRequest(pr);
                // The handler gets this fragment and mode 0; AddLeadFragment passes 1.
                pr.setHandler(new FormResponseHandler(AddContactFragment.this, 0));
                try {
                    ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), pr);
                } catch (PEXException | WMSCommunicationException e) {
                    loading_alertDialog.dismiss();
                    ChatStatusHelper.showMessage(2132083291, 0);
                }
            }
        }
    }

    /**
     * Runs the query built by ChatStatusHelper.buildQuery against SIQ_CRMUSERS. Each row becomes a
     * Hashtable holding NAME as name and CRMID as id. An empty result gives an empty list, and the
     * cursor is closed before returning.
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

        // getArguments must not be null. A missing integid reads as 0, which produces an empty
        // form.
        visitorid = getArguments().getLong("visitorid");
        integid = getArguments().getInt("integid");

        crmItems = getContactFileds();
        addContactAdapter = new ViewHolderOwner(getActivity(),crmItems);
        mAdapter = addContactAdapter;
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // This gives the adapter a reference back to this fragment.
        addContactAdapter.listener = new FragmentRef(AddContactFragment.this);

        return view;
    }
}

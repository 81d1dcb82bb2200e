/*
 * Shows a two-row form and sends the chosen CRM field and a message to the server as a field
 * update for one visitor. The rows are a field picker, filled with stored lead or contact field
 * labels, and a message row prefilled from the fragment arguments. onCreateView reads the
 * arguments, sets islead and fills items. onCreateOptionsMenu attaches a ClickActionListener2 to
 * the tick, holding this fragment and the menu item. onSaveClicked maps the picked label to its
 * stored Id through getID, which uses islead to choose the column, then posts the request from a
 * background thread.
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

import androidx.fragment.app.FragmentActivity;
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

import unnamed.ClickActionListener2;
import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.ConnectionRegistry;
import unnamed.CrmIntegrationDb;
import unnamed.MdmHeaders;
import unnamed.PexResponseHandler2;
import unnamed.SalesIQHelper;
import unnamed.SessionManager;
import unnamed.UiUtilHelpers;

public class UpdateToCrmFragment extends BaseFragment {
    /**
     * onSaveClicked reads entries by position: index 0 is the field picker and index 1 is the
     * message. It acts only when the list holds exactly two entries.
     */
    ArrayList<PushToCrmItem> items = new ArrayList();
    PushToCrmAdapter updateToCrmAdapter ;
    RecyclerView mRecyclerView;
    RecyclerView.Adapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Set from the "opr" argument and read by getID to choose between the LEAD_FIELD and
     * CONTACT_FIELD columns.
     */
    boolean islead = false;
    long visitorid;
    /**
     * Sent to the server later. integid is resolved to a service name through CrmIntegrationDb.
     */
    int integid;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        SalesIQHelper.trackScreen("Update CRM Info");

        // Reuses the ticket-creation layout with its add button hidden, so the list shows only the
        // two rows built below.
        View rootView = inflater.inflate(R.layout.fragment_createticket, container, false);
        mRecyclerView = rootView.findViewById(R.id.RecyclerView);
        rootView.findViewById(R.id.addbutton).setVisibility(View.GONE);
        // Needed so that onCreateOptionsMenu runs and adds the tick action.
        setHasOptionsMenu(true);
        setAppBarTitle(getString(R.string.title_updatetocrm));
        Bundle args = getArguments();
        String Title = args.getString("name");
        setAppBarSubTitle(null);
        // updateType must be non-null. Any value other than "lead" is treated as a contact update.
        String updateType = args.getString("opr");
        String message = args.getString("msg");
        visitorid = args.getLong("visitorid");
        integid = args.getInt("integid");

        ArrayList<String> leadValues = CrmIntegrationDb.getIntegrationValues("LEAD_FIELD");
        ArrayList<String> contactValues = CrmIntegrationDb.getIntegrationValues("CONTACT_FIELD");
        if(updateType.equals("lead")){
            islead = true;
            // The first stored label is the default selection, so the chosen list must hold at
            // least one entry or get(0) throws.
            items.add(new PushToCrmItem(UiUtilHelpers.getResourceString(R.string.chat_updatetocrm_field),leadValues,leadValues.get(0),3));
        }
        else{
            items.add(new PushToCrmItem(UiUtilHelpers.getResourceString(R.string.chat_updatetocrm_field),contactValues,contactValues.get(0),3));
        }
        // The stored message is HTML-unescaped before it is shown. This row passes no option list.
        items.add(new PushToCrmItem(UiUtilHelpers.getResourceString(R.string.chat_updatetocrm_message), null, AppUtils.unescapeHtml(message), 1));
        updateToCrmAdapter = new PushToCrmAdapter(this);
        mAdapter = updateToCrmAdapter;
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_updatecrm, menu);
        MenuItem item = menu.findItem(R.id.action_save);
        item.getActionView().findViewById(R.id.img_tick).setOnClickListener(new ClickActionListener2(21, this, item));
    super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Builds a two-level request. The inner table holds fieldname and fieldvalue, serialized into
     * one string. The outer table carries that string under "data", along with the visitor,
     * service and operation type.
     */
    public static void onSaveClicked(UpdateToCrmFragment fragment, MenuItem item, View view) {
        Hashtable<String, String> params;
        if(fragment.items.size() == 2) {
            params = new Hashtable();
            // The picker value is unescaped so that it can be compared with the unescaped labels
            // in getID. A null or empty id leaves the tick visible and sends nothing.
            String id = fragment.getID(AppUtils.toUnescapedString(fragment.items.get(0).getValue()));
            if (id != null && id.length() > 0) {
                // The tick is swapped for the progress view only once a request is certain to be
                // built. They are swapped back if the request fails to send.
                view.setVisibility(View.GONE);
                item.getActionView().findViewById(R.id.progress).setVisibility(View.VISIBLE);
                params.put("fieldname", id);
                // String concatenation turns a null message into the text "null".
                params.put("fieldvalue", "" + fragment.items.get(1).getValue());
                final FragmentActivity context = fragment.getActivity();
                long visitorId = fragment.visitorid;
                int integId = fragment.integid;
                String paramString = HttpDataWraper.getString(params);
                String userAgent = SessionManager.INSTANCE.getUSER_AGENT();

                // params is reused as a fresh outer table, now that the inner one has been
                // serialized into paramString.
                params = new Hashtable();
                params.put("visitorid", "" + visitorId);
                params.put("service", CrmIntegrationDb.getIntegrationName(integId));
                params.put("oprtype", "CRMFieldUpdate");
                params.put("data", paramString);

                PEXRequest request = new PEXRequest(AppUtils.createWmsService(), ApiUrls.build(new StringBuilder(), "/invokeaction.int"), params);
                request.setMethod("POST");
                // Sent from its own thread: the headers wait for the accounts library's token, which answers on the main thread.
                new Thread(() -> {
                MdmHeaders.addHeadersToRequest(request);
                PexResponseHandler2 responseHandler = new PexResponseHandler2();
                // context can be null if the fragment has detached. The failure path checks this
                // before touching the UI.
                responseHandler.activity = context;
                request.setHandler(responseHandler);
                try {
                    // Send failures are logged here and the tick is shown again.
                    ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), request);
                } catch (PEXException | WMSCommunicationException e) {
                    e.printStackTrace();
                    if (context != null) {
                        // View changes must run on the UI thread, so the spinner and tick are
                        // swapped back there.
                        context.runOnUiThread(() -> {
                            item.getActionView().findViewById(R.id.progress).setVisibility(View.GONE);
                            view.setVisibility(View.VISIBLE);
                        });
                    }
                }
                }).start();
            }
        }
    }

 /**
  * Returns the Id paired with a field label, or null. It reads the lead or contact column for the
  * default soid, parses it into a table with a "data" list of Label/Id entries, and returns the
  * first entry whose unescaped Label equals value. For example, if the data holds {Label "Email",
  * Id "42"}, then getID("Email") returns "42".
  */
 public String getID(String value) {
        String sql = "SELECT " + (islead ? "LEAD_FIELD" : "CONTACT_FIELD") + " FROM SIQ_INTEG_DATA WHERE SOID = '" + AppUtils.getDefaultSoid() + "'";
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(sql);
            if (cursor.moveToFirst()) {
                // Any failure is caught below and yields null. This includes a missing column, a
                // cast of an unexpected shape, or a null "data" entry.
                Hashtable integdata = (Hashtable) HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex(islead ? "LEAD_FIELD" : "CONTACT_FIELD")));
                ArrayList<Hashtable> items = (ArrayList<Hashtable>) integdata.get("data");
                for (int i = 0; i < items.size(); i++) {
                    String label = AppUtils.toUnescapedString(((Hashtable<String, Object>) items.get(i)).get("Label"));
                    if (value.equals(label)) {
                        return AppUtils.toUnescapedString(((Hashtable<String, Object>) items.get(i)).get("Id"));
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        finally {
            // The cursor is closed on every path, including the early return from inside the loop.
            if (cursor != null) {
                cursor.close();
            }
        }
     // Reached when no row exists for the soid or no label matches.
     return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any keyboard left open by the message row when the screen is paused.
        AppUtils.hideKeyboard(getView());
    }
}

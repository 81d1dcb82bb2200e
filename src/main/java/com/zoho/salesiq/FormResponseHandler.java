/*
 * Receives completion of a PEX request for one of three CRM forms, picked by handlerType: 0 for
 * AddContactFragment, 1 for AddLeadFragment and any other value for CreateTicketFragment. Contact
 * and lead first try to post FormResponseRunnable to the UI thread. Then, when the flag is true,
 * they read the response and post a success or error runnable. Ticket posts nothing when the flag
 * is false, and otherwise posts a FlagUiRunnable carrying whether the result was an error. Every
 * failure while reading the response is printed and swallowed.
 */
package com.zoho.salesiq;

import com.zoho.salesiq.pexhandlers.CustomPexEventHandler;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Hashtable;

import unnamed.AppUtils;
import unnamed.CrmIntegrationDb;
import unnamed.ErrorUiRunnable;
import unnamed.FlagUiRunnable;
import unnamed.SuccessUiRunnable;

public final class FormResponseHandler extends CustomPexEventHandler {
    public final int handlerType;
    public final BaseFragment fragment;

    public FormResponseHandler(BaseFragment baseFragment, int i) {
        this.handlerType = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onComplete(PEXResponse pexResponse, boolean z) {
        switch (this.handlerType) {
            case 0:
                AddContactFragment addContactFragment = (AddContactFragment) this.fragment;
                try {
                    // If the fragment has lost its activity this throws and the exception is
                    // printed, and the parsing below still runs.
                    addContactFragment.getActivity().runOnUiThread(new FormResponseRunnable(this, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (z) {
                    try {
                        if (!AppUtils.getPexObjType(pexResponse).equals("error")) {
                            // The result sits under the integration's key as a list whose first
                            // entry holds a type field; a missing key or empty list throws and is
                            // caught below, so no result runnable is posted.
                            String str = (String) ((Hashtable) ((ArrayList) ((Hashtable) AppUtils.getPexObjString(pexResponse)).get(CrmIntegrationDb.getIntegrationKey(addContactFragment.integid))).get(0)).get("type");
                            if (!str.equals("error")) {
                                // Codes tell the cases apart: errors use 0 for an error entry and
                                // 1 for an error response on the contact form, and 2 and 3 the
                                // same way on the lead form; success uses 1 for contact and 2 for
                                // lead.
                                addContactFragment.getActivity().runOnUiThread(new SuccessUiRunnable(this, 1));
                            } else {
                                addContactFragment.getActivity().runOnUiThread(new ErrorUiRunnable(0));
                            }
                        } else {
                            addContactFragment.getActivity().runOnUiThread(new ErrorUiRunnable(1));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 1:
                AddLeadFragment addLeadFragment = (AddLeadFragment) this.fragment;
                try {
                    addLeadFragment.getActivity().runOnUiThread(new FormResponseRunnable(this, 1));
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                if (z) {
                    try {
                        if (!AppUtils.getPexObjType(pexResponse).equals("error")) {
                            String str2 = (String) ((Hashtable) ((ArrayList) ((Hashtable) AppUtils.getPexObjString(pexResponse)).get(CrmIntegrationDb.getIntegrationKey(addLeadFragment.integid))).get(0)).get("type");
                            if (!str2.equals("error")) {
                                addLeadFragment.getActivity().runOnUiThread(new SuccessUiRunnable(this, 2));
                            } else {
                                addLeadFragment.getActivity().runOnUiThread(new ErrorUiRunnable(2));
                            }
                        } else {
                            addLeadFragment.getActivity().runOnUiThread(new ErrorUiRunnable(3));
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                return;
            default:
                CreateTicketFragment createTicketFragment = (CreateTicketFragment) this.fragment;
                if (z) {
                    try {
                        boolean equals = AppUtils.getPexObjType(pexResponse).equals("error");
                        boolean z2 = true;
                        if (!equals) {
                            Hashtable hashtable = (Hashtable) AppUtils.getPexObjString(pexResponse);
                            // Unlike the other forms, a missing integration key counts as success
                            // here, and the type is compared after AppUtils.toUnescapedString
                            // rather than by a cast: an error response type gives true, and an
                            // absent key gives false.
                            if (!hashtable.containsKey(CrmIntegrationDb.getIntegrationKey(createTicketFragment.integid)) || !AppUtils.toUnescapedString(((Hashtable) ((ArrayList) hashtable.get(CrmIntegrationDb.getIntegrationKey(createTicketFragment.integid))).get(0)).get("type")).equals("error")) {
                                z2 = false;
                            }
                        }
                        createTicketFragment.getActivity().runOnUiThread(new FlagUiRunnable(this, z2, 3));
                        return;
                    } catch (Exception e5) {
                        e5.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }
}

/*
 * Shows one visitor's locally stored CRM record as a list and offers CRM actions from the options
 * menu. onCreateView reads the fragment arguments, loads the visitor's SIQ_INTEG_USERINFO rows
 * through getCursor, flattens them with prepareList into the shared items list and binds that list
 * to a CrmDetailsAdapter. refreshView repeats the load when SessionManager answers for the same
 * visitor or when a module "104" broadcast names it. prepareList also sets type, recordid and
 * contactid, which onCreateOptionsMenu and onOptionsItemSelected read later, so the list must be
 * prepared before the menu is built. Each menu action either navigates to the potential-creation
 * screen or POSTs an invokeaction request answered by a CrmRequestHandler.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.model.CrmItem;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import unnamed.AlertDialog2;
import unnamed.AlertDialogBuilder2;
import unnamed.ChatStatusHelper;
import unnamed.AppUtils;
import unnamed.ColorMath;
import unnamed.CommonHelpers;
import unnamed.ConnectionRegistry;
import unnamed.CrmDetailsAdapter;
import unnamed.CrmIntegrationDb;
import com.zoho.salesiq.util.FontsUtil;
import unnamed.MdmHeaders;
import unnamed.SalesIQHelper;
import unnamed.SessionManager;

public class CrmInfoFragment extends BaseFragment {
	RecyclerView mRecyclerView;
	androidx.recyclerview.widget.c mAdapter;
	androidx.recyclerview.widget.e mLayoutManager;

	LinearLayout loadingView;
	long visitorid;
	String uvid;
	String contactid;
	/**
	 * Replaced by the fragment arguments in onCreateView. The menu handlers add keys to this same
	 * object, so a key written by one action (such as contactid) is still present when another
	 * action navigates with it.
	 */
	Bundle bundle = new Bundle();
	AlertDialog2 loading_alertDialog;
	View dialogView;
	TextView alertdialog_text;

	CrmDetailsAdapter crmInfoAdapter;
	ArrayList<CrmItem> items;

	/**
	 * prepareList sets type to 1 for a contact, 2 for a lead and 5 for a junk lead. It starts at 0
	 * and is never reset, so a later load with none of those rows keeps the earlier value.
	 * onCreateOptionsMenu reads it to decide which lead actions to offer.
	 */
	int integid, type;

	/**
	 * Menu item ids. CREATEPOTENTIAL and CONVERTLEAD_POTENTIAL both open the potential-creation
	 * screen; they differ only in the "type" they pass (2 and 1).
	 */
	private static final int MENU_CONVERTLEAD = 1;
	private static final int MENU_CREATEPOTENTIAL = 2;
	private static final int MENU_ADDTASK = 3;
	private static final int MENU_CONVERTLEAD_POTENTIAL = 4;

	/**
	 * ID of the linked contact or lead, read from the join table. That table is used only for
	 * integid 2 and for junk leads. In other cases the value stays at 0 or at whatever an earlier
	 * load set. It is handed to the adapter as recordId.
	 */
	long recordid = 0;

	/**
	 * Selects the five record kinds this screen shows for the default org and the current visitor.
	 * The caller owns the returned cursor and must close it.
	 */
	private Cursor getCursor() {
		String query = "SELECT * FROM SIQ_INTEG_USERINFO WHERE SOID = '" + AppUtils.getDefaultSoid() + "' AND CUID = '" + visitorid + "' AND ( TYPE = 'contactinfo' OR TYPE = 'leadinfo' OR TYPE = 'junkleadinfo' OR TYPE = 'recentpotentialinfo' OR TYPE = 'potentialinfo' )";
		return CursorUtility.INSTANCE.executeRawQuery(query);
	}

	/**
	 * Reads every row first and overwrites the primary record and potentialinfo when a later row
	 * has the same kind. It then rebuilds items in this order: fields of the primary record, then
	 * the potential's fields, then one item per recent potential. For example, a contact row plus
	 * two recent potentials gives the contact's non-empty fields followed by two kind-4 items.
	 */
	private void prepareList(Cursor cursor) {
		Hashtable recordinfo = null;
		ArrayList contactlist = null;
		Hashtable potentialinfo = null;
		ArrayList potentiallist = new ArrayList();

		// On an empty cursor the loop body never runs, and only the clear and rebuild below take
		// effect.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String typeString = cursor.getString(cursor.getColumnIndex("TYPE"));
			String infoString = cursor.getString(cursor.getColumnIndex("INFO"));

			if (typeString.equals("contactinfo")) {
				// For integid 2 the INFO holds a list whose first element is a join table. Key "0"
				// holds the displayed fields and key "1" the linked record carrying "ID". Other
				// integrations store a table of records, and the loop keeps the last one it
				// visits.
				if (integid == 2) {
					contactlist = (ArrayList) HttpDataWraper.getObject(infoString);
					Hashtable jointable = (Hashtable) contactlist.get(0);
					recordinfo = (Hashtable) jointable.get("0");
					Hashtable contact = (Hashtable) jointable.get("1");
					contactid = AppUtils.toUnescapedString(contact.get("ID"));
					recordid = CommonHelpers.getLongFromTable("ID", contact);
				} else {
					Hashtable infoHashTable = (Hashtable) HttpDataWraper.getObject(infoString);
					for (Object key : infoHashTable.keySet()) {
						String strKey = (String) key;
						recordinfo = (Hashtable) infoHashTable.get(strKey);
						contactid = AppUtils.toUnescapedString(recordinfo.get("Id"));
					}
				}
				type = 1;
			}
			else if (typeString.equals("leadinfo")) {
				if (integid == 2) {
					contactlist = (ArrayList) HttpDataWraper.getObject(infoString);
					Hashtable jointable = (Hashtable) contactlist.get(0);
					recordinfo = (Hashtable) jointable.get("0");
					Hashtable lead = (Hashtable) jointable.get("1");
					recordid = CommonHelpers.getLongFromTable("ID", lead);
				} else {
					Hashtable infoHashTable = (Hashtable) HttpDataWraper.getObject(infoString);
					for (Object key : infoHashTable.keySet()) {
						String strKey = (String) key;
						recordinfo = (Hashtable) infoHashTable.get(strKey);
					}
				}
				type = 2;
			}
			else if (typeString.equals("junkleadinfo")) {
				// Junk leads are always read in the join-table shape, whatever the integid.
				contactlist = (ArrayList) HttpDataWraper.getObject(infoString);
				Hashtable jointable = (Hashtable) contactlist.get(0);
				recordinfo = (Hashtable) jointable.get("0");
				Hashtable lead = (Hashtable) jointable.get("1");
				recordid = CommonHelpers.getLongFromTable("ID", lead);
				type = 5;//junkleadinfo
			}
			else if (typeString.equals("potentialinfo")) {
				Object retrivedObject = HttpDataWraper.getObject(infoString);
				// For integid 2, only a list-shaped value is read. Any other shape leaves
				// potentialinfo null, so the potential section is skipped.
				if (integid == 2) {
					if (retrivedObject instanceof ArrayList) {
						Hashtable potential = (Hashtable) ((ArrayList) retrivedObject).get(0);
						potentialinfo = (Hashtable) potential.get("0");
					}
				} else {
					Hashtable infoHashTable = (Hashtable) retrivedObject;
					for (Object key : infoHashTable.keySet()) {
						String strKey = (String) key;
						potentialinfo = (Hashtable) infoHashTable.get(strKey);
					}
				}
			}
			else if (typeString.equals("recentpotentialinfo")) {
				// Every entry of a recent-potential row is appended, and several such rows
				// accumulate in potentiallist.
				Object retrivedObject = HttpDataWraper.getObject(infoString);
				if (integid == 2) {
					if (retrivedObject instanceof ArrayList) {
						ArrayList recentlist = (ArrayList) retrivedObject;
						for (int i = 0; i < recentlist.size(); i++) {
							potentiallist.add(recentlist.get(i));
						}
					}
				} else {
					Hashtable infoHashTable = (Hashtable) retrivedObject;
					for (Object key : infoHashTable.keySet()) {
						String strKey = (String) key;
						potentiallist.add(infoHashTable.get(strKey));
					}
				}
			}
			cursor.moveToNext();
		}

		// items is the same list object the adapter holds, so it is cleared and refilled in place.
		// The adapter then only needs to be notified.
		items.clear();

		if (type == 1) {//contactinfo
			// The contact fields to show come from the CRMCONFIG JSON under data.contactfields. A
			// missing row, a missing key or a parse failure leaves contactFields null.
			String crmconfigQuery = "SELECT CRMCONFIG FROM SIQ_INTEG_DATA WHERE SOID = '" + AppUtils.getDefaultSoid() + "'";
			ArrayList<String> contactFields = null;
			Cursor crmConfigCursor = null;
			try {
				crmConfigCursor = CursorUtility.INSTANCE.executeRawQuery(crmconfigQuery);

				if (crmConfigCursor.moveToFirst()) {
					String config = crmConfigCursor.getString(crmConfigCursor.getColumnIndex("CRMCONFIG"));
					Hashtable configTable = (Hashtable) HttpDataWraper.getObject(config);
					if(configTable != null) {
						Hashtable data = (Hashtable) configTable.get("data");
						if (data != null) {
							contactFields = (ArrayList) data.get("contactfields");
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (crmConfigCursor != null) {
					crmConfigCursor.close();
				}
			}

			// An empty list means no contact items are added, but the potential sections below
			// still run.
			if (contactFields == null) {
				contactFields = new ArrayList<>();
			}
			HashMap contactlabels = CrmIntegrationDb.getContactFieldLabels(contactFields);
			for (int i = 0; i < contactFields.size(); i++) {
				String contactFieldName = AppUtils.toUnescapedString(contactFields.get(i));
				String contactFieldLabel = contactFieldName;
				if (contactlabels.containsKey(contactFieldName)) {
					contactFieldLabel = AppUtils.toUnescapedString(contactlabels.get(contactFieldName));
				}

				String fieldValue = AppUtils.toUnescapedString(recordinfo.get(contactFieldName));
				// Fields whose value is empty, "null" or "0" (in any case) are hidden. A value "0"
				// is skipped, while "10" is shown.
				if (fieldValue.equalsIgnoreCase("null") || fieldValue.equalsIgnoreCase("0") || fieldValue.isEmpty()) {
					continue;
				}

				// The owner field holds a CRM user id. It is shown as that user's name under the
				// label "Owner".
				if (contactFieldName.equalsIgnoreCase("ownerid")) {
					fieldValue = CrmIntegrationDb.findCrmUserName(fieldValue);
					contactFieldLabel = "Owner";
				}

				// The first argument is the item kind (1 for contact), and the status message is
				// looked up for this integration and type.
				items.add(new CrmItem(1, CrmIntegrationDb.getStatusMessage(integid, type), contactFieldLabel, fieldValue));
			}
		} else if (type == 2) {//leadinfo
			// Lead fields come from CrmIntegrationDb rather than from CRMCONFIG. The same
			// filtering and owner substitution apply as for contacts.
			ArrayList<String> leadfields = CrmIntegrationDb.getCrmLeadFields();
			HashMap leadlabels = CrmIntegrationDb.getLeadFieldLabels(leadfields);
			for (int i = 0; i < leadfields.size(); i++) {
				String leadFieldName = AppUtils.toUnescapedString(leadfields.get(i));
				String leadFieldLabel = leadFieldName;
				if (leadlabels.containsKey(leadFieldName)) {
					leadFieldLabel = AppUtils.toUnescapedString(leadlabels.get(leadFieldName));
				}

				String fieldValue = AppUtils.toUnescapedString(recordinfo.get(leadFieldName));
				if (fieldValue.equalsIgnoreCase("null") || fieldValue.equalsIgnoreCase("0") || fieldValue.isEmpty()) {
					continue;
				}
				if (leadFieldName.equalsIgnoreCase("ownerid")) {
					fieldValue = CrmIntegrationDb.findCrmUserName(fieldValue);
					leadFieldLabel = "Owner";
				}
				items.add(new CrmItem(2, CrmIntegrationDb.getStatusMessage(integid, type), leadFieldLabel, fieldValue));
			}
		} else if (type == 5) {//junkleadinfo
			// Same as the lead branch, but each item is tagged as kind 5.
			ArrayList<String> leadfields = CrmIntegrationDb.getCrmLeadFields();
			HashMap leadlabels = CrmIntegrationDb.getLeadFieldLabels(leadfields);
			for (int i = 0; i < leadfields.size(); i++) {
				String leadFieldName = AppUtils.toUnescapedString(leadfields.get(i));
				String leadFieldLabel = leadFieldName;
				if (leadlabels.containsKey(leadFieldName)) {
					leadFieldLabel = AppUtils.toUnescapedString(leadlabels.get(leadFieldName));
				}

				String fieldValue = AppUtils.toUnescapedString(recordinfo.get(leadFieldName));
				if (fieldValue.equalsIgnoreCase("null") || fieldValue.equalsIgnoreCase("0") || fieldValue.isEmpty()) {
					continue;
				}

				if (leadFieldName.equalsIgnoreCase("ownerid")) {
					fieldValue = CrmIntegrationDb.findCrmUserName(fieldValue);
					leadFieldLabel = "Owner";
				}
				items.add(new CrmItem(5, CrmIntegrationDb.getStatusMessage(integid, type), leadFieldLabel, fieldValue));
			}
		}

		// Potential fields come from data.potentialfields in CRMCONFIG. Unlike the record fields,
		// every configured field is added without filtering, and the raw field name serves as its
		// label.
		if (potentialinfo != null) {
			String crmconfigQuery = "SELECT CRMCONFIG FROM SIQ_INTEG_DATA WHERE SOID = '" + AppUtils.getDefaultSoid() + "'";
			ArrayList<String> potentialfields = null;
			Cursor crmConfigCursor = null;
			try {
				crmConfigCursor = CursorUtility.INSTANCE.executeRawQuery(crmconfigQuery);
				if (crmConfigCursor.moveToFirst()) {
					String config = crmConfigCursor.getString(crmConfigCursor.getColumnIndex("CRMCONFIG"));
					Hashtable configTable = (Hashtable) HttpDataWraper.getObject(config);
					if(configTable != null) {
						Hashtable data = (Hashtable) configTable.get("data");
						if (data != null) {
							potentialfields = (ArrayList) data.get("potentialfields");
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (crmConfigCursor != null) {
					crmConfigCursor.close();
				}
			}

			if (potentialfields == null) {
				potentialfields = new ArrayList<>();
			}
			for (int i = 0; i < potentialfields.size(); i++) {
				String potentialFieldName = AppUtils.toUnescapedString(potentialfields.get(i));
				items.add((new CrmItem(3, CrmIntegrationDb.getStatusMessage(integid, 3), potentialFieldName, AppUtils.toUnescapedString(potentialinfo.get(potentialFieldName)))));
			}
		}


		// Each recent potential becomes a kind-4 item with an empty label, carrying the whole
		// entry as its value.
		for (int i = 0; i < potentiallist.size(); i++) {
			items.add((new CrmItem(4, CrmIntegrationDb.getStatusMessage(integid, 4), "", potentiallist.get(i))));
		}
	}

	/**
	 * Re-queries and rebuilds items, then pushes them and recordid to the adapter when one exists.
	 * The menu is invalidated because prepareList may have changed type. The loading view is
	 * hidden only on that path. Any exception is printed and the cursor is still closed.
	 */
	private void refreshView() {
		Cursor cursor = null;
		try {
			cursor = getCursor();
			prepareList(cursor);
			if (crmInfoAdapter != null) {
				crmInfoAdapter.items = items;
				crmInfoAdapter.recordId = recordid;
				crmInfoAdapter.notifyDataSetChanged();
				getActivity().invalidateOptionsMenu();
				loadingView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	//load data for only current current visitorid
	private void getRelatedInfo() {
		SessionManager.getVisitorRelatedInfo(visitorid)
				.subscribe(visitorId -> {
					// A response for a visitor other than the one now shown is ignored. On an error
					// the loading view is hidden.
					if (visitorId == visitorid) {
						refreshView();
					}
				}, throwable -> {
					loadingView.setVisibility(View.GONE);
				});
	}

	@Override
	public void broadCastReceiver(Bundle data) {
		Bundle extra = data;
		String action = extra.getString("module");
		if (action.equals("104")) {
			long vid = extra.getLong("visitorid", 0);
			if (visitorid == vid) {
				refreshView();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Type 2 together with contactid asks the next screen to create a potential for the
			// existing contact.
			case MENU_CREATEPOTENTIAL:
				bundle.putLong("visitorid", visitorid);
				bundle.putString("contactid", contactid);
				bundle.putInt("integid", integid);
				bundle.putInt("type", 2);

				ColorMath.findNavController(mRecyclerView).navigate(R.id.action_crmInfoFragment_to_createPotentialFragement, bundle, null);
				return true;

			// Type 1 asks the next screen to convert the lead together with a potential.
			case MENU_CONVERTLEAD_POTENTIAL:
				bundle.putLong("visitorid", visitorid);
				bundle.putInt("type", 1);
				bundle.putInt("integid", integid);

				ColorMath.findNavController(mRecyclerView).navigate(R.id.action_crmInfoFragment_to_createPotentialFragement, bundle, null);
				return true;

			case MENU_CONVERTLEAD:
				// Any earlier progress dialog is dismissed first, so only one is showing. The new
				// one cannot be dismissed by touching outside it. This method dismisses it only
				// when sending fails.
				if (loading_alertDialog != null && loading_alertDialog.isShowing()) {
					loading_alertDialog.dismiss();
				}
				AlertDialogBuilder2 alert = new AlertDialogBuilder2(requireActivity());
				dialogView = getLayoutInflater().inflate(R.layout.layout_alertdialog, null);
				alertdialog_text = dialogView.findViewById(R.id.alertdialog_text);
				ChatStatusHelper.setTextFromResource(alertdialog_text, 2132083294);
				alert.setView(dialogView);
				loading_alertDialog = alert.create();
				loading_alertDialog.setCanceledOnTouchOutside(false);
				loading_alertDialog.show();

				// The request names the integration, visitor, portal and operation. The conversion
				// options set the request to convert without a potential and to send both
				// notifications.
				Hashtable leadhash = new Hashtable();
				leadhash.put("service", CrmIntegrationDb.getIntegrationName(integid));
				leadhash.put("visitorid", visitorid + "");
				leadhash.put("sid", AppUtils.getPortalSid());
				leadhash.put("oprtype", "ConvertLead");
				Hashtable createhash = new Hashtable();
				createhash.put("createpotential", "false");
				createhash.put("notifylead", "true");
				createhash.put("notifynewentity", "true");
				// The options are serialized under a key that depends on the integration:
				// "convertlead" for integid 2 and "salesforceconvertlead" for 12. Any other
				// integid sends no options.
				if (integid == 2) {
					leadhash.put("convertlead", HttpDataWraper.getString(createhash));
				} else if (integid == 12) {
					leadhash.put("salesforceconvertlead", HttpDataWraper.getString(createhash));//for salesforce
				}

				WmsService wmsService = AppUtils.createWmsService();
				String url = ChatStatusHelper.buildString(new StringBuilder(), "/invokeaction.int");
				PEXRequest pexRequest = new PEXRequest(wmsService, url, leadhash);
				pexRequest.setMethod("POST");
				MdmHeaders.addHeadersToRequest(pexRequest);
				AppUtils.toLongOrZero(visitorid);
				// The second argument tells the shared handler which operation answered: 1 here, 3
				// for adding a task.
				pexRequest.setHandler(new CrmRequestHandler(this, 1));
				try {
					ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), pexRequest);
				} catch (PEXException | WMSCommunicationException e) {
					loading_alertDialog.dismiss();
					Toast.makeText(requireActivity(), "Unable to convert the lead", Toast.LENGTH_SHORT).show();
				}
				return true;

			case MENU_ADDTASK:
				// Built like the conversion request but with operation "AddTask". No progress
				// dialog is shown, and a send failure only shows a toast.
				Hashtable taskhash = new Hashtable();
				taskhash.put("service", CrmIntegrationDb.getIntegrationName(integid));
				taskhash.put("visitorid", visitorid + "");
				taskhash.put("sid", AppUtils.getPortalSid());
				taskhash.put("oprtype", "AddTask");

				WmsService service = AppUtils.createWmsService();
				String surl = ChatStatusHelper.buildString(new StringBuilder(), "/invokeaction.int");
				PEXRequest prequest = new PEXRequest(service, surl, taskhash);
				prequest.setMethod("POST");
				MdmHeaders.addHeadersToRequest(prequest);
				AppUtils.toLongOrZero(visitorid);
				prequest.setHandler(new CrmRequestHandler(this, 3));
				try {
					ConnectionRegistry.sendRequest(MdmHeaders.getZuid(), prequest);
				} catch (PEXException | WMSCommunicationException e) {
					Toast.makeText(requireActivity(), "Unable to add the task", Toast.LENGTH_SHORT).show();
				}
				return true;


		}
		// Ids not handled above go to the base implementation.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The menu is rebuilt from scratch each time. Its items depend on type, integid and three
		// database reads.
		menu.clear();

		// The two convert actions are offered only for a plain lead (type 2), not for a junk lead.
		// The label of the second one differs by integid.
		if (type == 2) {
			menu.add(0, MENU_CONVERTLEAD, 0, FontsUtil.getDefaultTypefaceSpan(2132083286));

			if (integid == 2) {
				menu.add(0, MENU_CONVERTLEAD_POTENTIAL, 0, FontsUtil.getDefaultTypefaceSpan(2132083288));
			} else {
				menu.add(0, MENU_CONVERTLEAD_POTENTIAL, 0, FontsUtil.getDefaultTypefaceSpan(2132083287));
			}
		}

		Cursor cursor = null;
		// Add Task is hidden once the live chat's EXINFO holds a TASKID. With no row or empty
		// EXINFO it stays enabled.
		boolean enableCreateTask = true;
		String query = "SELECT EXINFO FROM SIQ_LIVE_CHATS WHERE SOID = '" + AppUtils.getDefaultSoid() + "' AND CUID = '" + visitorid + "'";
		Cursor liveCursor = null;
		try {
			liveCursor = CursorUtility.INSTANCE.executeRawQuery(query);

			if (liveCursor.moveToFirst()) {
				String info = liveCursor.getString(liveCursor.getColumnIndex("EXINFO"));
				if (info != null && info.length() > 0) {
					Hashtable hash = (Hashtable) HttpDataWraper.getObject(info);
					if (hash.containsKey("TASKID")) {
						enableCreateTask = false;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (liveCursor != null) {
				liveCursor.close();
			}
		}


		String crmConfingQuery = "SELECT CRMCONFIG FROM SIQ_INTEG_DATA WHERE SOID = '" + AppUtils.getDefaultSoid() + "'";
		cursor = null;
		// A task action must also be configured. data.addtask has to be non-empty and not "None",
		// so "None" or a missing config hides the item.
		boolean isTaskSet = false;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(crmConfingQuery);
			if (cursor.moveToFirst()) {
				String config = cursor.getString(cursor.getColumnIndex("CRMCONFIG"));
				Hashtable confighash = (Hashtable) HttpDataWraper.getObject(config);
				if(confighash != null) {
					confighash = (Hashtable) confighash.get("data");
				}
				if(confighash != null) {
					String addtasktype = AppUtils.toUnescapedString(confighash.get("addtask"));

					if (addtasktype.length() > 0 && !addtasktype.equals("None")) {
						isTaskSet = true;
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

		// Both conditions are needed. A configured task type with an existing TASKID still hides
		// the item.
		if (enableCreateTask && isTaskSet) {
			menu.add(0, MENU_ADDTASK, 0, FontsUtil.getDefaultTypefaceSpan(2132083281));
		}

		// Create Potential is shown only when the visitor's showaddpotential row has potentialinfo
		// equal to "true" exactly. Any other value, or no row, hides it.
		boolean showcreatepotential = false;
		String infoQuery = "SELECT * FROM SIQ_INTEG_USERINFO WHERE SOID = '" + AppUtils.getDefaultSoid() + "' AND CUID = '" + visitorid + "' AND TYPE = 'showaddpotential'";
		cursor = null;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(infoQuery);

			if (cursor.moveToFirst()) {
				String info = cursor.getString(cursor.getColumnIndex("INFO"));
				if (info != null && info.trim().length() > 0) {
					Hashtable hash = (Hashtable) HttpDataWraper.getObject(info);
					String show = AppUtils.toUnescapedString(hash.get("potentialinfo"));
					if (show.equals("true")) {
						showcreatepotential = true;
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

		if (showcreatepotential) {
			if (integid == 2) {
				menu.add(0, MENU_CREATEPOTENTIAL, 0, FontsUtil.getDefaultTypefaceSpan(2132083290));
			} else {
				menu.add(0, MENU_CREATEPOTENTIAL, 0, FontsUtil.getDefaultTypefaceSpan(2132083289));
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		SalesIQHelper.trackScreen("CRM Information");
		View rootView = inflater.inflate(R.layout.fragment_livevisitorsinfo, container, false);

		mRecyclerView = rootView.findViewById(R.id.RecyclerView);

		loadingView = rootView.findViewById(R.id.loadingview);
		items = new ArrayList<CrmItem>();
		Cursor cursor = null;

		setAppBarTitle(getString(2132085271));
		setAppBarSubTitle(null);
		items = new ArrayList<>();

		// the arguments bundle is reused as the navigation bundle
		bundle = getArguments();
		// Arguments without these keys give 0, null, false and 0.
		visitorid = bundle.getLong("visitorid");
		uvid = bundle.getString("uvid");
		boolean getrelated = bundle.getBoolean("getrelatedinfo");
		integid = bundle.getInt("integid");

		try {
			cursor = getCursor();
			prepareList(cursor);
			// The adapter receives the same items list and the recordid that prepareList has just
			// set. refreshView later pushes new values into it.
			crmInfoAdapter = new CrmDetailsAdapter(getActivity(), items, recordid, integid);
			mAdapter = crmInfoAdapter;
			mRecyclerView.setAdapter(mAdapter);
			mRecyclerView.setHasFixedSize(true);

			mLayoutManager = new LinearLayoutManager(getActivity());
			mRecyclerView.setLayoutManager(mLayoutManager);

		}
		catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// Registers the menu after prepareList has set type, so the first menu already knows
		// whether the record is a lead.
		setHasOptionsMenu(true);
		// The related info is fetched only on a fresh creation, not after a state restore. The
		// loading view stays visible until refreshView or the error handler hides it.
		if (getrelated && savedInstanceState == null) {
			getRelatedInfo();
			loadingView.setVisibility(View.VISIBLE);
		} else {
			loadingView.setVisibility(View.GONE);
		}
		return rootView;
	}
}

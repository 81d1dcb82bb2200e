/*
 * Bridges the app's local integration store and the server for CRM, support-desk and campaign
 * integrations. The request builders post a small metadata map naming an integration operation
 * through PEXLibrary. A private handler then parses the reply and writes it as JSON into a
 * per-portal column of SIQ_INTEG_DATA (or into SIQ_CRMUSERS) through CursorUtility.syncIntegData.
 * The reader methods later query those columns for the current SOID and rebuild lists or maps from
 * the stored JSON. So a fetch must complete before the matching reader returns anything but an
 * empty or null result. Integration ids 2, 3, 6, 10, 11, 12 and 16 map to service names through
 * getIntegServiceName and getIntegID.
 */
package com.zoho.salesiq.integration;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.internal.LinkedTreeMap;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.oauth.OAuthUtil;
import com.zoho.salesiq.pexhandlers.CustomPexEventHandler;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.salesiq.util.SalesIQCache;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

/**
 * Stateless static helpers, apart from the portal integration list cached in SalesIQCache by
 * isIntegrationEnabled; every query is scoped to SalesIQUtil.getCurrentSOID().
 */
public class IntegUtil {
	
	/**
	 * Returns true only when the current portal has a task action configured (isTaskEnabled) and
	 * this visitor's live chat row has no "TASKID" in its EXINFO JSON; a missing row or empty
	 * EXINFO leaves the chat side at true.
	 */
	public static boolean showAddTask( long visitorUserId) {
		boolean isAvailable = true;
		String query = "SELECT EXINFO FROM SIQ_LIVE_CHATS WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "'" + " AND CUID = '" + visitorUserId + "'";
		Cursor cursor = null;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			if (cursor.moveToFirst()) {
				String extra = cursor.getString(cursor.getColumnIndex("EXINFO"));

				if ((extra != null) && (extra.length() > 0)) {
					// EXINFO is stored as serialized JSON; a parse result that is not a Hashtable
					// throws ClassCastException, which the catch below swallows, leaving
					// isAvailable true.
					Hashtable exinfo = (Hashtable) HttpDataWraper.getObject(extra);
					if (exinfo.containsKey("TASKID")) {
						isAvailable = false;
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
		// The chat check runs first but is discarded when the task action is off, so the result is
		// false regardless of TASKID in that case.
		if (IntegUtil.isTaskEnabled()) {
			return isAvailable;
		}
		return false;
	}
	/**
	 * Serializes the given map to JSON and overwrites the ZSUPPORT_EMAILS column of the
	 * integration data row for the current SOID; it goes through an update, so it writes into a
	 * row that already exists for that SOID.
	 */
	public static void storeZSupportEmail(Hashtable emailData) {
		Uri uri = SalesIQContract.IntegDataImpl.CONTENT_URI;
		String jsonValue = HttpDataWraper.getString(emailData);
			ContentValues values = new ContentValues();
			values.put("ZSUPPORT_EMAILS", jsonValue);
			CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), uri, values, "SOID =? " , new String[] { SalesIQUtil.getCurrentSOID() + ""});
	}

     
     
	/**
	 * Reads the CRMCONFIG JSON written by GetCrmConfigHandler, whose shape is {"data": {...,
	 * "addtask": value}}, and reports whether that addtask value is set.
	 */
	public static boolean isTaskEnabled(){
		String query = "SELECT CRMCONFIG FROM SIQ_INTEG_DATA WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "'";
		Cursor cursor = null;
		boolean isEnabled = false;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			if (cursor.moveToFirst()) {
				// Both the outer map and its "data" entry are null-checked, so an empty or
				// unparsable CRMCONFIG yields false rather than an exception.
				Hashtable data = (Hashtable)HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex("CRMCONFIG")));
				if(data != null) {
					data = (Hashtable) data.get("data");
				}
				if(data != null) {
					String val = SalesIQUtil.getString(data.get("addtask"));
					// Any non-empty addtask other than the literal "None" counts as enabled; for
					// example "None" gives false and "Call" gives true.
					if((val != null) && (val.length() > 0) && (!val.equals("None"))) {
						isEnabled = true;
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
		return isEnabled;
	}
	
	/**
	 * Looks up the per-visitor user-info row of TYPE 'showaddpotential' and returns true only when
	 * its INFO JSON has potentialinfo equal to the string "true"; a missing row, blank INFO or any
	 * other value gives false.
	 */
	public static boolean showCreatePotential(long visitorId) {
		boolean isAvailable = false;
		String query = "SELECT * FROM SIQ_INTEG_USERINFO WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "'" + " AND CUID = '" + visitorId + "'"
				+ " AND TYPE = 'showaddpotential'";
		Cursor cursor = null;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			if (cursor.moveToFirst()) {
				String info = cursor.getString(cursor.getColumnIndex("INFO"));
				// trim() makes an INFO of only spaces count as empty, skipping the parse.
				if ((info != null) && (info.trim().length() > 0)) {
					Hashtable infoHash = (Hashtable)HttpDataWraper.getObject(info);
					String potential = SalesIQUtil.getString(infoHash.get("potentialinfo"));
					if ((potential != null) && (potential.equals("true"))) {
						isAvailable = true;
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
		return isAvailable;
	}

	/**
	 * Maps a CRM info map to a numeric stage, checked in a fixed priority: a potential map holding
	 * "Closed Won" gives 4, one holding "Revenue in pipeline" gives 3, then "Contact" 2, "Lead" 1,
	 * "JunkLead" 5, otherwise -1; for example a map with both Contact and Lead gives 2 because
	 * Contact is tested first.
	 */
	public static int getVisitorStageInCRM(Hashtable crminfo, String chatid) {
		if (crminfo == null) {
			return -1;
		}
		// The Potential entry is only examined when it deserialized as a Gson LinkedTreeMap; any
		// other type skips straight to the Contact, Lead and JunkLead checks.
		if (crminfo.containsKey("Potential") && crminfo.get("Potential") instanceof LinkedTreeMap) {
			LinkedTreeMap potential = (LinkedTreeMap) crminfo.get("Potential");
			if (potential.containsKey("Closed Won")) {
				if (potential.containsKey("Revenue in pipeline")) {
					// When both Closed Won and Revenue in pipeline are present, Closed Won takes
					// precedence and the result is 4.
					return 4;
				}
				return 4;
			}
			if (potential.containsKey("Revenue in pipeline")) {
				return 3;
			}
		}
		if (crminfo.containsKey("Contact")) {
			return 2;
		}
		if (crminfo.containsKey("Lead")) {
			return 1;
		}
		if (crminfo.containsKey("JunkLead")) {
			return 5;
		}
		// -1 is shared by a null map and a map with none of the recognised keys, so callers cannot
		// tell the two apart.
		return -1;
	}

	/**
	 * True when at least one SIQ_CRMUSERS row exists for this ZUID in the current portal; the rows
	 * are filled by CrmUsersHandler.
	 */
	public static boolean isCrmUser(long userid) {
		String query = "SELECT _id FROM SIQ_CRMUSERS WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "'" + " AND ZUID ='" + userid + "'";
		Cursor cursor = null;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			// The return inside try still runs the finally block, so the cursor is closed before
			// the result reaches the caller.
			return cursor != null && cursor.moveToFirst();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	/**
	 * Answers from the portal's INTEGIDS list, loading it from SIQ_PORTALS into SalesIQCache on
	 * first use and reusing the cached list afterwards.
	 */
	public static boolean isIntegrationEnabled(int integid) {
		// Only a null cache triggers the query; if the portal row is missing or unparsable the
		// field stays null and the query repeats on the next call.
		if(SalesIQCache.getInstance().currentPortalIntegrations == null) {
			String query = "SELECT INTEGIDS FROM SIQ_PORTALS WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "'";
			Cursor cursor = null;
			try {
				cursor = CursorUtility.INSTANCE.executeRawQuery(query);
				if (cursor.moveToFirst()) {
					SalesIQCache.getInstance().currentPortalIntegrations = (ArrayList) HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex("INTEGIDS")));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		if (SalesIQCache.getInstance().currentPortalIntegrations != null) {
			// The stored list holds ids as strings, so the int is turned into text before the
			// lookup, e.g. 12 is searched as "12".
			return SalesIQCache.getInstance().currentPortalIntegrations.contains("" + integid);
		}
		return false;
	}

	/**
	 * Returns a localized label for an operation id: 1 contact, 2 lead, 5 junk lead, and for 3 and
	 * 4 a wording chosen by integid (2 uses the potential strings, any other integid the
	 * opportunity strings); an unlisted opid returns an empty string.
	 */
	public static String getCrmTypeName(int integid, int opid) {
		String label = "";
		switch (opid) {
		case 2:
			label = SalesIQApplication.getAppContext().getString(R.string.crm_lead);
			break;
		case 1:
			label = SalesIQApplication.getAppContext().getString(R.string.crm_contact);
			break;
		case 3:
			if (integid == 2) // Zoho CRM
			{
				label = SalesIQApplication.getAppContext().getString(R.string.crm_potentailthischat);
			} else {
				label = SalesIQApplication.getAppContext().getString(R.string.crm_opportunitythischat);
			}
			break;
		case 4:
			if (integid == 2) // Zoho CRM
			{
				label = SalesIQApplication.getAppContext().getString(R.string.crm_potentialinpipeline);
			} else {
				label = SalesIQApplication.getAppContext().getString(R.string.crm_opportunityinpipeline);
			}
			break;
		case 5:
			label = SalesIQApplication.getAppContext().getString(R.string.crm_junklead);
			break;
		}
		return label;
	}

	/**
	 * Handles the reply to getLeadFields; only onComplete does work, the other callbacks are
	 * empty.
	 */
	private static class LeadFieldsHandler implements PEXEventHandler {
		int integid;
		public LeadFieldsHandler(int integid) {
			this.integid = integid;
		}
		
		public void onBeforeSend(PEXEvent event) {
		}
		
		public void onSuccess(PEXResponse response) {
		}
		
		public void onTimeOut(PEXEvent event) {
		}

		@Override
		public void onProgress(PEXResponse response) {
			
		}

		@Override
		public void onFailure(PEXError errCode) {
		}

		@Override
		public void onComplete(PEXResponse response, boolean status) {
			// A false status means the request did not complete successfully, and nothing is
			// stored.
			if (status) {
				try {
					Hashtable responseTable = (Hashtable) SalesIQUtil.getObjectString(response);
					// The reply is keyed by service name, e.g. integid 12 reads the "Salesforce"
					// list; the first list element's "data" map holds the fields and optional lead
					// statuses. An unknown integid gives a null key, so the Hashtable lookup
					// throws and the catch below drops the reply.
					ArrayList service = (ArrayList) responseTable.get(IntegUtil.getIntegServiceName(integid));
					Hashtable table = (Hashtable)service.get(0);
					table = (Hashtable) table.get("data");
					
					ArrayList leadStatusList = (ArrayList) table.get("leadstatus");


					ArrayList fields = (ArrayList) table.get("fields");
					Hashtable fieldsTable = new Hashtable();
					// Wrapping the list as {"data": fields} produces the shape that
					// getLeadFieldsMap, getList and getData read back.
					fieldsTable.put("data",fields);

					// Lead statuses are optional in the reply; when absent the previously stored
					// LEAD_STATUS value is left as it was, while LEAD_FIELD is always replaced.
					if(leadStatusList != null) {
						CursorUtility.INSTANCE.syncIntegData("LEAD_STATUS", HttpDataWraper.getString(leadStatusList));
					}
					CursorUtility.INSTANCE.syncIntegData("LEAD_FIELD", HttpDataWraper.getString(fieldsTable));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Requests lead field definitions for integid 2 or 12 only; any other id returns without
	 * sending. The reply is stored asynchronously by LeadFieldsHandler.
	 */
	public static void getLeadFields(int integid) {
		Hashtable requestDetails = new Hashtable();
		try {
			Hashtable metadata = new Hashtable();
			// The metadata map pairs the integid with the server operation name, and it is sent as
			// a JSON string under "data".
			if (integid == 2)
				metadata.put(2, "GetCRMLeadFields");
			else if (integid == 12)
				metadata.put(12, "GetSalesforceUserLeadFields");
			if (metadata.isEmpty()) {
				return;
			}
			requestDetails.put("data", HttpDataWraper.getString(metadata));
			PEXRequest pexrequest = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/" + "getinteginfo.int", requestDetails);
			pexrequest.setMethod("POST");

			pexrequest.setHandler(new LeadFieldsHandler(integid));
			// Sends as the signed-in user; PEXException and any other exception are swallowed, so
			// a failed send leaves stored data unchanged with no trace.
			PEXLibrary.process(OAuthUtil.getZuid(), pexrequest);

		} catch (PEXException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Handles the reply to getPotentialStage, storing both the potential field list and the stage
	 * list.
	 */
	private static class PotentialStageHandler implements PEXEventHandler {
		int integid;
		PotentialStageHandler(int integid) {
			this.integid = integid;
		}

		public void onBeforeSend(PEXEvent event) {
		}

		public void onSuccess(PEXResponse response) {
		}

		public void onTimeOut(PEXEvent event) {
		}

		@Override
		public void onProgress(PEXResponse response) {

		}

		@Override
		public void onFailure(PEXError errCode) {
		}

		@Override
		public void onComplete(PEXResponse response, boolean status) {
			if (status) {
				try {
					Hashtable responseTable = (Hashtable) SalesIQUtil.getObjectString(response);
					ArrayList service = (ArrayList) responseTable.get(IntegUtil.getIntegServiceName(integid));
					Hashtable table = (Hashtable)service.get(0);
					table = (Hashtable) table.get("data");
					ArrayList stageList = (ArrayList) table.get("stage");
					// When the stage list contains "-None", its first entry is removed before
					// storing; a list without that entry is stored as received.
					if (stageList.contains("-None")) {
						stageList.remove(0);
					}
					// Stages are wrapped as {"data": list}, while POTENTIAL_FIELD is written from
					// the reply's nested "data" value as it arrived.
					Hashtable stageTable = new Hashtable();
					stageTable.put("data",stageList);
					CursorUtility.INSTANCE.syncIntegData("POTENTIAL_FIELD", HttpDataWraper.getString(table.get("data")));
					CursorUtility.INSTANCE.syncIntegData("POTENTIAL_STAGE", HttpDataWraper.getString(stageTable));

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Requests potential fields and stages for integid 2 or 12 only; other ids return without
	 * sending, and the result is stored later by PotentialStageHandler.
	 */
	public static void getPotentialStage(int integid) {
		Hashtable requestDetails = new Hashtable();
		try {

			Hashtable metadata = new Hashtable();
			if (integid == 2)
				metadata.put(2, "GetCRMPotentialFields");
			else if (integid == 12)
				metadata.put(12, "GetSalesforceUserPotentialFields");
			if (metadata.isEmpty()) {
				return;
			}
			requestDetails.put("data", HttpDataWraper.getString(metadata));
			PEXRequest pexrequest = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/" + "getinteginfo.int", requestDetails);
			pexrequest.setMethod("POST");

			pexrequest.setHandler(new PotentialStageHandler(integid));
			PEXLibrary.process(OAuthUtil.getZuid(), pexrequest);
		} catch (PEXException e) {

		} catch (Exception e) {

		}
	}

	/**
	 * Handles the reply to getContactFields, storing the field list as {"data": fields} under
	 * CONTACT_FIELD, the shape getContactFieldsMap reads.
	 */
	private static class ContactFieldsHandler implements PEXEventHandler {
		int integid;
		ContactFieldsHandler(int integid) {
			this.integid = integid;
		}

		public void onBeforeSend(PEXEvent event) {
		}

		public void onSuccess(PEXResponse response) {
		}

		public void onTimeOut(PEXEvent event) {
		}

		@Override
		public void onProgress(PEXResponse response) {

		}

		@Override
		public void onFailure(PEXError errCode) {
		}

		@Override
		public void onComplete(PEXResponse response, boolean status) {
			if (status) {
				try {
					Hashtable responseTable = (Hashtable) SalesIQUtil.getObjectString(response);
					ArrayList service = (ArrayList) responseTable.get(IntegUtil.getIntegServiceName(integid));
					Hashtable table = (Hashtable)service.get(0);
					table = (Hashtable) table.get("data");
					ArrayList fields = (ArrayList) table.get("fields");
					Hashtable fieldsTable = new Hashtable();
					fieldsTable.put("data",fields);
					CursorUtility.INSTANCE.syncIntegData("CONTACT_FIELD", HttpDataWraper.getString(fieldsTable));

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Requests contact field definitions for integid 2 or 12 only; other ids send nothing, and
	 * send errors are swallowed.
	 */
	public static void getContactFields(int integid) {
		Hashtable requestDetails = new Hashtable();
		try {
			Hashtable metadata = new Hashtable();
			if (integid == 2)
				metadata.put(2, "GetCRMContactFields");
			else if (integid == 12)
				metadata.put(12, "GetSalesforceUserContactFields");
			if (metadata.isEmpty()) {
				return;
			}
			requestDetails.put("data", HttpDataWraper.getString(metadata));
			PEXRequest pexrequest = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/" + "getinteginfo.int", requestDetails);
			pexrequest.setMethod("POST");

			pexrequest.setHandler(new ContactFieldsHandler(integid));
			PEXLibrary.process(OAuthUtil.getZuid(), pexrequest);
		} catch (PEXException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Handles the reply to getSupportDepts, storing the department map under SUPPORTDEPT.
	 */
	private static class SupportDeptHandler implements PEXEventHandler {

		public void onBeforeSend(PEXEvent event) {
		}

		public void onSuccess(PEXResponse response) {
		}

		public void onTimeOut(PEXEvent event) {
		}

		@Override
		public void onProgress(PEXResponse response) {

		}

		@Override
		public void onFailure(PEXError errCode) {
		}

		@Override
		public void onComplete(PEXResponse response, boolean status) {
			if (status) {
				try {
					// The reply type is read before anything is stored, so an "error" reply leaves
					// the old SUPPORTDEPT value in place.
					String result = SalesIQUtil.getObjectType(response);
					Hashtable responseTable = (Hashtable) SalesIQUtil.getObjectString(response);
					if (result.equals("error")) {
						return;
					}
					if (responseTable != null && !responseTable.isEmpty()) {
						Hashtable dataTable = new Hashtable();
						// Stored as {"data": map}, which is the Hashtable form that
						// getSupportDepartment(3) and getSupportDepartmentID expect; an empty
						// reply map is not stored.
						dataTable.put("data", responseTable);
						CursorUtility.INSTANCE.syncIntegData("SUPPORTDEPT", HttpDataWraper.getString(dataTable));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Requests the support departments with an empty body from getsupportdept.int; the result
	 * arrives through SupportDeptHandler.
	 */
	public static void getSupportDepts() {
		Hashtable requestDetails = new Hashtable();
		try {
			PEXRequest pexrequest = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/" + "getsupportdept.int", requestDetails);
			pexrequest.setMethod("POST");
			pexrequest.setHandler(new SupportDeptHandler());
			PEXLibrary.process(OAuthUtil.getZuid(), pexrequest);
		} catch (PEXException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Handles the reply to getCrmUsersFromServer by replacing every SIQ_CRMUSERS row of the
	 * current portal.
	 */
	private static class CrmUsersHandler implements PEXEventHandler {
		int integid;
		public CrmUsersHandler(int integid) {
			this.integid = integid;
		}


		public void onBeforeSend(PEXEvent event) {
		}

		public void onSuccess(PEXResponse response) {
		}

		public void onTimeOut(PEXEvent event) {
		}

		@Override
		public void onProgress(PEXResponse response) {

		}

		@Override
		public void onFailure(PEXError errCode) {
		}

		@Override
		public void onComplete(PEXResponse response, boolean status) {
			if (status) {
				try {
					Hashtable responseTable = (Hashtable) SalesIQUtil.getObjectString(response);
					String objType = SalesIQUtil.getObjectType(response);
					if ("error".equals(objType)) {
						return;
					}
					// All rows for the portal are deleted before the reply is parsed, so if
					// parsing fails part-way the table keeps only the users synced up to that
					// point.
					CursorUtility.INSTANCE.delete(SalesIQApplication.getAppContentResolver(), SalesIQContract.CrmUsersImpl.CONTENT_URI, "SOID =? ", new String[] { SalesIQUtil.getCurrentSOID() + ""});
					// integid 2 replies key each user by a numeric id parsed with Long.parseLong;
					// any other integid takes the string-keyed branch. A non-numeric key throws
					// and stops the loop, and the catch below swallows it.
					if (integid == 2) {
						ArrayList serviceData = (ArrayList) responseTable.get("ZohoCRM");
						Hashtable crmInfo = (Hashtable) (((ArrayList) (serviceData)).get(0));
						crmInfo = (Hashtable) crmInfo.get("data");
						Set set = crmInfo.keySet();
						for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
							String key = (String) iterator.next();
							Hashtable crmTable = (Hashtable) crmInfo.get(key);
							// Each entry of the reply's data map becomes one user row; iteration
							// order follows the Hashtable and is unspecified.
							CursorUtility.INSTANCE.syncZohoCrmUsers(Long.parseLong(key), crmTable);
						}
					} else {
						ArrayList serviceData = (ArrayList) responseTable.get("Salesforce");
						Hashtable crmInfo = (Hashtable) (((ArrayList) (serviceData)).get(0));
						crmInfo = (Hashtable) crmInfo.get("data");
						Set set = crmInfo.keySet();
						for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
							String key = (String) iterator.next();
							Hashtable crmTable = (Hashtable) crmInfo.get(key);
							CursorUtility.INSTANCE.syncSalesforceCrmUsers(key, crmTable);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Requests the CRM user list for integid 2 or 12 only; other ids send nothing. Callers of
	 * isCrmUser and getCRMOwnerName rely on this having completed.
	 */
	public static void getCrmUsersFromServer(int integid) {
		Hashtable requestDetails = new Hashtable();
		try {
			Hashtable metadata = new Hashtable();
			if (integid == 2)
				metadata.put(2, "GetCRMUser");
			else if (integid == 12)
				metadata.put(12, "GetSalesforceUser");
			if (metadata.isEmpty()) {
				return;
			}
			requestDetails.put("data", HttpDataWraper.getString(metadata));
			PEXRequest pexrequest = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/" + "getinteginfo.int", requestDetails);
			pexrequest.setMethod("POST");
			pexrequest.setHandler(new CrmUsersHandler(integid));
			PEXLibrary.process(OAuthUtil.getZuid(), pexrequest);
		} catch (PEXException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Handles the reply to getCRMConfig, turning comma-separated field strings into lists and
	 * storing them with the addtask setting under CRMCONFIG.
	 */
	private static class GetCrmConfigHandler implements PEXEventHandler {
		int integid;
		public GetCrmConfigHandler(int integid) {
			this.integid = integid;
		}

		public void onBeforeSend(PEXEvent event) {
		}

		public void onSuccess(PEXResponse response) {
		}

		public void onTimeOut(PEXEvent event) {
		}

		@Override
		public void onProgress(PEXResponse response) {

		}

		@Override
		public void onFailure(PEXError errCode) {
		}

		@Override
		public void onComplete(PEXResponse response, boolean status) {
			// Unlike the other handlers there is no try block here, so a malformed reply throws
			// out of onComplete instead of being printed and ignored.
			if (status) {
				String resulttype = SalesIQUtil.getObjectType(response);
				if (resulttype.equals("error")) {
					return;
				}
				Object responseData = SalesIQUtil.getObjectString(response);
				if (responseData instanceof Hashtable) {
					Hashtable crmData = (Hashtable) responseData;
					Hashtable data = new Hashtable();
					String fields = SalesIQUtil.getString(crmData.get("leadfields"));
					// The regex splits on commas and absorbs surrounding whitespace, e.g. "a, b
					// ,c" becomes [a, b, c].
					ArrayList leadFields = new ArrayList(Arrays.asList(fields.split("\\s*,\\s*")));
					data.put("leadfields", leadFields);
					fields = SalesIQUtil.getString(crmData.get("contactfields"));
					ArrayList contactFields = new ArrayList(Arrays.asList(fields.split("\\s*,\\s*")));
					data.put("contactfields", contactFields);
					fields = SalesIQUtil.getString(crmData.get("potentialfields"));
					ArrayList potentialFields = new ArrayList(Arrays.asList(fields.split("\\s*,\\s*")));
					data.put("potentialfields", potentialFields);
					// The server's newcusaddtask value is stored as "addtask", which isTaskEnabled
					// and showAddTask test.
					String newCusAddTask = SalesIQUtil.getString(crmData.get("newcusaddtask"));
					data.put("addtask", newCusAddTask);
					Hashtable table = new Hashtable();
					table.put("data",data);
					// The stored shape is {"data": {leadfields, contactfields, potentialfields,
					// addtask}}, read back by getConfigLeadFields, getConfigContactFields,
					// getConfigPotentialFields and isTaskEnabled.
					CursorUtility.INSTANCE.syncIntegData("CRMCONFIG", HttpDataWraper.getString(table));
					Log.i(SSOConstants.getServiceName(), "updating crm config");
				}
			}
		}
	}
	/**
	 * Fetches the integration configuration with a GET to getintegconfig.int for integid 2 or 12;
	 * any other id returns before a request is built.
	 */
	public static void getCRMConfig(int integid) {
		Hashtable requestData = new Hashtable();
		if(integid == 2) {
			requestData.put("service", "ZohoCRM");
		} else if(integid == 12) {
			requestData.put("service", "Salesforce");
		}
		if(requestData.isEmpty()) {
			return;
		}
		PEXRequest pexrequest = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/" + "getintegconfig.int", requestData);
		pexrequest.setMethod("GET");
		pexrequest.setHandler(new GetCrmConfigHandler(integid));
		try {
			PEXLibrary.process(OAuthUtil.getZuid(), pexrequest);
		} catch (PEXException e) {
		} catch (Exception e) {
		}
	}



	/**
	 * Handles the reply to getZendeskDepartments, storing the service's raw list under
	 * ZENDESK_DEPT when it is non-empty.
	 */
	private static class ZendeskDeptHandler implements PEXEventHandler {


		public void onBeforeSend(PEXEvent event) {
		}

		public void onSuccess(PEXResponse response) {
		}

		public void onTimeOut(PEXEvent event) {
		}

		@Override
		public void onProgress(PEXResponse response) {

		}

		@Override
		public void onFailure(PEXError errCode) {
		}

		@Override
		public void onComplete(PEXResponse response, boolean status) {

			if (status) {
				try {
					Hashtable responseTable = (Hashtable) SalesIQUtil.getObjectString(response);
					// This list is stored unwrapped, so getSupportDepartment reads it through its
					// ArrayList branch and takes the map in element 0.
					ArrayList list = (ArrayList) responseTable.get("ZenDesk");
					if (list != null && list.size() > 0) {
						CursorUtility.INSTANCE.syncIntegData("ZENDESK_DEPT", HttpDataWraper.getString(list));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Requests support departments for integid 11; the operation map is keyed by 11 and the
	 * service name is also sent.
	 */
	public static void getZendeskDepartments() {
		Hashtable requestDetails = new Hashtable();
		try {
			Hashtable metadata = new Hashtable();
			metadata.put(11, "GetSupportDepartment");
			requestDetails.put("data", HttpDataWraper.getString(metadata));
			requestDetails.put("service", "ZenDesk");
			PEXRequest pexrequest = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/" + "getinteginfo.int", requestDetails);
			pexrequest.setMethod("POST");
			pexrequest.setHandler(new ZendeskDeptHandler());
			PEXLibrary.process(OAuthUtil.getZuid(), pexrequest);
		} catch (PEXException e) {
		} catch (Exception e) {
		}
	}


	/**
	 * Handles the reply to fetchZendeskTags, storing tag names ordered by count and then
	 * broadcasting that tags changed.
	 */
	private static class ZendeskTagsHandler implements PEXEventHandler {

		public void onBeforeSend(PEXEvent event) {
		}

		public void onSuccess(PEXResponse response) {
		}

		public void onTimeOut(PEXEvent event) {
		}

		@Override
		public void onProgress(PEXResponse response) {

		}

		@Override
		public void onFailure(PEXError errCode) {
		}

		@Override
		public void onComplete(PEXResponse response, boolean status) {

			if (status) {
				try {
					Hashtable responseTable = (Hashtable) SalesIQUtil.getObjectString(response);
					ArrayList list = (ArrayList) responseTable.get("ZenDesk");
					if (list != null && list.size() > 0) {
						// The first list element's "data" is itself a JSON string, so it is parsed
						// a second time before "tags" is read.
						Hashtable data = (Hashtable) list.get(0);
						Hashtable localData = (Hashtable) HttpDataWraper.getObject(data.get("data") + "");
						ArrayList tagsitems = (ArrayList) localData.get("tags");
						ArrayList<Hashtable> tags = new ArrayList<Hashtable>();
						for (int i = 0; i < tagsitems.size(); i++) {
							tags.add((Hashtable) tagsitems.get(i));
						}
						// Sorts ascending by count, so with counts 5 and 2 the tag with 2 comes
						// first in the stored name list.
						Collections.sort(tags, new Comparator<Hashtable>() {
							@Override
							public int compare(Hashtable first, Hashtable second) {
								Integer firstCount = SalesIQUtil.getInteger(first.get("count"));
								Integer secondCount = SalesIQUtil.getInteger((second.get("count")));
								return firstCount.compareTo(secondCount);
							}

						});
						ArrayList tagList = new ArrayList();
						for (int i = 0; i < tags.size(); i++) {
							tagList.add(SalesIQUtil.getString(tags.get(i).get("name")));
						}
						CursorUtility.INSTANCE.syncIntegData("ZENDESK_TAGS", HttpDataWraper.getString(tagList));
					}
					// The broadcast is sent whenever the reply parsed, even when no tags were
					// stored, so listeners refresh from whatever ZENDESK_TAGS holds.
					Intent intent = new Intent("SALESIQRECEIVER");
					intent.putExtra("module", "104");
					intent.putExtra("opr", "tags");

					LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);


				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Requests support tags for integid 11; the stored names are later returned by getZendeskTags
	 * or getList("ZENDESK_TAGS").
	 */
	public static void fetchZendeskTags() {
		Hashtable requestDetails = new Hashtable();
		try {
			Hashtable metadata = new Hashtable();
			metadata.put(11, "GetSupportTags");
			requestDetails.put("data", HttpDataWraper.getString(metadata));
			requestDetails.put("service", "ZenDesk");
			PEXRequest pexrequest = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/" + "getinteginfo.int", requestDetails);
			pexrequest.setMethod("POST");
			pexrequest.setHandler(new ZendeskTagsHandler());
			PEXLibrary.process(OAuthUtil.getZuid(), pexrequest);
		} catch (PEXException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Reads one SIQ_INTEG_DATA column for the current portal and returns a flat list; the column
	 * name is placed into the SQL as given.
	 */
	public static ArrayList<String> getList(String column) {
		String query = "SELECT " + column + " FROM SIQ_INTEG_DATA WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "'";
		ArrayList values = new ArrayList();
		Cursor cursor = null;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			if (cursor.moveToFirst()) {
				// A stored {"data": [...]} of field maps yields their "Label" values, e.g.
				// [{Label: "City"}] gives ["City"].
				Object storedValue = HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex(column)));
				if (storedValue instanceof Hashtable) {
					Hashtable table = (Hashtable) storedValue;
					ArrayList dataList = (ArrayList) table.get("data");
					for (int i = 0; i < dataList.size(); i++) {
						Object temp1 = dataList.get(i);
						if (temp1 instanceof Hashtable) {
							Hashtable label = (Hashtable) temp1;
							values.add(SalesIQUtil.getString(label.get("Label")));
						} else {
							values = dataList;
						}
					}
				} else if (storedValue instanceof ArrayList) {
					// Columns stored as a bare JSON list, such as LEAD_STATUS or ZENDESK_TAGS, are
					// returned as parsed.
					values = (ArrayList) storedValue;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return values;
	}

	/**
	 * Returns the stored field maps of a column, accepting either the {"data": [...]} form or a
	 * bare list, and leaves out fields whose "Type" is "Date".
	 */
	public static ArrayList<Hashtable> getData(String column) {

		String query = "SELECT " + column + " FROM SIQ_INTEG_DATA WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "'";
		ArrayList<Hashtable> values = new ArrayList<Hashtable>();
		Cursor cursor = null;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			if (cursor.moveToFirst()) {
				Object storedValue = HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex(column)));
				ArrayList dataList = new ArrayList();
				if (storedValue instanceof Hashtable) {
					Hashtable table = (Hashtable) storedValue;
					dataList = (ArrayList) table.get("data");
				} else {
					if (storedValue instanceof ArrayList) {
						dataList = (ArrayList) storedValue;
					}
				}

				// If the wrapped form has no "data" entry, dataList is null and the loop throws;
				// the catch returns the empty list instead.
				for (int i = 0; i < dataList.size(); i++) {
					Hashtable field = (Hashtable) dataList.get(i);
					String fieldType = SalesIQUtil.getString(field.get("Type"));
					if (!fieldType.equals("Date")) {
						values.add(field);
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
		return values;
	}

	/**
	 * Normalizes one ticket into keys shared by both desk integrations (id, status, subject,
	 * ctime, url, priority and others); integid 3 and 11 are handled, and any other id returns an
	 * empty map.
	 */
	public static Hashtable processCurrentTicket(int integid, Hashtable ticket) throws Exception {
		Hashtable result = new Hashtable();
		try {
			// For integid 3 a "message" key means the entry is not a ticket, so an empty map is
			// returned and callers get no fields.
			if (integid == 3) {
				if (ticket.containsKey("message")) {
					return result;

				}
				if (ticket.containsKey("Request Id")) {
					result.put("id", ticket.get("Request Id"));
				}
				if (ticket.containsKey("Status")) {
					result.put("status", ticket.get("Status"));
				}
				if (ticket.containsKey("Subject")) {
					result.put("subject", ticket.get("Subject"));
				}
				if (ticket.containsKey("Created Time In Millis")) {
					result.put("ctime", ticket.get("Created Time In Millis"));
				}
				if (ticket.containsKey("URL")) {
					result.put("url", ticket.get("URL"));
				}
				if (ticket.containsKey("Department")) {
					result.put("dept", ticket.get("Department"));
				}
				if (ticket.containsKey("CASEID")) {
					result.put("caseid", ticket.get("CASEID"));
				}
				if (ticket.containsKey("Email")) {
					result.put("email", ticket.get("Email"));
				}
				if (ticket.containsKey("Created By")) {
					result.put("created_by", ticket.get("Created By"));
				}
				if (ticket.containsKey("Priority")) {
					result.put("priority", ticket.get("Priority"));
				}
				if (ticket.containsKey("Due Date")) {
					result.put("due_date", ticket.get("Due Date"));
				}
			} else if (integid == 11) {
				// For integid 11 the id is copied into both "id" and "caseid"; it stays empty when
				// the ticket has none, and the ticket URL is then built with an empty id.
				String id = "";
				if (ticket.containsKey("id")) {
					id = SalesIQUtil.getString(ticket.get("id"));
					result.put("id", id);
					result.put("caseid", id);
				}
				if (ticket.containsKey("status")) {
					result.put("status", ticket.get("status"));
				}
				if (ticket.containsKey("subject")) {
					result.put("subject", ticket.get("subject"));
				}
				try {
					String dateTime = SalesIQUtil.getString(ticket.get("created_at"));
					// Only the date part before "T" is parsed, so the time of day is dropped and
					// ctime is midnight of that date in the device's default time zone; a parse
					// failure just leaves ctime out.
					String[] dateArr = dateTime.split("T");
					if (dateArr != null && dateArr.length > 0) {
						dateTime = dateArr[0];
					}
					long time = new SimpleDateFormat("yyyy-MM-dd").parse(dateTime).getTime();
					if (time > 0) {
						result.put("ctime", time);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (ticket.containsKey("url")) {
					try {
						String baseUrl = SalesIQUtil.getString(ticket.get("url"));
						// The agent link keeps everything before "/api/" and appends the ticket
						// path, e.g. "X/api/v2/tickets/7.json" with id 7 becomes
						// "X/agent/tickets/7".
						String[] parts = baseUrl.split("/api/");
						String ticketUrl = parts[0];
						ticketUrl += "/agent/tickets/" + id;
						result.put("url", ticketUrl);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (ticket.containsKey("priority")) {
					result.put("priority", ticket.get("priority"));
				}
				if (ticket.containsKey("tags")) {
					result.put("tags", ticket.get("tags"));
				}
			}
		} catch (Exception e) {
			Log.e(SSOConstants.getServiceName(), e.getMessage(), e);
		}
		return result;
	}

	/**
	 * Converts a desk reply into a list of ticket maps via processCurrentTicket; any exception is
	 * logged and the tickets gathered so far are returned.
	 */
	public static ArrayList processRecentTickets(int integid, Hashtable data) throws Exception {
		ArrayList<Hashtable> result = new ArrayList<Hashtable>();
		try {
			if (integid == 3) {
				// For integid 3 the reply's "result" map holds one entry per ticket, and its
				// Hashtable order makes the output order unspecified.
				Hashtable tickets = (Hashtable) data.get("result");
				Set set = tickets.keySet();
				Iterator iterator = set.iterator();
				while (iterator.hasNext()) {
					Object key = iterator.next();
					Hashtable ticketsInfo = (Hashtable) tickets.get((String) key);
					Hashtable current = processCurrentTicket(integid, ticketsInfo);
					result.add(current);

				}
			} else if (integid == 11) {
				// For integid 11 the reply's "data" is a JSON string whose "results" list is
				// parsed and kept in order.
				String jsonData = SalesIQUtil.getString(data.get("data"));
				Hashtable parsedData = (Hashtable) HttpDataWraper.getObject(jsonData);
				ArrayList list = (ArrayList)parsedData.get("results");
				for (int i = 0; i < list.size(); i++) {
					Hashtable currentObj = (Hashtable) list.get(i);
					Hashtable currentticket = processCurrentTicket(integid, currentObj);
					result.add(currentticket);
				}
			}
		} catch (Exception e) {
			Log.e(SSOConstants.getServiceName(), e.getMessage(), e);
		}
		return result;

	}
	/**
	 * Returns the stored tag names, or null when the portal row is missing or the value cannot be
	 * read, unlike getList which returns an empty list.
	 */
	public static ArrayList getZendeskTags() {
		String query = "SELECT ZENDESK_TAGS FROM SIQ_INTEG_DATA WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "'";
		ArrayList result = null;
		Cursor cursor = null;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			if (cursor.moveToFirst()) {
				result = (ArrayList) HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex("ZENDESK_TAGS")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * Flattens campaign data into maps of id, name, status and time (plus url for non-10
	 * integrations), sorted by time with the largest first.
	 */
	public static ArrayList processCampaign(int integid, Hashtable data) throws Exception {
		ArrayList<Hashtable> result = new ArrayList<Hashtable>();

		// For integid 10 each value is a list whose first map carries campaign_id, action, title
		// and timestamp; missing keys are simply left out of that campaign's map.
		if (integid == 10) {
			Set s = data.keySet();
			Iterator i = s.iterator();
			while (i.hasNext()) {
				Object key = i.next();
				Hashtable cdata = new Hashtable();
				ArrayList value = (ArrayList) data.get(key);
				Hashtable actualData = (Hashtable) value.get(0);
				if (actualData.containsKey("campaign_id")) {
					cdata.put("id", actualData.get("campaign_id"));
				}
				if (actualData.containsKey("action")) {
					cdata.put("status", actualData.get("action"));
				}
				if (actualData.containsKey("title")) {
					cdata.put("name", actualData.get("title"));
				}
				if (actualData.containsKey("timestamp")) {
					cdata.put("time", SalesIQUtil.getLong(actualData.get("timestamp")));
				}
				result.add(cdata);
			}
		} else {
			Set s = data.keySet();
			Iterator i = s.iterator();
			while (i.hasNext()) {
				Object key = i.next();
				Hashtable cdata = new Hashtable();
				ArrayList value = (ArrayList) data.get(key);

				// Every other integid uses positional lists: the key is the id and elements 0, 1
				// and 2 are name, status and time.
				cdata.put("id", key);
				cdata.put("name", (value.get(0)));
				cdata.put("status", (value.get(1)));
				cdata.put("time", (value.get(2)));

				ArrayList linkList = (ArrayList) value.get(4);
				String url = "https://" + linkList.get(0);
				ArrayList linkMeta = (ArrayList) linkList.get(3);
				url += "/" + linkMeta.get(0);

				cdata.put("url", url);
				result.add(cdata);
			}
		}

		// newest first
		Collections.sort(result, new Comparator<Hashtable>() {

			@Override
			public int compare(Hashtable first, Hashtable second) {
				// Comparing second to first gives descending order, e.g. times 100 and 200 sort as
				// 200 then 100.
				Long secondTime = SalesIQUtil.getLong(second.get("time"));
				Long firstTime = SalesIQUtil.getLong(first.get("time"));
				return secondTime.compareTo(firstTime);
			}
		});
		return result;
	}



	/**
	 * Returns the department entries for integid 3 from SUPPORTDEPT and for any other integid from
	 * ZENDESK_DEPT, in Hashtable iteration order.
	 */
	public static ArrayList getSupportDepartment(int integid) {
		String column = "";
		if (integid == 3) {
			column = "SUPPORTDEPT";
		} else {
			column = "ZENDESK_DEPT";
		}

		String query = "SELECT " + column + " FROM SIQ_INTEG_DATA WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "'";
		Cursor cursor = null;
		ArrayList result = new ArrayList();
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			if (cursor.moveToFirst()) {
				Object storedValue = HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex(column)));
				// The wrapped form comes from SupportDeptHandler as {"data": {key: department}}
				// and only the values are returned.
				if (storedValue instanceof Hashtable) {
					Hashtable deptHashtable = (Hashtable) storedValue;
					Hashtable deptMapping = (Hashtable) deptHashtable.get("data");
					Set depts = deptMapping.keySet();
					Iterator iterator = depts.iterator();
					while (iterator.hasNext()) {
						result.add(deptMapping.get(iterator.next()));
					}
				} else if (storedValue instanceof ArrayList) {
					// The list form comes from ZendeskDeptHandler, and only the map in its first
					// element is read.
					ArrayList deptHashtable = (ArrayList) storedValue;
					Hashtable deptMapping = (Hashtable) deptHashtable.get(0);
					Set depts = deptMapping.keySet();
					Iterator iterator = depts.iterator();
					while (iterator.hasNext()) {
						result.add(deptMapping.get(iterator.next()));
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
		return result;
	}

	/**
	 * Scans the SUPPORTDEPT departments for one whose "Department Name" equals the given name and
	 * returns its "Id", or null when none matches or no data is stored.
	 */
	public static String getSupportDepartmentID(String name) {
		String query = "SELECT " + "SUPPORTDEPT" + " FROM SIQ_INTEG_DATA WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "'";
		Cursor cursor = null;
		String id = null;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			if (cursor.moveToFirst()) {
				Object storedValue = HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex("SUPPORTDEPT")));
				if (storedValue instanceof Hashtable) {
					Hashtable deptHashtable = (Hashtable) storedValue;
					Hashtable deptMapping = (Hashtable) deptHashtable.get("data");
					Set depts = deptMapping.keySet();
					Iterator iterator = depts.iterator();
					while (iterator.hasNext()) {
						Hashtable deptDetails = (Hashtable) deptMapping.get(iterator.next());
						if (deptDetails != null) {
							String depName = SalesIQUtil.getString(deptDetails.get("Department Name"));
							// The scan does not stop at a match, so with duplicate names the id of
							// the last one iterated wins.
							if (depName.equals(name)) {
								id = SalesIQUtil.getString(deptDetails.get("Id"));
							}
						}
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
		return id;
	}

	/**
	 * Inverse of getIntegServiceName for the seven known service names; any other name, or null,
	 * gives 0.
	 */
	public static int getIntegID(String name) {
		if ("ZohoCRM".equals(name)) {
			return 2;
		} else if ("Salesforce".equals(name)) {
			return 12;
		} else if ("ZSupport".equals(name)) {
			return 3;
		} else if ("ZenDesk".equals(name)) {
			return 11;
		} else if ("MailChimp".equals(name)) {
			return 10;
		} else if ("ZohoCampaign".equals(name)) {
			return 6;
		} else if ("Clearbit".equals(name)) {
			return 16;
		}
		return 0;
	}

	/**
	 * Fetches the content of one campaign for integid 6 or 10, caches it in SalesIQCache under the
	 * campaign id, and broadcasts "campaigndata" with that id so views can read the cache.
	 */
	public static void getCampaignInfo(final int integid, final String id) {
		Hashtable requestData = new Hashtable();
		try {
			Hashtable metaData = new Hashtable();
			// Unlike the CRM request builders, the integid is not checked, so any id is sent with
			// this operation name.
			metaData.put(integid, "GetCampaignContent");
			requestData.put("data", HttpDataWraper.getString(metaData));
			requestData.put("service", getIntegServiceName(integid));
			Hashtable additionalData = new Hashtable();
			additionalData.put("id", id);
			requestData.put("addinfo", HttpDataWraper.getString(additionalData));
			PEXRequest pexrequest = new PEXRequest(SalesIQUtil.getWmsService(), SalesIQUtil.getCurrentScreenName() + "/" + "getinteginfo.int", requestData);
			pexrequest.setMethod("POST");
			// This handler has no try block, so a malformed reply or an integid other than 6 or 10
			// throws out of onComplete or leaves the content empty.
			pexrequest.setHandler(new CustomPexEventHandler() {
				@Override
				public void onComplete(PEXResponse response, boolean success) {
					if (success) {
						String content = "";
						Hashtable crmData = (Hashtable) SalesIQUtil.getObjectString(response);
						ArrayList integData = (ArrayList) crmData.get(getIntegServiceName(integid));
						Hashtable integTable = (Hashtable) integData.get(0);
						Hashtable campaignData = (Hashtable) integTable.get("data");

						// For integid 6 the HTML content is preferred and the text content is used
						// only when the HTML is empty.
						if(integid == 6) {
							//zohocampaign
							String html = SalesIQUtil.getString(campaignData.get("htmlcontent"));
							if(html.isEmpty()) {
								html = SalesIQUtil.getString(campaignData.get("textcontent"));
							}
							content = html;

						} else if(integid == 10) {
							//mailchimp
							String data = SalesIQUtil.getString(campaignData.get("data"));
							// For integid 10 the "data" value is a JSON string that is parsed
							// again to reach its "html" entry.
							Hashtable dataTable = (Hashtable) HttpDataWraper.getObject(data);
							content = SalesIQUtil.getString(dataTable.get("html"));
						}
						// Empty content is neither cached nor broadcast, so listeners only hear
						// about campaigns that produced text.
						if(!content.isEmpty()) {
							SalesIQCache.getInstance().setCampaignData(id, content);
							Intent intent = new Intent("SALESIQRECEIVER");
							intent.putExtra("module", "104");
							intent.putExtra("opr", "campaigndata");
							intent.putExtra("id", id);

							LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
						}
					}
				}
			});
			PEXLibrary.process(OAuthUtil.getZuid(), pexrequest);
		} catch (PEXException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Maps each stored lead field Id that appears in apiNames to its Label, e.g. apiNames
	 * ["Last_Name"] with a field {Id: "Last_Name", Label: "Last Name"} gives {"Last_Name": "Last
	 * Name"}.
	 */
	public static HashMap getLeadFieldsMap(ArrayList apiNames) {
		HashMap fields = new HashMap();
		String query = "SELECT LEAD_FIELD FROM SIQ_INTEG_DATA WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "'";
		Cursor cursor = null;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			if (cursor.moveToFirst()) {
				Hashtable leadsData = (Hashtable) HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex("LEAD_FIELD")));
				ArrayList dataList = (ArrayList) leadsData.get("data");
				for (int i = 0; i < dataList.size(); i++) {
					Hashtable field = (Hashtable) dataList.get(i);
					String id = SalesIQUtil.getString(field.get("Id"));
					// Ids not in apiNames are skipped, and apiNames entries with no stored field
					// are absent from the result.
					if (apiNames.contains(id)) {
						fields.put(id, SalesIQUtil.getString(field.get("Label")));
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
		return fields;
	}

	/**
	 * Same lookup as getLeadFieldsMap, but over the CONTACT_FIELD column filled by
	 * ContactFieldsHandler.
	 */
	public static HashMap getContactFieldsMap(ArrayList apiNames) {
		HashMap fields = new HashMap();
		String query = "SELECT CONTACT_FIELD FROM SIQ_INTEG_DATA WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "'";
		Cursor cursor = null;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			if (cursor.moveToFirst()) {
				Hashtable leadsData = (Hashtable) HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex("CONTACT_FIELD")));
				ArrayList dataList = (ArrayList) leadsData.get("data");
				for (int i = 0; i < dataList.size(); i++) {
					Hashtable field = (Hashtable) dataList.get(i);
					String id = SalesIQUtil.getString(field.get("Id"));
					if (apiNames.contains(id)) {
						fields.put(id, SalesIQUtil.getString(field.get("Label")));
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
		return fields;
	}

	/**
	 * Returns the "leadfields" list from the stored CRMCONFIG, or null when no config row exists
	 * or any level is missing.
	 */
	public static ArrayList getConfigLeadFields() {
		String query = "SELECT CRMCONFIG FROM SIQ_INTEG_DATA WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "'";
		ArrayList result = null;
		Cursor cursor = null;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			if (cursor.moveToFirst()) {
				Hashtable crmData = (Hashtable) HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex("CRMCONFIG")));
				if(crmData != null) {
					Hashtable localData = (Hashtable) crmData.get("data");
					if(localData != null) {
						result = (ArrayList) localData.get("leadfields");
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
		return result;
	}

	/**
	 * Returns the "contactfields" list from CRMCONFIG, or null when the config or that entry is
	 * absent.
	 */
	public static ArrayList getConfigContactFields() {
		String query = "SELECT CRMCONFIG FROM SIQ_INTEG_DATA WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "'";
		ArrayList result = null;
		Cursor cursor = null;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			if (cursor.moveToFirst()) {
				Hashtable crmData = (Hashtable) HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex("CRMCONFIG")));
				if(crmData != null) {
					Hashtable localData = (Hashtable) crmData.get("data");
					if(localData != null) {
						result = (ArrayList) localData.get("contactfields");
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
		return result;
	}

	/**
	 * Returns the "potentialfields" list from CRMCONFIG, or null when the config or that entry is
	 * absent.
	 */
	public static ArrayList getConfigPotentialFields() {
		String query = "SELECT CRMCONFIG FROM SIQ_INTEG_DATA WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "'";
		ArrayList result = null;
		Cursor cursor = null;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			if (cursor.moveToFirst()) {
				Hashtable crmData = (Hashtable) HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex("CRMCONFIG")));
				if(crmData != null) {
					Hashtable localData = (Hashtable) crmData.get("data");
					if(localData != null) {
						result = (ArrayList) localData.get("potentialfields");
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
		return result;
	}

	/**
	 * Returns the NAME of the SIQ_CRMUSERS row whose CRMID matches, or null when there is no such
	 * row.
	 */
	public static String getCRMOwnerName(String crmid) {
		// the id is escaped, as it is not a trusted value
		String query = "SELECT * FROM SIQ_CRMUSERS WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "'" + " AND CRMID = " + DatabaseUtils.sqlEscapeString(String.valueOf(crmid));
		Cursor cursor = null;
		String name = null;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			// Every matching row is visited and each overwrites name, so with duplicates the last
			// row's name is returned.
			for(cursor.moveToFirst();!cursor.isAfterLast(); cursor.moveToNext()) {
				Hashtable user = new Hashtable();
				name = cursor.getString(cursor.getColumnIndex("NAME"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return name;
	}



	/**
	 * Gives the reply key and service name used by the handlers and request builders for each
	 * integid.
	 */
	public static String getIntegServiceName(int integid) {
		switch (integid) {
			case 2 :
				return "ZohoCRM";
			case 12 :
				return "Salesforce";

			case 6 :
				return "ZohoCampaign";


			case 11:
				return "ZenDesk";

			case 3 :
				return "ZSupport";
			case 10 :
				return "MailChimp";

			case 16 :
				return "Clearbit";

		}

		// Unknown ids give null; the handlers that look up a reply by this name then throw, which
		// their catch blocks print and ignore.
		return null;
	}


}

/*
 * Reads the current portal's integration data from the local tables SIQ_INTEG_DATA, SIQ_CRMUSERS
 * and SIQ_PORTALS, and reshapes remote integration payloads into plain Hashtables. Most queries
 * get their SOID value from StringBuilderUtil.appendSoid, which is placed between the quoted query
 * prefix and its suffix. Stored columns hold serialized text that HttpDataWraper.getObject turns
 * into Hashtable or ArrayList values. Every database method closes its cursor in finally, logs
 * failures with printStackTrace and returns whatever result it had reached. Integer type codes
 * select the integration across getIntegrationName, normalizeCase, normalizeCases and
 * toRecordList.
 */
package unnamed;

import android.database.Cursor;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.util.SalesIQCache;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;

public abstract class CrmIntegrationDb
{

    /**
     * Looks up the NAME of the CRM user in the current portal whose CRMID matches crmId, which is
     * bound as a query parameter. Returns null when no row matches or the query fails before any
     * row is read.
     */
    public static String findCrmUserName(String crmId)
    {
        String query = StringBuilderUtil.appendSoid(new StringBuilder("SELECT * FROM SIQ_CRMUSERS WHERE SOID = '"), "' AND CRMID = ?");
        Cursor cursor = null;
        String name = null;
        try
        {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query, new String[] { String.valueOf(crmId) });
            cursor.moveToFirst();
            // Walks every matching row and overwrites name each time, so with several matches the
            // last row's NAME is returned.
            while(!cursor.isAfterLast())
            {
                Hashtable data = new Hashtable();
                name = cursor.getString(cursor.getColumnIndex("NAME"));
                cursor.moveToNext();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return name;
    }

    /**
     * Returns the list found under CRMCONFIG, then data, then leadfields. Returns null when there
     * is no row, when CRMCONFIG or data is missing, or when parsing fails.
     */
    public static ArrayList getCrmLeadFields()
    {
        String query = StringBuilderUtil.appendSoid(new StringBuilder("SELECT CRMCONFIG FROM SIQ_INTEG_DATA WHERE SOID = '"), "'");
        Cursor cursor = null;
        ArrayList data = null;
        try
        {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            // Only the first row is read.
            if (cursor.moveToFirst())
            {
                Hashtable crmConfig = (Hashtable) HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex( "CRMCONFIG")));
                if (crmConfig != null)
                {
                    Hashtable configData = (Hashtable) crmConfig.get("data");
                    if (configData != null)
                    {
                        data = (ArrayList) configData.get("leadfields");
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Maps each requested contact field id to its label. The labels come from the data list of
     * {Id, Label} tables stored in the CONTACT_FIELD column. Ids are unescaped to strings before
     * the contains check, so fieldIds must hold String ids for any to match, and unlisted fields
     * are skipped. With no row the map stays empty.
     */
    public static HashMap getContactFieldLabels(ArrayList fieldIds)
    {
        HashMap map = new HashMap();
        String query = StringBuilderUtil.appendSoid(new StringBuilder("SELECT CONTACT_FIELD FROM SIQ_INTEG_DATA WHERE SOID = '"), "'");
        Cursor cursor = null;
        try
        {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst())
            {
                Hashtable linkedScreens = (Hashtable) HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex("CONTACT_FIELD")));
                // If the stored value or its data entry is missing, the cast or size call throws,
                // and the catch returns the map as built so far.
                ArrayList screens = (ArrayList) linkedScreens.get("data");
                for (int j = 0; j < screens.size(); j++)
                {
                    Hashtable link = (Hashtable) screens.get(j);
                    String fieldId = AppUtils.toUnescapedString(link.get("Id"));
                    if(fieldIds.contains(fieldId)){
                        map.put(fieldId, AppUtils.toUnescapedString(link.get("Label")));
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * Does the same lookup as getContactFieldLabels, but reads the LEAD_FIELD column.
     */
    public static HashMap getLeadFieldLabels(ArrayList fieldIds)
    {
        HashMap map = new HashMap();
        String query = StringBuilderUtil.appendSoid(new StringBuilder("SELECT LEAD_FIELD FROM SIQ_INTEG_DATA WHERE SOID = '"), "'");
        Cursor cursor = null;
        try
        {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst())
            {
                Hashtable linkedScreens = (Hashtable) HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex("LEAD_FIELD")));
                ArrayList screens = (ArrayList) linkedScreens.get("data");
                for (int j = 0; j < screens.size(); j++)
                {
                    Hashtable link = (Hashtable) screens.get(j);
                    String fieldId = AppUtils.toUnescapedString(link.get("Id"));
                    if(fieldIds.contains(fieldId)){
                        map.put(fieldId, AppUtils.toUnescapedString(link.get("Label")));
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * Reads the serialized column named by column and flattens it into a list. The name goes into
     * both the SELECT list and getColumnIndex, so it must be an existing SIQ_INTEG_DATA column. A
     * table value yields the Label of each table in its data list, and a list value is returned as
     * it is. Any other value, no row, or an early failure gives an empty list.
     */
    public static ArrayList getIntegrationValues(String column)
    {
        String query = StringBuilderUtil.appendSoid(new StringBuilder("SELECT ").append(column).append(" FROM SIQ_INTEG_DATA WHERE SOID = '"), "'");
        Cursor cursor = null;
        ArrayList values = new ArrayList();
        try
        {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst())
            {
                Object leadField = HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex(column)));

                if (leadField instanceof Hashtable)
                {
                    ArrayList data = (ArrayList) ((Hashtable) leadField).get("data");
                    for (int j = 0; j < data.size(); j++)
                    {
                        if (data.get(j) instanceof Hashtable)
                        {
                            Hashtable item = (Hashtable)data.get(j);
                            values.add(AppUtils.toUnescapedString(item.get("Label")));
                        }
                        else
                        {
                            // An element that is not a table makes the raw data list itself the
                            // result.
                            values = data;
                        }
                    }
                }
                else if (leadField instanceof ArrayList)
                {
                    values = (ArrayList) leadField;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return values;
    }

    /**
     * Returns the ZENDESK_TAGS column parsed as a list. Returns null when there is no row or
     * parsing fails.
     */
    public static ArrayList getZendeskTags()
    {
        String query = StringBuilderUtil.appendSoid(new StringBuilder("SELECT ZENDESK_TAGS FROM SIQ_INTEG_DATA WHERE SOID = '"), "'");
        Cursor cursor = null;
        ArrayList tags = null;
        try
        {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst())
            {
                tags = (ArrayList) HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex("ZENDESK_TAGS")));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return tags;
    }

    /**
     * Maps an integration type code to its name, so 11 gives ZenDesk. Codes without a case return
     * null.
     */
    public static String getIntegrationName(int type)
    {
        switch (type)
        {
            case 2:
                return "ZohoCRM";
            case 3:
                return "ZSupport";
            case 6:
                return "ZohoCampaign";
            case 10:
                return "MailChimp";
            case 11:
                return "ZenDesk";
            case 12:
                return "Salesforce";
            case 16:
                return "Clearbit";
        }
        return null;
    }

    /**
     * Picks a localized status string by code. status matters only for codes 3 and 4, where status
     * 2 selects the alternate wording. For example, code 4 with status 2 gives
     * integrations_status_partial_onboarding, and with status 1 gives
     * integrations_status_partial_onboarded. Unknown codes give an empty string, not null.
     */
    public static String getStatusMessage(int status, int code)
    {
        switch (code)
        {
            case 1:
                return SalesIQApplication.getAppContext().getString(R.string.integrations_status_success);
            case 2:
                return SalesIQApplication.getAppContext().getString(R.string.integrations_status_disabled);
            case 3:
                if (status == 2)
                {
                    return SalesIQApplication.getAppContext().getString(R.string.integrations_status_not_onboarded_cta);
                }
                return SalesIQApplication.getAppContext().getString(R.string.integrations_status_not_onboarded);
            case 4:
                if (status == 2)
                {
                    return SalesIQApplication.getAppContext().getString(R.string.integrations_status_partial_onboarding);
                }
                return SalesIQApplication.getAppContext().getString(R.string.integrations_status_partial_onboarded);
            case 5:
                return SalesIQApplication.getAppContext().getString(R.string.integrations_status_upgrade);
        }
        return "";
    }

    /**
     * Returns true when SIQ_CRMUSERS holds any row for the current portal whose ZUID equals
     * siqUserId. Returns false when there is no row or the query fails.
     */
    public static boolean hasCrmUser(long siqUserId)
    {
        String query = StringBuilderUtil.appendSoid(new StringBuilder("SELECT _id FROM SIQ_CRMUSERS WHERE SOID = '"), "' AND ZUID ='" + siqUserId + "'");
        Cursor cursor = null;
        boolean present = false;
        try
        {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if (cursor.moveToFirst())
            {
                present = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return present;
    }

    /**
     * True when the portal (organisation) soid has its CRM configuration stored, i.e. its CRM
     * integration has been set up on this device.
     */
    public static boolean isOrgIntegrated(long soid)
    {
        Cursor cursor = null;
        try
        {
            // SOID is bound as a parameter, so this can check any portal, not only the current
            // one.
            cursor = CursorUtility.INSTANCE.executeRawQuery("SELECT CRMCONFIG FROM SIQ_INTEG_DATA WHERE SOID = ? AND CRMCONFIG IS NOT NULL", new String[]{String.valueOf(soid)});
            // The result is computed before finally closes the cursor. A query failure falls
            // through to the final false.
            return cursor != null && cursor.moveToFirst();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Loads INTEGIDS into SalesIQCache.currentPortalIntegrations once and reuses it. If no row is found, the
     * database is queried again on the next call.
     */
    public static boolean hasIntegrationId(int id)
    {
        if (SalesIQCache.getInstance().currentPortalIntegrations == null)
        {
            Cursor cursor = null;
            String query = StringBuilderUtil.appendSoid(new StringBuilder("SELECT INTEGIDS FROM SIQ_PORTALS WHERE SOID = '"), "'");
            try
            {
                cursor = CursorUtility.INSTANCE.executeRawQuery(query);
                if (cursor.moveToFirst())
                {
                    // INTEGIDS is parsed into a list stored on the SalesIQCache singleton, where
                    // any other reader of currentPortalIntegrations sees it.
                    SalesIQCache.getInstance().currentPortalIntegrations = (ArrayList) HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex("INTEGIDS")));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
        }
        if(SalesIQCache.getInstance().currentPortalIntegrations != null)
        {
            // Membership is tested with the decimal string of id, so 11 matches an entry "11". A
            // list holding Integer values would never match.
            return SalesIQCache.getInstance().currentPortalIntegrations.contains(id+"");
        }
        return false;
    }

    /**
     * Converts one case table from integration type 3 or 11 (ZSupport or ZenDesk in
     * getIntegrationName) into a common shape with keys such as id, caseid, status, subject, ctime
     * and url. Only keys present in data are copied. Other types give an empty table, and a
     * failure gives a partial one because the outer catch ignores it.
     */
    public static Hashtable normalizeCase(int type, Hashtable data)
    {
        Hashtable caseData = new Hashtable();
        try
        {
            if (type == 3)
            {
                // A type 3 table that contains message is not treated as a case and yields an
                // empty table.
                if (!data.containsKey("message"))
                {
                    if (data.containsKey("Request Id"))
                    {
                        caseData.put("id", data.get("Request Id"));
                    }
                    if (data.containsKey("Status"))
                    {
                        caseData.put("status", data.get("Status"));
                    }
                    if (data.containsKey("Subject"))
                    {
                        caseData.put("subject", data.get("Subject"));
                    }
                    if (data.containsKey("Created Time In Millis"))
                    {
                        caseData.put("ctime", data.get("Created Time In Millis"));
                    }
                    if (data.containsKey("URL"))
                    {
                        caseData.put("url", data.get("URL"));
                    }
                    if (data.containsKey("Department"))
                    {
                        caseData.put("dept", data.get("Department"));
                    }
                    if (data.containsKey("CASEID"))
                    {
                        caseData.put("caseid", data.get("CASEID"));
                    }
                    if (data.containsKey("Email"))
                    {
                        caseData.put("email", data.get("Email"));
                    }
                    if (data.containsKey("Created By"))
                    {
                        caseData.put("created_by", data.get("Created By"));
                    }
                    if (data.containsKey("Priority"))
                    {
                        caseData.put("priority", data.get("Priority"));
                    }
                    if (data.containsKey("Due Date"))
                    {
                        caseData.put("due_date", data.get("Due Date"));
                    }
                }
            }
            else if (type == 11)
            {
                // id stays empty when data has no id, and then the built url ends in
                // /agent/tickets/.
                String id = "";
                if (data.containsKey("id"))
                {
                    id = AppUtils.toUnescapedString(data.get("id"));
                    caseData.put("id", id);
                    caseData.put("caseid", id);
                }
                if (data.containsKey("status"))
                {
                    caseData.put("status", data.get("status"));
                }
                if (data.containsKey("subject"))
                {
                    caseData.put("subject", data.get("subject"));
                }
                try
                {
                    // Only the date part before T is parsed, as yyyy-MM-dd in the default time
                    // zone, so ctime marks local midnight of the creation day. A failed parse is
                    // logged and ctime is left out.
                    String date = AppUtils.toUnescapedString(data.get("created_at")).split("T")[0];
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    long ctime = format.parse(date).getTime();
                    // A time at or before the epoch is not stored.
                    if (ctime > 0)
                    {
                        caseData.put("ctime", ctime);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                if (data.containsKey("url"))
                {
                    try
                    {
                        // The ticket link is the url value cut before /api/, followed by
                        // /agent/tickets/ and the id. Without /api/, the whole url is kept as the
                        // prefix.
                        String url = AppUtils.toUnescapedString(data.get("url")).split("/api/")[0] + "/agent/tickets/" + id;
                        caseData.put("url", url);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                if (data.containsKey("priority"))
                {
                    caseData.put("priority", data.get("priority"));
                }
                if (data.containsKey("tags"))
                {
                    caseData.put("tags", data.get("tags"));
                }
            }
        }
        catch (Exception e)
        {
        }
        return caseData;
    }

    /**
     * Pulls the raw cases out of a type 3 or 11 response and normalizes each with normalizeCase.
     * Any failure stops the loop and returns the cases gathered so far. Other types give an empty
     * list.
     */
    public static ArrayList normalizeCases(int type, Hashtable object)
    {
        ArrayList cases = new ArrayList();
        try
        {
            Hashtable data = null;
            if (type == 3)
            {
                // Type 3 responses hold a result table whose values are the cases, so their order
                // follows Hashtable iteration.
                data = (Hashtable)object.get("result");
                for (Object key : data.keySet())
                {
                    Hashtable caseData = (Hashtable) data.get(key);
                    Hashtable normalizedCaseData = normalizeCase(type, caseData);
                    cases.add(normalizedCaseData);
                }
            }
            else if (type == 11)
            {
                // Type 11 responses carry their payload as a serialized string under data. It is
                // parsed into a table whose results list holds the cases.
                String jsonString = AppUtils.toUnescapedString(object.get("data"));
                Hashtable json = (Hashtable) HttpDataWraper.getObject(jsonString);
                ArrayList list = (ArrayList)json.get("results");
                for (int i = 0; i < list.size(); i++)
                {
                    Hashtable caseData = (Hashtable) list.get(i);
                    Hashtable normalizedCaseData = normalizeCase(type, caseData);
                    cases.add(normalizedCaseData);
                }
            }
        }
        catch (Exception e)
        {
        }

        return cases;
    }

    /**
     * Builds records with id, name, status and time, plus url outside type 10, from a response
     * table keyed by record id, and sorts them newest first. Nothing here is caught, so a value of
     * the wrong type or a list shorter than expected throws to the caller.
     */
    public static ArrayList toRecordList(int type, Hashtable object)
    {
        ArrayList records = new ArrayList();
        // For type 10 (MailChimp in getIntegrationName), each value is a list whose first element
        // is a campaign table. Later elements are ignored, and missing campaign fields are left
        // out of the record.
        if (type == 10)
        {
            for (Object key : object.keySet())
            {
                String id = (String)key;
                ArrayList recordList = (ArrayList)object.get(id);
                Hashtable campaign = (Hashtable)recordList.get(0);
                Hashtable record = new Hashtable();
                if (campaign.containsKey("campaign_id"))
                {
                    record.put("id", campaign.get("campaign_id"));
                }
                if (campaign.containsKey("action"))
                {
                    record.put("status", campaign.get("action"));
                }
                if (campaign.containsKey("title"))
                {
                    record.put("name", campaign.get("title"));
                }
                if (campaign.containsKey("timestamp"))
                {
                    record.put("time", AppUtils.toLongOrZero(campaign.get("timestamp")));
                }
                records.add(record);
            }
        }
        else
        {
            for (Object key : object.keySet())
            {
                String id = (String)key;
                // Other types use positional lists: index 0 is the name, 1 the status, 2 the time
                // and 4 a domain list. Index 3 is not read.
                ArrayList data = (ArrayList)object.get(id);
                Hashtable record = new Hashtable();
                record.put("id", id);
                record.put("name", data.get(0));
                record.put("status", data.get(1));
                record.put("time", data.get(2));

                ArrayList domain = (ArrayList)data.get(4);
                String baseUrl = "https://"+ domain.get(0);
                ArrayList path = (ArrayList)domain.get(3);

                String urlVal = new StringBuilder(baseUrl).append("/").append(path.get(0)).toString();
                record.put("url", urlVal);

                records.add(record);
            }
        }
        // Newest first: larger times sort first.
        Collections.sort(records, (first, second) -> Long.compare(AppUtils.toLongOrZero(((Hashtable) second).get("time")), AppUtils.toLongOrZero(((Hashtable) first).get("time"))));
        return records;
    }
}

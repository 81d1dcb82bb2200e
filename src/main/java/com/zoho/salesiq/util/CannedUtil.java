/*
 * Maps placeholder keys such as "visitor.name" or "company.website" to field names, and loads from
 * the local database the per-visitor or per-chat tables those field names are looked up in. getKey
 * picks one of three static tables: company keys go to companyDynamicKeys, and other keys depend
 * on the preference constant. The getVisitorInfo and getCompanyInfo overloads run raw queries
 * scoped to SalesIQUtil.getCurrentSOID(), decode a stored string with HttpDataWraper.getObject,
 * and return a Hashtable. Both getVisitorInfo overloads add "smart_timenow", the value that
 * "smart.timenow" maps to in the two visitor tables.
 */
package com.zoho.salesiq.util;

import android.database.Cursor;
import android.util.Log;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CannedUtil
{
	/**
	 * Eagerly created single instance handed out by getInstance; it holds no state of its own.
	 */
	private static CannedUtil cannedUtil = new CannedUtil();
	/**
	 * Preference values for getKey: FROMUTS selects dynamickeyFromUTS, and any other value,
	 * including FROMVISITOROBJ, falls through to dynamickeyFromVisitorObject.
	 */
	public static final int FROMUTS=1;
	public static final int FROMVISITOROBJ=2;

	public static Hashtable<String,String> dynamickeyFromUTS=new Hashtable<String, String>()
	{
		{
			put("visitor.name","name");
			put("visitor.department","department");
			put("visitor.email","email");
			put("visitor.phone","phone");
			put("visitor.ip","ip");
			put("visitor.pagetitle","cpagetitle");
			put("visitor.pageurl","cpage");
			put("visitor.referrer","referer");
			put("visitor.browser","browser");
			put("visitor.country","ccode");
			put("visitor.city","city");
			put("visitor.operating.system","os");
			put("visitor.state","region");
			put("visitor.timezone","localtime");
			put("smart.timenow","smart_timenow");
			put("web.embed.name","lsid");
			put("attender.name","attendername");
			put("attender.email","attenderemail");
		}
	};


	/**
	 * Values here are label-style keys; "ATTENDERNAME" and "ATTENDEREMAIL" are the keys
	 * getVisitorInfo(long) writes, and "Name" is the key it filters for anonymous visitors.
	 */
	public static Hashtable<String,String> dynamickeyFromVisitorObject=new Hashtable<String, String>()
	{
		{
			put("visitor.name","Name");
			put("visitor.id","Visitor ID");
			put("visitor.email","Email Address");
			put("visitor.phone","Phone");
			put("visitor.department","Department");
			put("visitor.ip","IP");
			put("visitor.question","Question");

			put("attender.name","ATTENDERNAME");
			put("attender.email","ATTENDEREMAIL");

			put("visitor.pagetitle","Page-Title");
			put("visitor.pageurl","Current-Page");
			put("visitor.referrer","Referer");
			put("visitor.country","Country");
			put("visitor.city","City");
			put("visitor.latitude","Latitude");
			put("visitor.longitude","Longitude");
			put("visitor.operating.system","Operating-System");
			put("visitor.browser","Browser-Type");
			put("visitor.browser.version","Browser-Version");
			put("web.embed.name","Embed");

			put("visitor.platform","Platform");
			put("screen.resolution","Screen-Resolution");
			put("search.engine","Search-Engine");
			put("search.query","Search-Query");
			put("visitor.timezone","Local-Timezone");
			put("visitor.state","State-Province-Region");
			put("smart.timenow","smart_timenow");
		}
	};

	/**
	 * getKey consults this table for every key starting with "company", whatever preference is
	 * passed.
	 */
	public static Hashtable<String,String> companyDynamicKeys=new Hashtable<String, String>()
	{
		{
			put("company.name","legalName");
			put("company.location","location");
			put("company.website","domain");
			put("company.employeecount","employees");
			put("company.annualrevenue","annualRevenue");
			put("company.marketcapital","marketCap");
			put("company.fundraised","raised");
			put("company.type","type");
			put("company.industrytype","industry");
			put("company.sector","sector");
			put("company.twitterfollowers","followers");
			put("company.facebooklikes","likes");
		}
	};


	public static CannedUtil getInstance()
	{
		return CannedUtil.cannedUtil;
	}

	/**
	 * Scans the key set and returns the matching value as a String through concatenation, or null
	 * when no key matches or the table is empty; a null key matches nothing, so Hashtable.get is
	 * never called with null.
	 */
	public static String getDynamicText(String key,Hashtable dynamicKeys)
	{
		Set<String> keys=dynamicKeys.keySet();

		for(String akey:keys)
		{
			if(akey.equals(key))
			{
				return dynamicKeys.get(key)+"";
			}
		}
		return null;
	}

	/**
	 * Returns "" when no row matches or the query fails; LIMIT 1 with the IS NOT NULL filter takes
	 * the first non-null name among the rows of that category.
	 */
	public static String getCategoryName(long categoryid)
	{
		String categoryName="";
		String Query="SELECT CATEGORYNAME FROM SIQ_CANNED_MESSAGES WHERE SOID = '"+SalesIQUtil.getCurrentSOID()+"' AND CATEGORYID = '"+categoryid+"' AND CATEGORYNAME IS NOT NULL LIMIT 1";
		Cursor cursor= null;
		try
		{
			cursor = CursorUtility.INSTANCE.executeRawQuery(Query);
			if (cursor.moveToFirst()) {
				categoryName = cursor.getString(cursor.getColumnIndex("CATEGORYNAME"));
			}
		}
		catch (Exception e)
		{
			// Errors are logged and swallowed, so the caller sees the "" default.
			Logger.getGlobal().log(Level.SEVERE,Log.getStackTraceString(e));
		}
		finally
		{
			// cursor is still null when executeRawQuery itself threw; otherwise it is closed
			// whether or not reading succeeded.
			if(cursor!=null)
			{
				cursor.close();
			}
		}
		return  categoryName;

	}


	/**
	 * Buckets the device's local hour of day into four greetings: 5–11 morning, 12–16 afternoon,
	 * 17–20 evening, 21–4 night; for example 20:59 gives hour 20 and evening, and 21:00 gives
	 * night. The ranges cover 0–23, so the "" default is never returned.
	 */
	private static String getSmartTimeNow()
	{
		int hour= Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		String timeNow="";

		if(hour>=5 && hour<12)
		{
			timeNow= SalesIQApplication.getAppContext().getResources().getString(R.string.smart_timenow_morning);
		}
		else if(hour>=12 && hour<17)
		{
			timeNow=SalesIQApplication.getAppContext().getResources().getString(R.string.smart_timenow_afternoon);
		}
		else if(hour>=17 && hour<21)
		{
			timeNow=SalesIQApplication.getAppContext().getResources().getString(R.string.smart_timenow_evening);
		}
		else if(hour>=21 || hour<5)
		{
			timeNow=SalesIQApplication.getAppContext().getResources().getString(R.string.smart_timenow_night);
		}

		return timeNow;
	}

	// Escapes single quotes so the value cannot break out of a quoted SQL literal
	private static String escapeSql(String value)
	{
		// Doubles each quote, so O'Brien becomes O''Brien inside the literal; null stays null, and
		// string concatenation then writes it as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * The prefix test runs first, so a key like "company.name" ignores preference; an unknown key
	 * returns null, and a null key skips the prefix test and reaches Hashtable.get, which throws
	 * NullPointerException.
	 */
	public String getKey(int preference,String key)
	{
		if(key != null && key.startsWith("company")) {
			return companyDynamicKeys.get(key);
		}
		else if(preference==FROMUTS)
		{
			return dynamickeyFromUTS.get(key);
		}
		return dynamickeyFromVisitorObject.get(key);
	}

	/**
	 * Reads the tracking row's details column for the visitor; when there is no row, the details
	 * are blank, or decoding fails, the result holds only smart_timenow.
	 */
	public Hashtable getVisitorInfo(String uvid)
	{
		Hashtable visitorInfo = new Hashtable();

		String query = "SELECT details FROM SIQ_TRACKING_VISITORS WHERE SOID = '"+SalesIQUtil.getCurrentSOID()+"' AND UVID = '"+escapeSql(uvid)+"'";
		Cursor cursor = null;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			if (cursor.moveToFirst()) {
				String vInfo = cursor.getString(cursor.getColumnIndex("details"));
				// Whitespace-only details are treated like missing ones and keep the empty table.
				if (vInfo != null && vInfo.trim().length() > 0) {
					Hashtable infotable = (Hashtable) HttpDataWraper.getObject(vInfo);
					visitorInfo = infotable;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally {
			if(cursor!=null) {
				cursor.close();
			}
		}

		// Added after the try block, so the key is present even when the lookup failed.
		visitorInfo.put("smart_timenow",getSmartTimeNow());
		return visitorInfo;

	}




/**
 * Merges the INFO column of every chat-info row for this chat into one table; each INFO decodes to
 * a list of Hashtables, and a later entry overwrites an earlier one with the same key.
 */
public Hashtable getVisitorInfo(long cuid)
	{

		Hashtable visitor_info = new Hashtable();

		String query = "SELECT * FROM SIQ_VISITOR_CHAT_INFO WHERE SOID = '"+ SalesIQUtil.getCurrentSOID()+"' AND CUID = '"+cuid+"'";
		Cursor cursor = null;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			// On an empty result moveToFirst leaves the cursor after the last row, so the loop
			// body never runs.
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				String str_info = cursor.getString(cursor.getColumnIndex("INFO"));

				ArrayList arr_info = (ArrayList) HttpDataWraper.getObject(str_info);
				for (int i = 0; i < arr_info.size(); i++) {
					Hashtable ht_info = (Hashtable) arr_info.get(i);
					Set<String> visitorInfo = ht_info.keySet();
					for (String key : visitorInfo) {
						visitor_info.put(key, ht_info.get(key));

						// This runs after the put, so an anonymous name also erases a Name stored
						// by an earlier entry: entries {Name: Ann} then {Name: <anonymous>} leave
						// no Name at all.
						if (key.equals("Name") && SalesIQUtil.isAnonVisitorbyName((String) ht_info.get(key))) {
							visitor_info.remove(key);
						}
					}
				}
				// An exception in a later row ends the loop but keeps whatever was merged before
				// it.
				cursor.moveToNext();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally {
			if(cursor!=null)
		    cursor.close();
		}

		// An attender id of 0 skips both attender keys; a null name or email is left out because
		// Hashtable cannot store null values.
		long aid=ChatUtil.getAttender(cuid);
		if(aid!=0) {
			String attendername = SalesIQUtil.getUserName(aid);
			if(attendername!=null) {
				visitor_info.put("ATTENDERNAME", attendername);
			}
			String attenderemail = SalesIQUtil.getUserEmail(aid);
			if(attenderemail!=null) {
				visitor_info.put("ATTENDEREMAIL", attenderemail);
			}
		}

		// Put last, so it overrides any smart_timenow key that came from INFO.
		visitor_info.put("smart_timenow",getSmartTimeNow());
		return visitor_info;
	}

	/**
	 * Returns the "Reveal" sub-table from the decoded INFO of this chat's integration row with
	 * INTEGID '16', or an empty table when the row, INFO or the "Reveal" key is missing or
	 * decoding fails.
	 */
	public Hashtable getCompanyInfo(long cuid) {
			Hashtable company_info = new Hashtable();

			String query = "SELECT * FROM SIQ_INTEG_USERINFO WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND CUID = '" + cuid +"' AND INTEGID = '16'";
			Cursor cursor = null;
			try {
				cursor = CursorUtility.INSTANCE.executeRawQuery(query);
				if (cursor.moveToFirst()) {
					String integInfo =  cursor.getString(cursor.getColumnIndex("INFO"));
					if(integInfo != null){
						Hashtable info = (Hashtable) HttpDataWraper.getObject(integInfo);
						if(info.containsKey("Reveal")){
							company_info = (Hashtable) info.get("Reveal");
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
			return company_info;
	}

	/**
	 * Walks integdata from the visitor's tracking row through the nested "Clearbit" and then
	 * "Reveal" tables; a missing level at any step leaves the empty table.
	 */
	public Hashtable getCompanyInfo(String uvid) {
		Hashtable company_info = new Hashtable();
		String query = "SELECT * FROM SIQ_TRACKING_VISITORS WHERE SOID = '"+SalesIQUtil.getCurrentSOID()+"' AND UVID ='"+escapeSql(uvid)+"'";
		Cursor cursor = null;
		try {
			cursor = CursorUtility.INSTANCE.executeRawQuery(query);
			if (cursor.moveToFirst()) {
				String integData = cursor.getString(cursor.getColumnIndex("integdata"));
					if(integData != null){
						Hashtable data = (Hashtable) HttpDataWraper.getObject(integData);
							if(data != null && data.containsKey("Clearbit")){
								Hashtable info = (Hashtable) data.get("Clearbit");
									if(info != null && info.containsKey("Reveal")){
										// A "Reveal" value that is not a Hashtable throws
										// ClassCastException, which the catch turns into the
										// empty-table result.
										company_info = (Hashtable) info.get("Reveal");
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
		return company_info;
	}

}

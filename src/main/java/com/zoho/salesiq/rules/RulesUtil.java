/*
 * Turns stored filter-rule conditions into readable titles, converts them between a nested list
 * form and a flat list of FilterItem entries tagged with group ids, and sends updates for visitor
 * notification rules. getModifiedList maps each positional condition list to a keyed Hashtable
 * through convertToHashtable, titles it with getTitle and wraps it in a FilterItem. getActualList
 * rebuilds the nested form by regrouping consecutive items that share a group id.
 * updateVisitorNotificationRules posts a request whose handler, on completion, syncs the local
 * store when the request succeeded and always sends a local broadcast with the outcome.
 */
package com.zoho.salesiq.rules;

import android.content.Intent;
import android.text.SpannableStringBuilder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.messenger.api.PEXLibrary;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.oauth.OAuthUtil;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

public class RulesUtil {
	
	public static SpannableStringBuilder getTitle(Hashtable ruleinfo)
	{
		return getTitle(ruleinfo,new SpannableStringBuilder(""));
	}
	
	public static SpannableStringBuilder getTitle(Hashtable ruleinfo,SpannableStringBuilder ssb)
	{
		// The rule definition is looked up by the condition's type among RulesCache.getFilters(1);
		// an unknown type returns the builder untouched, which is empty for the one-argument
		// overload.
		int type = SalesIQUtil.getInteger(ruleinfo.get("typ"));
		Rules rule = (Rules) RulesCache.getFilters(1).get(type);
		if(rule==null)
		{
			return ssb;
		}
		ssb.append(rule.getTitle());
		if(ruleinfo.containsKey("ky")) {
			ssb.append(" "+SalesIQUtil.getString(ruleinfo.get("ky")));
		}
		int comid = SalesIQUtil.getInteger(ruleinfo.get("crtr"));
		// The comparator label is looked up by the comparator id converted to a string key.
		ssb.append(" "+RulesCache.getComparators().get(""+comid));
		// Comparator 2 takes two values and prints them as "v1 and v2"; it skips option-name
		// lookup even when the rule's datatype is options.
		if(comid==2)
		{
			ssb.append(" "+SalesIQUtil.getString(ruleinfo.get("vlu1"))+" and " +SalesIQUtil.getString(ruleinfo.get("vlu2")));
		}
		else if(rule.getDatatype().equals("options"))
		{
			String content = SalesIQUtil.getString(ruleinfo.get("vlu1"));
			// vlu1 holds comma-separated option ids; each id is trimmed before it is compared
			// below.
			ArrayList<String>  ids= new ArrayList<String>(Arrays.asList(content.split(",")));
		
			ArrayList options = rule.getOptionsList();
			// With no option definitions to map against, the raw id string is shown as is.
			if(options.isEmpty())
			{
				ssb.append(" "+content);
				return ssb;
			}
			else
			{
				String result = "";
				// Names come out in the order of the rule's option list, not the order of the ids:
				// for vlu1 "3, 1" and options [[1,"A"],[3,"B"]], the result is "A, B". An id
				// listed twice adds its name twice, and ids with no matching option are dropped.
				for(int i=0;i<options.size();i++)
				{
					ArrayList option = (ArrayList) options.get(i);
					String optionid = SalesIQUtil.getString(option.get(0));
					
					for(int j=0;j<ids.size();j++)
					{
						if(optionid.equals(ids.get(j).trim()))
						{
							String name = SalesIQUtil.getString(option.get(1));
							result += (result.isEmpty()?"":", ")+name;
						}
					}
				}
				ssb.append(" "+result);				
			}
		}
		else
		{
			ssb.append(" "+SalesIQUtil.getString(ruleinfo.get("vlu1")));
		}
		
		
		return ssb;
	}
	
	public static boolean validateRules(ArrayList<FilterItem> values)
	{
		// An empty list counts as valid; the first incomplete item ends the scan with false.
		for(int i=0;i<values.size();i++)
		{
			FilterItem item = values.get(i);
			if(item.isInComplete())
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Each top-level element is either a group (a list of condition lists) or a single condition
	 * list. Every condition in a group shares one groupId, and groupId grows by one per top-level
	 * element, so [c0, [c1, c2]] yields items with group ids 0, 1, 1.
	 */
	public static ArrayList<FilterItem> getModifiedList(ArrayList actuallist)
	{
		ArrayList<FilterItem> filters = new ArrayList<FilterItem>();
		int groupId = 0;
		for(int i=0;i<actuallist.size();i++)
		{
			ArrayList group = (ArrayList) actuallist.get(i);
			// Only the type of the first element decides the form; an empty element takes the
			// single-condition path and becomes one item built from an empty table.
			if(!(group.isEmpty()) && group.get(0) instanceof ArrayList)
			{
				int size = group.size();
				for(int j=0;j<size;j++)
				{
					ArrayList list = (ArrayList) group.get(j);
					Hashtable ht = convertToHashtable(list);
					SpannableStringBuilder ssb = getTitle(ht);
					filters.add(new FilterItem(ssb.toString(),ht,groupId,1));
				}
				
			}
			else
			{
				Hashtable ht = convertToHashtable(group);
				SpannableStringBuilder ssb = getTitle(ht);
				filters.add(new FilterItem(ssb.toString(),ht,groupId,1));
			}
			groupId++;
		}
		return filters;
	}

	/**
	 * Reverses getModifiedList: consecutive items with equal group ids are collected, and a group
	 * of one is added unwrapped, so ids 0, 1, 1 give [c0, [c1, c2]]. Only adjacent items merge, so
	 * ids 0, 1, 0 give three separate entries. On empty input the result holds one empty list.
	 */
	public static ArrayList getActualList(ArrayList<FilterItem> valuesarray) {
		ArrayList actuallist = new ArrayList();
		ArrayList lastgroup = new ArrayList();
		int folderid = -1;
		for(int j=0;j<valuesarray.size();j++)
		{
			FilterItem item = valuesarray.get(j);	
			int id = item.getGroupid();
			if(id!=folderid&&!lastgroup.isEmpty())
			{
				if(lastgroup.size()==1)
				{
					actuallist.add(lastgroup.get(0));
				}
				else { 
					actuallist.add(lastgroup);
				}
				lastgroup = new ArrayList();
			}
			lastgroup.add(item.getActualList());
			folderid=id;
		}
		// The last open group is flushed here because the loop only flushes when the next id
		// differs.
		if(lastgroup.size()==1)
		{
			actuallist.add(lastgroup.get(0));
		}
		else { 
			actuallist.add(lastgroup);
		}
		return actuallist;
	}
	
	
	/**
	 * Position decides the key: 0 type, 1 comparator, 2 first value, 3 second value, 4 key. A
	 * shorter list leaves the later keys absent, so getTitle prints a key only for lists with five
	 * or more elements, and elements past index 4 are ignored.
	 */
	private static Hashtable convertToHashtable(ArrayList list)
	{
		Hashtable result = new Hashtable();
		for(int i=0;i<list.size();i++)
		{
			switch(i)
			{
			case 0:
				result.put("typ",list.get(i));
				break;
			case 1:
				result.put("crtr",list.get(i));
				break;
			case 2:
				result.put("vlu1",list.get(i));
				break;
			case 3:
				result.put("vlu2",list.get(i));
				break;
			case 4:
				result.put("ky", list.get(i));
				break;
			}
			
		}
		return result;
	}

	public static void updateVisitorNotificationRules(long ruleid, Hashtable params) {
		Hashtable rqparams = new Hashtable();
		rqparams.put("ruleid", ""+ruleid);
		// The whole params table is serialized into a single "values" field; the request path is
		// built from the current screen name.
		rqparams.put("values", HttpDataWraper.getString(params));
		
		PEXRequest pexr = new PEXRequest(SalesIQUtil.getWmsService(),SalesIQUtil.getCurrentScreenName()+"/updatepushnotificationrule.int",rqparams);
		pexr.setMethod("POST");
		pexr.setHandler(new UpdateVisitorNotificationHandler(ruleid, params));
		try {
			PEXLibrary.process(OAuthUtil.getZuid(), pexr);
		} catch (WMSCommunicationException | PEXException e) {
			new UpdateVisitorNotificationHandler(ruleid, params).onComplete(null, false);
		}
	}
		
	private static class UpdateVisitorNotificationHandler implements PEXEventHandler
	{
		/**
		 * The handler keeps a reference to the caller's params table, and the success path below
		 * adds to that same table.
		 */
		long ruleid;
		Hashtable data;
		public UpdateVisitorNotificationHandler(long ruleid, Hashtable params) {
			this.ruleid=ruleid;
			this.data = params;
		}
		@Override
		public void onBeforeSend(PEXEvent event) {
		}
		@Override
		public void onComplete(PEXResponse res, boolean success) {
			Intent broadcastIntent = new android.content.Intent("SALESIQRECEIVER");
			broadcastIntent.putExtra("module", "118");
			broadcastIntent.putExtra("opr", "update");
			broadcastIntent.putExtra("ruleid", ruleid) ;
			// Success needs both the success flag and a response whose object type is not "error";
			// anything else falls through to the failure broadcast.
			if(success && !"error".equals(SalesIQUtil.getObjectType(res)))
			{
				data.put("ruleid", this.ruleid);
				if(data.containsKey("status"))
				{
					// A status given as a boolean is stored as 1 or 0 before the table is synced
					// to the local store.
					data.put("status", SalesIQUtil.getBoolean(data.get("status"))?1:0);
				}
				CursorUtility.INSTANCE.syncVNRules(data);
				broadcastIntent.putExtra("status", true);
				LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(broadcastIntent);
				return;
			}
			// getExtras is non-null because extras were put above. Status is false here, since the
			// success branch has already returned.
			if(!broadcastIntent.getExtras().containsKey("status"))
				broadcastIntent.putExtra("status", false);
			
			LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(broadcastIntent);
		}
	
		/**
		 * Outcome reporting relies only on onComplete; the other callbacks do nothing.
		 */
		@Override
		public void onFailure(PEXError error) {
		}
		@Override
		public void onProgress(PEXResponse response) {
		}
		@Override
		public void onSuccess(PEXResponse response) {
		}
		@Override
		public void onTimeOut(PEXEvent event) {
		}
	}
	 
}

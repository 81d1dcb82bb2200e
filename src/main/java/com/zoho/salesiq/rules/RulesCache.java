/*
 * Keeps static tables of filter definitions, comparators and date fields, loaded lazily by init
 * from a serialized store. getFilters turns the raw filter lists allowed for a page type into
 * Rules objects, adding key lists or options for integration and option types. It caches that
 * result for the last page type requested. getTypesList and the getters expose the same data, and
 * getOptionsIconResID maps option values to mipmap resources.
 */
package com.zoho.salesiq.rules;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.integration.IntegUtil;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.salesiq.uts.UTSCache;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

public class RulesCache {
	
	/**
	 * Raw definitions keyed by type code as a String; each value is a list read through the index
	 * constants below.
	 */
	private static Hashtable filters = new Hashtable();
	private static Hashtable comparators = new Hashtable();
	private static Hashtable comparatorsmap = new Hashtable();
	private static Hashtable datefields = new Hashtable();
	private static Hashtable datefieldscomparatorsmap = new Hashtable();
	/**
	 * Result of the last getFilters build, valid only for filterPageType.
	 */
	private static Hashtable<Integer, Rules> filterArrayList = new Hashtable<Integer, Rules>();
	private static int filterPageType = -1;
	
	/**
	 * Positions inside each raw filter list; INTEGTYPE is read only when the list has exactly
	 * seven elements.
	 */
	private static final int KEY		= 0;
	private static final int TITLE		= 1;
	private static final int DATATYPE	= 2;
	private static final int OPTIONS	= 3; 
	private static final int COMPKEY	= 4; 
	private static final int OCCURRENCE = 5;
	private static final int INTEGTYPE  = 6;
	
	/**
	 * Page types for getFilters; each one selects one of the last three binary digits of a
	 * filter's occurrence.
	 */
	public static final int RULES_HISTORY = 0;
	public static final int RULES_VISITOR_ALERT = 1;
	public static final int RULES_TRACKING = 2;
	
	private static class IntegTypes{
		public static final int CRM_LEAD      = 31;
		public static final int CRM_CONTACT   = 32;
		public static final int CRM_POTENTIAL = 33;
		public static final int CRM_STAGE     = 37;
	}
	
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void init() {
		String rulescache = CursorUtility.INSTANCE.getFields(1);
		// An empty store leaves all tables unchanged, so getFilters retries init on each call
		// while filters stays empty.
		if(rulescache != null && !rulescache.isEmpty()) {
			Hashtable rules = (Hashtable) HttpDataWraper.getObject(rulescache);
			filters = (Hashtable) rules.get("filters");
			// The entry keyed "3" is dropped from every loaded filter table.
			String key = "3";
			if(filters.containsKey(key)) {
				filters.remove(key); 
			}
			comparators = (Hashtable) rules.get("comparators");
			comparatorsmap = (Hashtable) rules.get("comparatorsmap");
			datefields = (Hashtable) rules.get("datefields");
			datefieldscomparatorsmap = (Hashtable) rules.get("datefieldscomparatormap");
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static Hashtable<Integer, Rules> getFilters(int pageType) {
		if(filters.isEmpty()) {
			init();
		}
		// Built once per page type and reused for later calls with the same page type
		if(filterArrayList.isEmpty() || filterPageType != pageType) {
			// Asking for another page type discards the previous build. A later init does not
			// refresh a build that already exists for the same page type.
			filterArrayList = new Hashtable<Integer, Rules>();
			filterPageType = pageType;
			Iterator it = filters.keySet().iterator();
			while(it.hasNext()) {
				String key = (String) it.next();
				ArrayList list = (ArrayList) filters.get(key);
				int occurrence = SalesIQUtil.getInteger(list.get(OCCURRENCE));
				int integType = -1;
				if(list.size() == 7) {
					integType = SalesIQUtil.getInteger(list.get(INTEGTYPE)); 
				}
				boolean isAllowed = isTypeAllowed(pageType, occurrence);
				if(isAllowed) {
					Rules rulesFilter = getRulesFilter(list);
					filterArrayList.put(SalesIQUtil.getInteger(key), rulesFilter);
				}
			}
		}
		return filterArrayList;
	}

	public static Hashtable getComparators() {
		return comparators;
	}
	public static ArrayList getComparatorsList(String datatype) {
		return (ArrayList) comparatorsmap.get(datatype);
	}

	public static Hashtable getDatefields() {
		return datefields;
	}

	public static ArrayList getDateFieldsComparatorsMap(String datatype) {
		return (ArrayList) datefieldscomparatorsmap.get(datatype);
	}
	
	// Checks the bit for the page type among the last three binary digits of occurrence
	private static boolean isTypeAllowed(int pageType, int occurrence) {
		String binary = Integer.toBinaryString(occurrence);
		if(binary.length() < 3) {
			return false;
		}
		// The leftmost of the three digits is index 0. For example, occurrence 5 is 101, so page
		// types 0 and 2 are allowed and 1 is not. Occurrence 3 is 11, shorter than three digits,
		// so no page type is allowed.
		binary = binary.substring(binary.length() - 3, binary.length());
		char b = binary.charAt(pageType);
		return b == '1' ? true : false;
	}
	
	/**
	 * A present integration type takes priority: it is stored on the Rules, CRM lead, contact and
	 * potential types get sorted key lists from IntegUtil, and CRM_STAGE takes the list's own
	 * options. Without one, "options" types take dynamic or stored options and "all" types get a
	 * free-text key.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Rules getRulesFilter(ArrayList info) {
		int type	= SalesIQUtil.getInteger(info.get(KEY));
		String title	= SalesIQUtil.getString(info.get(TITLE));
		String datatype	= SalesIQUtil.getString(info.get(DATATYPE));
		Rules rules = new Rules(type, title, datatype);
		int compkey = -1;
		if(info.size() == 7) {
			compkey = SalesIQUtil.getInteger(info.get(INTEGTYPE));
		}
		if(compkey != -1) {
			rules.setIntegtype(compkey);
			// Switches on the filter's type code, not on the integration type read above.
			switch (type) {
			case IntegTypes.CRM_LEAD:
				rules.setKeyInfo(getKeyList(IntegUtil.getData("LEAD_FIELD")));
				break;
			case IntegTypes.CRM_POTENTIAL:
				rules.setKeyInfo(getKeyList(IntegUtil.getData("POTENTIAL_FIELD")));
				break;
			case IntegTypes.CRM_CONTACT:
				rules.setKeyInfo(getKeyList(IntegUtil.getData("CONTACT_FIELD")));
				break;
			case IntegTypes.CRM_STAGE:
				rules.setValuesList((ArrayList) info.get(OPTIONS));
				break;
			default:
				break;
			}
		}
		else if (datatype.equals("options")) {
			rules.setValuesList(POPULATE_OPTIONS.contains(type) ? getDynamicOptions(type) : (ArrayList) info.get(OPTIONS));
		}
		else if(datatype.equals("all")) {
			rules.setKeyInfo(null);
		}
		
		return rules;
	}

	/**
	 * Turns each integration field into {value: label, type: number, date or string} and sorts the
	 * entries by label with case-sensitive String.compareTo.
	 */
	@SuppressWarnings("rawtypes")
	private static ArrayList<Hashtable> getKeyList(ArrayList<Hashtable> data) {
		ArrayList<Hashtable> keylist = new ArrayList<Hashtable>();
		for(Hashtable field : data) {
			Hashtable hash = new Hashtable();
			String label = SalesIQUtil.getString(field.get("Label"));
			String type  = SalesIQUtil.getString(field.get("Type"));
			type = getKeyType(type);
			hash.put("value", label);
			hash.put("type", type);
			keylist.add(hash);
		}
		Collections.sort(keylist, new Comparator<Hashtable>(){

			@SuppressWarnings("unchecked")
			@Override
			public int compare(Hashtable d1, Hashtable d2) {
				String c1 = SalesIQUtil.getString(d1.get("value"));
				String c2 = SalesIQUtil.getString(d2.get("value"));
				return c1.compareTo(c2);
			}
		});
		return keylist;
	}
	
	private static String getKeyType(String type) {
		if(type.equals("Integer") || type.equals("BigInt") || type.equals("Double") || type.equals("Phone") || type.equals("Currency")) {
			return "number";
		}
		else if(type.equals("Date")) {
			return "date";
		}
		return "string";
	}
	
	/**
	 * Builds [id, name] pairs in the shape that Rules.getOptionsValue searches; any other type
	 * gets an empty list. Entries for 49 follow Hashtable key iteration order, unsorted.
	 */
	@SuppressWarnings("unchecked")
	private static ArrayList getDynamicOptions(int type) {
		ArrayList optionslist = new ArrayList();
		if(type == 17) {
			ArrayList deptids = SalesIQUtil.getUserDepartments(SalesIQUtil.getCurrentPortalUserID());
			for(int i=0; i<deptids.size(); i++) {
				long deptid = SalesIQUtil.getLong(deptids.get(i));
				ArrayList<Object> module = new ArrayList<Object>();
				module.add(deptid);
				module.add(SalesIQUtil.getDepartmentName(deptid));
				optionslist.add(module);
			}
		}
		else if(type == 18){
			ArrayList webembedids = SalesIQUtil.getWebEmbeds();
			for(int i=0; i<webembedids.size(); i ++) {
				long webembedid = SalesIQUtil.getLong(webembedids.get(i));
				ArrayList<Object> module = new ArrayList<Object>();
				module.add(webembedid);
				module.add(SalesIQUtil.getWebEmbedName(webembedid));
				optionslist.add(module);
			}
		}
		else if(type == 49) {
			Hashtable customactions = UTSCache.getCustomActions();
			Iterator<String> itr = customactions.keySet().iterator();
			while (itr.hasNext()) {
				ArrayList<Object> module = new ArrayList<Object>();
				String actionid = itr.next();
				Object actionname = customactions.get(actionid);
				module.add(actionid);
				module.add(actionname);
				optionslist.add(module);
			}
		}
		return optionslist;
	}
	

	/**
	 * Returns {key: type code, value: title} maps. Non-integration types come first, sorted by
	 * title, then types whose integration is enabled, sorted separately. Types of disabled
	 * integrations are left out.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static ArrayList getTypesList(int pageType) {
		ArrayList<Hashtable> mainList = new ArrayList<Hashtable>();
		ArrayList<Hashtable> integrationMainList = new ArrayList<>();
		Set set = getFilters(pageType).keySet();
		for (Iterator iterator = set.iterator(); iterator.hasNext();) {
			int type = (Integer) iterator.next();
			Hashtable hash = new Hashtable();
			Rules rule = (Rules) getFilters(pageType).get(type);
			hash.put("key", type);
			hash.put("value", rule.getTitle());
			int integType = rule.getIntegtype();
			if(integType == -1) {
				mainList.add(hash);
			}
			else{
				if(IntegUtil.isIntegrationEnabled(integType)) {
					integrationMainList.add(hash);
				}
			}
		}
		Collections.sort(mainList, new Comparator<Hashtable>(){

			@SuppressWarnings("unchecked")
			@Override
			public int compare(Hashtable lhs, Hashtable rhs) {

				String a = SalesIQUtil.getString(lhs.get("value"));
				String b = SalesIQUtil.getString(rhs.get("value"));

				return a.compareTo(b);

			}

		});
		
		if(!integrationMainList.isEmpty()) {
			Collections.sort(integrationMainList, new Comparator<Hashtable>(){
				@SuppressWarnings("unchecked")
				@Override
				public int compare(Hashtable lhs, Hashtable rhs) {
					
					String a = SalesIQUtil.getString(lhs.get("value"));
					String b = SalesIQUtil.getString(rhs.get("value"));
					
					return a.compareTo(b);
					
				}
				
			});
			mainList.addAll(integrationMainList);
		}
		return mainList;
	}
	
	/**
	 * Types whose options come from getDynamicOptions instead of the stored list.
	 */
	private static final ArrayList<Integer> POPULATE_OPTIONS = new ArrayList<Integer>() {{
		add(17);
		add(18);
		add(49);
	}};
	
	private static final ArrayList<Integer> OPTIONS_ICON = new ArrayList<Integer>() {{
		add(7);
		add(8);
		add(9);
		add(24);
	}};
	
	/**
	 * Type 7 uses value itself as the resource name and falls back to R.mipmap.unknown. Other
	 * listed types build options_<type>_<lowercase value>, so type 8 with "Abc" looks up
	 * options_8_abc and yields 0 if missing. Types outside OPTIONS_ICON return 0.
	 */
	public static int getOptionsIconResID(int type, String value) {
		int resid = 0;
		if(OPTIONS_ICON.contains(type)) {
			if(type != 7) {
				value = "options_" + type + "_" +  value.toLowerCase();
			}
			resid = SalesIQApplication.getAppContext().getResources().getIdentifier(value, "mipmap", "com.zoho.salesiq");
			if(resid == 0 && type == 7) {
				resid = R.mipmap.unknown;
			}
		}
		return resid;
	}
}

/*
 * Holds one filter condition. Its fields live in a Hashtable under short keys, and content holds
 * its display title. Setters write or drop entries in that table. Once isInComplete finds type,
 * criteria and the needed values present, they rebuild content through RulesUtil.getTitle. Lookups
 * that need the filter definition (getDataType, isActive) go through RulesCache.getFilters with
 * filtertype as the page type. getActualList flattens the table into the positional order of
 * RulesIndex.
 */
package com.zoho.salesiq.rules;

import android.text.TextWatcher;

import com.zoho.salesiq.integration.IntegUtil;
import com.zoho.salesiq.util.SalesIQUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public class FilterItem {
	String content;
	/**
	 * The caller's table is kept by reference: setters mutate it in place, and getValue hands back
	 * the same object.
	 */
	Hashtable value;
	/**
	 * Used as the page type argument of RulesCache.getFilters when resolving this item's Rules.
	 */
	int filtertype;
	int groupid;
	int adapterpos;
	/**
	 * Only written by setDatatype and read by getDatatype; getDataType reads the datatype from the
	 * cached Rules instead.
	 */
	String datatype;
	/**
	 * Held for whatever binds this item to key and value inputs; nothing in this class calls them.
	 */
	TextWatcher keywatcher, value1watcher, value2watcher;
	public static final String TYPE = "typ";
	public static final String CRITERIA = "crtr";
	public static final String VALUE1 = "vlu1";
	public static final String VALUE2 = "vlu2";
	public static final String KEY = "ky";
	public static final int CONTENTVIEW = 1;
	public static final int EDITVIEW = 2;


	public FilterItem(String content, Hashtable value, int groupid, int filtertype) {
		this.content = content;
		this.value = value;
		this.filtertype = filtertype;
		this.groupid    = groupid;
	}
	public void setType(String type) {
		this.value.put(TYPE, type);
	}
	public void setCriteria(String criteria) {
		this.value.put(CRITERIA, criteria);
	}
	public void setValue1(String value1) {
		// A null, empty or whitespace-only first value removes both VALUE1 and VALUE2. The content
		// title is not touched on removal and keeps its last text.
		if(value1 == null || value1.trim().length() == 0) {
			this.value.remove(VALUE1);
			this.value.remove(VALUE2);
		}
		else {
			this.value.put(VALUE1, value1);
			// The title is refreshed only when the condition is complete. With criteria BETWEEN it
			// waits until VALUE2 is also set.
			if(!isInComplete()) {
				this.content = RulesUtil.getTitle(this.value).toString();
			}
		}
	}
	public void setValue2(String value2) {
		if(value2 == null || value2.trim().length() == 0) {
			this.value.remove(VALUE2);
		}
		else {
			this.value.put(VALUE2, value2);
			if(!isInComplete()) {
				this.content = RulesUtil.getTitle(this.value).toString();
			}
		}

	}
	public void setKey(String key) {
		if(key == null || key.trim().length() == 0) {
			this.value.remove(KEY);
		}
		else {
			this.value.put(KEY, key);
		}
	}
	public Hashtable getValue() {
		return value;
	}

	public String getContent() {
		return content;
	}

	public int getType() {
		// A missing TYPE yields -1, the sentinel that isInComplete checks for.
		if(value.containsKey(TYPE)) {
			return SalesIQUtil.getInteger(value.get(TYPE));
		}
		return -1;
	}	
	public int getCriteria() {
		if(value.containsKey(CRITERIA)) {
			return SalesIQUtil.getInteger(value.get(CRITERIA));
		}
		return -1;
	}
	
	public String getDataType(){
		// Expects the type to be set and present among the filters allowed for filtertype, since
		// the looked-up Rules is used directly.
		Rules rule = (Rules) RulesCache.getFilters(filtertype).get(getType());
		return rule.getDatatype();
	}

	public Object getValue1() {
		if(value.containsKey(VALUE1)) {
			return value.get(VALUE1);
		}
		return null;
	}
	public Object getValue2() {
		if(value.containsKey(VALUE2)) {
			return value.get(VALUE2);
		}
		return null;
	}

	public Object getKey() {
		if(value.containsKey(KEY)) {
			return value.get(KEY);
		}
		return null;
	}

	public boolean isEmpty() {
		return value.isEmpty();
	}
	public boolean isInComplete() {
		// Complete means type, criteria and VALUE1 are set, plus VALUE2 when criteria is BETWEEN.
		// For example, EQUALS with only VALUE1 is complete, while BETWEEN with only VALUE1 is not.
		if(getType() == -1 || getCriteria() == -1 || getValue1() == null || (getCriteria() == RuleCriterias.BETWEEN && getValue2() == null)) {
			return true;
		}
		return false;
	}
	public int getGroupid() {
		return this.groupid;
	}
	public void setAdapterpos(int pos) {
		this.adapterpos = pos;
	}
	public int getAdapterpos() {
		return this.adapterpos;
	}
	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}
	public String getDatatype() {
		return datatype;
	}
	public ArrayList getActualList() {
		// Order TYPE, CRITERIA, VALUE1, VALUE2, KEY matches RulesIndex 0 to 4. A missing VALUE2 or
		// KEY becomes an empty string, while the first three entries may be null.
		ArrayList actualList = new ArrayList();
		actualList.add(value.get(TYPE));
		actualList.add(value.get(CRITERIA));
		actualList.add(value.get(VALUE1));
		actualList.add(value.get(VALUE2) == null ? "" : value.get(VALUE2));
		actualList.add(value.get(KEY) != null ? value.get(KEY) : "");
		return actualList;

	}
	
	public void setKeywatcher(TextWatcher keywatcher){
		this.keywatcher = keywatcher;
	}
	
	public void setValue1watcher(TextWatcher watcher){
		this.value1watcher = watcher;
	}
	
	public void setValue2watcher(TextWatcher watcher){
		this.value2watcher = watcher;
	}

	public TextWatcher getKeywatcher(){
		return keywatcher;
	}

	public TextWatcher getValue1watcher(){
		return value1watcher;
	}

	public TextWatcher getValue2watcher(){
		return value2watcher;
	}
	
	public boolean isActive() {
		
		// A rule with integration type -1 is always active; otherwise activity follows whether
		// that integration is enabled. It needs the same set, present type as getDataType.
		Rules rule = (Rules) RulesCache.getFilters(filtertype).get(getType());
		int integType = rule.getIntegtype();
		if(integType == -1) {
			return true;
		}
		return IntegUtil.isIntegrationEnabled(integType);
		
	}
	
}

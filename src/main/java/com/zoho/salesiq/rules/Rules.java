/*
 * Describes one filter type built by RulesCache: its code, title and datatype. It may also carry
 * key info, an options list of [value, label] pairs, or an integration type, where -1 means none.
 */
package com.zoho.salesiq.rules;

import com.zoho.salesiq.util.SalesIQUtil;

import java.util.ArrayList;

public class Rules {
	
	private int type;
	private boolean haveKey;
	private int keyType;
	private String title;

	private ArrayList optionsList;
	private Object keyList;
	private String datatype;
	private int integtype = -1;


	public Rules(int type, String title, String datatype) {
		this.type  = type;
		this.title = title;
		this.datatype = datatype;
	}

	/**
	 * Marks the filter as keyed either way. A null list means a free-text STRING key; otherwise
	 * the key is LIST and getKeyList casts the list back.
	 */
	public void setKeyInfo(Object keyList) {
		this.haveKey = true;
		this.keyList = keyList;
		this.keyType = keyList == null ? KeyType.STRING : KeyType.LIST;
	}
	public void setValuesList(ArrayList a) {
		this.optionsList = a;
	}
	public ArrayList getOptionsList() {
		return optionsList;
	}

	public String getDatatype() {
		return datatype;
	}

	public String getTitle() {
		return title;
	}
	public boolean isHaveKey() {
		return haveKey;
	}
	public int getKeyType() {
		return keyType;
	}

	public ArrayList getKeyList() {
		return (ArrayList) keyList;
	}

	/**
	 * Linear search over [value, label] pairs that compares each value as a string. It returns the
	 * matching label, or null when nothing matches or no options were set.
	 */
	public String getOptionsValue(String findvalue) {
		if(optionsList != null) {
			for(int i=0;i<optionsList.size() ;i++) {
				ArrayList list = (ArrayList) optionsList.get(i);
				String value = SalesIQUtil.getString(list.get(0));
				if(value.equals(findvalue)) {
					return SalesIQUtil.getString(list.get(1));
				}
			}
		}
		return null;
	}
	
	public void setIntegtype(int integType){
		this.integtype = integType;
	}
	
	public int getIntegtype(){
		return this.integtype;
	}

	public class KeyType {
		public static final int STRING = 1;
		public static final int LIST   = 2;
	}
}

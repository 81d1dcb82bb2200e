/*
 * Holds one message as two tables: a header of string fields for routing, retries, reroutes and
 * tracing, plus a bounce table, and a data table with the payload. An event is rebuilt from, or
 * flattened into, a wrapper table keyed "header" and "data", and the setters change these tables
 * in place.
 */
package com.zoho.wms.common;

import com.zoho.wms.common.exception.WMSEventException;

import java.io.Serializable;
import java.util.Hashtable;

public class WmsEvent implements Serializable {
	private Hashtable<String, Object> header = new Hashtable<String, Object>();
	private Hashtable<String, Object> data = new Hashtable<String, Object>();
 
	@SuppressWarnings("unchecked")
	public WmsEvent(Hashtable wrapper){
		header = (Hashtable<String, Object>)wrapper.get("header");
		data = (Hashtable<String, Object>)wrapper.get("data");
	}

	@SuppressWarnings("unchecked")
	public Hashtable wrap(){
		Hashtable wrapper = new Hashtable();
		wrapper.put("header",header);
		wrapper.put("data",data);
		return wrapper;
	}
	
	/**
	 * Removes the entry while returning it, so isBounced is false afterwards and a second call
	 * returns null.
	 */
	public Hashtable getBounceDetails(){
		return (Hashtable)header.remove("bounce");
	}

	public boolean isBounced(){
		return header.containsKey("bounce");
	}
	
	public void setBounceDetails(Hashtable bounceDetails){
		header.put("bounce", bounceDetails);
	}
	
	public void putHeader(String key, String val){
		header.put(key, val);
	}
	
	/**
	 * An existing value is parsed into a table by CommonUtil, the key is added with an empty value
	 * and the table is written back, so a repeated key keeps one entry.
	 */
	public void addRKey(String rKey){ 
		String val = getHeader("rkey");
		if(val==null) {
			putHeader("rkey", rKey);
			return;
		}
		Hashtable<String,String> rKeys = CommonUtil.getHash(val);
		rKeys.put(rKey, "");
		putHeader("rkey", CommonUtil.getString(rKeys));
	}
	
	public void clearRKey(){
		removeHeader("rkey");
	}

	public void updateRetryTime(){//retrytime
		putHeader("retrytime", ""+System.currentTimeMillis());
	}
	
	public long getRetryTime(){//retrytime
		String retryTime = getHeader("retrytime");
		if(retryTime==null){
			return 0;
		}
		return Long.parseLong(retryTime);
	}
	
	/**
	 * For example, a stored 1000 read at 4000 gives 3000, and an unset retry time gives 0.
	 */
	public long getRetryDuration(){
		String retryTime = getHeader("retrytime");
		if(retryTime==null){
			return 0;
		}
		return System.currentTimeMillis()-Long.parseLong(retryTime);
	}
	
	public void setRKey(String ssid){
		putHeader("rkey", ssid);
	}
	
	public String getRKey(){
		return getHeader("rkey");
	}
	
	public void setRCV(String ip){
		putHeader("rcv", ip);
	}
	
	public String getRCV(){
		return getHeader("rcv");
	}
	
	/**
	 * Casts to String, so the bounce table must be read with getBounceDetails instead.
	 */
	public String getHeader(String key){
			Object val = header.get(key);
		return (String)val;
	}
	
	public Object removeHeader(String key){
		return header.remove(key);
	}
	
	public String getRPath(){
		return getHeader("rpath");
	}
	
	public void setOpr(String opr){
		putHeader("opr", opr);
	}
	
	public String getOpr(){
		return getHeader("opr");
	}
	
	public void putData(String key, Object val){
		data.put(key, val);
	}
	
	public boolean isDataExists(String key){
		return data.containsKey(key);
	}
	
	public Object getData(String key){
		return data.get(key);
	}
	
	public long getDataAsLong(String key){
		return new Long(getDataAsString(key));
	}
	
	public String getDataAsString(String key){
		return (String)getData(key);
	}
	
	public Object removeData(String key){
		return data.remove(key);
	}
	
	/**
	 * Hashtable rejects null values, so prd, mtype and msg must all be in the data; mdsessions is
	 * checked first because it is optional.
	 */
	public String getMessage(){
		Hashtable messageData = new Hashtable();
		messageData.put("prd", getData("prd"));
		messageData.put("mtype", getData("mtype"));
		messageData.put("msg", getData("msg"));
		if(getData("mdsessions")!=null) messageData.put("mdsessions", getData("mdsessions"));
		return HttpDataWraper.getString(messageData);
	}
	
	public Hashtable getMessageObj(){
		return  (Hashtable)HttpDataWraper.getObject(getMessage());
	}
	
	/**
	 * Counts reroutes in the header from 0: the first two calls store "1" and "2", and the third
	 * computes 3 and throws without storing it.
	 */
	public void reroute() throws WMSEventException {
		String prevReroute = getHeader("reroute");
		if(prevReroute==null) prevReroute = "0";
		int curReroute = new Integer(prevReroute).intValue()+1;
		if(curReroute>=3){
			throw new WMSEventException("Max Reroute exceeded");
		}
		putHeader("reroute", ""+curReroute);
	}
	
	public void enableTrace(){
		putHeader("tracelogging", "true");
	}
	
	public boolean isTraceEnabled(){
		if(getHeader("tracelogging")==null) return false;
		return getHeader("tracelogging").equals("true");
	}
	
	public boolean isValidMessage() {
		return isDataExists("opr") && isDataExists("prd") && isDataExists("msg");
	}
	
	/**
	 * With no rpath, length() throws NullPointerException, which is caught so the path is stored
	 * alone, and an empty rpath also gives the path alone; otherwise "a" then "b" gives "a,b".
	 */
	public void updateRoute(String path){
		String curRPath = getRPath();
		try {
			if(curRPath.length()>0){
				path = curRPath+","+path;
			}
			else{
				path = curRPath+path;
			}
		} catch(NullPointerException ne){
		}
		putHeader("rpath", path);
	}
	
	public WmsEvent duplicate(){
		String clone = HttpDataWraper.getString(this.wrap()) ;
		return new WmsEvent((Hashtable) HttpDataWraper.getObject(clone));
	}
	
	public WmsEvent() {
	}

	public String toString(){
		return "header="+header+" data="+data;
	}
}

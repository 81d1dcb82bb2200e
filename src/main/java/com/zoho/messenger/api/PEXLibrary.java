package com.zoho.messenger.api;

import android.util.Log;

import com.zoho.messenger.api.config.WmsConfig;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXTask;
import com.zoho.wms.common.pex.credentials.PEXCredentials;

import java.util.Hashtable;

import unnamed.ConnectionCallbacks;
import unnamed.MessageEventHandler;
import unnamed.PexConnectionManager2;
import unnamed.PexExecutor;

/**
 * Keeps one adapter (PexConnectionManager2) per tag and forwards calls to it.
 * 
 * <p> 
 * The connection configuration is passed through WmsConfig.
 * 
 */

public class PEXLibrary {
	/**
	 * Holds one adapter per tag, shared across the process (the table ConnectionRegistry's calls
	 * use). Nothing in this class removes an entry, so a tag keeps its adapter after disconnect.
	 */
	protected static Hashtable<String,PexConnectionManager2> pexlist = PexExecutor.connections;
	public static void connect(String tag,String baseURL,PEXCredentials credentials, WmsService event, WmsConfig config, Hashtable sessionProperties, Hashtable requestProperties) throws PEXException, WMSCommunicationException
	{
		// A null tag makes the call a no-op. Any other tag gets its adapter created on first use.
		if (tag != null) {
			getInstance(tag).connect(credentials,baseURL,event, config, sessionProperties, requestProperties);	
		}
	}
	
	/**
	 * <p>
	 * This method is used to instruct wms not to reconnect.
	 * 
	 */	
	public static void setNoReconnect(String tag){
		if (tag != null) {
			getInstance(tag).stopReconnectTimer();		
		}
	}
	
	/**
	 * Sets the log level of the adapter for the given tag.
	 */
	public void setLogLevel(String tag,int logLevel)
	{
		// Unlike the other methods this needs a PEXLibrary instance, though it only touches the
		// static map.
		if (tag != null) {
			getInstance(tag).setLogLevel(logLevel);
		}
	}
	
	/**
	 * Returns null only for a null tag. Otherwise it returns the stored adapter, creating and
	 * storing one the first time.
	 */
	protected static PexConnectionManager2 getInstance(String tag)
	{
		PexConnectionManager2 pexObj = null;
		if (tag != null) {
			synchronized (pexlist) {
				if(pexlist.containsKey(tag)) {
					pexObj = pexlist.get(tag);
				}
				else
				{
					pexObj = new PexConnectionManager2();
					pexlist.put(tag, pexObj);
				}
			}
		}
		
		return pexObj;
	}
	
	/**
	 * <p>
	 * This method is used to disconnect the PEX connection.
	 * 
	 */	
	public static void disconnect(String tag){
		// This uses containsKey instead of getInstance, so for an unknown tag nothing happens and
		// no adapter is created. clearSid, process, hold and resume follow the same rule.
		if (tag != null && pexlist.containsKey(tag)) {
			pexlist.get(tag).disconnect();	
		}
	}
	
	/**
	 * <p>
	 * This method is used to clear the session id of the PEX connection.
	 * 
	 */	
	public static void clearSid(String tag){
		if (tag != null && pexlist.containsKey(tag)) {	
			pexlist.get(tag).clearSid();
		}
	}
	
	/**
	 * Setting up a handler to confirm the connection established.
	 * 
	 */	
	public static void setConnectionHandler(String tag,ConnectionCallbacks responseHandler){
		if (tag != null) {
			// Goes through getInstance, so it may be called before connect; the handler lands on
			// the same adapter connect later uses.
			getInstance(tag).registerHandler(responseHandler);
		}
	}
	
	/**
	 * Setting up the handler that hears the connection's messages.
	 * 
	 */	
	public static void setMessageHandler(String tag,MessageEventHandler messageHandler){
		if (tag != null) {
			getInstance(tag).callback = messageHandler;
		}
	}
	
	/**
	 * Enables or disables compression for the connection.
	 * 
	 */	
	public static void setCompressionEnabled(String tag,boolean compress){
		if (tag != null) {
			getInstance(tag).setCompressionEnabled(compress);
		}
	}
	
	
	/**
	 * Pex Task processing method
	 * 
	 */	
	public static void process(String tag,PEXRequest request) throws PEXException, WMSCommunicationException {
		if (tag != null && pexlist.containsKey(tag)) {
			pexlist.get(tag).process(request);
		}
	}
	
	public static void process(String tag,PEXTask task) throws PEXException, WMSCommunicationException {
		if (tag != null && pexlist.containsKey(tag)) {
			pexlist.get(tag).process(task);
		}
	}
	
	/**
	 * <p>
	 * This method is to check whether the session is connected or not.
	 * 
	 */
	public static boolean isConnected(String tag) {	
		// Returns false both for a null tag and for a tag that has no adapter yet.
		if (tag != null && pexlist.containsKey(tag)) {
			return pexlist.get(tag).isConnected();
		} else {
			return false;
		}
	}
	
	/**
	 * 
	 * @param tag
	 * @return boolean
	 * 
	 * <p>
	 * Will return whether the connection is on hold or not
	 * </p>
	 */
	public static boolean isHold(String tag) {
		if(tag!=null && pexlist.containsKey(tag)) {
			return pexlist.get(tag).isHold();
		}
		return false;
	}
	
	/**
	 * 
	 * @param tag
	 * 
	 * <p>
	 * Set the connection as hold until resume
	 * <p>
	 */
	public static void hold(String tag) {
		if(tag!=null && pexlist.containsKey(tag)) {
			pexlist.get(tag).hold();
		}
	}
	
	/**
	 * 
	 * @param tag
	 * 
	 * <p>
	 * Resume the connection
	 * </p>
	 */
	public static void resume(String tag) {
		if(tag!=null && pexlist.containsKey(tag)) {
			pexlist.get(tag).resume();
		}
	}
	
	/**
	 * Passes a new OAuth token and its expiry to the connection; errors are only logged.
	 */
	public static void updateOauthToken(String tag, String oauthToken, long expiry) {
		// Any exception from the adapter is logged and not rethrown, so callers get no signal that
		// the update failed.
		try {
			if(tag!=null && pexlist.containsKey(tag)) {
				pexlist.get(tag).updateOauthToken(oauthToken, expiry);
			}
		}catch(Exception e) {
			Log.e("PEXLibrary", Log.getStackTraceString(e));
		}
	}
	
}

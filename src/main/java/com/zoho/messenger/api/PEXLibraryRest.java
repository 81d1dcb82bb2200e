package com.zoho.messenger.api;

import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.RTTHandler;

/**
 * The member of PEXLibrary that nothing calls: the round-trip-time fetch, whose RTTHandler (and
 * the adapter's fetch) are in no file. Staged out with them.
 */
public class PEXLibraryRest extends PEXLibrary {
	/**
	 * Calculate the round trip time.
	 * 
	 */	
	public static void fetchRoundTripTime(String tag,RTTHandler roundTripTimeHandler) throws PEXException, WMSCommunicationException{
		if (tag != null && pexlist.containsKey(tag)) {
			pexlist.get(tag).fetchRoundTripTime(roundTripTimeHandler);
		}
	}
}

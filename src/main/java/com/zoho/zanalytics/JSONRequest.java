/*
 * Wraps a string payload and returns it unchanged from toString.
 */
package com.zoho.zanalytics;

public class JSONRequest
{
	String data;
	
	public JSONRequest(String data)
	{		
		this.data = data;
	}
	
	@Override
	public String toString() {
		return data;
	}

}

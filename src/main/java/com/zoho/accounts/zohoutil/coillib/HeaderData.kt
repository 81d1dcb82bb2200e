/*
 * Holds one header name and its value as an immutable pair.
 */
package com.zoho.accounts.zohoutil.coillib

data class HeaderData(val headerKey:String,val headerValue:String)

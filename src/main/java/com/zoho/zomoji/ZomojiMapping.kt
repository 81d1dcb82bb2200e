/*
 * Holds a code, a drawable resource id and a unicode string together.
 */
package com.zoho.zomoji

class ZomojiMapping(val code : String, val resId: Int, val unicode: String)

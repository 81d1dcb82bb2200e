/*
 * Holds a visitor entry's key, value and id, plus an optional category.
 */
package unnamed

data class VisitorInfo(val category:String?, val key:String, val value:String, val id:String)

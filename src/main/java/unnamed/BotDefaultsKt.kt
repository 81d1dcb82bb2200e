/*
 * Deprecated top-level value whose Nothing? type lets it hold only null.
 */
package unnamed

@Deprecated("")
val noBotsAvailable: Nothing? = null

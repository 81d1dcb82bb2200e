/*
 * Wraps one nullable value of any type in a value-compared data class.
 */
package unnamed

data class AsyncTypefaceResult(val result: Any?)

/*
 * Wraps a string in StringValue; a null input throws NullPointerException.
 */
package unnamed

@JvmField
internal val NonNullStringMapper: (String?) -> StringValue = { StringValue(it!!) }

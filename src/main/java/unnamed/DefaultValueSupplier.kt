/*
 * A lambda that returns DefaultValues.DEFAULT on every call.
 */
package unnamed

val DefaultValueSupplier = { DefaultValues.DEFAULT }

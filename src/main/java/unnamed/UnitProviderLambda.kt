/*
 * A no-argument lambda that does nothing and returns Unit.
 */
package unnamed

val UnitProviderLambda = { Unit }

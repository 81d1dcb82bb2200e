/*
 * Supplies DefaultConfigs.standard each time it is invoked.
 */
package unnamed

private val ProviderLambda4 = { DefaultConfigs.standard }

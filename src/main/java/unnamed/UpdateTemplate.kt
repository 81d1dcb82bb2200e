/*
 * Data class implementing UpdateModel with one update string, so equality compares that string.
 */
package unnamed

internal data class UpdateTemplate(val update: String) : UpdateModel

/*
 * Immutable option holding an id, a label and a custom-range flag; data class equality compares
 * all three.
 */
package unnamed

data class RadioItem(val id: String, val label: String, val isCustomRange: Boolean)

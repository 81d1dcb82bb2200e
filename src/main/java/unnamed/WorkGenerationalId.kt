/*
 * Pairs a work spec ID with its generation as one value-equal key.
 */
package unnamed

data class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int
)

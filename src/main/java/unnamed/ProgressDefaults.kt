/*
 * Exposes the indeterminate progress mode as a default; the getter reads
 * ProgressMode.indeterminateMode on each access.
 */
package unnamed

object ProgressDefaults {
    val indeterminate: ProgressMode
        get() = ProgressMode.indeterminateMode
}

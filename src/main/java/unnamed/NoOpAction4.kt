/*
 * A shared callback that does nothing, usable wherever a non-null action is required.
 */
package unnamed

val noOpAction: () -> Unit = {
}

/*
 * Callback that takes a list of edit commands and ignores it.
 */
package unnamed

internal val NoOpListLambda: (List<EditCommand>) -> Unit = {}

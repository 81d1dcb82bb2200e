/*
 * Builds a semantics block that sets the given text as the description.
 */
package unnamed

internal fun DragHandleSemantics(dragHandleDescription: String): (SemanticsScope) -> Unit = { receiver ->
    SemanticsSetters.setDescription(receiver, dragHandleDescription)
}

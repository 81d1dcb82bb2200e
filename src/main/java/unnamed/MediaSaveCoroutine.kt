/*
 * Sets the loading flag, runs the editor's optional selection action if one is set, and then
 * clears the flag.
 */
package unnamed

class MediaSaveCoroutine(private val onSaveLoading: ika<Boolean>, private val mediaEditorState: ToolStateHolder) : suspend (qv3) -> Unit
{
    override suspend fun invoke(scope: qv3)
    {
        onSaveLoading.value = true

        mediaEditorState.selectionMode?.invoke()

        onSaveLoading.value = false
    }
}

/*
 * Returns a suspend block that runs the controller through ItemRunner.runItem with a null second
 * argument.
 */
package unnamed

internal fun editorStateCoroutine(controller: ItemController): suspend LaunchScope.() -> Unit = {
    ItemRunner.runItem(controller, null)
}

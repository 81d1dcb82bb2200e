/*
 * Removes the launcher for the held context using the stack trace, then creates a new one.
 */
package unnamed

suspend fun StackTraceSuspendLambda(stackTrace: String) {
    LauncherManager.removeLauncher(ActivityHolder.holdContext, stackTrace)
    LauncherManager.createLauncher(ActivityHolder.holdContext, false, true)
}

/*
 * Runs AwaitCallEndLambda(null) through DelayUtil.runWithTimeout with a 30000L limit.
 */
package unnamed

suspend fun delayedTimeoutLambda() =
    DelayUtil.runWithTimeout(30000L, AwaitCallEndLambda(null))

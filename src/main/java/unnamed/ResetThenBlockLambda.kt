package unnamed

/**
 * The reset job is awaited each time the returned lambda runs, not when it is built.
 */
fun resetThenBlock(
    resetJob: JoinableJob,
    block: suspend CoroutineScope.() -> Unit
): suspend CoroutineScope.() -> Unit = {
    // Run the block only after the reset job has finished.
    resetJob.join()
    block()
}

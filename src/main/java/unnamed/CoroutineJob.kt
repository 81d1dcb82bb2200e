package unnamed

/** The coroutine job the view models keep to cancel a running load (kotlinx.coroutines' Job). */
typealias CoroutineJob = kotlinx.coroutines.Job

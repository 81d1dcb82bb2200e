/*
 * Builds a suspend lambda that returns the awaited result of the given task from
 * AppDepartmentRepository.
 */
package unnamed

fun awaitTask(task: AbstractTransformer): suspend qv3.() -> Any? = {
    AppDepartmentRepository.awaitTaskResult(task)
}

/*
 * Wraps the repository, flag and both texts in a SaveRecordTask and runs it through TaskRunner
 * with the repository's handle.
 */
package unnamed

class SaveRecordCoroutine(
    @JvmField val repository: ToneRepository,
    @JvmField val flag: Boolean,
    @JvmField val firstText: String,
    @JvmField val secondText: String
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        val repository = this.repository
        TaskRunner.execute(repository.handle, SaveRecordTask(repository, flag, firstText, secondText))
    }
}

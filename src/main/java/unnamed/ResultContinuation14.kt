/*
 * Runs the repository's load with both arguments null.
 */
package unnamed

class ResultContinuation14(private val repo: HelpRepository) {
    suspend fun run() = repo.load(null, null)
}

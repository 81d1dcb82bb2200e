/*
 * Predicate over Candidate values whose result is true for any input.
 */
package unnamed

object AlwaysTrueLambda : (Candidate) -> Boolean {
    override fun invoke(candidate: Candidate): Boolean {
        // Accepts every candidate
        return true
    }
}

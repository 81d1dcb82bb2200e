/*
 * Reports OperationResult.failure(FlowResult.COMPLETED) to the completion; returns null without
 * calling anything when the completion is null.
 */
package unnamed

internal class FailureCompletionLambda(
	private val completion: Completion<OperationResult<UnitResult<FlowResult>, FlowResult>>?
) : suspend () -> Unit? {
	override suspend fun invoke(): Unit? {
		return completion?.let {
			it.onResult(OperationResult.failure(FlowResult.COMPLETED))
		}
	}
}

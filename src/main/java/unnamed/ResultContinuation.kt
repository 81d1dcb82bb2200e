package unnamed

internal class ResultContinuation(val owner: ResultOwner) {
    public var result: Any? = null

    // Stores the delivered result and resumes the owner's suspended operation.
    public fun invokeSuspend(result: Any?): Any? {
        // Stored before resuming, so the value is set when the owner continues.
        this.result = result
        return ResultOwner.resumeOperation(owner, null, this)
    }
}

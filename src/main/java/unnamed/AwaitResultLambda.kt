package unnamed

// Suspend block that runs the transformer's query through a list mapper.
class AwaitResultLambda(private val transformer: AbstractTransformer) : suspend (qv3) -> List<Any?> {
    /**
     * Returns the rows of the transformer's own query, mapped into a list.
     */
    override suspend fun invoke(scope: qv3): List<Any?> {
        return transformer.query(CursorListMapper(transformer)).value
    }
}

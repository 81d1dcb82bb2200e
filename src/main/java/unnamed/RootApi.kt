package unnamed

interface RootApi {
    /**
     * The reply has no body (Void), so only success or failure is meaningful.
     */
    @nl6("/")
    suspend fun ping(): ApiResult<Void>
}

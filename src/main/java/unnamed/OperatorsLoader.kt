package unnamed

class OperatorsLoader(private val operatorsRepository: CoroutineContextHolder2) {
    /**
     * This throws NullPointerException when there is no default portal screen name.
     */
    suspend fun fetchOperators(s: String) = operatorsRepository.getOperators(AppUtils.getDefaultPortalScreenName()!!, s)
}

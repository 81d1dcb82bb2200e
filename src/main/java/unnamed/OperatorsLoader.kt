package unnamed

import com.zoho.salesiq.domain.operators.repositories.BaseOperatorsRepository

/**
 * Sets the logged-in operator's status (MainViewModel.setStatus) for the current portal.
 */
class OperatorsLoader(private val operatorsRepository: BaseOperatorsRepository) {
    suspend fun fetchOperators(code: String) =
        operatorsRepository.setOperatorStatus(AppUtils.getCurrentPortal(), AppUtils.getLoggedInUserId(), code)
}

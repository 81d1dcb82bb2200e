package unnamed

import com.zoho.salesiq.domain.operators.entities.OperatorProfileDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the repository; as the operator profile's use case it reads the stored profile
 * (OperatorProfileLoader) off the main thread.
 */
class OperatorsHolder(
    val operatorsRepository: com.zoho.salesiq.domain.operators.repositories.BaseOperatorsRepository
) {
    suspend operator fun invoke(soid: Long, userId: Long): OperatorProfileDetails? =
        withContext(Dispatchers.IO) { OperatorProfileLoader(soid, userId)(this) }
}

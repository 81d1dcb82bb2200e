package unnamed

/**
 * Holds the repository only and adds no behaviour of its own.
 */
class OperatorsHolder(
    val operatorsRepository: com.zoho.salesiq.domain.operators.repositories.BaseOperatorsRepository
)

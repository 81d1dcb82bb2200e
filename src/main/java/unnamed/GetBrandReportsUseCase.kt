package unnamed


/**
 * Only carries the repository the stored brand reports are read from and adds no behaviour of its own.
 */
class GetBrandReportsUseCase(val source: ReportsRepository2)

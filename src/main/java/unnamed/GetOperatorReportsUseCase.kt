/*
 * Only holds a reports repository; the class declares no behavior of its own.
 */
package unnamed


class GetOperatorReportsUseCase(val reportsRepository: ReportsRepository2)

/*
 * Holds a ReportsRepository2 as its only public property and declares no methods.
 */
package unnamed


class GetLiveInsightsUseCase(val reportsRepository: ReportsRepository2)

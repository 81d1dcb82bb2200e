package unnamed

import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository

/**
 * The app's visitor-history repository, as the visitor-history view models here name it.
 */
typealias PortalDataSource2 = VisitorHistoryRepository

/**
 * The same repository under the name the email view model gives it.
 */
typealias LastContactedDao = VisitorHistoryRepository

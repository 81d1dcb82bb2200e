/*
 * Holds the state of one company lookup: its inputs are fixed at construction, and the status,
 * retry, payload, company and flag fields start empty and are set later.
 */
package unnamed

import com.zoho.salesiq.domain.visitorhistory.entities.Clearbit

class ClearbitCompanyState
internal constructor(
    val domain: String?,
    val data: Any,
    val forceRefresh: Boolean,
    val fromCache: Boolean,
) {
  var statusCode: Int? = null
  var isLoaded = false
  var retries = 0
  var payload: Any? = null
  var company: Clearbit.Company? = null
  var isExpired = false

  companion object
}

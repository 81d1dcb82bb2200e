package unnamed

import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult

/**
 * A failure of the given type with no cause from the server (a fresh Exception stands for it).
 */
fun <T> SiqResult.Companion.failureOf(type: SiqError.Type): SiqResult<T> = failure(type, Exception())

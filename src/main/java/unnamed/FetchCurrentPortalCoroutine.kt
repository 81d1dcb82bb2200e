/*
 * Sends the current portal from AppUtils to the helper's portal use case on every invocation.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class FetchCurrentPortalCoroutine(private val helper: ConversationsJavaHelper) {

    suspend operator fun invoke(scope: TaskScope) {
        val portal: Portal = AppUtils.getCurrentPortal()
        helper.portalUseCase.execute(portal)
    }
}

package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

/**
 * The signed-in portal and user, kept by AppUtils, under the name some screens reach them by.
 */
object PortalUtil {

    @JvmStatic
    fun getCurrentPortal(): Portal = AppUtils.getCurrentPortal()

    @JvmStatic
    fun getLoggedInUserId(): Long = AppUtils.getLoggedInUserId()

    @JvmStatic
    fun getSoid(): Long = AppUtils.getDefaultSoid()
}

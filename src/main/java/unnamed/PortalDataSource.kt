package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

public class PortalDataSource(private val repository: PortalDataSource2, private val portal: Portal) {
    /**
     * Throws ClassCastException unless the repository is a VisitorRepositoryImpl.
     */
    suspend fun fetchPortal() = (repository as VisitorRepositoryImpl).fetchVisitorHistory(portal)
}

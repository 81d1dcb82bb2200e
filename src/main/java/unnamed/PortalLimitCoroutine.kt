package unnamed

/**
 * Loads the portal resource for the current portal with the given [limit];
 * the returned result is not used.
 */
suspend fun loadPortalLimit(helper: ConversationsJavaHelper, limit: Int) {
    val portalResourceUseCase = helper.syncCannedRepliesUseCase
    val portal = AppUtils.getCurrentPortal()
    // The returned result is discarded; only the load itself matters.
    portalResourceUseCase.loadPortalResource(limit, portal)
}

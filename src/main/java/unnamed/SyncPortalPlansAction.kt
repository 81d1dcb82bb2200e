/*
 * Syncs configurations for the current portal and then fetches its portal plan. On failure it logs
 * the error and calls onNext at once. On success it caches the configurations, refreshes transfer
 * call visibility and sends an uncached request to getportalplan.int. The response listener
 * receives onNext and the config to continue from there.
 */
package unnamed

suspend fun syncPortalPlansAction(helper: ConversationsJavaHelper, onNext: Runnable) {
    val syncConfigurations = helper.syncConfigurations
    val portal = AppUtils.getCurrentPortal()

    syncConfigurations.fetchConversations(portal).apply {
        // Failure
        if (isFailure) {
            // Throws if a failed result has no error.
            val error = errorOrNull()!!
            AppLogger.e("syncConfigurationsAndPortalPlans", "syncConfigurations", error)
            // onNext still runs on failure, so the caller's chain continues without the plan
            // request.
            onNext.run()
        }

        if (isSuccess) {
            val config = getOrNull()
            ArticlesAndFaqsCache.getInstance().configurations = config
            CallStateHolder.updateTransferCallVisibility()

            val AIAgentjsonUrl =
                CommonHelpers.concat3(
                    ServerUrls.buildBaseUrl(true),
                    AppUtils.getDefaultPortalScreenName(),
                    "/getportalplan.int")

            val AJSRequest = VolleyStringRequest(0, AIAgentjsonUrl, hashMapOf())
            val listener = ConfigResponseListener(onNext, config)
            with(AJSRequest) {
                shouldCache = false
                responseListener = listener
                execute()
            }
        }
    }
}

/*
 * Handles the reply to a configuration request. A string reply goes to a PortalPlanSyncTask
 * started on the background dispatcher, which receives onComplete and the configurations.
 */
package unnamed

import com.zoho.salesiq.domain.conversations.entities.Configurations
import java.util.Hashtable

internal class ConfigResponseListener(
    private val onComplete: Runnable,
    private val configurations: Configurations,
) : ResponseCallback {
    override fun onStringResponse(response: String) {
        val task = PortalPlanSyncTask(onComplete, 0, response, configurations)
        TaskRunner(task, 1).runOn(Dispatcher.background).start()
    }

    /**
     * Error details are dropped, but the caller still gets its completion signal.
     */
    override fun onErrorResponse(hashtable: Hashtable<*, *>) {
        onComplete.run()
    }
}

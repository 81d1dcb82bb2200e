package unnamed

import android.app.Application
import com.zoho.salesiq.mobilisten.calls.core.initializers.MobilistenCallsInitializer

/**
 * Initialization holder for the Calls SDK.
 */
object CallsInitializerHolder {

    val lazyInstance = lazy(CallsSdkProvider)

    /**
     * Initializes the Calls SDK unless [CallsSdkHolder.instance] is already set.
     */
    fun initialize(application: Application) {
        // Once CallsSdkHolder.instance is set, later calls return without initializing the SDK
        // again.
        if (CallsSdkHolder.instance != null) {
            return
        }
        MobilistenCallsInitializer.initialize(
            ProjectSetup(application, 13)
        )
    }
}

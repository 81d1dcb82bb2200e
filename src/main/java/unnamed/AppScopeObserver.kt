package unnamed

import androidx.lifecycle.Observer
import kotlinx.coroutines.launch

/**
 * Launches a job on the app scope whenever the observed value is true.
 */
class AppScopeObserver : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // The value must be a non-null Boolean. A value of false launches nothing.
        if (value as Boolean) {
            FeatureFlags2.appScope.launch(block = AppticsConfigLambda(null, null))
        }
    }
}

package unnamed

import android.app.Notification
import android.os.Build
import androidx.navigation.fragment.FragmentNavigator
import com.zoho.media.picker.MediaType
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.PickerType
import com.zoho.salesiq.BaseActivity
import com.zoho.salesiq.notification.workers.ChatNotificationWorker

/**
 * caseIndex selects the behaviour. target and the argument must have the types that case casts to,
 * or a ClassCastException is thrown.
 */
class DispatchLambda(val target: Any?, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when(caseIndex) {
            3 -> {
                val listener = target as BaseActivity
                val context = it as Boolean?
                val lifecycleScope = LifecycleHelpers.coroutineScope(listener)
                val dispatcher = CommonUtilsPCCInterface.instance
                // Starts the sign-in sync in the activity's lifecycle scope on the main
                // dispatcher. The Boolean argument may be null.
                LifecycleEventHandler.launch(lifecycleScope, AppDispatchers.main, null, BaseActivity.SignInSyncCoroutine(
                    context, listener, null
                ), 2)
                Unit
            }

            else -> {
                val fragmentNavigator = target as FragmentNavigator
                val backStackEntry = it as ArticleEntry
                // Every other index, including negative ones, builds an entry lambda for the
                // navigator.
                EntryDispatchLambda(1, fragmentNavigator, backStackEntry)
            }
        }
    }
}

package unnamed

import android.app.Activity
import com.zoho.salesiq.SalesIQApplication
import io.reactivex.functions.Consumer

/**
 * SalesIQApplication's callbacks. Type 6 is handed each activity the app creates
 * (LifecycleTrackingActivityLifecycleCallbacks) and draws its system bars for the app theme; type
 * 23 is RxJava's error handler: an error no subscriber could take is logged, not thrown.
 */
class AppCallback(private val type: Int) : (Activity) -> Unit, Consumer<Throwable> {

    override fun invoke(activity: Activity) {
        SalesIQApplication.applyBarsAppearance(SalesIQApplication.getAppContext(), activity)
    }

    override fun accept(error: Throwable) {
        AppLogger3.logWithLevel(6, "RxJava", "Undelivered error: $error")
    }
}

package unnamed

import android.view.View
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.ui.customviews.FormInputBaseView

// Observes the input's error only while the view is attached to a window.
class ErrorAttachListener(
    view: FormInputBaseView,
    val input: Form.Input,
) : View.OnAttachStateChangeListener {
    /**
     * The same dispatcher instance is passed to f on attach and to j on detach.
     */
    val errorListener = ObserverDispatcher(view, 2)

    override fun onViewAttachedToWindow(v: View) {
        // Nothing is observed when the input has no error.
        input.error?.f(errorListener)
    }

    override fun onViewDetachedFromWindow(v: View) {
        input.error?.j(errorListener)
    }
}

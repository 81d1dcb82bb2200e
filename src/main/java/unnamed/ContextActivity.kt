package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity a context belongs to: unwraps ContextWrappers (dialog and theme wrappers) until an
 * Activity is found; null for an application or service context.
 */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

package unnamed

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Snackbar.make with an optional context (null: the view's, as Snackbar.make(View, ...) does). */
object SnackbarBuilder {
    @JvmStatic
    fun make(context: Context?, view: View, text: CharSequence, duration: Int): Snackbar =
        if (context == null) Snackbar.make(view, text, duration) else Snackbar.make(context, view, text, duration)
}

package unnamed

import android.view.View
import kotlin.jvm.functions.Function1

object ViewWrapperFactory : Function1<View, ViewWrapper> {
    /**
     * Builds a new wrapper on every call; the factory keeps no views.
     */
    override fun invoke(view: View) = ViewWrapper(view)
}

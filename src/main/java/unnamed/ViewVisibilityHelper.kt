/*
 * Holds a default visibility implementation, an optional reflectively created platform
 * implementation, and a helper that applies one visibility value to every view in a list.
 */
package unnamed

import android.view.View

abstract class ViewVisibilityHelper {
  companion object {
    @JvmField
    val defaultImpl: DefaultVisibilityImpl = DefaultVisibilityImpl()

    // Created reflectively; stays null when the implementation cannot be instantiated.
    @JvmField
    val platformImpl: VisibilityImpl? = try {
          // getDeclaredConstructor needs a no-argument constructor, and a failing cast to
          // VisibilityImpl is caught below as well.
          PlatformVisibilityImpl::class.java.getDeclaredConstructor().newInstance() as VisibilityImpl
        } catch (e: Exception) {
          null
        }

    @JvmStatic
    fun setViewsVisibility(views: ArrayList<View>, visibility: Int) {
      for (view: View in views) {
        view.visibility = visibility
      }
    }
  }
}

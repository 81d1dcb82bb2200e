/*
 * Dispatches a four-argument call by kind. Kind 0 forwards the first three arguments to a captured
 * three-argument handler and returns Unit; kind 1 passes the query to an interceptor and returns a
 * new SQLiteCursor; every other kind marks a bottom sheet as submitting, expands it and returns
 * Unit. The target must match the kind's cast or the call throws.
 */
package unnamed

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.salesiq.presentation.widgets.customviews.NavigationBottomSheet

@Suppress("UNCHECKED_CAST")
class MultiActionInvoker(
    val kind : Int,
    val target : Any?) : (Any?, Any?, Any?, Any?) -> Any {
    override fun invoke(
        p0 : Any?,
        p1 : Any?,
        p2 : Any?,
        p3 : Any?) : Any {
        return when (kind) {
            0 -> {
                val handler = target as ((l2b?, l2b?, Float) -> Unit)
                val zoom = p0 as l2b?
                val pan = p1 as l2b?
                val rotationChange = p2 as Float


                // Only cast, never passed to the handler, but a null or non-Float fourth argument
                // still throws here.
                val density = (p3 as Float)


                handler(
                    zoom,
                    pan,
                    rotationChange,
                )
                Unit
            }
            1 -> {
                val interceptor = target as ete
                val srcDb = p0 as SQLiteDatabase?
                val driver = p1 as SQLiteCursorDriver?
                val provider = p2 as String?
                val sqLiteQuery = p3 as SQLiteQuery?
                sqLiteQuery!!
                // A null query fails at the preceding !! before the interceptor sees it; the
                // cursor is built from the same query after the interceptor call.
                interceptor.o(tk6(sqLiteQuery))
                SQLiteCursor(driver, provider, sqLiteQuery)
            }
            else -> {
                val sheet = target as NavigationBottomSheet
                // The flag is set even when behavior is null, in which case the state change is
                // skipped.
                sheet.isSubmitting.value = true
                sheet.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                Unit
            }
        }
    }
}

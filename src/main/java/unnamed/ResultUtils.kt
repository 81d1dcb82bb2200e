package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zoho.navigationresult.FragmentResultActivity

/**
 * Used by BottomSheetFragment (send the article/FAQ to the chat, then close): the
 * navigation-result library's "go back with a result" call. The screen that navigated here with
 * requestCode gets result in its onFragmentResult.
 */
object ResultUtils {
    @JvmStatic
    fun sendResult(fragment: Fragment, requestCode: Int, result: Bundle) {
        (fragment.requireActivity() as FragmentResultActivity).navigateUp(requestCode, result)
    }
}

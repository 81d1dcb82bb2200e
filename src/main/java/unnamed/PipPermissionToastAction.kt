/*
 * Shows a long toast with the no-PiP-permission string. The function is declared suspend, but its
 * body never suspends.
 */
package unnamed

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zoho.rtcp_player.R

internal class PipPermissionToastAction(
    private val activity: AppCompatActivity,
) {

    suspend operator fun invoke() {
        Toast.makeText(
            activity,
            R.string.streaming_no_pip_permission,
            Toast.LENGTH_LONG,
        ).show()
    }
}

package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The app's alert-dialog builder: appcompat's AlertDialog.Builder under the name its Java and
 * Kotlin callers use (ThemedAlertDialog extends it).
 */
open class AlertDialogBuilder2(context: Context) : AlertDialog.Builder(context)

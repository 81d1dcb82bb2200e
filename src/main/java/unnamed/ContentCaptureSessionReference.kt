/*
 * Supplies a ContentCaptureSessionCompat for the held view when invoked. It returns null below API
 * 29, or when the view has no content capture session.
 */
package unnamed

import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession

internal class ContentCaptureSessionReference(
    private val receiver: View
) : () -> ContentCaptureSessionCompat? {
    override fun invoke(): ContentCaptureSessionCompat? {
        val view = receiver
        val contentCaptureCompatImpl = ContentCaptureCompatHost.instance
        // On API 30 and up, LocaleContextApi30.prepareForCapture runs on the view before the
        // session lookup.
        if (Build.VERSION.SDK_INT >= 30) {
            LocaleContextApi30.prepareForCapture(view)
        }
        if (Build.VERSION.SDK_INT >= 29) {
            val contentCaptureSession = AccessibilityCompat.getContentCaptureSession(view)
            if (contentCaptureSession != null) {
                return ContentCaptureSessionCompat(contentCaptureSession, view)
            }
        }
        return null
    }
}

package unnamed

import com.zoho.salesiq.util.SalesIQUtil

/**
 * Helpers the transcript mappers and views call: file sizes in megabytes and HTML unescaping
 * (the latter is SalesIQUtil.unescapeHtml).
 */
object TranscriptMessageUtils {

    /** Bytes as megabytes (1 MB = 1024 * 1024 bytes). */
    fun bytesToMegabytes(bytes: Long): Double = bytes / (1024.0 * 1024.0)

    fun unescapeHtml(text: String?): String? = SalesIQUtil.unescapeHtml(text)
}

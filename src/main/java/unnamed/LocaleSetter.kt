/*
 * Applies a language code through the shared locale handler, logging any failure instead of
 * throwing it.
 */
package unnamed

import android.content.Context

import com.zoho.livechat.android.utils.LiveChatUtil

class LocaleSetter(
    private val context: Context,
    private val languageCode: String
) {
    suspend fun invoke(): Result<Unit?> {
        // With no handler set, this is a success holding null.
        return runCatching { LocaleBridge.localeHandler?.setLocale(context, languageCode) }
            .onFailure { exception -> LiveChatUtil.log(exception) }
    }
}

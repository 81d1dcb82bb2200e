package unnamed

import io.reactivex.functions.Consumer

/**
 * One instance serves many callback interfaces; each method branches on kind, so a kind only has
 * meaning for the interface whose method checks it.
 */
class MultiTypeHandler(@JvmField val kind: Int) : Consumer<Any?> {

    override fun accept(t: Any?) {
        // A non-Boolean argument throws ClassCastException here; null passes the cast and is
        // forwarded unchanged. The status sync's result becomes the initial-sync flag (the
        // cache's articlesLoading, which SessionManager reads as initialSyncCompleted); posted,
        // as this runs on an io thread.
        t as Boolean?
        ArticlesAndFaqsCache.getInstance().articlesLoading.postValue(t)
    }

    fun openContactUri(uri: String) {
        var address = uri
        // Strip the scheme so only the address or number remains
        if (address.startsWith("mailto:")) {
            // replace removes every occurrence, not just the prefix, so "mailto:a" becomes "a".
            address = address.replace("mailto:", "")
        }
        // This runs after the mailto step, so "mailto:tel:x" loses both schemes.
        if (address.startsWith("tel:")) {
            address = address.replace("tel:", "")
        }
        // When nothing is left after stripping, nothing is copied to the clipboard.
        if (address.isNotEmpty()) {
            AppUtils.copyToClipboard(address)
        }
    }
}

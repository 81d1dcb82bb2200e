/*
 * Holds the values shared by credential requests: the begin-get option, subtitle, hint,
 * auto-select flag and an optional request id. All are fixed at construction for subclasses to
 * build on.
 */
package unnamed

abstract class CredentialRequestBase(
    requestId: String?,
    beginGetCredentialOption: BeginGetCredentialOption,
    subtitle: CharSequence?,
    allowAutoSelect: Boolean,
    hint: CharSequence?
) {
    /**
     * This is private, so the id is read only through getRequestId, which subclasses may override.
     */
    private val mRequestId: String?
    @JvmField
    val beginGetCredentialOption: BeginGetCredentialOption

    @JvmField
    val subtitle: CharSequence?
    @JvmField
    val allowAutoSelect: Boolean
    @JvmField
    val hint: CharSequence?

    init {
        mRequestId = requestId
        this.beginGetCredentialOption = beginGetCredentialOption
        this.subtitle = subtitle
        this.allowAutoSelect = allowAutoSelect
        this.hint = hint
    }

    /**
     * Returns the request id that identifies this request.
     */
    open fun getRequestId(): String? {
        return mRequestId
    }

    companion object
}

package unnamed

/**
 * Parses a `type/subtype` string followed by optional parameters into a [LogFormatter].
 */
internal class VersionConstraintParser {
    val any: LogFormatter get() = LogFormatter.ANY

    /**
     * Parses a `type/subtype` string into its representation.
     *
     * @param value string of the form `type/subtype` with optional parameters
     * @return parsed value, or [any] for a blank string or a lone "*"
     * @throws BadContentTypeException if the type or subtype part is malformed
     */
    fun parse(value: String): LogFormatter {
        if (value.isBlank()) return any

        var type: String? = null
        var charset: String? = null
        // Only the first header value is parsed. Any further values are ignored.
        val ph = parseHeaderValues(value).first()
        val mediaType = ph.value
        val parameters = ph.params
        mediaType.apply {
            // Splits at the first '/'. A second '/' lands in the subtype and is rejected below.
            with(indexOf('/')) {
                if (this == -1) { // Wildcard type + no subtype "*"
                    if (trim() != "*") throw BadContentTypeException(value)
                    return any
                } else { // Standard type + subtype
                    type = substring(0, this).trim()
                    if (type?.isEmpty() == true) throw BadContentTypeException(value)
                    charset = substring(this + 1).trim()
                    // Rejects inner spaces only. "text /plain" passes after trimming, but "te
                    // xt/plain" throws.
                    if (type?.contains(' ') == true || charset?.contains(' ') == true) throw BadContentTypeException(value)
                    if (charset?.isEmpty() == true || charset?.contains('/') == true) throw BadContentTypeException(value)
                }
            }
        }
        // Both parts are assigned on the only path that reaches here, so the !! never throws.
        return LogFormatter(type!!, charset!!, parameters)
    }
}

package unnamed

/**
 * The hash folds in token, authType 13, osCode ANDROID and dName in that order, multiplying by 31
 * each step.
 */
data class WmsCredentials(
    val token: String,
    val dName: String,
) {
    // authType and osCode are the same for every credential, so they are not stored.
    override fun hashCode(): Int {
        var result = token.hashCode()
        result = result * 31 + "13".hashCode()
        result = result * 31 + "ANDROID".hashCode()
        return result * 31 + dName.hashCode()
    }

    override fun toString(): String =
        "WMSCredentials(token=$token, authType=13, osCode=ANDROID, dName=$dName)"
}

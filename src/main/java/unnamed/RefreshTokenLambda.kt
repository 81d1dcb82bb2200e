package unnamed

/** Refreshes the access token of [userId] with its stored refresh token. */
internal class RefreshTokenLambda(
    private val userId: String?
) {
    suspend operator fun invoke() {
        // The token lookup runs before the user id check, so a null user id with no stored token
        // gets the refresh token error.
        val isConfigRefresh = ClientAccessToken.tokenStrings[userId]
            ?: throw ApiException("Refresh token is null! Check whether you called set() function.", null)

        if (userId == null) throw ApiException("User id is missing!", null)
        ClientAccessToken.refreshAccessToken(userId, isConfigRefresh, ClientAccessToken.fetchTimes[userId] ?: "")
    }
}

/*
 * Refreshes the access token stored under url using its saved refresh token and fetch time.
 */
package unnamed

private suspend fun refreshToken(url: String?) {
    val refreshToken =
        ClientAccessToken.tokenStrings[url] ?: throw ApiException("Refresh token is null! Check whether you called set() function.", null)
    if (url == null) throw ApiException("User id is missing!", null)
    // A missing fetch time defaults to empty.
    val fetchTime = ClientAccessToken.fetchTimes[url] ?: ""
    ClientAccessToken.refreshAccessToken(url, refreshToken, fetchTime)
}

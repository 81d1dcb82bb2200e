/*
 * Keeps client credentials and per-user token maps, and refreshes a user's access token through
 * the injected refreshTokenAPI. The credential fields and refreshTokenAPI must all be assigned
 * before the first refresh, because reading an unset lateinit property throws. forceUpdate starts
 * a refresh on the IO dispatcher and logs any exception instead of rethrowing it.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.HashMap

internal object ClientAccessToken {

    lateinit var clientId :String
    lateinit var clientSecret :String
    lateinit var redirectUri :String
    lateinit var grantType :String
    var useCachedValue: Boolean = false;
    lateinit var refreshTokenAPI: (suspend (params: Array<String>) -> RTCPMeetingsClientResult<RefreshTokenResponse>)

    val tokenCache = HashMap<String, String>()
    val tokenStrings = HashMap<String, String>()
    val expiryTimes = HashMap<String, Long>()
    val fetchTimes = HashMap<String, Long>()

    private val mutex = Mutex()

    suspend fun refreshAccessToken(
        currentUser: String,
        key: String,
        refreshToken: String
    ) {
        // The mutex makes refreshes run one at a time, including the API call, so map writes from
        // concurrent refreshes do not interleave.
        return mutex.withLock {

            val result = refreshTokenAPI.invoke(
                arrayOf(currentUser, key, refreshToken, clientId, clientSecret, redirectUri, grantType)
            )

            if (result.isSuccess) {
                val response = result.value
                tokenCache.put(currentUser, response.getAccessToken())
                // With useCachedValue set, tokenStrings gets the same value as tokenCache;
                // otherwise it gets accessTokenValue.
                tokenStrings.put(currentUser, if (useCachedValue) response.getAccessToken() else response.accessTokenValue)
                // expiresIn is added to the current time as is
                response.expiresIn?.let {
                    expiryTimes[currentUser] = it.toLong() + System.currentTimeMillis()
                }
            }
            // A failed result stores nothing and surfaces as an ApiException carrying the error's
            // code and message.
            if (!result.isSuccess) {
                val error = result.error as RTCPMeetingsClientResult.Error
                throw ApiException(error.code, error.message)
            }

        }
    }

    fun forceUpdate(currentUser:String) {
        Logger.log(5, null,"ClientAccessTokenImpl forceUpdate $currentUser " )
        CoroutineLauncher.launch(Dispatchers.IO) {
            try {
                refreshAccessToken(
                    currentUser, tokenStrings[currentUser] ?: "",
                    fetchTimes[currentUser]?.toString() ?: ""
                )
            } catch (e: Exception) {
                Logger.log(6, e,"ClientAccessTokenImpl forceUpdate137 " + e.printStackTrace())
            }
        }
    }

}

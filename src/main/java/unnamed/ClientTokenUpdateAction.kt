/*
 * Builds a suspend action that sends tokens to the remote API, returns failures unchanged, and on
 * success writes the returned value into the session state before reapplying token state.
 */
package unnamed

// Sends the given client tokens and applies the returned values to the meeting state.
fun MeetingClientImpl.clientTokenUpdateAction(): suspend (Array<String>) -> ApiResult2 = action@{ tokens ->
 val result = remoteApi.updateClientToken(*tokens).toApiResult2()
 if (!result.isSuccess()) {
  return@action result
 }
 val resultValue = (result.value() as ClientTokenResponse)
 val currentState = meetingState
 // Read before the update so applyTokenState gets whether the session was active before the new
 // value arrived.
 val oldAccessTokenValid = currentState.session ?.isActive() == true
 resultValue.value ?.let { value ->
  currentState.session ?.let { session -> session.valueState.updateState(null, value) }
 }
 val accessTokenExpiryTime = currentState.session ?.options ?.let { options ->
  options.source.items() ?.let { CollectionUtils.firstOrNull(it) as Int? }
 }
 MeetingClientImpl.applyTokenState(this, oldAccessTokenValid, accessTokenExpiryTime)
 result.withData(ClientTokenResponse(resultValue.value, resultValue.token))
}

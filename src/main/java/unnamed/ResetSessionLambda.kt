/*
 * Resets the RTC manager first, then calls enableVideo with an UNDEFINED audio action and false.
 */
package unnamed

private suspend fun MeetingClientImpl.resetSessionLambda() {
                    rtcManager.reset()
                    enableVideo(AudioAction.UNDEFINED, false)
                }

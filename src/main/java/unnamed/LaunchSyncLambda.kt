/*
 * Builds a suspend lambda that calls updateSpeaking on store.meetingDao, with key as
 * privateStateId and value as privateMeetingId.
 */
package unnamed

@Suppress("FunctionName")
internal fun LaunchSyncLambda(store: MeetingsClient, key: String, value: String): suspend CoroutineScope2.() -> Unit {
    return { ThemeUtils.runWith(store.meetingDao) { meeting -> meeting.updateSpeaking(
        privateStateId = key,
        privateMeetingId = value,
    ) } }
}

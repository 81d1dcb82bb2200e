/*
 * Stores a JSON map of addresses in the meeting state and records one port state per entry. Each
 * entry needs an "ip" string and an "isWhiteListed" boolean, and the !! throws if either is
 * missing. When all entries are recorded, the port snapshot is pushed to the connection state and
 * the raw map is logged.
 */
package unnamed

class IpAddressMapHandler(
    private val meetingClient: MeetingClientImpl
) : (JsonObject2) -> Unit {
    override fun invoke(addressMap: JsonObject2) {
        meetingClient.meetingState.addressMap = addressMap

        val meetingClientImpl = meetingClient
        for ((key, value) in addressMap.members.entries) {
            with(meetingClientImpl.meetingState) {
                val ip = value.asObject.get("ip")?.asPrimitive?.asString!!
                val isWhiteListed = value.asObject.get("isWhiteListed")?.asPrimitive?.asBoolean!!
                val ipv4Address = ip.split(":")
                portStore.setPortState(
                    key,
                    ipv4Address.first(),
                    getFromEnd(2, ipv4Address),
                    if (isWhiteListed) PortPolicy.ALLOWED else PortPolicy.BLOCKED
                )
            }
        }

        val meetingClientImpl2 = meetingClient
        with(meetingClientImpl2.meetingState) {
            // This runs after the loop, so the snapshot includes every entry from this map.
            connectionState.update(null, portStore.snapshot())
        }

        meetingClientImpl.eventLogger.logEvent(
            AudioAction.IP_VERSION_INFO,
            ConnectionModeCompanion.INTERMEDIATE,
            null,
            payload = IpInfoPayload(addressMap.toString())
        )
        Logging2.logger
    }
}

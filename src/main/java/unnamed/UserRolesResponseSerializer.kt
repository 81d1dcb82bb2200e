/*
 * Reads and writes UserRolesResponse as a structure of three nullable role-details elements, each
 * handled by UserRoleDetailsResponseSerializer. Deserializing loops over the element indices that
 * the decoder reports, keeps each value in a local, and records which elements appeared in a bit
 * mask, which is passed to the constructor as seen1. Serializing writes all three elements in
 * index order, nulls included.
 */
package unnamed

internal object UserRolesResponseSerializer : GeneratedSerializer<UserRolesResponse> {
    /**
     * The order in which elements are added fixes indices 0, 1 and 2, which deserialize and
     * serialize both rely on.
     */
    override val descriptor: SerialDescriptor = GeneratedDescriptor("com.zoho.rtcplatform.meetingsclient.data.remote.entities.UserRolesResponse", this, 3).apply {
        addElement("CALL_PRIMARY_ADMIN", false)
        addElement("CALL_SECONDARY_ADMIN", false)
        addElement("CALL_PARTICIPANT", false)
    }

    /**
     * Holds one child serializer per element, in the same index order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(wrapIfNeeded(UserRoleDetailsResponseSerializer), wrapIfNeeded(UserRoleDetailsResponseSerializer), wrapIfNeeded(UserRoleDetailsResponseSerializer))
    }

    override fun deserialize(decoder: Decoder): UserRolesResponse {
        // Each element seen sets one bit. For example, primary admin and participant only give 0x1
        // | 0x4 = 5.
        var `field$mask0` = 0
        var localCallPrimaryAdmin: UserRoleDetailsResponse? = null
        var localCallSecondaryAdmin: UserRoleDetailsResponse? = null
        var localCallParticipant: UserRoleDetailsResponse? = null
        // The loop continues while this flag is true; the end marker -1 flips it to false.
        var `local$done` = true

        val input = decoder.beginStructure(descriptor)
        while (`local$done`) {
            when (val i = input.decodeElementIndex(descriptor)) {
                0 -> {
                    // The local's previous value goes in as oldValue, and the returned value
                    // replaces it.
                    localCallPrimaryAdmin = input.getMissingFieldException<UserRoleDetailsResponse>(
                        descriptor = descriptor,
                        index = 0,
                        serializer = UserRoleDetailsResponseSerializer,
                        oldValue = localCallPrimaryAdmin
                    )

                    `field$mask0` = `field$mask0` or 0x1
                }
                1 -> {
                    localCallSecondaryAdmin = input.getMissingFieldException<UserRoleDetailsResponse>(
                        descriptor = descriptor,
                        index = 1,
                        serializer = UserRoleDetailsResponseSerializer,
                        oldValue = localCallSecondaryAdmin
                    )

                    `field$mask0` = `field$mask0` or 0x2
                }
                2 -> {
                    localCallParticipant = input.getMissingFieldException<UserRoleDetailsResponse>(
                        descriptor = descriptor,
                        index = 2,
                        serializer = UserRoleDetailsResponseSerializer,
                        oldValue = localCallParticipant
                    )

                    `field$mask0` = `field$mask0` or 0x4
                }
                -1 -> `local$done` = false
                else -> throw UnknownFieldException(i)
            }
        }
        // Called once, after the loop has ended.
        input.clear(descriptor)
        // Elements that never appeared stay null, with their mask bits left at 0.
        return UserRolesResponse(
            seen1 = `field$mask0`,
            callPrimaryAdmin = localCallPrimaryAdmin,
            callSecondaryAdmin = localCallSecondaryAdmin,
            callParticipant = localCallParticipant
        )
    }

    /**
     * Nullable element encoding writes all three roles even when they are null.
     */
    override fun serialize(encoder: Encoder, value: UserRolesResponse) {
        val output = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, UserRoleDetailsResponseSerializer, value.callPrimaryAdmin)
        output.encodeNullableSerializableElement(descriptor, 1, UserRoleDetailsResponseSerializer, value.callSecondaryAdmin)
        output.encodeNullableSerializableElement(descriptor, 2, UserRoleDetailsResponseSerializer, value.callParticipant)
        output.endStructure(descriptor)
    }
}

/*
 * Serializes ConferenceActionPayload as a five-element structure whose indices are fixed by the
 * descriptor. serialize writes each element in index order. deserialize reads indices until -1,
 * fills locals and builds a presence mask that goes to the payload constructor. Every element is
 * nullable, so a missing element stays null but leaves its mask bit clear.
 */
package unnamed

object HandleUpdateUserInfoResponseSerializer : GeneratedFieldSerializer<ConferenceActionPayload> {

	/**
	 * Element names are the wire keys. The fifth is actionid while the property is actionId, so
	 * the name added here, not the property, decides the key.
	 */
	override val descriptor: GeneratedDescriptor =
		GeneratedDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleUpdateUserInfoResponse", this, 5)
			.apply {
				addElement("conferenceId", false)
				addElement("messageTime", false)
				addElement("module", false)
				addElement("participant", false)
				addElement("actionid", false)
			}

	/**
	 * The order must match the descriptor indices: strings at 0, 2 and 4, the long at 1 and the
	 * participant at 3, each wrapped as nullable.
	 */
	override fun childSerializers(): Array<ValueSerializer<*>> {
		val string = StringValueSerializer
		return arrayOf(
			NullableSerializers.nullable(string),
			NullableSerializers.nullable(LongValueSerializer),
			NullableSerializers.nullable(string),
			NullableSerializers.nullable(ParticipantInfoSerializer),
			NullableSerializers.nullable(string)
		)
	}

	override fun serialize(ni: ValueEncoder, value: ConferenceActionPayload) {
		val descriptor = descriptor
		val beg = ni.beginStructure(descriptor)
		val string = StringValueSerializer
		beg.encodeNullableElement(descriptor, 0, string, value.conferenceId)
		beg.encodeNullableElement(descriptor, 1, LongValueSerializer, value.messageTime)
		beg.encodeNullableElement(descriptor, 2, string, value.module)
		beg.encodeNullableElement(descriptor, 3, ParticipantInfoSerializer, value.participant)
		beg.encodeNullableElement(descriptor, 4, string, value.actionId)
		beg.endStructure(descriptor)
	}

	public override fun deserialize(kd: ValueDecoder): ConferenceActionPayload {
		val descriptor = descriptor
		val inn = kd.beginStructure(descriptor)
		// Bit mask of the elements that were present
		var seen = 0
		var conferenceId: String? = null
		var messageTime: Long? = null
		var module: String? = null
		var participant: ParticipantInfo? = null
		var actionId: String? = null
		var reading = true

		// Elements may arrive in any order. Each index sets bit 1 shl index; for example,
		// receiving only module and actionid gives seen = 4 or 0x10 = 0x14.
		while (reading) {
			val index = inn.decodeElementIndex(descriptor)
			when (index) {
				-1 -> {
					reading = false
				}
				0 -> {
					conferenceId = inn.decodeNullableElement(descriptor, 0, StringValueSerializer, conferenceId) as String?
					seen = seen or 1
				}
				1 -> {
					messageTime = inn.decodeNullableElement(descriptor, 1, LongValueSerializer, messageTime) as Long?
					seen = seen or 2
				}
				2 -> {
					module = inn.decodeNullableElement(descriptor, 2, StringValueSerializer, module) as String?
					seen = seen or 4
				}
				3 -> {
					participant = inn.decodeNullableElement(descriptor, 3, ParticipantInfoSerializer, participant) as ParticipantInfo?
					seen = seen or 8
				}
				4 -> {
					actionId = inn.decodeNullableElement(descriptor, 4, StringValueSerializer, actionId) as String?
					seen = seen or 0x10
				}
				else -> throw UnknownElementException(index)
			}
		}
		// The structure is closed only after the loop has seen -1 and before the result is built.
		inn.endStructure(descriptor)
		return ConferenceActionPayload(seen, conferenceId, messageTime, module, participant, actionId)
	}

}

/*
 * Reads and writes a structure of three Boolean flags, audio, video and screen, at element indices
 * 0, 1 and 2. deserialize loops over decoded element indices until -1 and records in a bit mask
 * which flags were seen; that mask goes to the DownStreamResponse constructor. serialize writes
 * each flag only when it is true or the encoder asks for defaults.
 */
package unnamed

object DownStreamResponseSerializer : GeneratedSerializer {

	override val descriptor: SerialDescriptor =
		GeneratedDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleReInitResponse.DownStreamResponse", this, 3).apply {
			addElement("audio", isOptional = true)
			addElement("video", isOptional = true)
			addElement("screen", isOptional = true)
		}

	override fun childSerializers(): Array<KSerializer<*>> {
		return arrayOf(BooleanSerializer, BooleanSerializer, BooleanSerializer)
	}

	override fun deserialize(decoder: Decoder2): Any {
		val serialDesc = descriptor
		var shouldContinue = true
		// Bit 0x1 marks audio as read, 0x2 video and 0x4 screen, so reading only video gives a
		// mask of 2.
		var elementReadMask = 0
		var audio = false
		var video = false
		var screen = false

		val input = decoder.beginStructure(serialDesc)
		while (shouldContinue) {
			// getSize yields the next element index here; any index outside -1 to 2 throws
			// UnknownFieldException.
			when (val elementIndex = input.getSize(serialDesc)) {
				-1 -> shouldContinue = false
				0 -> {
					audio = input.getBoolean(serialDesc, 0)
					elementReadMask = elementReadMask or 0x1
				}
				1 -> {
					video = input.getBoolean(serialDesc, 1)
					elementReadMask = elementReadMask or 0x2
				}
				2 -> {
					screen = input.getBoolean(serialDesc, 2)
					elementReadMask = elementReadMask or 0x4
				}
				else -> throw UnknownFieldException(elementIndex)
			}
		}
		input.endStructure(serialDesc)

		return DownStreamResponse(elementReadMask, audio, video, screen)
	}

	override fun serialize(encoder: Encoder2, value: Any) {
		val typedValue = value as DownStreamResponse
		val serialDesc = descriptor
		val output = encoder.beginStructure(serialDesc)
		// A false flag is left out unless shouldEncodeDefaults is true.
		if (output.shouldEncodeDefaults(serialDesc) || typedValue.audio) {
			output.encodeBooleanElement(serialDesc, 0, typedValue.audio)
		}
		if (output.shouldEncodeDefaults(serialDesc) || typedValue.video) {
			output.encodeBooleanElement(serialDesc, 1, typedValue.video)
		}
		if (output.shouldEncodeDefaults(serialDesc) || typedValue.screen) {
			output.encodeBooleanElement(serialDesc, 2, typedValue.screen)
		}
		output.endStructure(serialDesc)
	}
}

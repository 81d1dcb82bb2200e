/*
 * Converts MuteSettings to and from a four-element structure with kotlinx.serialization. The
 * descriptor fixes the element order as muted, time, excludedIds, unmuteRestricted, and both
 * directions use those indices. deserialize fills local variables by element index and sets one
 * bit per element read, then passes that mask with the values to the MuteSettings constructor.
 * serialize writes the fields back in the same order. Both directions take the excludedIds
 * serializer from MuteSettings.childSerializers at index 2.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AudioMuteAllResponseSerializer : GeneratedSerializer<MuteSettings> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleOfferSDPResponse.AudioMuteAllResponse",
        this,
        4
    ).apply {
        // The second argument flags an element optional: muted and unmuteRestricted are optional,
        // while time and excludedIds are not, though both may hold null.
        addElement("muted", true)
        addElement("time", false)
        addElement("excludedIds", false)
        addElement("unmuteRestricted", true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // The array order must match the descriptor indices; slot 2 reuses the list serializer
        // from MuteSettings, wrapped to accept null.
        val childSerializers = MuteSettings.childSerializers
        return arrayOf(
            Boolean.serializer(),
            Long.serializer().nullable,
            (childSerializers[2] as KSerializer<Any>).nullable,
            Boolean.serializer()
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): MuteSettings {
        return decoder.decodeStructure(descriptor) {
            // One bit per element that was read
            var seen = 0
            // These values stand when an element is absent from the input: false for both booleans
            // and null for time and excludedIds.
            var muted = false
            var time: Long? = null
            var excludedIds: List<String>? = null
            var unmuteRestricted = false

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        muted = decodeBooleanElement(descriptor, 0)
                        // Bits 1, 2, 4 and 8 map to indices 0 to 3; for example, input holding
                        // only muted and time leaves seen at 3.
                        seen = seen or 1
                    }
                    1 -> {
                        // The current value is passed as the previous value the decoder may build
                        // on.
                        time = decodeNullableSerializableElement(descriptor, 1, Long.serializer(), time)
                        seen = seen or 2
                    }
                    2 -> {
                        excludedIds = decodeNullableSerializableElement(
                            descriptor,
                            2,
                            MuteSettings.childSerializers[2] as KSerializer<List<String>>,
                            excludedIds
                        )
                        seen = seen or 4
                    }
                    3 -> {
                        unmuteRestricted = decodeBooleanElement(descriptor, 3)
                        seen = seen or 8
                    }
                    // DECODE_DONE ends the loop; any other index outside 0 to 3 throws
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }

            // The bit mask comes first, ahead of the four decoded values.
            MuteSettings(seen, muted, time, excludedIds, unmuteRestricted)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: MuteSettings) {
        encoder.encodeStructure(descriptor) {
            // A false muted is left out unless the format asks for defaults, so decoding falls
            // back to the same false.
            if (value.muted || shouldEncodeElementDefault(descriptor, 0)) {
                encodeBooleanElement(descriptor, 0, value.muted)
            }

            // time and excludedIds are written every time, even when null.
            encodeNullableSerializableElement(descriptor, 1, Long.serializer(), value.time)

            encodeNullableSerializableElement(
                descriptor,
                2,
                MuteSettings.childSerializers[2] as KSerializer<List<String>>,
                value.excludedIds
            )

            // Index 3 follows the same rule as muted: it is written only when true or when
            // defaults are requested.
            if (value.unMuteRestricted || shouldEncodeElementDefault(descriptor, 3)) {
                encodeBooleanElement(descriptor, 3, value.unMuteRestricted)
            }
        }
    }
}

/*
 * Reads and writes an IceCandidate as a three-element structure: sdpMLineIndex as a nullable Int,
 * and candidate and sdpMid as nullable Strings. Deserialize takes the element indices in whatever
 * order the decoder reports them and records each one seen in a bitmask. It passes that mask to
 * the IceCandidate constructor together with the values. Serialize writes all three elements in
 * fixed index order, nulls included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object RemoteIceCandidatesResponseSerializer : GeneratedSerializer<IceCandidate> {
    /**
     * Element order 0, 1, 2 must match childSerializers and the index cases in deserialize and
     * serialize; all three are declared non-optional.
     */
    override public val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.zoho.rtcplatform.meetingsclient.data.wms.entities.RemoteIceCandidatesResponse", this, 3
    ).apply {
        addElement("sdpMLineIndex", false)
        addElement("candidate", false)
        addElement("sdpMid", false)
    }

    override public fun childSerializers(): Array<KSerializer<*>> {
        // Both String elements share one nullable serializer, and the array order mirrors the
        // descriptor indices.
        val intNullable0: KSerializer<Int?> = IntSerializer.nullable
        val stringNullable0: KSerializer<String?> = StringSerializer.nullable
        return arrayOf(intNullable0, stringNullable0, stringNullable0)
    }

    override public fun deserialize(decoder: Decoder): IceCandidate {
        // Despite its name, this is a seen-elements mask: bit 0 is sdpMLineIndex, bit 1 is
        // candidate and bit 2 is sdpMid. For example, input with only candidate and sdpMid gives
        // 0b110 = 6.
        var isExplicitNull = 0

        var sdpMLineIndex: Int? = null
        var candidate: String? = null
        var sdpMid: String? = null
        val descriptor = this.descriptor
        val decoder = decoder.beginStructure(descriptor)

        var doInput = true
        while (doInput) {
            when (val decodeElementIndex = decoder.decodeElementIndex(descriptor)) {
                -1 -> doInput = false
                0 -> {
                    // The previous value is passed in, so a repeated key decodes over it; the bit
                    // is set even when the decoded value is null.
                    sdpMLineIndex = decoder.decodeNullableSerializableElement(descriptor, 0, IntSerializer, sdpMLineIndex)
                    isExplicitNull = isExplicitNull or 0b00000001
                }

                1 -> {
                    candidate = decoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, candidate)
                    isExplicitNull = isExplicitNull or 0b00000010
                }

                2 -> {
                    sdpMid = decoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, sdpMid)
                    isExplicitNull = isExplicitNull or 0b00000100
                }

                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }

        decoder.endStructure(descriptor)
        // Fields missing from the input stay null here, and the mask goes in as seen1.
        return IceCandidate(
            seen1 = isExplicitNull, sdpMLineIndex = sdpMLineIndex, candidate = candidate, sdpMid = sdpMid
        )
    }

    override public fun serialize(encoder: Encoder, value: IceCandidate) {
        val descriptor: SerialDescriptor = this.descriptor
        val encoder = encoder.beginStructure(descriptor)

        // Each element is written whether or not it is null, in the same index order as the
        // descriptor.
        encoder.encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.sdpMLineIndex)
        encoder.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.candidate)
        encoder.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.sdpMid)

        encoder.endStructure(descriptor)
    }
}

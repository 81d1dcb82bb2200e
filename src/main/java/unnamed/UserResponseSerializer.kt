/*
 * Converts `UserResponse` to and from seven elements in fixed index order: six nullable strings or
 * ints, then one boolean. Decoding accepts elements in whatever order the decoder reports them and
 * records each index read as a bit. The mask and the values are then passed to the `UserResponse`
 * constructor. Encoding writes the six nullable fields unconditionally and drops a false
 * `skipwaitingroom` unless the format asks for defaults.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@Suppress("DEPRECATION_ERROR")
public object UserResponseSerializer : GeneratedSerializer<UserResponse> {
    /**
     * The serial name is the full class name. Element indices 0–6 here must stay aligned with
     * `childSerializers`, the decode branches and the encode calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.meetingsclient.data.remote.entities.UserResponse", this, 7).apply {
        addElement("aclname", isOptional = false)
        addElement("aclvalue", isOptional = false)
        addElement("dname", isOptional = false)
        addElement("photourl", isOptional = false)
        addElement("state", isOptional = false)
        addElement("userid", isOptional = false)
        // The only optional element. When it is absent, the decoded value stays false and bit 64
        // stays clear.
        addElement("skipwaitingroom", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The array follows element order: String?, Int?, String?, String?, Int?, String?, then a
        // non-null Boolean at index 6.
        return arrayOf(StringSerializer.nullable, IntSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, IntSerializer.nullable, StringSerializer.nullable, BooleanSerializer)
    }

    override fun deserialize(decoder: Decoder): UserResponse {
        // Every element is read through this composite decoder, and `endStructure` must follow the
        // loop.
        @Suppress("NAME_SHADOWING") val decoder = decoder.beginStructure(descriptor)
        var i: Int = 0
        // Bit n is set when element n is read. Example: aclname, dname and skipwaitingroom give 1
        // | 4 | 64 = 69.
        var bitMask0: Int = 0
        var local0: String? = null
        var local1: Int? = null
        var local2: String? = null
        var local3: String? = null
        var local4: Int? = null
        var local5: String? = null
        var local6: Boolean = false
        loop@ while (true) {
            // Returns -1 when no elements remain, which ends the loop. Any index outside 0–6
            // throws `UnknownFieldException`.
            i = decoder.decodeElementIndex(descriptor)
            when (i) {
                -1 -> break@loop
                0 -> {
                    local0 = decoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, local0)
                    bitMask0 = bitMask0 or 1
                }

                1 -> {
                    local1 = decoder.decodeNullableSerializableElement(descriptor, 1, IntSerializer, local1)
                    bitMask0 = bitMask0 or 2
                }

                2 -> {
                    local2 = decoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
                    bitMask0 = bitMask0 or 4
                }

                3 -> {
                    local3 = decoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, local3)
                    bitMask0 = bitMask0 or 8
                }

                4 -> {
                    local4 = decoder.decodeNullableSerializableElement(descriptor, 4, IntSerializer, local4)
                    bitMask0 = bitMask0 or 16
                }

                5 -> {
                    local5 = decoder.decodeNullableSerializableElement(descriptor, 5, StringSerializer, local5)
                    bitMask0 = bitMask0 or 32
                }

                6 -> {
                    // Read as a plain boolean, unlike the nullable elements above.
                    local6 = decoder.decodeBooleanElement(descriptor, 6)
                    bitMask0 = bitMask0 or 64
                }

                else -> throw UnknownFieldException(i)
            }
        }
        decoder.endStructure(descriptor)
        // The mask comes first, followed by the values in index order.
        return UserResponse(bitMask0, local0, local1, local2, local3, local4, local5, local6)
    }

    override fun serialize(encoder: Encoder, value: UserResponse) {
        val output = encoder.beginStructure(descriptor)
        val skipwaitingroom = value.skipwaitingroom
        // The six nullable elements are written even when null.
        output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.aclname)
        output.encodeNullableSerializableElement(descriptor, 1, IntSerializer, value.aclvalue)
        output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.dname)
        output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.photourl)
        output.encodeNullableSerializableElement(descriptor, 4, IntSerializer, value.state)
        output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.userid)
        // Example: true is always written. False is written only when `shouldEncodeElementDefault`
        // returns true.
        if (output.shouldEncodeElementDefault(descriptor, 6) || skipwaitingroom != false) {
            output.encodeBooleanElement(descriptor, 6, skipwaitingroom)
        }
        output.endStructure(descriptor)
    }
}

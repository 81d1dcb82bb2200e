/*
 * Converts HandleAnswerSdpResponse to and from any kotlinx.serialization format through explicit
 * element calls. The descriptor fixes eight element names and their indices, and childSerializers,
 * deserialize and serialize all rely on that same index order. The list at index 2 takes its
 * serializer from HandleAnswerSdpResponse.childSerializers instead of a builtin. Deserialize
 * gathers fields into locals while recording in a bitmask which indices appeared, then hands the
 * mask and the values to the constructor. Serialize writes all eight elements in index order.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object HandleAnswerSdpResponseSerializer : GeneratedSerializer<HandleAnswerSdpResponse> {
    /**
     * The serial name is the qualified name given here, not this package, so anything that matches
     * on serial names must use this string.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleAnswerSdpResponse",
            this,
            8
        ).apply {
            // Each addElement call takes the next index, starting at 0, so this order must match
            // the indices used in deserialize and serialize. The false argument declares each
            // element as not optional.
            addElement("conferenceId", false)
            addElement("connectionDataMode", false)
            addElement("remoteIceCandidates", false)
            addElement("answerSdp", false)
            addElement("mediaServerIp", false)
            addElement("connectionType", false)
            addElement("messageTime", false)
            // The key is "actionid" in lower case, while serialize reads the property actionId.
            addElement("actionid", false)
        }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val values = HandleAnswerSdpResponse.childSerializers
        // Every entry is wrapped as nullable to match the nullable encode and decode calls below.
        // Only index 2 comes from the class's own table.
        return arrayOf(
            String.serializer().nullable,
            Int.serializer().nullable,
            (values[2] as KSerializer<Any>).nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Long.serializer().nullable,
            String.serializer().nullable
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): HandleAnswerSdpResponse {
        // Opens the structure that endStructure closes after the loop. The same descriptor must be
        // passed to both calls.
        val cStructure2 = decoder.beginStructure(descriptor)
        val values = HandleAnswerSdpResponse.childSerializers
        // Each bit marks a field that was present in the input
        var bitMask0 = 0
        // Each local starts as null, so a field that is absent from the input stays null. The
        // current value is passed as the previous value to its decode call.
        var localConferenceId: String? = null
        var localConnectionDataMode: Int? = null
        var localRemoteIceCandidates: List<String?>? = null
        var localAnswerSdp: String? = null
        var localMediaServerIp: String? = null
        var localConnectionType: String? = null
        var localMessageTime: Long? = null
        var localActionId: String? = null
        // Stays true while more elements may follow and turns false when the end marker arrives.
        var allFieldsRead = true
        while (allFieldsRead) {
            // decodeElementIndex returns indices in input order, which need not match declaration
            // order, and returns -1 when the structure ends.
            val fieldIndex = cStructure2.decodeElementIndex(descriptor)
            // Any index other than -1 or 0 through 7, such as a format's unknown-key marker,
            // reaches the else branch and throws UnknownFieldException.
            when (fieldIndex) {
                -1 -> allFieldsRead = false
                0 -> {
                    localConferenceId = cStructure2.decodeNullableSerializableElement(descriptor, 0, String.serializer(), localConferenceId)
                    // Each bit follows its index: index 0 sets 1 and index 6 sets 64. For example,
                    // input holding only conferenceId and messageTime gives a mask of 65.
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    localConnectionDataMode = cStructure2.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), localConnectionDataMode)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    // values[2] must serialize List<String?>, because the unchecked cast is not
                    // verified at runtime.
                    localRemoteIceCandidates = cStructure2.decodeNullableSerializableElement(descriptor, 2,
                            values[2] as KSerializer<List<String?>>,
                            localRemoteIceCandidates)
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    localAnswerSdp = cStructure2.decodeNullableSerializableElement(descriptor, 3, String.serializer(), localAnswerSdp)
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    localMediaServerIp = cStructure2.decodeNullableSerializableElement(descriptor, 4, String.serializer(), localMediaServerIp)
                    bitMask0 = bitMask0 or 16
                }
                5 -> {
                    localConnectionType = cStructure2.decodeNullableSerializableElement(descriptor, 5, String.serializer(), localConnectionType)
                    bitMask0 = bitMask0 or 32
                }
                6 -> {
                    localMessageTime = cStructure2.decodeNullableSerializableElement(descriptor, 6, Long.serializer(), localMessageTime)
                    bitMask0 = bitMask0 or 64
                }
                7 -> {
                    localActionId = cStructure2.decodeNullableSerializableElement(descriptor, 7, String.serializer(), localActionId)
                    bitMask0 = bitMask0 or 128
                }
                else -> throw UnknownFieldException(fieldIndex)
            }
        }
        // Closes the structure only after the end marker. An exception thrown inside the loop
        // skips this call.
        cStructure2.endStructure(descriptor)
        // The mask goes first, followed by the eight values in index order. It is the only record
        // of which keys appeared, since an absent field and an explicit null both leave the local
        // null.
        return HandleAnswerSdpResponse(bitMask0, localConferenceId, localConnectionDataMode, localRemoteIceCandidates, localAnswerSdp, localMediaServerIp, localConnectionType, localMessageTime, localActionId)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: HandleAnswerSdpResponse) {
            val cStructure4 = encoder.beginStructure(descriptor)
            val values = HandleAnswerSdpResponse.childSerializers
            // All eight elements are encoded in index order, even when null. Whether a null is
            // actually written out is up to the format.
            cStructure4.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.conferenceId)
            cStructure4.encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.connectionDataMode)
            cStructure4.encodeNullableSerializableElement(descriptor, 2, values[2] as KSerializer<List<String?>>, value.remoteIceCandidates)
            cStructure4.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.answerSdp)
            cStructure4.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.mediaServerIp)
            cStructure4.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.connectionType)
            cStructure4.encodeNullableSerializableElement(descriptor, 6, Long.serializer(), value.messageTime)
            // Writes actionId under the element name "actionid" declared at index 7.
            cStructure4.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.actionId)
            cStructure4.endStructure(descriptor)
    }
}

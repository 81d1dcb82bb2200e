/*
 * Converts HandleModifiedCoHostsResponse to and from any kotlinx.serialization format as a
 * structure of six nullable elements. The descriptor fixes each element's name and index, and
 * childSerializers, deserialize and serialize must all use that same index order. Deserialize
 * accepts elements in any order and records which ones arrived in a bitmask, which goes to the
 * class constructor along with the values. Serialize writes all six elements in index order.
 */
package unnamed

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

// region Serializer
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
public object HandleModifiedCoHostsResponseSerializer : GeneratedSerializer<HandleModifiedCoHostsResponse> {
  /**
   * The 6 is the element count, and it must match the addElement calls below, which take indices 0
   * to 5 in call order; false marks each element as not optional.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleModifiedCoHostsResponse", this, 6).apply {
		addElement("conferenceId", false) 
		addElement("actionUserId", false) 
		addElement("messageTime", false) 
		addElement("module", false) 
		addElement("cohostUserIds", false) 
		addElement("actionid", false) 
  }

  /**
   * Only element 4, the list of co-host ids, takes its serializer from the class's own
   * childSerializers array at index 4; the others are built here, and every entry is made
   * nullable.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val tmp0 = HandleModifiedCoHostsResponse.childSerializers
    return arrayOf(
			String.serializer().nullable,
			String.serializer().nullable,
			Long.serializer().nullable,
			String.serializer().nullable,
			(tmp0[4] as KSerializer<List<String?>>).nullable,
			String.serializer().nullable
    )
  }

  override fun deserialize(decoder: Decoder): HandleModifiedCoHostsResponse {
    val dec = decoder.beginStructure(descriptor)
    val tmp0 = HandleModifiedCoHostsResponse.childSerializers
    // Bit n is set once element n has been read; for example, input holding only conferenceId and
    // module leaves 0x1 or 0x8 = 0x9.
    var tmp1_bitMask0 = 0
    var tmp2 = null as String?
    var tmp3 = null as String?
    var tmp4 = null as Long?
    var tmp5 = null as String?
    var tmp6 = null as List<String?>?
    var tmp7 = null as String?
    var done = false
    while(!done) {
      // An index of -1 means the structure has ended and stops the loop; any index outside 0 to 5
      // throws UnknownFieldException.
      when(val index = dec.decodeElementIndex(descriptor)) {
        0 -> {
					// The current value is passed in as the previous value, so a repeated key
					// replaces what was read before it.
					tmp2 = dec.decodeNullableSerializableElement(descriptor, index, String.serializer(), tmp2)
					tmp1_bitMask0 = tmp1_bitMask0 or 0x1
				}
        1 -> {
					tmp3 = dec.decodeNullableSerializableElement(descriptor, index, String.serializer(), tmp3)
					tmp1_bitMask0 = tmp1_bitMask0 or 0x2
				}
        2 -> {
					tmp4 = dec.decodeNullableSerializableElement(descriptor, index, Long.serializer(), tmp4)
					tmp1_bitMask0 = tmp1_bitMask0 or 0x4
				}
        3 -> {
					tmp5 = dec.decodeNullableSerializableElement(descriptor, index, String.serializer(), tmp5)
					tmp1_bitMask0 = tmp1_bitMask0 or 0x8
				}
        4 -> {
					tmp6 = dec.decodeNullableSerializableElement(descriptor, index, tmp0[4] as KSerializer<List<String?>>, tmp6)
					tmp1_bitMask0 = tmp1_bitMask0 or 0x10
				}
        5 -> {
					tmp7 = dec.decodeNullableSerializableElement(descriptor, index, String.serializer(), tmp7)
					tmp1_bitMask0 = tmp1_bitMask0 or 0x20
				}
        -1 -> done = true
        else -> throw UnknownFieldException(index)
      }
    }
    dec.endStructure(descriptor)
    // The constructor takes its arguments in a different order from the element indices: mask,
    // messageTime, conferenceId, actionUserId, module, actionid, cohostUserIds. Keep this call in
    // step with that order.
    return HandleModifiedCoHostsResponse(tmp1_bitMask0, tmp4, tmp2, tmp3, tmp5, tmp7, tmp6)
  }

  override fun serialize(encoder: Encoder, `value`: HandleModifiedCoHostsResponse) {
    val enc = encoder.beginStructure(descriptor)
    val tmp0 = HandleModifiedCoHostsResponse.childSerializers
		// Each element goes to the encoder even when it is null; the encoder decides how a null is
		// written.
		enc.encodeNullableSerializableElement(descriptor, 0, String.serializer(), `value`.conferenceId)
		enc.encodeNullableSerializableElement(descriptor, 1, String.serializer(), `value`.actionUserId)
		enc.encodeNullableSerializableElement(descriptor, 2, Long.serializer(), `value`.messageTime)
		enc.encodeNullableSerializableElement(descriptor, 3, String.serializer(), `value`.module)
		enc.encodeNullableSerializableElement(descriptor, 4, tmp0[4] as KSerializer<List<String?>>, `value`.cohostUserIds)
		enc.encodeNullableSerializableElement(descriptor, 5, String.serializer(), `value`.actionid)
    enc.endStructure(descriptor)
  }
}
// endregion Serializer

/*
 * Converts ConferenceApprovalEvent to and from a structure of six nullable fields with
 * kotlinx.serialization. Deserialize reads elements in whatever order the decoder yields them,
 * records the indexes it saw in a bit mask and hands the mask plus values to the event
 * constructor, while serialize writes all six in index order.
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
object HandleApprovedSpeakerRequestResponseSerializer : GeneratedSerializer<ConferenceApprovalEvent> {
  /**
   * Element order fixes the indexes 0 to 5 that deserialize, serialize and childSerializers share;
   * reordering only one of them mismatches fields.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleApprovedSpeakerRequestResponse", this, 6).apply {
    addElement("conferenceId", isOptional = false)
    addElement("messageTime", isOptional = false)
    addElement("module", isOptional = false)
    addElement("approvedUserId", isOptional = false)
    addElement("stageUserId", isOptional = false)
    addElement("actionid", isOptional = false)
  }

  /**
   * Each entry matches the element at the same index, String or Long, all nullable, so a null
   * field is accepted on read and write.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    String.serializer().nullable,
    Long.serializer().nullable,
    String.serializer().nullable,
    String.serializer().nullable,
    Long.serializer().nullable,
    String.serializer().nullable)

  override fun deserialize(decoder: Decoder): ConferenceApprovalEvent {
    val composite = decoder.beginStructure(descriptor)
    // each bit marks an element that was read
    var flag = 0
    var value: String? = null
    var value2: Long? = null
    var value3: String? = null
    var value4: String? = null
    var value5: Long? = null
    var value6: String? = null
    var flag2 = true
    // Runs until decodeElementIndex returns -1, the end-of-structure marker; the decoder may
    // return elements in any order or skip absent ones.
    while (flag2) {
      when (val elementIndex = composite.decodeElementIndex(descriptor)) {
        -1 -> flag2 = false
        0 -> {
          // The current value is passed as the previous value, so a repeated key is decoded again
          // over it.
          value = composite.decodeNullableSerializableElement(descriptor,0,String.serializer(),value)
          flag = flag or 0x01
        }
        1 -> {
          value2 = composite.decodeNullableSerializableElement(descriptor,1,Long.serializer(),value2)
          flag = flag or 0x02
        }
        2 -> {
          value3 = composite.decodeNullableSerializableElement(descriptor,2,String.serializer(),value3)
          flag = flag or 0x04
        }
        3 -> {
          value4 = composite.decodeNullableSerializableElement(descriptor,3,String.serializer(),value4)
          flag = flag or 0x08
        }
        4 -> {
          value5 = composite.decodeNullableSerializableElement(descriptor,4,Long.serializer(),value5)
          flag = flag or 0x10
        }
        5 -> {
          value6 = composite.decodeNullableSerializableElement(descriptor,5,String.serializer(),value6)
          flag = flag or 0x20
        }
        else -> throw UnknownFieldException(elementIndex)
      }
    }
    composite.endStructure(descriptor)
    // For example, input with only conferenceId and module gives flag 0x01 or 0x04 = 0x05, and the
    // other four values stay null.
    return ConferenceApprovalEvent(flag,value,value2,value3,value4,value5,value6,)
  }

  override fun serialize(encoder: Encoder, value: ConferenceApprovalEvent) {
    val composite = encoder.beginStructure(descriptor)
    // All six elements are written even when null; element 4 takes its value from timestamp and
    // element 5 from actionId.
    composite.encodeNullableSerializableElement(descriptor,0,String.serializer(),value.conferenceId)
    composite.encodeNullableSerializableElement(descriptor,1,Long.serializer(),value.messageTime)
    composite.encodeNullableSerializableElement(descriptor,2,String.serializer(),value.module)
    composite.encodeNullableSerializableElement(descriptor,3,String.serializer(),value.approvedUserId)
    composite.encodeNullableSerializableElement(descriptor,4,Long.serializer(),value.timestamp)
    composite.encodeNullableSerializableElement(descriptor,5,String.serializer(),value.actionId)
    composite.endStructure(descriptor)
  }
}

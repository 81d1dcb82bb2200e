/*
 * Reads and writes HandleNewSpeakerRequestResponse as a structure of six elements whose indices 0
 * to 5 are fixed by the descriptor built in init. childSerializers, deserialize and serialize all
 * rely on that same index order, so adding or moving a field means changing all three together.
 * Every element is nullable on both paths, and a bitmask records which elements were actually
 * read.
 */
package unnamed

public object HandleNewSpeakerRequestResponseSerializer : GeneratedSerializer<HandleNewSpeakerRequestResponse> {
   @JvmField
   public final val descriptor: GeneratedDescriptor

   init {
      // The 6 is the element count and matches the six addElement calls below, which run in index
      // order.
      val generated: GeneratedDescriptor = GeneratedDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleNewSpeakerRequestResponse", this, 6);
      generated.addElement("conferenceId", false);
      generated.addElement("messageTime", false);
      generated.addElement("module", false);
      generated.addElement("requesterId", false);
      generated.addElement("requesterSessionId", false);
      generated.addElement("actionid", false);
      descriptor = generated;
   }

   public override fun childSerializers(): Array<KSerializer<*>> {
      val stringSerializer = StringSerializer.INSTANCE
      // Index 1 is the only Long element and the rest are strings; each serializer is passed
      // through wrapIfNeeded.
      return arrayOf<KSerializer<*>>(CoroutineUtilsKt.wrapIfNeeded(stringSerializer), CoroutineUtilsKt.wrapIfNeeded(LongSerializer.INSTANCE), CoroutineUtilsKt.wrapIfNeeded(stringSerializer), CoroutineUtilsKt.wrapIfNeeded(stringSerializer), CoroutineUtilsKt.wrapIfNeeded(stringSerializer), CoroutineUtilsKt.wrapIfNeeded(stringSerializer));
   }

   public override fun getDescriptor(): TypeDescriptor {
      return descriptor;
   }

   public override fun deserialize(decoder: Decoder2): HandleNewSpeakerRequestResponse {
      val structure: StructureDecoder = decoder.beginStructure(descriptor)
      var mask0 = 0
      var messageTime: Long? = null
      var conferenceId: String? = null
      var module: String? = null
      var requesterId: String? = null
      var requesterSessionId: String? = null
      var actionId: String? = null
      var reading = true

      while (reading) {
         // Returns the next element index to read: -1 ends the loop, and any index above 5 throws
         // UnknownFieldException.
         val index: Int = structure.getSize(descriptor)
         when (index) {
            -1 -> reading = false
            0 -> {
               // Each branch hands the element's current value back in and sets bit 1 shl index,
               // so reading only elements 0 and 5 gives mask0 = 1 or 32 = 33.
               conferenceId = structure.getMessageObject(descriptor, 0, StringSerializer.INSTANCE, conferenceId) as String?
               mask0 = mask0 or 1
            }
            1 -> {
               messageTime = structure.getMessageObject(descriptor, 1, LongSerializer.INSTANCE, messageTime) as Long?
               mask0 = mask0 or 2
            }
            2 -> {
               module = structure.getMessageObject(descriptor, 2, StringSerializer.INSTANCE, module) as String?
               mask0 = mask0 or 4
            }
            3 -> {
               requesterId = structure.getMessageObject(descriptor, 3, StringSerializer.INSTANCE, requesterId) as String?
               mask0 = mask0 or 8
            }
            4 -> {
               requesterSessionId = structure.getMessageObject(descriptor, 4, StringSerializer.INSTANCE, requesterSessionId) as String?
               mask0 = mask0 or 16
            }
            5 -> {
               actionId = structure.getMessageObject(descriptor, 5, StringSerializer.INSTANCE, actionId) as String?
               mask0 = mask0 or 32
            }
            else -> throw UnknownFieldException(index)
         }
      }

      structure.clear(descriptor);
      // The argument order differs from the element order: mask0 comes first, then messageTime
      // ahead of conferenceId.
      return HandleNewSpeakerRequestResponse(mask0, messageTime, conferenceId, module, requesterId, requesterSessionId, actionId);
   }

   public override fun serialize(encoder: Encoder2, value: HandleNewSpeakerRequestResponse) {
      val structure: StructureEncoder = encoder.beginStructure(descriptor)
      val stringSerializer = StringSerializer.INSTANCE
      // Every element is written, whether null or not, in the descriptor's index order.
      structure.encodeNullableElement(descriptor, 0, stringSerializer, value.conferenceId);
      structure.encodeNullableElement(descriptor, 1, LongSerializer.INSTANCE, value.messageTime);
      structure.encodeNullableElement(descriptor, 2, stringSerializer, value.module);
      structure.encodeNullableElement(descriptor, 3, stringSerializer, value.requesterId);
      structure.encodeNullableElement(descriptor, 4, stringSerializer, value.requesterSessionId);
      structure.encodeNullableElement(descriptor, 5, stringSerializer, value.actionId);
      structure.endStructure(descriptor);
   }
}

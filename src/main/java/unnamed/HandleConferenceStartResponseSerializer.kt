/*
 * Encodes and decodes ConferenceDetails as a 29-element kotlinx.serialization structure. The
 * descriptor's element order fixes every index that childSerializers, serialize and deserialize
 * use. Serialize writes the elements in index order and writes the Boolean at index 10 only when
 * needed. Deserialize takes elements in any order the decoder reports, records each one in a bit
 * mask, and passes the mask plus all values to a ConferenceDetails constructor. Collection-typed
 * elements get their serializers from ConferenceDetails.serializers at the same index, so that
 * array, the descriptor and all three methods must stay aligned.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Some wire keys differ from the property names (turnUrlsLists, stageIdMap, ttl, actionid).
 * Renaming a Kotlin property leaves the encoded keys unchanged, while editing a descriptor entry
 * changes them.
 */
public object HandleConferenceStartResponseSerializer : GeneratedSerializer<ConferenceDetails> {

  /**
   * The serial name is the qualified string given here, not ConferenceDetails. Passing this object
   * lets the descriptor get element descriptors from childSerializers.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleConferenceStartResponse",
        HandleConferenceStartResponseSerializer, 29).apply {
      // Insertion order assigns indices 0 to 28. A second argument of false marks the element as
      // required rather than optional.
      addElement("title", false)
      addElement("conferenceHostId", false)
      addElement("connectionDataMode", false)
      addElement("conferenceHostName", false)
      addElement("conferenceId", false)
      addElement("startTime", false)
      addElement("speakerCount", false)
      addElement("mainSpeakerCount", false)
      addElement("messageTime", false)
      addElement("conferenceType", false)
      // Index 10 is the only element registered as optional. This matches the conditional write in
      // serialize and the false starting value in deserialize.
      addElement("isMixingEnabled", true)
      addElement("sessionId", false)
      addElement("offerDetails", false)
      addElement("turnUserName", false)
      addElement("turnCredential", false)
      addElement("mediaServerIp", false)
      addElement("invitedMembersObject", false)
      addElement("scope", false)
      addElement("turnServers", false)
      // Key turnUrlsLists carries the turnUrls property at index 19.
      addElement("turnUrlsLists", false)
      addElement("mediaServerDomain", false)
      // The key spelling videoGridSsrcList differs from the property videoGridSSRCList.
      addElement("videoGridSsrcList", false)
      addElement("videoGridStreamIds", false)
      addElement("videoGridPageDetails", false)
      // Key stageIdMap carries the customData property at index 24.
      addElement("stageIdMap", false)
      // Key ttl carries the meetingTimeLimit property at index 25.
      addElement("ttl", false)
      addElement("expiryalertbannertiming", false)
      addElement("globalPinUsersList", false)
      // The lower-case key actionid maps to the property actionId.
      addElement("actionid", false)
    }

  /**
   * Returns one serializer per element in index order. Every element is wrapped in nullable except
   * index 10, which is a plain non-null Boolean.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    // Only the collection-typed slots (16 to 19, 21, 22, 24, 26, 27) are read from this array,
    // each at its own element index. The unchecked casts let them be wrapped in nullable.
    val serializers = ConferenceDetails.serializers
    return arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        IntSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        LongSerializer.nullable,
        IntSerializer.nullable,
        IntSerializer.nullable,
        LongSerializer.nullable,
        StringSerializer.nullable,
        BooleanSerializer,
        StringSerializer.nullable,
        AudioVideoPairSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        (serializers[16] as KSerializer<Any>).nullable,
        (serializers[17] as KSerializer<Any>).nullable,
        (serializers[18] as KSerializer<Any>).nullable,
        (serializers[19] as KSerializer<Any>).nullable,
        StringSerializer.nullable,
        (serializers[21] as KSerializer<Any>).nullable,
        (serializers[22] as KSerializer<Any>).nullable,
        VideoGridPageDetailsResponseSerializer.nullable,
        (serializers[24] as KSerializer<Any>).nullable,
        LongSerializer.nullable,
        (serializers[26] as KSerializer<Any>).nullable,
        (serializers[27] as KSerializer<Any>).nullable,
        StringSerializer.nullable,
    )
  }

  /**
   * Every element except index 10 is handed to the encoder, whether null or not, in the same order
   * the descriptor declares.
   */
  override fun serialize(encoder: Encoder, `value`: ConferenceDetails) {
    // This beginStructure must pair with the endStructure at the end, and every element call in
    // between uses this same descriptor.
    val output = encoder.beginStructure(descriptor)
    // Read here so that the generic serializers for indices 16 to 27 come from the same array that
    // childSerializers uses.
    val serializers = ConferenceDetails.serializers
    output.encodeNullableSerializableElement(descriptor, 0, StringSerializer,
        `value`.title)
    output.encodeNullableSerializableElement(descriptor, 1, StringSerializer,
        `value`.conferenceHostId)
    output.encodeNullableSerializableElement(descriptor, 2, IntSerializer,
        `value`.connectionDataMode)
    output.encodeNullableSerializableElement(descriptor, 3, StringSerializer,
        `value`.conferenceHostName)
    output.encodeNullableSerializableElement(descriptor, 4, StringSerializer,
        `value`.conferenceId)
    output.encodeNullableSerializableElement(descriptor, 5, LongSerializer,
        `value`.startTime)
    output.encodeNullableSerializableElement(descriptor, 6, IntSerializer,
        `value`.speakerCount)
    output.encodeNullableSerializableElement(descriptor, 7, IntSerializer,
        `value`.mainSpeakerCount)
    output.encodeNullableSerializableElement(descriptor, 8, LongSerializer,
        `value`.messageTime)
    output.encodeNullableSerializableElement(descriptor, 9, StringSerializer,
        `value`.conferenceType)
    // The optional flag is only written when it differs from its default or defaults are encoded.
    if (output.shouldEncodeElementDefault(descriptor, 10) ||
        `value`.isMixingEnabled) {
      // Example: with defaults not encoded, false omits the key and true writes it. Decoding an
      // omitted key gives false again, so the round trip holds.
      output.encodeBooleanElement(descriptor, 10, `value`.isMixingEnabled)
    }

    output.encodeNullableSerializableElement(descriptor, 11, StringSerializer,
        `value`.sessionId)
    output.encodeNullableSerializableElement(descriptor, 12, AudioVideoPairSerializer,
        `value`.offerDetails)
    output.encodeNullableSerializableElement(descriptor, 13, StringSerializer,
        `value`.turnUserName)
    output.encodeNullableSerializableElement(descriptor, 14, StringSerializer,
        `value`.turnCredential)
    output.encodeNullableSerializableElement(descriptor, 15, StringSerializer,
        `value`.mediaServerIp)
    output.encodeNullableSerializableElement(descriptor, 16, serializers[16] as KSerializer<Any>,
        `value`.invitedMembersObject)
    // The unchecked KSerializer<Any> casts pass on whatever serializer the array holds. A mismatch
    // with the property's real type appears only at runtime.
    output.encodeNullableSerializableElement(descriptor, 17, serializers[17] as KSerializer<Any>, `value`.scope)
    output.encodeNullableSerializableElement(descriptor, 18, serializers[18] as KSerializer<Any>,
        `value`.turnServers)
    // Written under the key turnUrlsLists.
    output.encodeNullableSerializableElement(descriptor, 19, serializers[19] as KSerializer<Any>,
        `value`.turnUrls)
    output.encodeNullableSerializableElement(descriptor, 20, StringSerializer,
        `value`.mediaServerDomain)
    output.encodeNullableSerializableElement(descriptor, 21, serializers[21] as KSerializer<Any>,
        `value`.videoGridSSRCList)
    output.encodeNullableSerializableElement(descriptor, 22, serializers[22] as KSerializer<Any>,
        `value`.videoGridStreamIds)
    output.encodeNullableSerializableElement(descriptor, 23,
        VideoGridPageDetailsResponseSerializer, `value`.videoGridPageDetails)
    // Written under the key stageIdMap.
    output.encodeNullableSerializableElement(descriptor, 24, serializers[24] as KSerializer<Any>,
        `value`.customData)
    // Written under the key ttl.
    output.encodeNullableSerializableElement(descriptor, 25, LongSerializer,
        `value`.meetingTimeLimit)
    output.encodeNullableSerializableElement(descriptor, 26, serializers[26] as KSerializer<Any>,
        `value`.expiryAlertBannerTiming)
    output.encodeNullableSerializableElement(descriptor, 27, serializers[27] as KSerializer<Any>,
        `value`.globalPinUsersList)
    output.encodeNullableSerializableElement(descriptor, 28, StringSerializer,
        `value`.actionId)
    // Closes the structure opened above; for a JSON encoder this ends the object.
    output.endStructure(descriptor)
  }

  /**
   * Handles elements in whatever order decodeElementIndex returns them, so keys may arrive in any
   * order. Each index has its own branch, and a repeated key overwrites the earlier value.
   */
  override fun deserialize(decoder: Decoder): ConferenceDetails {
    val input = decoder.beginStructure(descriptor)
    val serializers = ConferenceDetails.serializers
    // Every local starts as null (index 10 starts as false). An absent element keeps this starting
    // value when the constructor is called.
    var title: String? = null
    var conferenceHostId: String? = null
    var connectionDataMode: Int? = null
    var conferenceHostName: String? = null
    var conferenceId: String? = null
    var startTime: Long? = null
    var speakerCount: Int? = null
    var mainSpeakerCount: Int? = null
    var messageTime: Long? = null
    var conferenceType: String? = null
    // An absent index 10 decodes as false, the same value that serialize may leave out.
    var isMixingEnabled = false
    var sessionId: String? = null
    var offerDetails: AudioVideoPair? = null
    var turnUserName: String? = null
    var turnCredential: String? = null
    var mediaServerIp: String? = null
    var invitedMembersObject: Any? = null
    var scope: Any? = null
    var turnServers: Any? = null
    var turnUrls: Any? = null
    var mediaServerDomain: String? = null
    var videoGridSSRCList: Any? = null
    var videoGridStreamIds: Any? = null
    var videoGridPageDetails: PageCountInfo? = null
    var customData: Any? = null
    var meetingTimeLimit: Long? = null
    var expiryAlertBannerTiming: Any? = null
    var globalPinUsersList: Any? = null
    var actionId: String? = null
    // Bit mask of the elements that were present in the input.
    var seen = 0
    var reading = true
    while (reading) {
      // Returns -1 (CompositeDecoder.DECODE_DONE) once no elements remain, which ends the loop.
      // Any index outside 0 to 28 throws UnknownFieldException.
      val index = input.decodeElementIndex(descriptor)
      when (index) {
        -1 -> reading = false
        0 -> {
          // The current value is passed as the previous value, which the decoder may use when the
          // same key appears again.
          title = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, title)
          // Element index n sets bit 1 shl n, so title sets 1 and actionId at index 28 sets
          // 268435456. An Int has room for 32 such flags.
          seen = seen or 1
        }
        1 -> {
          conferenceHostId = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer,
              conferenceHostId)
          seen = seen or 2
        }
        2 -> {
          connectionDataMode = input.decodeNullableSerializableElement(descriptor, 2, IntSerializer,
              connectionDataMode)
          seen = seen or 4
        }
        3 -> {
          conferenceHostName = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer,
              conferenceHostName)
          seen = seen or 8
        }
        4 -> {
          conferenceId = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer,
              conferenceId)
          seen = seen or 16
        }
        5 -> {
          startTime = input.decodeNullableSerializableElement(descriptor, 5, LongSerializer, startTime)
          seen = seen or 32
        }
        6 -> {
          speakerCount = input.decodeNullableSerializableElement(descriptor, 6, IntSerializer,
              speakerCount)
          seen = seen or 64
        }
        7 -> {
          mainSpeakerCount = input.decodeNullableSerializableElement(descriptor, 7, IntSerializer,
              mainSpeakerCount)
          seen = seen or 128
        }
        8 -> {
          messageTime = input.decodeNullableSerializableElement(descriptor, 8, LongSerializer,
              messageTime)
          seen = seen or 256
        }
        9 -> {
          conferenceType = input.decodeNullableSerializableElement(descriptor, 9, StringSerializer,
              conferenceType)
          seen = seen or 512
        }
        10 -> {
          // Uses decodeBooleanElement rather than a nullable call because index 10 is a non-null
          // Boolean.
          isMixingEnabled = input.decodeBooleanElement(descriptor, 10)
          // 1024 is 1 shl 10.
          seen = seen or 1024
        }
        11 -> {
          sessionId = input.decodeNullableSerializableElement(descriptor, 11, StringSerializer,
              sessionId)
          seen = seen or 2048
        }
        12 -> {
          offerDetails = input.decodeNullableSerializableElement(descriptor, 12,
              AudioVideoPairSerializer, offerDetails)
          seen = seen or 4096
        }
        13 -> {
          turnUserName = input.decodeNullableSerializableElement(descriptor, 13, StringSerializer,
              turnUserName)
          seen = seen or 8192
        }
        14 -> {
          turnCredential = input.decodeNullableSerializableElement(descriptor, 14, StringSerializer,
              turnCredential)
          seen = seen or 16384
        }
        15 -> {
          mediaServerIp = input.decodeNullableSerializableElement(descriptor, 15, StringSerializer,
              mediaServerIp)
          seen = seen or 32768
        }
        16 -> {
          // Generic elements are held as Any? here and cast to Map or List only when the object is
          // built.
          invitedMembersObject = input.decodeNullableSerializableElement(descriptor, 16,
              serializers[16] as KSerializer<Any>, invitedMembersObject)
          seen = seen or 65536
        }
        17 -> {
          scope = input.decodeNullableSerializableElement(descriptor, 17,
              serializers[17] as KSerializer<Any>, scope)
          seen = seen or 131072
        }
        18 -> {
          turnServers = input.decodeNullableSerializableElement(descriptor, 18,
              serializers[18] as KSerializer<Any>, turnServers)
          seen = seen or 262144
        }
        19 -> {
          turnUrls = input.decodeNullableSerializableElement(descriptor, 19,
              serializers[19] as KSerializer<Any>, turnUrls)
          seen = seen or 524288
        }
        20 -> {
          mediaServerDomain = input.decodeNullableSerializableElement(descriptor, 20, StringSerializer,
              mediaServerDomain)
          seen = seen or 1048576
        }
        21 -> {
          videoGridSSRCList = input.decodeNullableSerializableElement(descriptor, 21,
              serializers[21] as KSerializer<Any>, videoGridSSRCList)
          seen = seen or 2097152
        }
        22 -> {
          videoGridStreamIds = input.decodeNullableSerializableElement(descriptor, 22,
              serializers[22] as KSerializer<Any>, videoGridStreamIds)
          seen = seen or 4194304
        }
        23 -> {
          videoGridPageDetails = input.decodeNullableSerializableElement(descriptor, 23,
              VideoGridPageDetailsResponseSerializer, videoGridPageDetails)
          seen = seen or 8388608
        }
        24 -> {
          customData = input.decodeNullableSerializableElement(descriptor, 24,
              serializers[24] as KSerializer<Any>, customData)
          seen = seen or 16777216
        }
        25 -> {
          meetingTimeLimit = input.decodeNullableSerializableElement(descriptor, 25, LongSerializer,
              meetingTimeLimit)
          seen = seen or 33554432
        }
        26 -> {
          expiryAlertBannerTiming = input.decodeNullableSerializableElement(descriptor, 26,
              serializers[26] as KSerializer<Any>, expiryAlertBannerTiming)
          seen = seen or 67108864
        }
        27 -> {
          globalPinUsersList = input.decodeNullableSerializableElement(descriptor, 27,
              serializers[27] as KSerializer<Any>, globalPinUsersList)
          seen = seen or 134217728
        }
        28 -> {
          actionId = input.decodeNullableSerializableElement(descriptor, 28, StringSerializer, actionId)
          // This is the highest bit used. With all 29 elements present, seen equals 536870911
          // (2^29 minus 1).
          seen = seen or 268435456
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // Reached only after the loop ends normally; an UnknownFieldException skips it.
    input.endStructure(descriptor)

    // The mask goes first, followed by the values in element-index order. The casts to Map<*, *>?
    // and List<*>? throw ClassCastException if an element serializer produced another type.
    return ConferenceDetails(
      seen,
      title,
      conferenceHostId,
      connectionDataMode,
      conferenceHostName,
      conferenceId,
      startTime,
      speakerCount,
      mainSpeakerCount,
      messageTime,
      conferenceType,
      isMixingEnabled,
      sessionId,
      offerDetails,
      turnUserName,
      turnCredential,
      mediaServerIp,
      invitedMembersObject as Map<*, *>?,
      scope as Map<*, *>?,
      turnServers as List<*>?,
      turnUrls as List<*>?,
      mediaServerDomain,
      videoGridSSRCList as List<*>?,
      videoGridStreamIds as List<*>?,
      videoGridPageDetails,
      customData as Map<*, *>?,
      meetingTimeLimit,
      expiryAlertBannerTiming as List<*>?,
      globalPinUsersList as List<*>?,
      actionId,
    )
  }
}

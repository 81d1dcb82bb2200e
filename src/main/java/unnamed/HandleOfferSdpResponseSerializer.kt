/*
 * Converts HandleOfferSDPResponse to and from any kotlinx.serialization format as a structure of
 * 52 indexed elements. The descriptor fixes each element's wire name, index and whether it is
 * optional. childSerializers lists the matching value serializers, partly borrowed by index from
 * HandleOfferSDPResponse.childSerializers. serialize writes the elements in index order, while
 * deserialize accepts them in any order, records which indices appeared in two Int bit masks, and
 * passes those masks with the values to the HandleOfferSDPResponse constructor. The descriptor,
 * childSerializers, serialize and deserialize must all agree on the same index-to-property
 * mapping.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

/**
 * Implements the library's internal GeneratedSerializer, which the file-level opt-ins and
 * INVISIBLE_MEMBER suppressions make reachable. As an object it is one shared instance with no
 * mutable fields; all decoding state lives in deserialize's local variables.
 */
object HandleOfferSdpResponseSerializer : GeneratedSerializer<HandleOfferSDPResponse> {
  /**
   * The count 52 must equal the number of addElement calls below, indices 0 to 51 in call order.
   * childSerializers, serialize and deserialize address elements by these same indices, so
   * inserting, removing or reordering a call shifts every later index and must be mirrored in all
   * three.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleOfferSDPResponse", this, 52).apply {
      // The name given to addElement is the key the format matches on input and writes on output;
      // the second argument marks the element as optional.
      this.addElement("title", false)
      this.addElement("conferenceHostId", false)
      this.addElement("connectionDataMode", false)
      this.addElement("conferenceHostName", false)
      this.addElement("conferenceId", false)
      this.addElement("startTime", false)
      this.addElement("memberType", false)
      this.addElement("memberConnectionMode", false)
      this.addElement("muteDataMode", false)
      this.addElement("speakerCount", false)
      this.addElement("mainSpeakerCount", false)
      this.addElement("messageTime", false)
      this.addElement("conferenceType", false)
      this.addElement("connectionType", false)
      this.addElement("connectionMode", false)
      this.addElement("conferenceACL", false)
      // Only the three Boolean flags at indices 16, 17 and 18 are marked optional; serialize may
      // leave them out, and deserialize starts them at false.
      this.addElement("isMixingEnabled", true)
      this.addElement("isReconnect", true)
      this.addElement("isRecordingEnabled", true)
      this.addElement("sessionId", false)
      this.addElement("turnUserName", false)
      this.addElement("turnCredential", false)
      this.addElement("turnServers", false)
      this.addElement("turnUrlsLists", false)
      this.addElement("offerSdp", false)
      this.addElement("remoteIceCandidates", false)
      this.addElement("streamIds", false)
      this.addElement("members", false)
      this.addElement("host", false)
      this.addElement("ssrcList", false)
      this.addElement("invitedMembersObject", false)
      // Index 31 is the last element tracked in the first seen-mask; from index 32 on, bits go
      // into the second mask.
      this.addElement("isForceMuted", false)
      // The wire name is unmuteRestricted, while the property read and written at index 32 is
      // unMuteRestricted; input is matched against this descriptor name.
      this.addElement("unmuteRestricted", false)
      this.addElement("audioMuteAll", false)
      this.addElement("focusedMode", false)
      this.addElement("mediaServerIp", false)
      this.addElement("videoGridSsrcList", false)
      this.addElement("videoGridStreamIds", false)
      this.addElement("videoGridPageDetails", false)
      this.addElement("stageIdMap", false)
      this.addElement("ttl", false)
      // This key is all lower case, unlike the property expiryAlertBannerTiming at index 41, so
      // input must use this spelling to reach that property.
      this.addElement("expiryalertbannertiming", false)
      this.addElement("screenType", false)
      this.addElement("firstJoinedTime", false)
      this.addElement("joinedTime", false)
      this.addElement("cohostsDetails", false)
      this.addElement("spotLightMode", false)
      this.addElement("waitingRoomParticipantsList", false)
      this.addElement("rejectedParticipantsList", false)
      this.addElement("shareRequestedUserIds", false)
      this.addElement("globalPinUsersList", false)
      // Index 51, the final element; its wire key actionid differs in case from the property
      // actionId.
      this.addElement("actionid", false)
    }
  /**
   * Returns one serializer per descriptor index, in the same order as the addElement calls.
   */
  @Suppress("UNCHECKED_CAST")
  override fun childSerializers(): Array<KSerializer<*>> {
    // Collection and map element serializers come from HandleOfferSDPResponse.childSerializers,
    // looked up by the same index as the descriptor element, so that array's layout has to match
    // these indices.
    val childSerializers = HandleOfferSDPResponse.childSerializers
    // Every entry except the three Boolean flags at 16 to 18 is wrapped with nullable, matching
    // the nullable properties. Indices 28, 33, 38, 45 and 46 use dedicated object serializers
    // instead of the shared array. The casts to KSerializer<Any> are unchecked, so nothing here
    // verifies that an entry fits its property type.
    return arrayOf<KSerializer<*>>(String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Long.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable, Long.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable, Boolean.serializer(), Boolean.serializer(), Boolean.serializer(), String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, (childSerializers[22] as KSerializer<Any>).nullable, (childSerializers[23] as KSerializer<Any>).nullable,
        String.serializer().nullable, (childSerializers[25] as KSerializer<Any>).nullable, (childSerializers[26] as KSerializer<Any>).nullable, (childSerializers[27] as KSerializer<Any>).nullable, HostResponseSerializer.nullable, (childSerializers[29] as KSerializer<Any>).nullable,
        (childSerializers[30] as KSerializer<Any>).nullable, Boolean.serializer().nullable, Boolean.serializer().nullable, AudioMuteAllResponseSerializer.nullable, (childSerializers[34] as KSerializer<Any>).nullable, String.serializer().nullable,
        (childSerializers[36] as KSerializer<Any>).nullable, (childSerializers[37] as KSerializer<Any>).nullable, VideoGridPageDetailsResponseSerializer.nullable, (childSerializers[39] as KSerializer<Any>).nullable, Long.serializer().nullable, (childSerializers[41] as KSerializer<Any>).nullable, String.serializer().nullable, Long.serializer().nullable, Long.serializer().nullable, CoHostsDetailsResponseSerializer.nullable,
        SpotLightModeResponseSerializer.nullable, (childSerializers[47] as KSerializer<Any>).nullable, (childSerializers[48] as KSerializer<Any>).nullable, (childSerializers[49] as KSerializer<Any>).nullable, (childSerializers[50] as KSerializer<Any>).nullable,
        String.serializer().nullable)
  }
  /**
   * Writes the elements in index order 0 to 51, using the same serializer per index as
   * childSerializers.
   */
  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, value: HandleOfferSDPResponse) {
    // Every element write must fall between this beginStructure and the endStructure at the end,
    // both called with the same descriptor.
    val compositeEncoder = encoder.beginStructure(descriptor)
    val childSerializers = HandleOfferSDPResponse.childSerializers
    // Nullable elements are handed to the encoder even when their value is null; whether a null is
    // written or dropped is decided by the format's own settings.
    compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.conferenceHostId)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.connectionDataMode)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.conferenceHostName)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.conferenceId)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 5, Long.serializer(), value.startTime)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.memberType)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.memberConnectionMode)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.muteDataMode)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 9, Int.serializer(), value.speakerCount)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 10, Int.serializer(), value.mainSpeakerCount)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 11, Long.serializer(), value.messageTime)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.conferenceType)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.connectionType)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.connectionMode)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 15, Int.serializer(), value.conferenceACL)
    // A flag is written when it is true, or when shouldEncodeElementDefault says defaults should
    // be emitted. Example: isMixingEnabled = false with default-skipping output produces no key,
    // and deserialize reads the missing key back as false.
    if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 16) || value.isMixingEnabled)
      compositeEncoder.encodeBooleanElement(this.descriptor, 16, value.isMixingEnabled)
    if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 17) || value.isReconnect)
      compositeEncoder.encodeBooleanElement(this.descriptor, 17, value.isReconnect)
    if (compositeEncoder.shouldEncodeElementDefault(this.descriptor, 18) || value.isRecordingEnabled)
      compositeEncoder.encodeBooleanElement(this.descriptor, 18, value.isRecordingEnabled)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 19, String.serializer(), value.sessionId)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 20, String.serializer(), value.turnUserName)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 21, String.serializer(), value.turnCredential)
    // Indices 22, 23, 25 to 27, 29, 30, 34, 36, 37, 39, 41 and 47 to 50 take their serializer from
    // the shared array, cast to the property's List or map type.
    compositeEncoder.encodeNullableSerializableElement(descriptor, 22, childSerializers[22] as KSerializer<List<String>>, value.turnServers)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 23, childSerializers[23] as KSerializer<List<String>>, value.turnUrlsLists)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 24, String.serializer(), value.offerSdp)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 25, childSerializers[25] as KSerializer<List<String>>, value.remoteIceCandidates)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 26, childSerializers[26] as KSerializer<List<String>>, value.streamIds)
    // members here, invitedMembersObject at 30 and focusedMode at 34 are cast to HashMap<String,
    // String>, while stageIdMap at 39 is cast to Map<String, String>; deserialize uses the same
    // casts.
    compositeEncoder.encodeNullableSerializableElement(descriptor, 27, childSerializers[27] as KSerializer<HashMap<String, String>>, value.members)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 28, HostResponseSerializer, value.host)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 29, childSerializers[29] as KSerializer<List<String>>, value.ssrcList)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 30, childSerializers[30] as KSerializer<HashMap<String, String>>, value.invitedMembersObject)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 31, Boolean.serializer(), value.isForceMuted)
    // The property unMuteRestricted goes out under the descriptor name unmuteRestricted.
    compositeEncoder.encodeNullableSerializableElement(descriptor, 32, Boolean.serializer(), value.unMuteRestricted)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 33, AudioMuteAllResponseSerializer, value.audioMuteAll)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 34, childSerializers[34] as KSerializer<HashMap<String, String>>, value.focusedMode)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 35, String.serializer(), value.mediaServerIp)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 36, childSerializers[36] as KSerializer<List<String>>, value.videoGridSSRCList)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 37, childSerializers[37] as KSerializer<List<String>>, value.videoGridStreamIds)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 38, VideoGridPageDetailsResponseSerializer, value.videoGridPageDetails)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 39, childSerializers[39] as KSerializer<Map<String, String>>, value.stageIdMap)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 40, Long.serializer(), value.ttl)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 41, childSerializers[41] as KSerializer<List<String>>, value.expiryAlertBannerTiming)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 42, String.serializer(), value.screenType)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 43, Long.serializer(), value.firstJoinedTime)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 44, Long.serializer(), value.joinedTime)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 45, CoHostsDetailsResponseSerializer, value.coHostsDetails)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 46, SpotLightModeResponseSerializer, value.spotLightMode)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 47, childSerializers[47] as KSerializer<List<String>>, value.waitingRoomParticipantsList)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 48, childSerializers[48] as KSerializer<List<String>>, value.rejectedParticipantsList)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 49, childSerializers[49] as KSerializer<List<String>>, value.shareRequestedUserIds)
    compositeEncoder.encodeNullableSerializableElement(descriptor, 50, childSerializers[50] as KSerializer<List<String>>, value.globalPinUsersList)
    // actionId goes out under the key actionid, the last of the 52 elements.
    compositeEncoder.encodeNullableSerializableElement(descriptor, 51, String.serializer(), value.actionId)
    // endStructure closes the structure that beginStructure opened, after all 52 indices have been
    // offered to the encoder.
    compositeEncoder.endStructure(descriptor)
  }
  /**
   * Reads elements in whatever order the decoder reports them, sets one seen bit per index, and
   * builds the response from the collected locals and both masks once the decoder signals the end.
   */
  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): HandleOfferSDPResponse {
    // The three flags get no initial value here; they are set to false just before the loop, so an
    // absent flag ends up false rather than null.
    var isMixingEnabled: Boolean
    var isReconnect: Boolean
    var isRecordingEnabled: Boolean
    // This beginStructure is paired with the endStructure after the loop; the same descriptor
    // drives every decode call in between.
    val compositeDecoder = decoder.beginStructure(descriptor)
    val childSerializers = HandleOfferSDPResponse.childSerializers
    // Every non-flag local starts as null, which is also what a missing key leaves behind; the
    // masks are what tell an explicit null apart from a key that never appeared.
    var title: String? = null
    var conferenceHostId: String? = null
    var connectionDataMode: Int? = null
    var conferenceHostName: String? = null
    var conferenceId: String? = null
    var startTime: Long? = null
    var memberType: String? = null
    var memberConnectionMode: String? = null
    var muteDataMode: String? = null
    var speakerCount: Int? = null
    var mainSpeakerCount: Int? = null
    var messageTime: Long? = null
    var conferenceType: String? = null
    var connectionType: String? = null
    var connectionMode: String? = null
    var conferenceACL: Int? = null
    var sessionId: String? = null
    var turnUserName: String? = null
    var turnCredential: String? = null
    var turnServers: List<String>? = null
    var turnUrlsLists: List<String>? = null
    var offerSdp: String? = null
    var remoteIceCandidates: List<String>? = null
    var streamIds: List<String>? = null
    var members: HashMap<String, String>? = null
    var host: HostInfo? = null
    var ssrcList: List<String>? = null
    var invitedMembersObject: HashMap<String, String>? = null
    var isForceMuted: Boolean? = null
    var unMuteRestricted: Boolean? = null
    var audioMuteAll: FocusedModeInfo? = null
    var focusedMode: HashMap<String, String>? = null
    var mediaServerIp: String? = null
    var videoGridSSRCList: List<String>? = null
    var videoGridStreamIds: List<String>? = null
    var videoGridPageDetails: VideoGridPageDetails? = null
    var stageIdMap: Map<String, String>? = null
    var ttl: Long? = null
    var expiryAlertBannerTiming: List<String>? = null
    var screenType: String? = null
    var firstJoinedTime: Long? = null
    var joinedTime: Long? = null
    var coHostsDetails: CoHostsDetails? = null
    var spotLightMode: SpotlightMode? = null
    var waitingRoomParticipantsList: List<String>? = null
    var rejectedParticipantsList: List<String>? = null
    var shareRequestedUserIds: List<String>? = null
    var globalPinUsersList: List<String>? = null
    var actionId: String? = null
    // Seen-element bits: indices 0..31 in the first mask, 32..51 in the second
    var resultBitMask0 = 0
    // Each index sets one bit, position index mod 32, in the mask for its range. Example: index 5
    // sets 32 (1 shl 5) in the first mask, and index 40 sets 256 (1 shl 8) in the second.
    var resultBitMask1 = 0
    isMixingEnabled = false
    isReconnect = false
    isRecordingEnabled = false
    // The loop runs until the decoder reports the end; it does not use sequential decoding, so it
    // works whatever order the keys arrive in.
    var decoding = true
    while (decoding) {
      // decodeElementIndex returns the next element's descriptor index, with -1 marking the end of
      // the structure. Any value other than -1 and 0 to 51 reaches the else branch and throws
      // UnknownFieldException, including the library's marker for a key not in the descriptor.
      // Formats set to skip unknown keys do not report them here.
      when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
        -1 -> decoding = false
        // The current value is passed as the previous value, so a repeated key hands the decoder
        // what was read before; the bit is simply set again, leaving the mask unchanged on
        // duplicates.
        0 -> { title = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), title)
          resultBitMask0 = resultBitMask0 or 1 }
        1 -> { conferenceHostId = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), conferenceHostId)
          resultBitMask0 = resultBitMask0 or 2 }
        2 -> { connectionDataMode = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), connectionDataMode)
          resultBitMask0 = resultBitMask0 or 4 }
        3 -> { conferenceHostName = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), conferenceHostName)
          resultBitMask0 = resultBitMask0 or 8 }
        4 -> { conferenceId = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, String.serializer(), conferenceId)
          resultBitMask0 = resultBitMask0 or 16 }
        5 -> { startTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, Long.serializer(), startTime)
          resultBitMask0 = resultBitMask0 or 32 }
        6 -> { memberType = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), memberType)
          resultBitMask0 = resultBitMask0 or 64 }
        7 -> { memberConnectionMode = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, String.serializer(), memberConnectionMode)
          resultBitMask0 = resultBitMask0 or 128 }
        8 -> { muteDataMode = compositeDecoder.decodeNullableSerializableElement(descriptor, 8, String.serializer(), muteDataMode)
          resultBitMask0 = resultBitMask0 or 256 }
        9 -> { speakerCount = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, Int.serializer(), speakerCount)
          resultBitMask0 = resultBitMask0 or 512 }
        10 -> { mainSpeakerCount = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, Int.serializer(), mainSpeakerCount)
          resultBitMask0 = resultBitMask0 or 1024 }
        11 -> { messageTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, Long.serializer(), messageTime)
          resultBitMask0 = resultBitMask0 or 2048 }
        12 -> { conferenceType = compositeDecoder.decodeNullableSerializableElement(descriptor, 12, String.serializer(), conferenceType)
          resultBitMask0 = resultBitMask0 or 4096 }
        13 -> { connectionType = compositeDecoder.decodeNullableSerializableElement(descriptor, 13, String.serializer(), connectionType)
          resultBitMask0 = resultBitMask0 or 8192 }
        14 -> { connectionMode = compositeDecoder.decodeNullableSerializableElement(descriptor, 14, String.serializer(), connectionMode)
          resultBitMask0 = resultBitMask0 or 16384 }
        15 -> { conferenceACL = compositeDecoder.decodeNullableSerializableElement(descriptor, 15, Int.serializer(), conferenceACL)
          resultBitMask0 = resultBitMask0 or 32768 }
        // The flags are read with decodeBooleanElement rather than the nullable path, so unlike
        // the other elements they always end up as a plain Boolean.
        16 -> { isMixingEnabled = compositeDecoder.decodeBooleanElement(descriptor, 16)
          resultBitMask0 = resultBitMask0 or 65536 }
        17 -> { isReconnect = compositeDecoder.decodeBooleanElement(descriptor, 17)
          resultBitMask0 = resultBitMask0 or 131072 }
        18 -> { isRecordingEnabled = compositeDecoder.decodeBooleanElement(descriptor, 18)
          resultBitMask0 = resultBitMask0 or 262144 }
        19 -> { sessionId = compositeDecoder.decodeNullableSerializableElement(descriptor, 19, String.serializer(), sessionId)
          resultBitMask0 = resultBitMask0 or 524288 }
        20 -> { turnUserName = compositeDecoder.decodeNullableSerializableElement(descriptor, 20, String.serializer(), turnUserName)
          resultBitMask0 = resultBitMask0 or 1048576 }
        21 -> { turnCredential = compositeDecoder.decodeNullableSerializableElement(descriptor, 21, String.serializer(), turnCredential)
          resultBitMask0 = resultBitMask0 or 2097152 }
        // Collection elements use the same shared-array serializer, at the same index, as
        // childSerializers and serialize do.
        22 -> { turnServers = compositeDecoder.decodeNullableSerializableElement(descriptor, 22, childSerializers[22] as KSerializer<List<String>>, turnServers)
          resultBitMask0 = resultBitMask0 or 4194304 }
        23 -> { turnUrlsLists = compositeDecoder.decodeNullableSerializableElement(descriptor, 23, childSerializers[23] as KSerializer<List<String>>, turnUrlsLists)
          resultBitMask0 = resultBitMask0 or 8388608 }
        24 -> { offerSdp = compositeDecoder.decodeNullableSerializableElement(descriptor, 24, String.serializer(), offerSdp)
          resultBitMask0 = resultBitMask0 or 16777216 }
        25 -> { remoteIceCandidates = compositeDecoder.decodeNullableSerializableElement(descriptor, 25, childSerializers[25] as KSerializer<List<String>>, remoteIceCandidates)
          resultBitMask0 = resultBitMask0 or 33554432 }
        26 -> { streamIds = compositeDecoder.decodeNullableSerializableElement(descriptor, 26, childSerializers[26] as KSerializer<List<String>>, streamIds)
          resultBitMask0 = resultBitMask0 or 67108864 }
        27 -> { members = compositeDecoder.decodeNullableSerializableElement(descriptor, 27, childSerializers[27] as KSerializer<HashMap<String, String>>, members)
          resultBitMask0 = resultBitMask0 or 134217728 }
        28 -> { host = compositeDecoder.decodeNullableSerializableElement(descriptor, 28, HostResponseSerializer, host)
          resultBitMask0 = resultBitMask0 or 268435456 }
        29 -> { ssrcList = compositeDecoder.decodeNullableSerializableElement(descriptor, 29, childSerializers[29] as KSerializer<List<String>>, ssrcList)
          resultBitMask0 = resultBitMask0 or 536870912 }
        30 -> { invitedMembersObject = compositeDecoder.decodeNullableSerializableElement(descriptor, 30, childSerializers[30] as KSerializer<HashMap<String, String>>, invitedMembersObject)
          resultBitMask0 = resultBitMask0 or 1073741824 }
        // Index 31 sets the sign bit, so once this key is seen the first mask reads as a negative
        // Int.
        31 -> { isForceMuted = compositeDecoder.decodeNullableSerializableElement(descriptor, 31, Boolean.serializer(), isForceMuted)
          resultBitMask0 = resultBitMask0 or Int.MIN_VALUE }
        // From index 32 the second mask is used, starting again at bit 0.
        32 -> { unMuteRestricted = compositeDecoder.decodeNullableSerializableElement(descriptor, 32, Boolean.serializer(), unMuteRestricted)
          resultBitMask1 = resultBitMask1 or 1 }
        33 -> { audioMuteAll = compositeDecoder.decodeNullableSerializableElement(descriptor, 33, AudioMuteAllResponseSerializer, audioMuteAll)
          resultBitMask1 = resultBitMask1 or 2 }
        34 -> { focusedMode = compositeDecoder.decodeNullableSerializableElement(descriptor, 34, childSerializers[34] as KSerializer<HashMap<String, String>>, focusedMode)
          resultBitMask1 = resultBitMask1 or 4 }
        35 -> { mediaServerIp = compositeDecoder.decodeNullableSerializableElement(descriptor, 35, String.serializer(), mediaServerIp)
          resultBitMask1 = resultBitMask1 or 8 }
        36 -> { videoGridSSRCList = compositeDecoder.decodeNullableSerializableElement(descriptor, 36, childSerializers[36] as KSerializer<List<String>>, videoGridSSRCList)
          resultBitMask1 = resultBitMask1 or 16 }
        37 -> { videoGridStreamIds = compositeDecoder.decodeNullableSerializableElement(descriptor, 37, childSerializers[37] as KSerializer<List<String>>, videoGridStreamIds)
          resultBitMask1 = resultBitMask1 or 32 }
        38 -> { videoGridPageDetails = compositeDecoder.decodeNullableSerializableElement(descriptor, 38, VideoGridPageDetailsResponseSerializer, videoGridPageDetails)
          resultBitMask1 = resultBitMask1 or 64 }
        39 -> { stageIdMap = compositeDecoder.decodeNullableSerializableElement(descriptor, 39, childSerializers[39] as KSerializer<Map<String, String>>, stageIdMap)
          resultBitMask1 = resultBitMask1 or 128 }
        40 -> { ttl = compositeDecoder.decodeNullableSerializableElement(descriptor, 40, Long.serializer(), ttl)
          resultBitMask1 = resultBitMask1 or 256 }
        41 -> { expiryAlertBannerTiming = compositeDecoder.decodeNullableSerializableElement(descriptor, 41, childSerializers[41] as KSerializer<List<String>>, expiryAlertBannerTiming)
          resultBitMask1 = resultBitMask1 or 512 }
        42 -> { screenType = compositeDecoder.decodeNullableSerializableElement(descriptor, 42, String.serializer(), screenType)
          resultBitMask1 = resultBitMask1 or 1024 }
        43 -> { firstJoinedTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 43, Long.serializer(), firstJoinedTime)
          resultBitMask1 = resultBitMask1 or 2048 }
        44 -> { joinedTime = compositeDecoder.decodeNullableSerializableElement(descriptor, 44, Long.serializer(), joinedTime)
          resultBitMask1 = resultBitMask1 or 4096 }
        45 -> { coHostsDetails = compositeDecoder.decodeNullableSerializableElement(descriptor, 45, CoHostsDetailsResponseSerializer, coHostsDetails)
          resultBitMask1 = resultBitMask1 or 8192 }
        46 -> { spotLightMode = compositeDecoder.decodeNullableSerializableElement(descriptor, 46, SpotLightModeResponseSerializer, spotLightMode)
          resultBitMask1 = resultBitMask1 or 16384 }
        47 -> { waitingRoomParticipantsList = compositeDecoder.decodeNullableSerializableElement(descriptor, 47, childSerializers[47] as KSerializer<List<String>>, waitingRoomParticipantsList)
          resultBitMask1 = resultBitMask1 or 32768 }
        48 -> { rejectedParticipantsList = compositeDecoder.decodeNullableSerializableElement(descriptor, 48, childSerializers[48] as KSerializer<List<String>>, rejectedParticipantsList)
          resultBitMask1 = resultBitMask1 or 65536 }
        49 -> { shareRequestedUserIds = compositeDecoder.decodeNullableSerializableElement(descriptor, 49, childSerializers[49] as KSerializer<List<String>>, shareRequestedUserIds)
          resultBitMask1 = resultBitMask1 or 131072 }
        50 -> { globalPinUsersList = compositeDecoder.decodeNullableSerializableElement(descriptor, 50, childSerializers[50] as KSerializer<List<String>>, globalPinUsersList)
          resultBitMask1 = resultBitMask1 or 262144 }
        // Index 51 sets bit 19, value 524288, the highest bit used in the second mask, so at most
        // 20 of its bits are ever set.
        51 -> { actionId = compositeDecoder.decodeNullableSerializableElement(descriptor, 51, String.serializer(), actionId)
          resultBitMask1 = resultBitMask1 or 524288 }
        else -> throw UnknownFieldException(index)
      }
    }
    // endStructure runs only after the end marker; an exception thrown inside the loop skips it
    // and propagates to the caller.
    compositeDecoder.endStructure(descriptor)
    // The two masks are passed first, then all 52 values in descriptor order, so the constructor
    // receives the record of which keys were present. Example: input holding only title and ttl
    // gives masks 1 and 256, every other value null, and the three flags false.
    return HandleOfferSDPResponse(resultBitMask0, resultBitMask1, title, conferenceHostId, connectionDataMode, conferenceHostName, conferenceId, startTime,
        memberType, memberConnectionMode, muteDataMode, speakerCount, mainSpeakerCount,
        messageTime, conferenceType, connectionType, connectionMode,
        conferenceACL, isMixingEnabled, isReconnect, isRecordingEnabled,
        sessionId, turnUserName, turnCredential, turnServers,
        turnUrlsLists, offerSdp, remoteIceCandidates, streamIds,
        members, host, ssrcList, invitedMembersObject,
        isForceMuted, unMuteRestricted, audioMuteAll, focusedMode,
        mediaServerIp, videoGridSSRCList, videoGridStreamIds, videoGridPageDetails,
        stageIdMap, ttl, expiryAlertBannerTiming, screenType,
        firstJoinedTime, joinedTime, coHostsDetails, spotLightMode,
        waitingRoomParticipantsList, rejectedParticipantsList, shareRequestedUserIds, globalPinUsersList,
        actionId)
  }
}

/*
 * Serializes ChatConferenceInfo in kotlinx.serialization formats as a structure of 21 named
 * elements. The descriptor fixes each element's index, key and optionality, and childSerializers
 * lists the matching serializers in the same index order. deserialize reads elements in whatever
 * order the input gives, records a presence bit for each index, and passes the mask and all values
 * to the class constructor. serialize hands elements 0 to 2 to TokenResponse.writeSelf and writes
 * elements 3 to 20 itself. Adding or reordering an element means changing the descriptor,
 * childSerializers and both methods together.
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

@OptIn(InternalSerializationApi::class)
object ClientTokenResponseSerializer : GeneratedSerializer<ChatConferenceInfo> {

    /**
     * The count of 21 must match the number of addElement calls. The boolean argument marks
     * elements 0, 1, 2 and 15 as optional and every other element as required in the descriptor
     * metadata.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.zoho.rtcplatform.meetingsclient.data.remote.entities.ClientTokenResponse", this, 21).apply {
            addElement("clientAccessToken", true)
            addElement("refreshToken", true)
            addElement("expiresIn", true)
            addElement("chatid", false)
            addElement("confid", false)
            addElement("eventchatid", false)
            addElement("sessionid", false)
            addElement("subdomain", false)
            addElement("user", false)
            addElement("wssurl", false)
            addElement("wmssubdomain", false)
            addElement("wmsdomain", false)
            addElement("time", false)
            addElement("conferenceACL", false)
            addElement("userroles", false)
            addElement("recordingenabled", true)
            addElement("globalsettings", false)
            addElement("uipreference", false)
            addElement("maxactivespeaker", false)
            addElement("clientstats", false)
            // This key differs from element 0's key only in letter case, so a format that matches
            // keys case-sensitively treats the two as separate fields.
            addElement("clientaccesstoken", false)
        }

    /**
     * Entry n must be the serializer for descriptor element n, because formats use this array to
     * inspect the schema. Element 15 is the only non-nullable entry, which matches the plain
     * boolean read in deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,   // 0: clientAccessToken
            String.serializer().nullable,   // 1: refreshToken
            Long.serializer().nullable,     // 2: expiresIn
            String.serializer().nullable,   // 3: chatid
            String.serializer().nullable,   // 4: confid
            String.serializer().nullable,   // 5: eventchatid
            String.serializer().nullable,   // 6: sessionid
            String.serializer().nullable,   // 7: subdomain
            UserResponseSerializer.nullable, // 8: user
            String.serializer().nullable,   // 9: wssurl
            String.serializer().nullable,   // 10: wmssubdomain
            String.serializer().nullable,   // 11: wmsdomain
            Long.serializer().nullable,     // 12: time
            Int.serializer().nullable,      // 13: conferenceACL
            UserRolesResponseSerializer.nullable, // 14: userroles
            Boolean.serializer(),           // 15: recordingenabled (non-null Boolean)
            GlobalSettingsResponseSerializer.nullable, // 16: globalsettings
            ConferenceUiVisibilitySerializer.nullable, // 17: uipreference
            Int.serializer().nullable,      // 18: maxactivespeaker
            ClientStatsResponseSerializer.nullable,   // 19: clientstats
            String.serializer().nullable    // 20: clientaccesstoken (serialized as String)
        )
    }

    /**
     * Each local starts as null, or false for element 15, so an element absent from the input
     * keeps that value. The presence mask goes to the constructor as its first argument.
     */
    override fun deserialize(decoder: Decoder): ChatConferenceInfo {
        val descriptor2 = descriptor
        // Bit n is set when element n is read. For example, input holding only chatid and
        // recordingenabled gives 8 or 32768, which is 32776.
        var i = 0
        // Loop flag that stays true until the decoder reports that the structure is done.
        var z = true
        var clientAccessToken: String? = null
        var refreshToken: String? = null
        var expiresIn: Long? = null
        var chid: String? = null
        var confid: String? = null
        var eventchatid: String? = null
        var sessionid: String? = null
        var subdomain: String? = null
        var user: AclParticipant? = null
        var wssurl: String? = null
        var wmssubdomain: String? = null
        var wmsdomain: String? = null
        var time: Long? = null
        var conferenceACL: Int? = null
        var userroles: UserRolesResponse? = null
        var recordingEnabled = false
        var globalsettings: GlobalSettingsResponse? = null
        var uipreference: ConferenceUiVisibility? = null
        var maxactivespeaker: Int? = null
        var clientstats: StatsConfig? = null
        var clientAccessTokenRaw: String? = null

        // Every read goes through the composite decoder returned here. endStructure must follow
        // the loop so that the format finishes consuming the structure.
        val decoder2 = decoder.beginStructure(descriptor2)
        while (z) {
            // The reported index picks the branch, so element order in the input does not matter.
            val decodeElementIndex = decoder2.decodeElementIndex(descriptor2)
            when (decodeElementIndex) {
                -1 -> z = false
                0 -> {
                    // The current value is passed as the previous value, so a key that appears
                    // twice is decoded again and the later read is kept.
                    clientAccessToken = decoder2.decodeNullableSerializableElement(descriptor2, 0, String.serializer(), clientAccessToken)
                    i = i or 1
                }
                1 -> {
                    refreshToken = decoder2.decodeNullableSerializableElement(descriptor2, 1, String.serializer(), refreshToken)
                    i = i or 2
                }
                2 -> {
                    expiresIn = decoder2.decodeNullableSerializableElement(descriptor2, 2, Long.serializer(), expiresIn)
                    i = i or 4
                }
                3 -> {
                    chid = decoder2.decodeNullableSerializableElement(descriptor2, 3, String.serializer(), chid)
                    i = i or 8
                }
                4 -> {
                    confid = decoder2.decodeNullableSerializableElement(descriptor2, 4, String.serializer(), confid)
                    i = i or 16
                }
                5 -> {
                    eventchatid = decoder2.decodeNullableSerializableElement(descriptor2, 5, String.serializer(), eventchatid)
                    i = i or 32
                }
                6 -> {
                    sessionid = decoder2.decodeNullableSerializableElement(descriptor2, 6, String.serializer(), sessionid)
                    i = i or 64
                }
                7 -> {
                    subdomain = decoder2.decodeNullableSerializableElement(descriptor2, 7, String.serializer(), subdomain)
                    i = i or 128
                }
                8 -> {
                    user = decoder2.decodeNullableSerializableElement(descriptor2, 8, UserResponseSerializer, user)
                    i = i or 256
                }
                9 -> {
                    wssurl = decoder2.decodeNullableSerializableElement(descriptor2, 9, String.serializer(), wssurl)
                    i = i or 512
                }
                10 -> {
                    wmssubdomain = decoder2.decodeNullableSerializableElement(descriptor2, 10, String.serializer(), wmssubdomain)
                    i = i or 1024
                }
                11 -> {
                    wmsdomain = decoder2.decodeNullableSerializableElement(descriptor2, 11, String.serializer(), wmsdomain)
                    i = i or 2048
                }
                12 -> {
                    time = decoder2.decodeNullableSerializableElement(descriptor2, 12, Long.serializer(), time)
                    i = i or 4096
                }
                13 -> {
                    conferenceACL = decoder2.decodeNullableSerializableElement(descriptor2, 13, Int.serializer(), conferenceACL)
                    i = i or 8192
                }
                14 -> {
                    userroles = decoder2.decodeNullableSerializableElement(descriptor2, 14, UserRolesResponseSerializer, userroles)
                    i = i or 16384
                }
                15 -> {
                    // Element 15 has no nullable path, unlike every other element.
                    recordingEnabled = decoder2.decodeBooleanElement(descriptor2, 15)
                    i = i or 32768
                }
                16 -> {
                    globalsettings = decoder2.decodeNullableSerializableElement(descriptor2, 16, GlobalSettingsResponseSerializer, globalsettings)
                    i = i or 65536
                }
                17 -> {
                    uipreference = decoder2.decodeNullableSerializableElement(descriptor2, 17, ConferenceUiVisibilitySerializer, uipreference)
                    i = i or 131072
                }
                18 -> {
                    maxactivespeaker = decoder2.decodeNullableSerializableElement(descriptor2, 18, Int.serializer(), maxactivespeaker)
                    i = i or 262144
                }
                19 -> {
                    clientstats = decoder2.decodeNullableSerializableElement(descriptor2, 19, ClientStatsResponseSerializer, clientstats)
                    i = i or 524288
                }
                20 -> {
                    clientAccessTokenRaw = decoder2.decodeNullableSerializableElement(descriptor2, 20, String.serializer(), clientAccessTokenRaw)
                    i = i or 1048576
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        decoder2.endStructure(descriptor2)

        // Elements 0..2 go to the superclass's fields, the rest to this class's
        return ChatConferenceInfo(
            i, clientAccessToken, refreshToken, expiresIn, chid, confid, eventchatid, sessionid, subdomain,
            user, wssurl, wmssubdomain, wmsdomain, time, conferenceACL, userroles,
            recordingEnabled, globalsettings, uipreference, maxactivespeaker,
            clientstats, clientAccessTokenRaw
        )
    }

    /**
     * Elements are written in ascending index order. Elements 3 to 20, except 15, are written even
     * when their value is null.
     */
    override fun serialize(encoder: Encoder, value: ChatConferenceInfo) {
        // Read once, then used both for the default check and for the write.
        val recordingEnabled = value.isRecordingEnabled
        val descriptor2 = descriptor
        val encoder2 = encoder.beginStructure(descriptor2)
        // Elements 0..2 are written by the superclass
        TokenResponse.writeSelf(value, encoder2, descriptor2)

        // Write fields
        encoder2.encodeNullableSerializableElement(descriptor2, 3, String.serializer(), value.chatId)
        encoder2.encodeNullableSerializableElement(descriptor2, 4, String.serializer(), value.confId)
        encoder2.encodeNullableSerializableElement(descriptor2, 5, String.serializer(), value.eventChatId)
        encoder2.encodeNullableSerializableElement(descriptor2, 6, String.serializer(), value.sessionId)
        encoder2.encodeNullableSerializableElement(descriptor2, 7, String.serializer(), value.subDomain)
        encoder2.encodeNullableSerializableElement(descriptor2, 8, UserResponseSerializer, value.user)
        encoder2.encodeNullableSerializableElement(descriptor2, 9, String.serializer(), value.wssUrl)
        encoder2.encodeNullableSerializableElement(descriptor2, 10, String.serializer(), value.wmsSubDomain)
        encoder2.encodeNullableSerializableElement(descriptor2, 11, String.serializer(), value.wmsDomain)
        encoder2.encodeNullableSerializableElement(descriptor2, 12, Long.serializer(), value.time)
        encoder2.encodeNullableSerializableElement(descriptor2, 13, Int.serializer(), value.conferenceAcl)
        encoder2.encodeNullableSerializableElement(descriptor2, 14, UserRolesResponseSerializer, value.userRoles)
        // Explicit field for boolean with check
        if (encoder2.shouldEncodeElementDefault(descriptor2, 15) || recordingEnabled) {
            encoder2.encodeBooleanElement(descriptor2, 15, recordingEnabled)
        }
        encoder2.encodeNullableSerializableElement(descriptor2, 16, GlobalSettingsResponseSerializer, value.globalSettings)
        encoder2.encodeNullableSerializableElement(descriptor2, 17, ConferenceUiVisibilitySerializer, value.uiPreference)
        encoder2.encodeNullableSerializableElement(descriptor2, 18, Int.serializer(), value.maxActiveSpeakerCount)
        encoder2.encodeNullableSerializableElement(descriptor2, 19, ClientStatsResponseSerializer, value.clientStats)
        encoder2.encodeNullableSerializableElement(descriptor2, 20, String.serializer(), value.clientAccessToken)

        // Closes the structure opened by beginStructure above.
        encoder2.endStructure(descriptor2)
    }
}

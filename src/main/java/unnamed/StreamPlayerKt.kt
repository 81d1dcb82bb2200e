/*
 * Composable that plays a stream described by StreamData through MediaPlayer. It resolves
 * defaulted parameters from a bit mask and builds the stream URI only when streamData changes. It
 * also keeps a loading flag, recomputed on every composition from buffering and playback state,
 * that shows an overlay. It runs two effects, one keyed on playbackState and one keyed on Unit,
 * and the Unit-keyed effect receives all callbacks. The resolved arguments are stored as a
 * MediaStreamPlayerRestart on the scope from u.r().
 */
@file:JvmName("StreamPlayerKt")

package unnamed

import android.app.Activity
import android.net.Uri

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import com.zoho.media.player.ui.MediaPlayerKt
import com.zoho.media.player.ui.MediaPlayerState
import com.zoho.media.player.ui.PlaybackState

import java.net.URLEncoder

import kotlin.jvm.internal.Ref

import org.json.JSONObject

fun MediaStreamPlayer(
    player: MediaPlayerState,
    streamData: StreamData,
    authheaders: Map<String, String>,
    modifier: hda?,
    onAnnotationInvoke: Function1<*, *>?,
    onRefreshStatus: Function1<*, *>?,
    onAddDoubleTapEffect: Function1<*, *>?,
    onRemoveDoubleTapEffect: Function1<*, *>?,
    onOrientationChanged: Function1<*, *>?,
    composer: j03,
    changed: Int,
    defaults: Int,
) {
    val u = composer as u03
    u.Y(-1064280168)
    // Each bit of defaults marks a parameter that takes its default value.
    val playerModifier = if ((defaults and 0x8) != 0) hda.S0 else modifier
    val annotationInvoke = if ((defaults and 0x10) != 0) DefaultOnAnnotationInvoke.INSTANCE else onAnnotationInvoke
    val refreshStatus = if ((defaults and 0x20) != 0) DefaultOnRefreshStatus.INSTANCE else onRefreshStatus
    val addDoubleTapEffect = if ((defaults and 0x40) != 0) DefaultOnAddDoubleTapEffect.INSTANCE else onAddDoubleTapEffect
    val removeDoubleTapEffect =
        if ((defaults and 0x80) != 0) DefaultOnRemoveDoubleTapEffect.INSTANCE else onRemoveDoubleTapEffect
    val orientationChanged = if ((defaults and 0x100) != 0) DefaultOnOrientationChanged.INSTANCE else onOrientationChanged

    // A new Ref is made on each composition and seeded from the stored slot value; on first
    // composition the slot holds the empty sentinel, so null is stored and used.
    val pendingValue = Ref.ObjectRef<String?>()
    u.W(-1519664280)
    var remembered = u.I()
    val composerCompanion = j03.a
    if (remembered === composerCompanion.empty) {
        u.h0(null)
        remembered = null
    }
    u.p(false)
    pendingValue.element = remembered as String?

    // The stream URI is rebuilt only when streamData changes.
    u.W(-1519663066)
    val streamChanged = u.f(streamData)
    var uri = u.I()
    if (streamChanged || uri === composerCompanion.empty) {
        val userId = streamData.userId
        // fallbackUrl is used only when streamUrl is null.
        val baseUrl = (streamData.streamUrl ?: streamData.fallbackUrl).toString()
        val prefixedCallId = StringOutlines.concat("CT_", streamData.callId)
        val serviceInfoJson = JSONObject()
        serviceInfoJson.put("user_id", userId)
        // streaming_id is included only when streaming is enabled and an id exists; otherwise the
        // JSON holds just user_id.
        if (streamData.streamingEnabled) {
            val streamingId = streamData.streamingId
            if (streamingId != null) {
                serviceInfoJson.put("streaming_id", streamingId)
            }
        }
        var serviceInfo = ""
        // If encoding throws, serviceInfo stays empty and the URI is still built, ending in
        // serviceinfo= with no value.
        runCatching {
            serviceInfo = URLEncoder.encode(serviceInfoJson.toString(), "UTF-8")
        }
        // For sessionId s1, callId 42 and userId 7 this gives
        // <base>/master?sid=s1&callid=CT_42&zuid=7&serviceinfo= followed by the encoded JSON; only
        // serviceinfo is URL-encoded.
        uri = Uri.parse(
            baseUrl + "/master?sid=" + streamData.sessionId + "&callid=" + prefixedCallId +
                "&zuid=" + userId + "&serviceinfo=" + serviceInfo
        )
        u.h0(uri)
    }
    val streamUri = uri as Uri
    u.p(false)

    val playbackPosition = player.playbackPosition
    val activity = u.j(AndroidCompositionLocals_androidKt.b_2) as Activity

    u.W(-1519656413)
    var loading = u.I()
    // Created once from xxb.x(false) and then reused; its value is rewritten on every composition
    // below.
    if (loading === composerCompanion.empty) {
        loading = xxb.x(false)
        u.h0(loading)
    }
    val loadingState = loading as ika
    u.p(false)

    MediaPlayerKt.MediaPlayer(
        player, streamUri, androidx.compose.foundation.layout.d.d(playerModifier, 1.0f), 2, authheaders,
        false, 0L, 0L, null, u, MediaPlayerState.`$stable` or 0x8c40 or (changed and 0xe), 480,
    )
    // For example, buffering in any state other than Playing shows the loader, while buffering
    // during Playing, or no buffering, hides it.
    loadingState.value = (player.buffering.value as Boolean) &&
        player.playbackState.value != PlaybackState.Playing

    cf5.d(u, player.playbackState, PlaybackStateEffect(player, activity, null))
    cf5.d(
        u, Unit,
        PlayerEventsEffect(
            player, pendingValue, playbackPosition,
            annotationInvoke,
            refreshStatus,
            addDoubleTapEffect,
            removeDoubleTapEffect,
            streamData, activity,
            orientationChanged,
            null,
        ),
    )

    if (loadingState.value as Boolean) {
        // Centered loading indicator over the player.
        val modifierCompanion: eda = hda.S0
        val boxModifier = androidx.compose.foundation.layout.d.d(modifierCompanion, 1.0f)
        val boxPolicy = qa1.d(ci.a.center, false)
        val keyHash = u.R
        val localMap = u.l()
        val materializedModifier = hgi.E(u, boxModifier)
        val nodeFactory = qz2.a0
        val constructor = nodeFactory.constructor
        u.a0()
        if (u.Q) {
            u.k(constructor)
        } else {
            u.k0()
        }
        val setKeyHash = LayoutOutlines.applyMeasurePolicy(nodeFactory, u, boxPolicy, u, localMap)
        if (u.Q || u.I() != keyHash) {
            KeyHashOutlines.setCompositeKeyHash(keyHash, u, keyHash, setKeyHash)
        }
        c6c.s(u, materializedModifier, nodeFactory.setModifier)
        a5c.a(
            androidx.compose.foundation.layout.d.j(modifierCompanion, 40), PlayerColors.loaderColor,
            0.0f, 0L, 0, u, 54, 28,
        )
        u.p(true)
    }

    // The restart receives the resolved modifier and callbacks, not the raw parameters, together
    // with the original changed and defaults values.
    val scope = u.r()
    if (scope != null) {
        scope.d = MediaStreamPlayerRestart(
            player, streamData, authheaders, playerModifier,
            annotationInvoke, refreshStatus, addDoubleTapEffect, removeDoubleTapEffect, orientationChanged,
            changed, defaults,
        )
    }
}

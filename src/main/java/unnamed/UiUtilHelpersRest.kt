package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.d
import androidx.fragment.app.a
import androidx.fragment.app.w
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.util.Hashtable
import org.maplibre.geojson.Feature
import org.webrtc.Logging

/**
 * The members of UiUtilHelpers that nothing in the start set calls (lowered Compose, library
 * copies); staged out.
 */
object UiUtilHelpersRest {

    @JvmStatic
    fun applySetModifier(
        factory: ComposeNodeFactory,
        composer: ComposerImpl,
        modifier: Modifier2,
        index: Int
    ) {
        // The modifier is set before endNode(index) closes the node.
        ModifierUpdater.set(
            composer,
            modifier,
            factory.setModifier
        )
        composer.endNode(index)
    }

    @JvmStatic
    fun applyPaddedModifier(
        modifier: ModifierCompanion,
        padding: Float,
        composer: ComposerImpl,
        skipping: Boolean
    ) {
        val padded = d.r(modifier, padding)
        ComposeUtils.emitLayoutNode(composer, padded)
        // Skipping is set only after the padded node is emitted.
        composer.setSkipping(skipping)
    }

    @JvmStatic
    fun writeFlashExif(cameraState: CameraCaptureState, callback: Callback2) {
        val attributes = callback.attributes
        val flashState = cameraState.exposureState

        // An UNKNOWN state writes neither the Flash nor the LightSource tag.
        if (flashState == TriggerState.UNKNOWN) {
            return
        }

        // READY maps to 0, NONE to 32 and FIRED to 1. Any other state is logged and writes nothing.
        val flags = when (flashState) {
            TriggerState.READY -> 0
            TriggerState.NONE -> 32
            TriggerState.FIRED -> 1
            else -> {
                logWarning("ExifData", "Unknown flash state: $flashState")
                return
            }
        }

        // A fired flash also records the flash as the light source.
        if ((flags and 1) == 1) {
            callback.put("LightSource", 4.toString(), attributes)
        }

        // Written as a decimal string, so FIRED gives "1" and NONE gives "32".
        callback.put("Flash", flags.toString(), attributes)
    }

    @JvmStatic
    fun applyIntersectTarget(canvas: Canvas2, target: DrawScope2) {
        canvas.clipIntersect(target, ConfigHolder.instance.intersect_rtfAjoo)
    }

    @JvmStatic
    fun applyIntersectSource(canvas: Canvas2, source: RectF2) {
        canvas.clipIntersect(source, ConfigHolder.instance.intersect_rtfAjoo)
    }

    @JvmStatic
    suspend fun invokeSuspendRequest(
        store: TriggerStore,
        params: ActionType,
        value1: String,
        value2: String,
        value3: String,
        value4: String,
        value5: String,
        flag1: Boolean,
        flag2: Boolean,
        flag3: Boolean,
        flag4: Boolean,
        flag5: Boolean
    ): Any? {
        // This throws ClassCastException unless store is a ConversationRepository3. The last argument
        // is always false.
        return (store as ConversationRepository3).request(
            params,
            value1,
            value2,
            value3,
            value4,
            value5,
            flag1,
            flag2,
            flag3,
            flag4,
            flag5,
            false
        )
    }

    @JvmStatic
    fun createAndRegister(composer: ComposerImpl): ItemFlow {
        val flow = ItemFlow()
        // The flow is remembered by the composer before it is returned.
        composer.rememberObject(flow)
        return flow
    }

    @JvmStatic
    fun beginFragmentTransaction(manager: w, target: w): a {
        return a(target)
    }

    @JvmStatic
    fun failureResponse(companion: SalesIQResponse.Companion): SalesIQResponse {
        return companion.failure(Exception())
    }

    @JvmStatic
    fun getFloatProperty(json: JsonObject, key: String): Float {
        // Gson returns null for a missing key, so asFloat then throws. A non-numeric element also
        // throws.
        val element = json.get(key)
        return element.asFloat
    }

    @JvmStatic
    fun getFeatureFloat(key: String, feature: Feature): Float {
        // A missing or non-numeric property throws here too.
        val element = feature.getProperty(key)
        return element.asFloat
    }

    @JvmStatic
    fun appendRecyclerViewInfo(view: RecyclerView, builder: StringBuilder): String {
        builder.append(view.D())
        return builder.toString()
    }

}

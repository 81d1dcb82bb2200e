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

object UiUtilHelpers {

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
    fun sendLocalBroadcast(intent: Intent) {
        // The application context is used, so no Activity is needed.
        val context: Context = SalesIQApplication.getAppContext()
        LocalBroadcaster.getInstance(context).sendBroadcast(intent)
    }

    @JvmStatic
    fun bundleHasKey(bundle: Bundle, extraA: String, extraB: String, extraC: String, key: String): Boolean {
        return bundle.containsKey(key)
    }

    /**
     * For example, value 5 with prefix "id=" and suffix ";" logs "id=5;".
     */
    @JvmStatic
    fun logFormatted(value: Int, prefix: String, suffix: String) {
        val sb = StringBuilder(prefix)
        sb.append(value)
        sb.append(suffix)
        AppUtils.logNotification(sb.toString())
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
    fun getIntFromTable(key: String, table: Hashtable<String, Any>): Int {
        return AppUtils.toIntOrZero(table[key])
    }

    @JvmStatic
    fun createAndRegister(composer: ComposerImpl): ItemFlow {
        val flow = ItemFlow()
        // The flow is remembered by the composer before it is returned.
        composer.rememberObject(flow)
        return flow
    }

    @JvmStatic
    fun buildIntentWithExtras(value: Int, action: String, key: String, extra: String?, key2: String): Intent {
        val intent = Intent(action)
        // extra may be null, and a null is still stored under key.
        intent.putExtra(key, extra)
        intent.putExtra(key2, value)
        return intent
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
    fun failureResult(companion: SiqResult.Companion, error: SiqError.Type.UnknownError): Any {
        return companion.failure(error, Exception())
    }

    @JvmStatic
    fun getFromEnd(list: ArrayList<Any>, index: Int): Any {
        // index must be between 1 and size. Size 5 with index 2 reads position 3, and index 0 throws.
        val position = list.size - index
        return list[position]
    }

    @JvmStatic
    fun getResourceString(resId: Int): String {
        val context = SalesIQApplication.getAppContext()
        return context.resources.getString(resId)
    }

    @JvmStatic
    fun concatIntString(value: Int, prefix: String, suffix: String): String {
        val sb = StringBuilder(prefix)
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun concatLongString(value: Long, suffix: String): String {
        val sb = StringBuilder()
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun buildTimestampedString(value: Long, prefix: String, suffix: String, builder: StringBuilder): String {
        // The caller's builder is changed in place. The defaultSoid result is appended ahead of
        // everything else.
        builder.append(AppUtils.getDefaultSoid())
        builder.append(prefix)
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendRecyclerViewInfo(view: RecyclerView, builder: StringBuilder): String {
        builder.append(view.D())
        return builder.toString()
    }

    /**
     * For example, ("row", 2, 3, "-", "!") gives "row2-3!".
     */
    @JvmStatic
    fun buildIndexedString(prefix: String, index: Int, index2: Int, middle: String, suffix: String): String {
        return StringBuilder(prefix)
            .append(index)
            .append(middle)
            .append(index2)
            .append(suffix)
            .toString()
    }

    @JvmStatic
    fun concatTwoStrings(first: String, second: String): String {
        return StringBuilder(first).append(second).toString()
    }

    @JvmStatic
    fun concatFourStrings(first: String, second: String, third: String, fourth: String): String {
        return StringBuilder(first)
            .append(second)
            .append(third)
            .append(fourth)
            .toString()
    }

    @JvmStatic
    fun concatFiveStrings(first: String, second: String, third: String, fourth: String, fifth: String): String {
        return StringBuilder(first)
            .append(second)
            .append(third)
            .append(fourth)
            .append(fifth)
            .toString()
    }

    /**
     * The builder is left open so the caller can keep appending.
     */
    @JvmStatic
    fun startStringBuilder(prefix: String, value: Int, value2: Int, middle: String, suffix: String): StringBuilder {
        return StringBuilder(prefix)
            .append(value)
            .append(middle)
            .append(value2)
            .append(suffix)
    }

    @JvmStatic
    fun logDebug(value: Int, prefix: String, tag: String) {
        val sb = StringBuilder(prefix)
        sb.append(value)
        Logging.d(tag, sb.toString())
    }

    /**
     * If key equals key2, value2 overwrites value.
     */
    @JvmStatic
    fun putIntPair(value: Int, map: HashMap<String, Int>, key: String, value2: Int, key2: String) {
        map[key] = value
        map[key2] = value2
    }

    @JvmStatic
    fun appendLongAndStrings(value: Long, prefix: String, suffix: String, builder: StringBuilder) {
        // The number goes first, ahead of prefix and suffix.
        builder.append(value)
        builder.append(prefix)
        builder.append(suffix)
    }

}

/*
 * Handles two unrelated callbacks over five untyped fields, and each callback casts those fields
 * to its own types. onListChanged turns a chosen option list into a form value, a display label
 * and a value set, shows the label in an EditText, validates the input and may send a change
 * event. configureVideoEncoder builds the video encoder settings and creates the encoder. It then
 * attaches a surface listener and reports setup failures through the completer.
 */
package unnamed

import android.content.Context
import android.view.Surface
import android.widget.EditText
import com.zoho.messaging.platform.forms.data.model.Form
import java.util.concurrent.RejectedExecutionException
import kotlin.jvm.internal.Ref

/**
 * The meaning of the fields depends on which callback the instance is used for, so a wrong cast
 * shows up as a ClassCastException at call time.
 */
class SelectionInputHandler(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val fifth: Any
) : ListCallback, CompleterResolver {

    override fun onListChanged(list: List<*>) {
        val input = first as Form.Input
        val labelRef = second as Ref.ObjectRef<String?>
        val selectedValues = third as MutableSet<String>
        val editText = fourth as EditText
        val context = fifth as Context

        // For example, options (a, "A") and (b, "B") give the value "a,b", the label "A, B" and
        // the set {a, b}.
        for ((idx, item) in list.withIndex()) {
            // The first item overwrites the earlier value and label and clears the set, so a new
            // list replaces the old selection instead of adding to it. An empty list leaves all
            // three unchanged.
            if (idx == 0) {
                input.value = (item as Form.Input.Option).value
                labelRef.element = item.label
                selectedValues.clear()
                // An option with a null value throws here.
                selectedValues.add(item.value!!)
            } else {
                input.value += "," + (item as Form.Input.Option).value
                labelRef.element += ", " + item.label
                selectedValues.add(item.value!!)
            }
        }

        // The whole text is replaced, then the cursor and scroll go back to the start so the
        // beginning of a long label is visible.
        editText.text.clear()
        editText.text.insert(0, labelRef.element)
        editText.setSelection(0)
        editText.scrollTo(0, 0)
        FormValidator.validateInput(context, input)
        // Comparing with true treats a null triggerOnChange the same as false.
        if (input.triggerOnChange == true) {
            FormInputViews.valueChange.invoke(input.name)
        }
    }

    override fun configureVideoEncoder(completer: Completer): Any {
        val encoder = this.first as EncoderSession
        val request = this.second as VideoRequest
        val timebase = this.third as VideoTimebase
        val profiles = this.fourth as VideoProfiles
        val mediaSettings = this.fifth as MediaSettings

        val encoderConfig = request.encoderConfig

        val mimeType = VideoConfigResolver.resolveMimeInfo(mediaSettings, encoderConfig, profiles)

        val quality = mediaSettings.videoSettings

        val sourceFactory = request.resolution
        val bitrateRange = request.bitrateRange

        val mimeType1 = mimeType.mimeType
        val profile = mimeType.compatibleProfile

        // A compatible profile selects the profile-aware supplier; without one the default
        // supplier is used with the same other inputs.
        val videoEncoderInfo = if (profile != null) {
            ProfileVideoConfigSupplier(mimeType1, timebase, quality, sourceFactory, profile, encoderConfig, bitrateRange)
        } else {
            DefaultVideoConfigSupplier(mimeType1, timebase, quality, sourceFactory, encoderConfig, bitrateRange)
        }

        val videoEncoderInfo1 = videoEncoderInfo.get() as VideoEncoderSettings

        // The new encoder is stored on the session before its input is checked. A TaskException is
        // logged and fails the completer.
        val videoEncoder = try {
            MediaEncoder(encoder.executor, videoEncoderInfo1).also { encoder.videoEncoder = it }
        } catch (exception: TaskException) {
            CanvasKt.logError("VideoEncoderSession", "Unable to initialize video encoder.", exception)
            completer.setException(exception)
            return "ConfigureVideoEncoderFuture $encoder"
        }

        val encoderInput = videoEncoder.input
        // Only a surface-backed input can work here; any other input fails the completer with an
        // AssertionError.
        if (encoderInput !is SurfaceEncoderInput) {
            completer.setException(AssertionError("The EncoderInput of video isn't a SurfaceInput."))
            return "ConfigureVideoEncoderFuture $encoder"
        }
        val surfaceInput = encoderInput as SurfaceEncoderInput
        val executor = encoder.callbackExecutor

        val listener = IndexedCallback(encoder, 14, completer, request)
        val surface: Surface?
        synchronized(surfaceInput.lock) {
            surfaceInput.surfaceListener = listener
            surfaceInput.listenerExecutor = executor!!
            surface = surfaceInput.surface
        }
        // If a surface already exists, the listener gets it right away on the executor. Otherwise
        // nothing is posted here.
        if (surface != null) {
            try {
                executor.execute(TaskDispatcherRest(12, listener, surface))
            } catch (rejected: RejectedExecutionException) {
                CanvasKt.logError(surfaceInput.encoder.tag, "Unable to post to the supplied executor.", rejected)
            }
        }
        // Every return path, including the failure paths, gives this same description string.
        return "ConfigureVideoEncoderFuture $encoder"
    }
}

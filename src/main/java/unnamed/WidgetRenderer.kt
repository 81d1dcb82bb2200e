/*
 * renderWidget draws a rounded, themed card whose content is a remembered WidgetRendererLambda
 * over all widget inputs and callbacks. The card is skipped only when every argument is flagged
 * unchanged. loadWidgetImage chains three remembered values: a loader keyed on its inputs, a state
 * holder, and an effect task built from both. It launches that effect and returns whatever the
 * holder currently contains.
 */
package unnamed

import android.content.Context
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.widgets.entities.Widget

// Renders a widget inside a rounded card and loads widget images
object WidgetRenderer {

    @JvmStatic
    fun renderWidget(
        widget: Widget,
        baseUrl: String,
        screenName: String,
        currentActionName: ValueState,
        onButtonClick: (
            actionName: String,
            actionType: String,
            divId: String?,
            isContinuous: Boolean,
            uniqueActionSequenceId: String?
        ) -> Unit,
        onNavigate: (
            actionName: String,
            target: String,
            href: String,
            actionByteArray: ByteArray,
            uniqueActionSequenceId: String?
        ) -> Unit,
        onClientAction: (
            actionName: String,
            actionType: String?,
            actionByteArray: ByteArray?
        ) -> Unit,
        onSearchClick: (
            widgetUId: String,
            cxId: String,
            helpCenterUrl: String,
            query: String
        ) -> Unit,
        composer: SlotComposer,
        changed: Int
    ) {
        val composerImpl = composer as SlotComposerImpl
        composerImpl.startRestartGroup(561273472)
        // Change flags for each parameter
        val dirty = changed or
            (if (composerImpl.changedInstance(widget)) 4 else 2) or
            (if (composerImpl.changed(baseUrl)) 32 else 16) or
            (if (composerImpl.changed(screenName)) 256 else 128) or
            (if (composerImpl.changed(currentActionName)) 2048 else 1024) or
            (if (composerImpl.changedInstance(onButtonClick)) 16384 else 8192) or
            (if (composerImpl.changedInstance(onNavigate)) 131072 else 65536) or
            (if (composerImpl.changedInstance(onClientAction)) 1048576 else 524288) or
            (if (composerImpl.changedInstance(onSearchClick)) 8388608 else 4194304)
        // The mask keeps bit 0 and the "unchanged" bit of each parameter's three-bit slot. With
        // changed = 0 and no parameter changed, dirty is 2|16|128|1024|8192|65536|524288|4194304 =
        // 4793490, so the masked value matches and the composer may skip. If only baseUrl changed,
        // 32 replaces 16, bit 4 is clear and the card is drawn.
        if (composerImpl.shouldExecute(dirty and 1, (0x492493 and dirty) != 4793490)) {
            val layoutDefault = LayoutDefaults.standard
            val shape = CornerShapes.rounded(20)
            // The background is resolved from the widget_background theme attribute.
            val backgroundColor = ThemeColors.colorAttrRes(R.attr.widget_background, null, composerImpl, 2)
            val modifier = Modifiers.root
            val horizontalPadding = 8f
            CardComponents.card(
                androidx.compose.foundation.layout.a.q(modifier, horizontalPadding, 0.0f, horizontalPadding, 10, 2),
                shape,
                backgroundColor,
                1,
                ComposableLambdas.rememberLambda(
                    1371491389,
                    composerImpl,
                    WidgetRendererLambda(
                        widget,
                        baseUrl,
                        screenName,
                        currentActionName,
                        onButtonClick,
                        onNavigate,
                        onClientAction,
                        onSearchClick
                    )
                ),
                composerImpl,
                1769478,
                24
            )
        } else {
            // When the card is skipped, the restart group is still closed and its block is still
            // set below.
            composerImpl.skipToGroupEnd()
        }
        // Null means there is no scope. Otherwise the scope's block holds the same arguments plus
        // the caller's original changed value and 1.
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            restartScope.block = WidgetRendererLambda(
                widget,
                baseUrl,
                screenName,
                currentActionName,
                onButtonClick,
                onNavigate,
                onClientAction,
                onSearchClick,
                changed,
                1
            )
        }
    }

    /**
     * Loads the widget image for [imageKey] and returns the current result, which is null until loaded.
     */
    @JvmStatic
    fun loadWidgetImage(
        context: Context,
        baseUrl: String,
        screenName: String,
        imageKey: String,
        composer: SlotComposerImpl
    ): WidgetImageRequest? {
        // Changing context, baseUrl, screenName or imageKey rebuilds the loader, and every check
        // runs because or does not short-circuit.
        val invalid = composer.changedInstance(context) or composer.changed(baseUrl) or
            composer.changed(screenName) or composer.changed(imageKey)
        var rememberedLoader = composer.rememberedValue()
        if (invalid || rememberedLoader === SlotComposer.companion.empty) {
            rememberedLoader = WidgetImageLoader(context, baseUrl, screenName, imageKey, null)
            composer.updateRememberedValue(rememberedLoader)
        }
        val bitmapContent = rememberedLoader as Function2<*, *, *>

        var rememberedState = composer.rememberedValue()
        // The holder has no keys: it is created once with null, and this code never resets it when
        // the keys change.
        if (rememberedState === SlotComposer.companion.empty) {
            rememberedState = StateFactory.mutableValue(null)
            composer.updateRememberedValue(rememberedState)
        }
        val imageRequest = rememberedState as ValueState

        val loaderChanged = composer.changedInstance(bitmapContent)
        var rememberedEffect = composer.rememberedValue()
        // Rebuilt only when the loader instance differs, which follows any change to a loader key.
        if (loaderChanged || rememberedEffect === SlotComposer.companion.empty) {
            rememberedEffect = StateUpdateTask(bitmapContent, imageRequest, null)
            composer.updateRememberedValue(rememberedEffect)
        }
        val loadEffect = rememberedEffect as Function2<*, *, *>

        // Context is not among the values passed here with the effect.
        ComposeEffects.launchedEffect(baseUrl, screenName, imageKey, loadEffect, composer)

        // Reads the current value without waiting, so the result is null until something has been
        // stored.
        return imageRequest.value as WidgetImageRequest?
    }
}

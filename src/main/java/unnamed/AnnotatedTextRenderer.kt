/*
 * Turns an annotated text into clickable link regions in Compose. The constructor rewrites every
 * annotation range through RangeTransform and keeps the rebuilt text. Render then walks the link
 * annotations of that text and gives each non-empty one a hand-cursor box whose click runs
 * LinkClickAction with the current link handler. For links that carry any style, it also tracks
 * focus, hover and press, and RenderSpread relaunches LinkStyleUpdate whenever those flags or the
 * styles change. clampRange trims a range so that it ends at the last laid-out line.
 */
package unnamed

import kotlin.math.min

public class AnnotatedTextRenderer(annotatedText: AnnotatedText) {
    public val state: MutableState<AnnotatedText?> = AppUtils2.createStateHolder(null)
    var annotatedText: AnnotatedText

    init {
        // Replaces every annotation range with the ranges the transform produces for it.
        val transform: (AnnotatedRange) -> List<AnnotatedRange> = RangeTransform
        // Edits go through a builder seeded with the constructor argument, and annotatedText is
        // assigned from toAnnotatedText only after every range has been rewritten.
        val builder = AnnotatedTextBuilder(annotatedText)
        val annotations = builder.annotations
        // Results are gathered in annotation order, so a range can expand into several ranges or
        // vanish. For example, three annotations that yield 2, 0 and 1 ranges leave 3 ranges.
        val expanded = ArrayList<MutableRange>(annotations.size)
        for (i in 0 until annotations.size) {
            val range = annotations[i]
            val results = transform(range.toRange(Int.MIN_VALUE))
            val converted = ArrayList<MutableRange>(results.size)
            for (j in 0 until results.size) {
                converted.add(MutableRange.fromRange(results[j]))
            }
            CollectionHelpers.appendTo(converted, expanded)
        }
        // Clearing waits until after the loop because the loop still reads annotations; clearing
        // first would leave nothing to transform.
        annotations.clear()
        annotations.addAll(expanded)
        this.annotatedText = builder.toAnnotatedText()
    }

    val cache = LaserTrailList()


    public fun Render(composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(1154651354)
        // Bit 0 of changed forces execution, and bits 1-2 describe the receiver: 2 means
        // unchanged, 4 means changed, and 0 means unknown, in which case changedInstance(this)
        // decides.
        val dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.changedInstance(this)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // With changed 0 and an unchanged receiver, dirty is 2, dirty and 3 equals 2, and the body
        // is skipped; a changed receiver gives dirty 4 and the body runs.
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val linkHandler = composerImpl.consume(CompositionLocals.linkHandler) as LinkHandler
            val text = this.annotatedText
            val linkStyles = text.getLinkAnnotations(text.text.length)
            for (i in 0 until linkStyles.size) {
                val linkAnnotation = linkStyles[i] as AnnotatedRange
                val start = linkAnnotation.start
                val item = linkAnnotation.item
                // An empty range still opens and closes its own replace group with a separate key,
                // so compositions with and without a link box are kept apart.
                if (start != linkAnnotation.end) {
                    composerImpl.startReplaceGroup(1386075176)
                    var remembered = composerImpl.rememberedValue()
                    if (remembered == Composer.Empty) {
                        remembered = InteractionSources.createRemembered(composerImpl)
                    }
                    val interactionSource = remembered as InteractionSource
                    // The chain applies LinkPathLambda, then semantics, then RangeModifier, then
                    // the interaction source, and ends with the Hand pointer icon.
                    val modifier = PointerModifiers.withPointerIcon(
                        androidx.compose.foundation.a.d(
                            SemanticsHelper.semantics(
                                androidx.compose.ui.graphics.a.a(Modifier2, LinkPathLambda(this, linkAnnotation)),
                                false,
                                StateInitializer
                            ).then(RangeModifier(DispatchAdapter(12, this, linkAnnotation))),
                            interactionSource
                        ),
                        CursorIcons.Hand
                    )
                    // The click lambda is rebuilt only when the renderer, the annotation or the
                    // link handler changes; otherwise the remembered instance is reused.
                    val clickChanged = composerImpl.changedInstance(this) or
                        composerImpl.changed(linkAnnotation) or
                        composerImpl.changedInstance(linkHandler)
                    var onClick = composerImpl.rememberedValue()
                    if (clickChanged || onClick == Composer.Empty) {
                        onClick = LinkClickAction(this, linkAnnotation, linkHandler)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    // The same interactionSource feeds both the modifier chain and the box's click
                    // wrapper, so the tracker created below observes this box's interactions.
                    BoxLayout.render(
                        androidx.compose.foundation.c.d(modifier, interactionSource, null, onClick as Function0<*>, 508),
                        composerImpl,
                        0
                    )
                    val link = item as LinkItem
                    val styles = link.styles
                    // This branch is taken only when at least one of the four styles is non-null.
                    if (styles != null && (styles.style != null || styles.focusedStyle != null ||
                            styles.hoveredStyle != null || styles.pressedStyle != null)) {
                        composerImpl.startReplaceGroup(1386898319)
                        var rememberedTracker = composerImpl.rememberedValue()
                        if (rememberedTracker == Composer.Empty) {
                            rememberedTracker = InteractionTracker(interactionSource)
                            composerImpl.updateRememberedValue(rememberedTracker)
                        }
                        val tracker = rememberedTracker as InteractionTracker
                        var trackEffect = composerImpl.rememberedValue()
                        if (trackEffect == Composer.Empty) {
                            trackEffect = TrackInteractions(tracker, null)
                            composerImpl.updateRememberedValue(trackEffect)
                        }
                        // The effect is keyed on Unit, so later recompositions do not restart
                        // tracking.
                        EffectHelpers.launchedEffect(composerImpl, Unit, trackEffect as Function2<*, *, *>)

                        // The flags are bit-coded: 1 means hovered, 2 focused and 4 pressed, so a
                        // value of 5 means hovered and pressed.
                        val focused = (tracker.stateFlags.intValue and 2) != 0
                        val hovered = (tracker.stateFlags.intValue and 1) != 0
                        val pressed = (tracker.stateFlags.intValue and 4) != 0

                        // A change in any of these seven values relaunches the style update effect
                        // inside RenderSpread.
                        val keys = arrayOf<Any?>(
                            focused, hovered, pressed,
                            link.styles?.style,
                            link.styles?.focusedStyle,
                            link.styles?.hoveredStyle,
                            link.styles?.pressedStyle,
                        )

                        val styleChanged = composerImpl.changedInstance(this) or composerImpl.changed(linkAnnotation)
                        var update = composerImpl.rememberedValue()
                        if (styleChanged || update == Composer.Empty) {
                            update = LinkStyleUpdate(this, linkAnnotation, tracker)
                            composerImpl.updateRememberedValue(update)
                        }
                        // The shift moves the receiver bits into RenderSpread's receiver slot:
                        // unchanged 2 becomes 128 and changed 4 becomes 256, so RenderSpread can
                        // skip its own changedInstance(this) check.
                        RenderSpread(keys, update as Function1<*, *>, composerImpl, (dirty shl 6) and 0x380)
                        composerImpl.endGroup(false)
                    } else {
                        composerImpl.startReplaceGroup(1388926990)
                        composerImpl.endGroup(false)
                    }
                    composerImpl.endGroup(false)
                } else {
                    composerImpl.startReplaceGroup(1388940878)
                    composerImpl.endGroup(false)
                }
            }
        } else {
            composerImpl.skipToGroupEnd()
        }
        // A non-null scope means this call can be recomposed on its own, and RenderRestart with
        // the same receiver and flags is stored as the block to run then.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = RenderRestart(this, changed)
        }
    }

    companion object {
        @JvmStatic
        fun AnnotatedRange.clampRange(layoutResult: Event): AnnotatedRange? {
            val lastIndex = layoutResult.paragraphs.lineCount - 1
            val cappedEnd = layoutResult.paragraphs.getLineEnd(lastIndex, false)
            if (start < cappedEnd) {
                return copy(end = min(end, cappedEnd))
            }
            return null
        }
    }

    /**
     * In changed and dirty, bits 1-3 are the keys, bits 4-6 the effect (16 unchanged, 32 changed)
     * and bits 7-9 the receiver (128 unchanged, 256 changed).
     */
    public fun RenderSpread(keys: Array<Any?>, effect: Function1<*, *>, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-2083052099)
        var dirty: Int
        if ((changed and 0x30) == 0) {
            dirty = (if (composerImpl.changedInstance(effect)) 32 else 16) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(this)) 256 else 128)
        }
        // The movable group is keyed by the key count, and any key that changed sets the changed
        // bit 4.
        composerImpl.startMovableGroup(-416604407, keys.size)
        for (key in keys) {
            dirty = dirty or (if (composerImpl.changedInstance(key)) 4 else 0)
        }
        composerImpl.endGroup(false)
        // When no key changed, the keys slot is marked unchanged (2).
        if ((dirty and 0xe) == 0) {
            dirty = dirty or 2
        }
        // The body is skipped only when all three slots are unchanged and nothing forces it: 128 +
        // 16 + 2 equals 146.
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val allKeys = arrayOf<Any?>(effect, *keys)
            // The block is rebuilt when the receiver or the effect changed, and the effect is
            // placed ahead of the keys so a new effect also relaunches.
            val blockChanged = composerImpl.changedInstance(this) or ((dirty and 0x70) == 32)
            var block = composerImpl.rememberedValue()
            if (blockChanged || block == Composer.Empty) {
                block = BlockRegisterLambda(this, effect)
                composerImpl.updateRememberedValue(block)
            }
            EffectHelpers.launchedEffectKeys(allKeys, block as Function1<*, *>, composerImpl)
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = RenderSpreadRestart(this, keys, effect, changed)
        }
    }
}

/*
 * Holds shared spacing, size and padding values plus four composables written in Compose's lowered
 * calling form. Each function opens a restart group and folds a change state for each parameter
 * into $dirty masks. It skips its body when every slot reads unchanged and the composer allows
 * skipping. Otherwise SurfaceCard feeds Surfaces.surface, ClickableSection calls ButtonGroup,
 * ButtonGroup calls Dialogs.dialog, and ContentBox emits a layout node. Each function ends by
 * registering a restart block holding its own arguments, so the runtime can rerun that function
 * alone.
 */
package unnamed

import androidx.compose.foundation.layout.a

object ComposeLayoutDefaults {
 @JvmField
 val SmallSpacing = 8f
 @JvmField
 val MediumSpacing = 12f
 @JvmField
 val LargeSize = 280f
 @JvmField
 val XLargeSize = 560f
 @JvmField
 val LargePadding = PaddingValuesImpl(24f, 24f, 24f, 24f)
 @JvmField
 val ContentPadding: PaddingValuesImpl = a.c(7, 0f, 0f, 16f)
 /**
  * Built by the same call with the same arguments as ContentPadding.
  */
 @JvmField
 val ContentPaddingBottom: PaddingValuesImpl = a.c(7, 0f, 0f, 16f)
 @JvmField
 val LargeContentPadding: PaddingValuesImpl = a.c(7, 0f, 0f, 24f)

 /**
  * Renders a surface whose body is a remembered lambda over header, title, subtitle, content and
  * the extra colors. defaultMask has one bit per parameter in order, from 0x1 for content to 0x800
  * for disabledColor. Only the modifier default is replaced, by Modifier2.Empty; other defaulted
  * arguments are used as passed.
  */
 @JvmStatic
 fun SurfaceCard(
 content: Function2<Composer, Int, Unit>,
 modifier: Modifier2,
 header: Function2<Composer, Int, Unit>?,
 title: Function2<Composer, Int, Unit>?,
 subtitle: Function2<Composer, Int, Unit>?,
 shape: ComposeShape,
 containerColor: Long,
 elevation: Float,
 contentColor: Long,
 borderColor: Long,
 focusColor: Long,
 disabledColor: Long,
 composer: Composer?,
 changed: Int,
 changed1: Int,
 defaultMask: Int,
 ) {
 val composer = composer as ComposerImpl
 composer.startRestartGroup(1522575799)
 // Collect per-parameter change flags so the body can be skipped when nothing changed
 var `$dirty`: Int
 // Each parameter owns three bits, starting at bit 1: 2 means unchanged, 4 means changed, and a
 // defaulted parameter gets both bits (6). Slots the caller already set in changed are kept; the
 // others are compared by the composer. focusColor and disabledColor go into $dirty1.
 if (defaultMask and 0b1 != 0) {
 `$dirty` = changed or 0b110
 } else if (changed and 0b0110 == 0) {
 `$dirty` = (if (composer.changedInstance(content)) 4 else 2) or changed
 } else {
 `$dirty` = changed
 }
 val modifierDefault = defaultMask and 0b010
 var modifier2 = modifier
 if (modifierDefault != 0) {
 `$dirty` = `$dirty` or 0x30
 } else if (changed and 0x30 == 0) {
 `$dirty` = `$dirty` or if (composer.changed(modifier)) 32 else 16
 }
 if (defaultMask and 0b100 != 0) {
 `$dirty` = `$dirty` or 0x0180
 } else if (changed and 0x0180 == 0) {
 `$dirty` = `$dirty` or if (composer.changedInstance(header)) 256 else 128
 }
 if (defaultMask and 0b1000 != 0) {
 `$dirty` = `$dirty` or 0x0c00
 } else if (changed and 0x0c00 == 0) {
 `$dirty` = `$dirty` or if (composer.changedInstance(title)) 2048 else 1024
 }
 if (defaultMask and 0x010 != 0) {
 `$dirty` = `$dirty` or 0x6000
 } else if (changed and 0x6000 == 0) {
 `$dirty` = `$dirty` or if (composer.changedInstance(subtitle)) 16384 else 8192
 }
 if (defaultMask and 0x020 != 0) {
 `$dirty` = `$dirty` or 0x30000
 } else if (changed and 0x030000 == 0) {
 `$dirty` = `$dirty` or if (composer.changed(shape)) 131072 else 65536
 }
 if (defaultMask and 0x040 != 0) {
 `$dirty` = `$dirty` or 0x180000
 } else if (changed and 0x180000 == 0) {
 `$dirty` = `$dirty` or if (composer.changedLong(containerColor)) 1048576 else 524288
 }
 if (defaultMask and 0x080 != 0) {
 `$dirty` = `$dirty` or 0xc00000
 } else if (changed and 0xc00000 == 0) {
 `$dirty` = `$dirty` or if (composer.changedFloat(elevation)) 8388608 else 4194304
 }
 if (defaultMask and 0x100 != 0) {
 `$dirty` = `$dirty` or 0x6000000
 } else if (changed and 0x6000000 == 0) {
 `$dirty` = `$dirty` or if (composer.changedLong(contentColor)) 67108864 else 33554432
 }
 if (defaultMask and 0x200 != 0) {
 `$dirty` = `$dirty` or 0x30000000
 } else if (changed and 0x30000000 == 0) {
 `$dirty` = `$dirty` or if (composer.changedLong(borderColor)) 536870912 else 268435456
 }
 var `$dirty1`: Int
 if (defaultMask and 0x400 != 0) {
 `$dirty1` = changed1 or 0b110
 } else if (changed1 and 0b0110 == 0) {
 `$dirty1` = changed1 or if (composer.changedLong(focusColor)) 4 else 2
 } else {
 `$dirty1` = changed1
 }
 if (defaultMask and 0x800 != 0) {
 `$dirty1` = `$dirty1` or 0x30
 } else if (changed1 and 0x30 == 0) {
 `$dirty1` = `$dirty1` or if (composer.changedLong(disabledColor)) 32 else 16
 }
 // Passes only if bit 0 is clear and every slot's low bit is set, so each slot holds 2 or 6.
 // Example: a changed containerColor adds 1048576 instead of 524288, bit 19 stays clear, the
 // masked value falls below 306783378, and the body runs.
 if (`$dirty` and 0x12492493 == 306783378 && `$dirty1` and 0x13 == 18 && composer.isSkipping()) {
 composer.skipToGroupEnd()
 } else {
 modifier2 = if (modifierDefault != 0) Modifier2.Empty else modifier2
 val body = ComposableLambdaKt.rememberComposableLambda(
 -2126308228,
 composer,
 SurfaceCardContent(header, title, subtitle, borderColor, focusColor, disabledColor, contentColor, content),
 )
 // The flags for Surfaces.surface move slots into its own parameter order. modifier goes from bits
 // 4-6 to slot 0, shape and containerColor move down by 12 bits, and elevation moves down by 9
 // into slot 4. 0xc00000 gives the body lambda's slot both bits.
 val shifted = `$dirty` shr 12
 Surfaces.surface(
 modifier2,
 shape,
 containerColor,
 0L,
 elevation,
 0f,
 null,
 body,
 composer,
 ((`$dirty` shr 3) and 0xe) or 0xc00000 or (shifted and 0x70) or (shifted and 0x380) or ((`$dirty` shr 9) and 0xe000),
 104,
 )
 }
 // When a scope is returned, its block reruns SurfaceCard with these arguments and the original
 // change and default flags.
 composer.endRestartGroup()?.block = SurfaceCardRestart(
 content,
 modifier2,
 header,
 title,
 subtitle,
 shape,
 containerColor,
 elevation,
 contentColor,
 borderColor,
 focusColor,
 disabledColor,
 changed,
 changed1,
 defaultMask,
 )
 }

 /**
  * Emits one layout node with no modifier, measured by a ContentBoxMeasurePolicy built from width
  * and height, and composes content inside it. All three parameters are compared, and none has a
  * default.
  */
 @JvmStatic
 fun ContentBox(
 width: Float,
 height: Float,
 content: Function2<Composer, Int, Unit>,
 composer: Composer?,
 changed: Int,
 ) {
 val composer = composer as ComposerImpl
 composer.startRestartGroup(586821353)
 var `$dirty` = if (changed and 0b0110 == 0) {
 (if (composer.changedFloat(width)) 4 else 2) or changed
 } else {
 changed
 }
 if (changed and 0x30 == 0) {
 `$dirty` = `$dirty` or if (composer.changedFloat(height)) 32 else 16
 }
 if (changed and 0x0180 == 0) {
 `$dirty` = `$dirty` or if (composer.changedInstance(content)) 256 else 128
 }
 if (`$dirty` and 0x93 == 146 && composer.isSkipping()) {
 composer.skipToGroupEnd()
 } else {
 // The remembered measure policy is rebuilt when width or height changed
 val sizeChanged = (`$dirty` and 0xe == 4) or (`$dirty` and 0x70 == 32)
 // Example: a changed width gives slot value 4, so a new policy is stored. A caller-marked 6 or an
 // unchanged 2 reuses the slot unless it still holds the empty sentinel.
 var remembered = composer.rememberedValue()
 if (sizeChanged || remembered == Composer.Companion.empty) {
 remembered = ContentBoxMeasurePolicy(width, height)
 composer.updateRememberedValue(remembered)
 }
 val measurePolicy = remembered as LayoutMeasurePolicy
 val emptyModifier = Modifier2.Empty
 val compoundKeyHash = composer.compoundKeyHash
 val localMap = composer.currentCompositionLocalMap()
 val materialized = ModifierMaterializer.materialize(composer, emptyModifier)
 val nodeFactory = UiNode.Factory
 val nodeConstructor = nodeFactory.constructor
 // Only content's slot (bits 7-9) survives. The later shift by 6 moves it to bits 1-3 and drops
 // the or-ed 6, so a changed content's 256 becomes 4 for the content call.
 val contentFlags = ((((`$dirty` shr 6) and 0xe) shl 6) and 0x380) or 6
 composer.startReusableNode()
 if (composer.inserting) {
 composer.createNode(nodeConstructor)
 } else {
 composer.useNode()
 }
 val setKeyHash = NodeUpdaters.applyPolicyAndLocals(nodeFactory, composer, measurePolicy, composer, localMap)
 // The key hash is written on insertion or when the stored value no longer matches it.
 if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
 KeyHashUpdater.update(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
 }
 ModifierUpdater.set(composer, materialized, nodeFactory.setModifier)
 content.invoke(composer, (contentFlags shr 6) and 0xe)
 composer.end(true)
 }
 composer.endRestartGroup()?.block = ContentBoxRestart(width, height, content, changed)
 }

 /**
  * Every parameter is compared and none has a default. content, modifier and contentPadding go to
  * ButtonGroup. header, title, subtitle, action, footer, shape, colors and elevation are captured
  * in a remembered lambda.
  */
 @JvmStatic
 fun ClickableSection(
 content: Function0<Unit>,
 header: Function2<Composer, Int, Unit>?,
 modifier: Modifier2,
 title: Function2<Composer, Int, Unit>?,
 subtitle: Function2<Composer, Int, Unit>?,
 action: Function2<Composer, Int, Unit>?,
 footer: Function2<Composer, Int, Unit>?,
 shape: ComposeShape,
 containerColor: Long,
 contentColor: Long,
 borderColor: Long,
 focusColor: Long,
 elevation: Float,
 contentPadding: PaddingValues,
 composer: Composer?,
 changed: Int,
 changed1: Int,
 ) {
 val composer = composer as ComposerImpl
 composer.startRestartGroup(-919826268)
 var `$dirty` = if (changed and 0b0110 == 0) {
 (if (composer.changedInstance(content)) 4 else 2) or changed
 } else {
 changed
 }
 if (changed and 0x30 == 0) {
 `$dirty` = `$dirty` or if (composer.changedInstance(header)) 32 else 16
 }
 if (changed and 0x0180 == 0) {
 `$dirty` = `$dirty` or if (composer.changed(modifier)) 256 else 128
 }
 if (changed and 0x0c00 == 0) {
 `$dirty` = `$dirty` or if (composer.changedInstance(title)) 2048 else 1024
 }
 if (changed and 0x6000 == 0) {
 `$dirty` = `$dirty` or if (composer.changedInstance(subtitle)) 16384 else 8192
 }
 if (changed and 0x030000 == 0) {
 `$dirty` = `$dirty` or if (composer.changedInstance(action)) 131072 else 65536
 }
 if (changed and 0x180000 == 0) {
 `$dirty` = `$dirty` or if (composer.changedInstance(footer)) 1048576 else 524288
 }
 if (changed and 0xc00000 == 0) {
 `$dirty` = `$dirty` or if (composer.changed(shape)) 8388608 else 4194304
 }
 if (changed and 0x6000000 == 0) {
 `$dirty` = `$dirty` or if (composer.changedLong(containerColor)) 67108864 else 33554432
 }
 if (changed and 0x30000000 == 0) {
 `$dirty` = `$dirty` or if (composer.changedLong(contentColor)) 536870912 else 268435456
 }
 var `$dirty1` = if (changed1 and 0b0110 == 0) {
 changed1 or if (composer.changedLong(borderColor)) 4 else 2
 } else {
 changed1
 }
 if (changed1 and 0x30 == 0) {
 `$dirty1` = `$dirty1` or if (composer.changedLong(focusColor)) 32 else 16
 }
 if (changed1 and 0x0180 == 0) {
 `$dirty1` = `$dirty1` or if (composer.changedFloat(elevation)) 256 else 128
 }
 if (changed1 and 0x0c00 == 0) {
 `$dirty1` = `$dirty1` or if (composer.changed(contentPadding)) 2048 else 1024
 }
 if (`$dirty` and 0x12492493 == 306783378 && `$dirty1` and 0x0493 == 1170 && composer.isSkipping()) {
 composer.skipToGroupEnd()
 } else {
 // Flags for ButtonGroup: content keeps slot 0, modifier drops from bits 7-9 to 4-6, and
 // contentPadding moves from $dirty1 bits 10-12 to 7-9. 0xc00 gives the lambda both bits, and
 // default mask 0 keeps every argument.
 ButtonGroup(
 content,
 modifier,
 contentPadding,
 ComposableLambdaKt.rememberComposableLambda(
 -1852840226,
 composer,
 ClickableSectionContent(subtitle, action, footer, shape, containerColor, elevation, contentColor, borderColor, focusColor, title, header),
 ),
 composer,
 (`$dirty` and 0xe) or 0xc00 or ((`$dirty` shr 3) and 0x70) or ((`$dirty1` shr 3) and 0x380),
 0,
 )
 }
 composer.endRestartGroup()?.block = ClickableSectionRestart(
 content,
 header,
 modifier,
 title,
 subtitle,
 action,
 footer,
 shape,
 containerColor,
 contentColor,
 borderColor,
 focusColor,
 elevation,
 contentPadding,
 changed,
 changed1,
 )
 }

 /**
  * Default bit 0x2 replaces modifier with Modifier2.Empty, and bit 0x4 replaces paddingValues with
  * PaddingValues(7, false, false). content and itemSpacing are used as passed. The modifier
  * reaches Dialogs.dialog only through the remembered lambda.
  */
 @JvmStatic
 fun ButtonGroup(
 content: Function0<Unit>,
 modifier: Modifier2,
 paddingValues: PaddingValues,
 itemSpacing: Function2<Composer, Int, Unit>?,
 composer: Composer?,
 changed: Int,
 defaultMask: Int,
 ) {
 val composer = composer as ComposerImpl
 composer.startRestartGroup(-1922902937)
 var `$dirty`: Int
 if (defaultMask and 0b1 != 0) {
 `$dirty` = changed or 0b110
 } else if (changed and 0b0110 == 0) {
 `$dirty` = (if (composer.changedInstance(content)) 4 else 2) or changed
 } else {
 `$dirty` = changed
 }
 val modifierDefault = defaultMask and 0b010
 if (modifierDefault != 0) {
 `$dirty` = `$dirty` or 0x30
 } else if (changed and 0x30 == 0) {
 `$dirty` = `$dirty` or if (composer.changed(modifier)) 32 else 16
 }
 val paddingDefault = defaultMask and 0b100
 if (paddingDefault != 0) {
 `$dirty` = `$dirty` or 0x0180
 } else if (changed and 0x0180 == 0) {
 `$dirty` = `$dirty` or if (composer.changed(paddingValues)) 256 else 128
 }
 if (defaultMask and 0b1000 != 0) {
 `$dirty` = `$dirty` or 0x0c00
 } else if (changed and 0x0c00 == 0) {
 `$dirty` = `$dirty` or if (composer.changedInstance(itemSpacing)) 2048 else 1024
 }
 var modifier2 = modifier
 val paddingValues2: PaddingValues
 if (`$dirty` and 0x0493 == 1170 && composer.isSkipping()) {
 composer.skipToGroupEnd()
 // On skip the passed padding is kept, so the restart block captures the caller's value.
 paddingValues2 = paddingValues
 } else {
 if (modifierDefault != 0) {
 modifier2 = Modifier2.Empty
 }
 paddingValues2 = if (paddingDefault != 0) PaddingValues(7, false, false) else paddingValues
 // content keeps slot 0, paddingValues moves from bits 7-9 to 4-6, and 0x180 gives the lambda's
 // slot both bits.
 Dialogs.dialog(
 content,
 paddingValues2,
 ComposableLambdaKt.rememberComposableLambda(905289008, composer, ButtonGroupContent(modifier2, itemSpacing)),
 composer,
 (`$dirty` and 0xe) or 0x180 or ((`$dirty` shr 3) and 0x70),
 0,
 )
 }
 composer.endRestartGroup()?.block = ButtonGroupRestart(content, modifier2, paddingValues2, itemSpacing, changed, defaultMask)
 }
}

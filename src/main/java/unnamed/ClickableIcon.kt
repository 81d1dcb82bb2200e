/*
 * Renders content inside a clickable node whose modifier chain is the caller's modifier, then
 * MinimumInteractiveModifier, then a clickable wrapper with a button role. Argument change flags
 * are folded into a dirty mask, and the composer decides whether the body runs. A
 * ButtonComposable4 restart block is registered whether or not it does.
 */
package unnamed

import androidx.compose.material.MinimumInteractiveModifier

/**
 * Radius passed to p2d.b when building the indication for the clickable wrapper.
 */
val IndicationRadius: Float = 24f

fun ClickableIcon(
    onClick: Function0<Unit>,
    modifier: Modifier2,
    enabled: Boolean,
    interactionSource: uia?,
    content: Function2<Any, Any, Unit>,
    composer: j03,
    changed: Int,
    defaults: Int
) {

    val composerImpl = composer as u03
    composerImpl.Y(-111063634)

    // Merge the default-argument mask and per-parameter change checks into the dirty flags
    var dirty: Int
    // Each parameter owns a 3-bit slot in dirty: 0x6, 0x30, 0x180, 0xc00 and 0x6000. A defaults
    // bit fills its whole slot. Otherwise a slot left empty in changed gets the higher value (4,
    // 32, 256, 2048, 16384) when the composer check returns true, and the lower value when it
    // returns false.
    if (defaults and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 6 == 0) {
        dirty = (if (composerImpl.h(onClick)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val modifierDefault = defaults and 2
    var resolvedModifier: Modifier2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
        resolvedModifier = modifier
    } else if (changed and 0x30 == 0) {
        resolvedModifier = modifier
        dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
    } else {
        resolvedModifier = modifier
    }
    val enabledDefault = defaults and 4
    if (enabledDefault != 0) {
        dirty = dirty or 0x180
    } else if (changed and 0x180 == 0) {
        dirty = dirty or (if (composerImpl.g(enabled)) 256 else 128)
    }
    val sourceDefault = defaults and 8
    if (sourceDefault != 0) {
        dirty = dirty or 0xc00
    } else if (changed and 0xc00 == 0) {
        dirty = dirty or (if (composerImpl.f(interactionSource)) 2048 else 1024)
    }
    if (defaults and 0x10 != 0) {
        dirty = dirty or 0x6000
    } else if (changed and 0x6000 == 0) {
        dirty = dirty or (if (composerImpl.h(content)) 16384 else 8192)
    }

    var isEnabled = enabled
    // Below, the second argument to N is false only when dirty masked with 0x2493 equals 9362.
    // That means bit 0 is clear and all five slots hold their lower values 2, 16, 128, 1024 and
    // 8192.
    val resolvedInteractionSource: uia?
    if (composerImpl.N(dirty and 1, dirty and 0x2493 != 9362)) {
        // Defaults are substituted only when the body runs; when it is skipped, the passed values
        // go to the restart block as they are.
        if (modifierDefault != 0) {
            resolvedModifier = Modifier2.S0
        }
        if (enabledDefault != 0) {
            isEnabled = true
        }
        if (sourceDefault != 0) {
            resolvedInteractionSource = null
        } else {
            resolvedInteractionSource = interactionSource
        }
        val sizedModifier = resolvedModifier.then(MinimumInteractiveModifier)
        val buttonRole = ListItem2.b.getButton_o7Vup1c()
        val clickableModifier = androidx.compose.foundation.c.b(
            sizedModifier,
            resolvedInteractionSource,
            p2d.b(IndicationRadius, 4, 0L, false),
            isEnabled,
            ListItem2(buttonRole),
            onClick,
            8
        )
        val measurePolicy = qa1.d(Alignment2.a.getCenter(), false)
        val currentKey = composerImpl.R
        val currentLocals = composerImpl.l()
        val nodeModifier = ComposeNodeHelper.E(composerImpl, clickableModifier)

        val factory = ComposeNode.a0

        val constructor = factory.getConstructor()

        composerImpl.a0()

        if (composerImpl.Q) {
            composerImpl.k(constructor)
        } else {
            composerImpl.k0()
        }

        val setPolicy = CommonHelpers.bindSetPolicyAb(
            factory,
            composerImpl,
            measurePolicy,
            composerImpl,
            currentLocals
        )

        // The hook runs when Q is set, or when I() no longer matches the key read before the node
        // was started.
        if (composerImpl.Q || composerImpl.I() != currentKey) {
            ChatStatusHelper.w(currentKey, composerImpl, currentKey, setPolicy)
        }

        CallAnalytics.s(composerImpl, nodeModifier, factory.getSetModifier())

        val alpha: Float
        if (isEnabled) {
            composerImpl.W(1885393015)
            alpha = (composerImpl.j(a93.a) as Number).toFloat()
            composerImpl.p(false)
        } else {
            composerImpl.W(1885393848)
            val colorValue: Long = (composerImpl.j(ThemeProvider.a) as ColorValue2).a
            if ((composerImpl.j(ColorSchemeLocal.a) as ColorScheme2).h()) {
                ColorHelpers.z0(colorValue)
            } else {
                ColorHelpers.z0(colorValue)
            }
            composerImpl.p(false)
            // Disabled content gets a fixed 0.38 alpha, while enabled content reads its alpha from
            // a93.a.
            alpha = 0.38f
        }
        // The content slot (0x6000) is shifted into the callee's second slot. For example, an
        // unchanged flag 8192 becomes 8192 shr 9 = 16, stays 16 after masking by 0x70, and or 8
        // gives 24.
        CoroutineLauncher.c(a93.a.a(alpha), content, composerImpl, (dirty shr 9 and 0x70) or 8)
        composerImpl.p(true)
    } else {
        composerImpl.Q()
        resolvedInteractionSource = interactionSource
    }

    // When r() returns a scope, it stores a restart block that gets the raw changed and defaults,
    // so a rerun repeats the same default handling.
    val scope = composerImpl.r()
    scope?.block = ButtonComposable4(
        onClick,
        resolvedModifier,
        isEnabled,
        resolvedInteractionSource,
        content,
        changed,
        defaults
    )
}

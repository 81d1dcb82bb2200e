/*
 * Packs several composable bodies into one Function2 and picks the body from `$type` on every
 * invoke; every arm casts p1 to j03. Type 0 emits a card inline: department and agent names, a
 * weighted spacer, two profile images with a check or close status icon, and then either a spacer
 * or a row with a weighted spacer and a button. Types 1 to 3 forward the captured values to
 * TransferChatItem, bindTransferChatItem or bindTransferChatRow, and every other type goes to
 * SelectableDropdown. The dropdown constructor stores unrelated values in the same eight slots, so
 * each arm casts them back itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel
import com.zoho.salesiq.presentation.transferChat.TransferChatComponentKt
import androidx.compose.material.MaterialTheme
import com.zoho.salesiq.presentation.common.composables.salesIQColors

/**
 * Private, so instances come only from the four secondary constructors, which either fix the type
 * code or, in one case, take it as an argument. The slots are Any? because the dropdown
 * constructor fills them with non-string values.
 */
class TransferChatContent private constructor(
    val `$type`: Int,
    val `$departmentName`: Any?,
    val `$agentName`: Any?,
    val `$isChecked`: Boolean,
    val `$departmentImgUrl`: Any?,
    val `$agentImgUrl`: Any?,
    val `$winningOpId`: Any?,
    val `$iconResId`: Function0<Unit>?
) : Function2<Any?, Any?, Any?> {

    /**
     * Always yields type 1, whose arm hands the slots to TransferChatItem.
     */
    constructor(
        departmentName: String?,
        agentName: String?,
        isChecked: Boolean,
        departmentImgUrl: String?,
        agentImgUrl: String?,
        winningOpId: String?,
        iconResId: Function0<Unit>?,
        flags: Int
    ) : this(1, departmentName, agentName, isChecked, departmentImgUrl, agentImgUrl, winningOpId, iconResId)

    /**
     * This is the only constructor that can produce types 2 and 3, because it takes the type as an
     * argument. Without the trailing Byte, its parameter types would exactly match those of the
     * flags constructor above, which Kotlin rejects as conflicting overloads. The byte's value is
     * not stored.
     */
    constructor(
        departmentName: String?,
        agentName: String?,
        isChecked: Boolean,
        departmentImgUrl: String?,
        agentImgUrl: String?,
        winningOpId: String?,
        iconResId: Function0<Unit>?,
        type: Int,
        marker: Byte
    ) : this(type, departmentName, agentName, isChecked, departmentImgUrl, agentImgUrl, winningOpId, iconResId)

    /**
     * Yields type 4, which falls into the else arm. The slots are reused: state goes in
     * `$departmentName`, modifier in `$agentName`, items in `$departmentImgUrl`, onItemSelected in
     * `$agentImgUrl`, content in `$winningOpId` and onClick in `$iconResId`. The else arm reads
     * them back from the same places.
     */
    constructor(
        isChecked: Boolean,
        state: DropdownState?,
        modifier: hda?,
        items: List<*>?,
        onClick: Function0<Unit>?,
        onItemSelected: Function1<*, *>?,
        content: rv2?,
        flags: Int
    ) : this(4, state, modifier, isChecked, items, onItemSelected, content, onClick)

    /**
     * Yields type 0, the inline card layout; putting isChecked first keeps this signature apart
     * from the other string-based constructors.
     */
    constructor(
        isChecked: Boolean,
        departmentName: String?,
        agentName: String?,
        departmentImgUrl: String?,
        agentImgUrl: String?,
        iconResId: Function0<Unit>?,
        winningOpId: String?
    ) : this(0, departmentName, agentName, isChecked, departmentImgUrl, agentImgUrl, winningOpId, iconResId)

    // `$type` selects which of the merged composable bodies runs
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (`$type`) {
            0 -> {
                val departmentName = `$departmentName` as String?
                val agentName = `$agentName` as String?
                val departmentImgUrl = `$departmentImgUrl` as String?
                val agentImgUrl = `$agentImgUrl` as String?
                val winningOpId = `$winningOpId` as String?
                val changed = p2 as Int
                // p1 must be both a j03 and a u03, or the chained casts throw ClassCastException
                // before anything is emitted.
                val composer = p1 as j03 as u03
                // Only bit 0 and the low two bits of changed matter here, and the second argument
                // is false exactly when those two bits equal 2. For example, changed 6 gives N(0,
                // false) and changed 3 gives N(1, true). When N returns false, the whole card is
                // skipped and only composer.Q() runs.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val modifier = hda.S0
                    // 16f is reused as the card's first two padding values, the status icon size
                    // and the spacer size in the checked case, so changing it moves all three.
                    val spacing = 16f
                    yz4.b
                    val cardModifier = androidx.compose.foundation.layout.a.q(modifier, spacing, spacing, 0.0f, 0.0f, 12)
                    val cardColor = MaterialTheme.salesIQColors.surface.primary
                    val fillShape = u69.g
                    // The wrapping order is padding first, then a.b with the surface color and
                    // fillShape, then d.e with 1.0f. fillShape is also reused behind both status
                    // icons.
                    val cardFill = androidx.compose.foundation.layout.d.e(
                        androidx.compose.foundation.a.b(cardModifier, cardColor, fillShape), 1.0f
                    )
                    val cardArrangement = s90.c
                    val alignment = ci.a
                    // Every node below follows this order: get a policy, read composer.R and
                    // composer.l(), and pass the modifier through hgi.E. Then call a0, then k with
                    // the constructor when Q is set or k0 otherwise, then a bo2 call with the
                    // policy and locals. r4.w runs only when Q is set or I() differs from the hash
                    // read earlier, and c6c.s applies the modifier last.
                    val cardPolicy = kq2.a(cardArrangement, alignment.start, composer, 0)
                    val cardHash = composer.R
                    val cardLocals = composer.l()
                    val cardNodeModifier = hgi.E(composer, cardFill)
                    val nodeFactory = qz2.a0
                    val cardConstructor = nodeFactory.constructor
                    composer.a0()
                    if (composer.Q) {
                        composer.k(cardConstructor)
                    } else {
                        composer.k0()
                    }
                    val cardSetHash = bo2.y(nodeFactory, composer, cardPolicy, composer, cardLocals)
                    if (composer.Q || composer.I() != cardHash) {
                        r4.w(cardHash, composer, cardHash, cardSetHash)
                    }
                    c6c.s(composer, cardNodeModifier, nodeFactory.setModifier)

                    val headerArrangement = s90.g
                    val centerVertically = alignment.centerVertically
                    val headerModifier = androidx.compose.foundation.layout.a.q(modifier, 0.0f, 0.0f, 20f, 0.0f, 11)
                    val headerPolicy = s5d.a(headerArrangement, centerVertically, composer, 54)
                    val headerHash = composer.R
                    val headerLocals = composer.l()
                    val headerNodeModifier = hgi.E(composer, headerModifier)
                    val headerConstructor = nodeFactory.constructor
                    composer.a0()
                    if (composer.Q) {
                        composer.k(headerConstructor)
                    } else {
                        composer.k0()
                    }
                    val headerSetHash = bo2.A(nodeFactory, composer, headerPolicy, composer, headerLocals)
                    if (composer.Q || composer.I() != headerHash) {
                        r4.w(headerHash, composer, headerHash, headerSetHash)
                    }
                    c6c.s(composer, headerNodeModifier, nodeFactory.setModifier)

                    val textArrangement = s90.e
                    val textPolicy = kq2.a(textArrangement, alignment.start, composer, 6)
                    val textHash = composer.R
                    val textLocals = composer.l()
                    val textNodeModifier = hgi.E(composer, modifier)
                    val textConstructor = nodeFactory.constructor
                    composer.a0()
                    if (composer.Q) {
                        composer.k(textConstructor)
                    } else {
                        composer.k0()
                    }
                    val textSetHash = bo2.y(nodeFactory, composer, textPolicy, composer, textLocals)
                    if (composer.Q || composer.I() != textHash) {
                        r4.w(textHash, composer, textHash, textSetHash)
                    }
                    c6c.s(composer, textNodeModifier, nodeFactory.setModifier)
                    val labelRole = TypographyRole.LABEL
                    val titleStyle = TypographyStyle(labelRole, TypographySize.LARGE)
                    // The department name uses LABEL LARGE in the primary text color, and the
                    // agent name below it uses LABEL MEDIUM in the secondary color. Both are
                    // passed to dyb.b as they are, null included.
                    dyb.b(
                        departmentName, null, MaterialTheme.salesIQColors.text.primary, null, null, null, null, null, null,
                        null, null, 0, false, 0, null, null, titleStyle, composer, 0, 0, 65530
                    )
                    val subtitleStyle = TypographyStyle(labelRole, TypographySize.MEDIUM)
                    dyb.b(
                        agentName, null, MaterialTheme.salesIQColors.text.secondary, null, null, null, null, null, null,
                        null, null, 0, false, 0, null, null, subtitleStyle, composer, 0, 0, 65530
                    )
                    composer.p(true)
                    if (!(1.0f > 0.0)) {
                        tm7.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1.0 with fill true, since the clamp to Float.MAX_VALUE leaves 1.0
                    // unchanged. This spacer takes the leftover space between the name column and
                    // the images.
                    dyb.d(
                        composer,
                        modifier.then(LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true))
                    )

                    val imageArrangement = s90.a
                    val statusPolicy = s5d.a(imageArrangement, alignment.top, composer, 0)
                    val statusHash = composer.R
                    val statusLocals = composer.l()
                    val statusNodeModifier = hgi.E(composer, modifier)
                    val statusConstructor = nodeFactory.constructor
                    composer.a0()
                    if (composer.Q) {
                        composer.k(statusConstructor)
                    } else {
                        composer.k0()
                    }
                    val statusSetHash = bo2.A(nodeFactory, composer, statusPolicy, composer, statusLocals)
                    if (composer.Q || composer.I() != statusHash) {
                        r4.w(statusHash, composer, statusHash, statusSetHash)
                    }
                    c6c.s(composer, statusNodeModifier, nodeFactory.setModifier)

                    val badgePolicy = qa1.d(alignment.topStart, false)
                    val badgeHash = composer.R
                    val badgeLocals = composer.l()
                    val badgeNodeModifier = hgi.E(composer, modifier)
                    val badgeConstructor = nodeFactory.constructor
                    composer.a0()
                    if (composer.Q) {
                        composer.k(badgeConstructor)
                    } else {
                        composer.k0()
                    }
                    val badgeSetHash = bo2.z(nodeFactory, composer, badgePolicy, composer, badgeLocals)
                    if (composer.Q || composer.I() != badgeHash) {
                        r4.w(badgeHash, composer, badgeHash, badgeSetHash)
                    }
                    c6c.s(composer, badgeNodeModifier, nodeFactory.setModifier)

                    val avatarPolicy = s5d.a(imageArrangement, alignment.top, composer, 0)
                    val avatarHash = composer.R
                    val avatarLocals = composer.l()
                    val avatarNodeModifier = hgi.E(composer, modifier)
                    val avatarConstructor = nodeFactory.constructor
                    composer.a0()
                    if (composer.Q) {
                        composer.k(avatarConstructor)
                    } else {
                        composer.k0()
                    }
                    val avatarSetHash = bo2.A(nodeFactory, composer, avatarPolicy, composer, avatarLocals)
                    if (composer.Q || composer.I() != avatarHash) {
                        r4.w(avatarHash, composer, avatarHash, avatarSetHash)
                    }
                    c6c.s(composer, avatarNodeModifier, nodeFactory.setModifier)
                    val avatarSize = 28f
                    val avatarModifier = androidx.compose.foundation.layout.d.m(modifier, avatarSize)
                    val imageHelper = OperatorImageHelper
                    // The department image comes first and the agent image second. Each gets its
                    // own d.m(modifier, 28f), and each URL is resolved through getOperatorImageUrl
                    // from the raw slot value, null included.
                    TransferChatComponentKt.ProfileImage(
                        avatarModifier, imageHelper.getOperatorImageUrl(departmentImgUrl), composer, 6, 0
                    )
                    TransferChatComponentKt.ProfileImage(
                        androidx.compose.foundation.layout.d.m(modifier, avatarSize),
                        imageHelper.getOperatorImageUrl(agentImgUrl), composer, 6, 0
                    )
                    composer.p(true)

                    val isChecked = `$isChecked`
                    val boxScope = androidx.compose.foundation.layout.b.a
                    // isChecked is read once and drives two separate branches: this one picks the
                    // status icon, and the one after bo2.C picks between a plain spacer and the
                    // action row. Each arm passes its own constant to W and ends with p(false).
                    if (isChecked) {
                        composer.W(1894519171)
                        val checkPainter = pmi.v(com.zoho.salesiq.R.drawable.ic_check_circle, composer, 6)
                        val statusIconModifier = androidx.compose.foundation.layout.d.m(
                            with(boxScope) { modifier.align(alignment.center) }, spacing
                        )
                        val circle = k5d.a
                        // Checked icon: a check-circle drawable over the surface color, tinted
                        // with the primary text color. w28.o adds a 1.5f ring in the surface color
                        // on the circle shape.
                        hd7.b(
                            checkPainter, "checked status",
                            w28.o(
                                androidx.compose.foundation.a.b(
                                    wni.n(statusIconModifier, circle), MaterialTheme.salesIQColors.surface.primary, fillShape
                                ),
                                1.5f, MaterialTheme.salesIQColors.surface.primary, circle
                            ),
                            MaterialTheme.salesIQColors.text.primary, composer, 48, 0
                        )
                        composer.p(false)
                    } else {
                        composer.W(1895481349)
                        val closePainter = pmi.v(com.zoho.salesiq.R.drawable.apptics_ic_close, composer, 6)
                        val statusIconModifier = androidx.compose.foundation.layout.d.m(
                            with(boxScope) { modifier.align(alignment.center) }, spacing
                        )
                        val circle = k5d.a
                        // Unchecked icon: a close drawable over the red text color, tinted
                        // surfaceLight. Its size, ring and shapes match the checked arm.
                        hd7.b(
                            closePainter, "checked status",
                            w28.o(
                                androidx.compose.foundation.a.b(
                                    wni.n(statusIconModifier, circle), MaterialTheme.salesIQColors.text.red, fillShape
                                ),
                                1.5f, MaterialTheme.salesIQColors.surface.primary, circle
                            ),
                            ColorTokens.palette.surfaceLight, composer, 3120, 0
                        )
                        composer.p(false)
                    }
                    bo2.C(composer, true, true, true)
                    if (isChecked) {
                        composer.W(-142380209)
                        // The checked case only adds a spacer sized by the shared 16f, so no
                        // button appears.
                        dyb.d(composer, androidx.compose.foundation.layout.d.f(modifier, spacing))
                        composer.p(false)
                    } else {
                        composer.W(-142278281)
                        // Padding values 0, 6, 8 and 4. The row reuses the text column's
                        // arrangement with top alignment and places the same weight-1 spacer
                        // before the button as the header does.
                        val actionModifier = androidx.compose.foundation.layout.a.q(modifier, 0.0f, 6f, 8f, 4f, 1)
                        val actionPolicy = s5d.a(textArrangement, alignment.top, composer, 6)
                        val actionHash = composer.R
                        val actionLocals = composer.l()
                        val actionNodeModifier = hgi.E(composer, actionModifier)
                        val actionConstructor = nodeFactory.constructor
                        composer.a0()
                        if (composer.Q) {
                            composer.k(actionConstructor)
                        } else {
                            composer.k0()
                        }
                        val actionSetHash = bo2.A(nodeFactory, composer, actionPolicy, composer, actionLocals)
                        if (composer.Q || composer.I() != actionHash) {
                            r4.w(actionHash, composer, actionHash, actionSetHash)
                        }
                        c6c.s(composer, actionNodeModifier, nodeFactory.setModifier)
                        if (!(1.0f > 0.0)) {
                            tm7.a("invalid weight; must be greater than zero")
                        }
                        dyb.d(
                            composer,
                            modifier.then(LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true))
                        )
                        val buttonModifier = androidx.compose.foundation.layout.a.n(modifier, 12f, 10f)
                        // The button content comes from of1.Z with a StringContentLambda holding
                        // winningOpId and 7. `$iconResId` is the Function0 passed first to nf1.e,
                        // and 12f and 10f go to a.n for the button modifier.
                        val buttonContent = of1.Z(133461231, composer, StringContentLambda(winningOpId, 7))
                        nf1.e(`$iconResId`, buttonModifier, null, buttonContent, composer, 805306416, 508)
                        composer.p(true)
                        composer.p(false)
                    }
                    composer.p(true)
                } else {
                    composer.Q()
                }
                Unit
            }
            1 -> {
                val departmentName = `$departmentName` as String?
                val agentName = `$agentName` as String?
                val departmentImgUrl = `$departmentImgUrl` as String?
                val agentImgUrl = `$agentImgUrl` as String?
                val winningOpId = `$winningOpId` as String?
                val composer = p1 as j03
                // p2 is ignored here: the changed value is dyb.B(1), computed from a constant, so
                // flags passed by the caller never reach TransferChatItem.
                val changed = dyb.B(1)
                TransferChatItems.TransferChatItem(
                    departmentName, agentName, `$isChecked`, departmentImgUrl, agentImgUrl, winningOpId,
                    `$iconResId`, composer, changed
                )
                Unit
            }
            // Types 2 and 3 forward p2 cast to Int and return whatever the called function
            // returns, while the other arms return Unit.
            2 -> TranscriptViewModel.bindTransferChatItem(
                `$departmentName` as String?, `$agentName` as String?, `$isChecked`, `$departmentImgUrl` as String?,
                `$agentImgUrl` as String?, `$winningOpId` as String?, `$iconResId`, p1 as j03, p2 as Int
            )
            3 -> TranscriptViewModel.bindTransferChatRow(
                `$departmentName` as String?, `$agentName` as String?, `$isChecked`, `$departmentImgUrl` as String?,
                `$agentImgUrl` as String?, `$winningOpId` as String?, `$iconResId`, p1 as j03, p2 as Int
            )
            else -> {
                // These casts follow the slot mapping of the dropdown constructor. The other
                // constructors store String? values, so an instance built with the explicit-type
                // constructor and a type outside 0 to 3 fails on the first cast of a non-null
                // string.
                val state = `$departmentName` as DropdownState?
                val modifier = `$agentName` as hda?
                val items = `$departmentImgUrl` as List<*>?
                val onItemSelected = `$agentImgUrl` as Function1<*, *>?
                val content = `$winningOpId` as rv2?
                val composer = p1 as j03
                // As in type 1, p2 is ignored and the changed value is dyb.B(1597441).
                // `$iconResId` carries onClick into SelectableDropdown's fifth argument.
                val changed = dyb.B(1597441)
                DropdownMenus.SelectableDropdown(
                    `$isChecked`, state, modifier, items, `$iconResId`, onItemSelected, content, composer, changed
                )
                Unit
            }
        }
    }
}

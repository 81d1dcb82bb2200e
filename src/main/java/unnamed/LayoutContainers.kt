/*
 * Composes a layout through the composer and caches its clip state, measure policy and child list
 * between calls, rebuilding each one only when its inputs change. layoutWithClip packs each of its
 * eight arguments into a 3-bit slot of a dirty word and fills in defaulted arguments. It then
 * builds or reuses an e76 clip state, a j76 policy and a list holding the content followed by any
 * expand or collapse indicators. layoutWithClipDefaults packs seven arguments the same way and
 * forwards them with a fixed clip value and re-packed bits. computeSize measures a single child.
 */
package unnamed

object LayoutContainers {

    const val zero = 0

    /**
     * Runs once, on first use of the object.
     */
    init {
        val alignmentFactory = e14.a
        val alignments = ci.a
        alignmentFactory.`vertical$foundation_layout_release`(alignments.getTop())
        alignmentFactory.`horizontal$foundation_layout_release`(alignments.getStart())
    }

    /**
     * mask marks defaulted arguments bit by bit (1 modifier, 2 horizontal, 4 vertical, 8
     * alignment, 0x10 maxWidth, 0x20 maxHeight, 0x40 clip, 0x80 content), while changed uses the
     * same 3-bit slots as dirty.
     */
    @Suppress("UNCHECKED_CAST")
    fun layoutWithClip(
        modifier: hda,
        horizontal: l90,
        vertical: n90,
        verticalAlignment: bi,
        maxWidth: Int,
        maxHeight: Int,
        clipOption: y76,
        content: Function3<*, *, *, *>,
        composer: j03,
        changed: Int,
        mask: Int,
    ) {
        val u = composer as u03
        u.Y(-218661582)
        // Record per argument whether it was defaulted or changed since the last composition.
        val modifierDefault = mask and 1
        // Each slot starts at bit 1, 4, 7 and so on (modifier 0xe, horizontal 0x70, up to content
        // 0x1c00000). A defaulted argument gets the slot's two low bits (6 for modifier). A slot
        // the caller left at 0 gets 4 when u.f, u.d or u.h is true and 2 otherwise. A nonzero
        // caller slot is kept as it is.
        var dirty = if (modifierDefault != 0) {
            changed or 6
        } else if ((changed and 6) == 0) {
            (if (u.f(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        val horizontalDefault = mask and 2
        if (horizontalDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (u.f(horizontal)) 32 else 16)
        }
        val verticalDefault = mask and 4
        if (verticalDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (u.f(vertical)) 256 else 128)
        }
        val alignmentDefault = mask and 8
        if (alignmentDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (u.f(verticalAlignment)) 2048 else 1024)
        }
        val maxWidthDefault = mask and 0x10
        if (maxWidthDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (u.d(maxWidth)) 16384 else 8192)
        }
        val maxHeightDefault = mask and 0x20
        if (maxHeightDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (u.d(maxHeight)) 131072 else 65536)
        }
        val clipDefault = mask and 0x40
        if (clipDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (u.f(clipOption)) 1048576 else 524288)
        }
        if ((mask and 0x80) != 0) {
            dirty = dirty or 0xc00000
        } else if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (u.h(content)) 8388608 else 4194304)
        }
        var modifier2 = modifier
        var horizontal2 = horizontal
        var vertical2 = vertical
        var verticalAlignment2 = verticalAlignment
        var maxWidth2 = maxWidth
        var maxHeight2 = maxHeight
        var clip = clipOption
        // 4793490 is 0x492492, the mask without bit 0, so the second argument is false only when
        // bit 0 is clear and every slot has its low bit set; the body runs only when u.N returns
        // true, and u.Q() is called otherwise.
        if (u.N(dirty and 1, (dirty and 0x492493) != 4793490)) {
            if (modifierDefault != 0) {
                modifier2 = hda.S0
            }
            if (horizontalDefault != 0) {
                horizontal2 = s90.a
            }
            if (verticalDefault != 0) {
                vertical2 = s90.c
            }
            if (alignmentDefault != 0) {
                verticalAlignment2 = ci.a.getTop()
            }
            if (maxWidthDefault != 0) {
                maxWidth2 = Int.MAX_VALUE
            }
            if (maxHeightDefault != 0) {
                maxHeight2 = Int.MAX_VALUE
            }
            if (clipDefault != 0) {
                clip = y76.f.getClip()
            }
            // A clip slot equal to 1048576 (the 4 pattern) means u.f was true for clipOption,
            // which forces a new e76 built from clip.a, b and c; otherwise the stored value is
            // reused unless u.I() yields the empty marker.
            val clipBits = 0x380000 and dirty
            val clipChanged = clipBits == 1048576
            var clipStateValue = u.I()
            val composerCompanion = j03.a
            if (clipChanged || clipStateValue == composerCompanion.getEmpty()) {
                clipStateValue = e76(clip.a, clip.b, clip.c)
                u.h0(clipStateValue)
            }
            val clipState = clipStateValue as e76
            // Remembered measure policy, rebuilt when any of its inputs change.
            val shifted = dirty shr 3
            val horizontalChanged =
                ((shifted and 0xe) xor 6) > 4 && u.f(horizontal2) || (shifted and 6) == 4
            val verticalChanged =
                ((shifted and 0x70) xor 0x30) > 32 && u.f(vertical2) || (shifted and 0x30) == 32
            val alignmentChanged =
                ((shifted and 0x380) xor 0x180) > 256 && u.f(verticalAlignment2) || (shifted and 0x180) == 256
            val maxWidthChanged =
                ((shifted and 0x1c00) xor 0xc00) > 2048 && u.d(maxWidth2) || (shifted and 0xc00) == 2048
            val maxHeightChanged =
                ((0xe000 and shifted) xor 0x6000) > 16384 && u.d(maxHeight2) || (shifted and 0x6000) == 16384
            val policyInvalid = horizontalChanged or verticalChanged or alignmentChanged or
                // Boolean or does not short-circuit, so u.f(clipState) runs on every pass through
                // here.
                maxWidthChanged or maxHeightChanged or u.f(clipState)
            var policyValue = u.I()
            if (policyInvalid || policyValue == composerCompanion.getEmpty()) {
                val horizontalSpacing = horizontal2.e()
                val crossAxisAlignment = e14.a.`vertical$foundation_layout_release`(verticalAlignment2)
                val verticalSpacing = vertical2.e()
                policyValue = j76(
                    horizontal2,
                    vertical2,
                    horizontalSpacing,
                    crossAxisAlignment,
                    verticalSpacing,
                    maxWidth2,
                    maxHeight2,
                    clipState,
                )
                u.h0(policyValue)
            }
            val policy = policyValue as j76
            // The list is rebuilt when the clip, content or maxHeight slot holds its 4 pattern
            // (1048576, 8388608, 131072), or when nothing is stored yet.
            val contentInvalid = (clipBits == 1048576) or
                ((dirty and 0x1c00000) == 8388608) or
                ((dirty and 0x70000) == 131072)
            var contentsValue = u.I()
            if (contentInvalid || contentsValue == composerCompanion.getEmpty()) {
                val list = ArrayList<Any?>()
                contentsValue = list
                val contentWrapper = t66(content)
                // The wrapped content is always the first entry, and any indicators follow it.
                list.add(rv2(contentWrapper, true, 702094978))
                val expandIndicatorFactory = clip.d
                var collapseIndicator: Function2<*, *, *>? = null
                // Each non-null factory is called with the clip state even when clip.a uses
                // neither indicator; a factory that is not a one-argument function returning a
                // two-argument function or null throws ClassCastException.
                val expandIndicator: Function2<*, *, *>? = if (expandIndicatorFactory != null) {
                    (expandIndicatorFactory as Function1<Any?, Any?>).invoke(clipState) as Function2<*, *, *>?
                } else {
                    null
                }
                val collapseIndicatorFactory = clip.e
                if (collapseIndicatorFactory != null) {
                    collapseIndicator =
                        (collapseIndicatorFactory as Function1<Any?, Any?>).invoke(clipState) as Function2<*, *, *>?
                }
                // ExpandIndicator appends the expand indicator, ExpandOrCollapseIndicator appends
                // expand and then collapse, and any other value appends nothing; null indicators
                // are skipped.
                when (clip.a) {
                    y66.ExpandIndicator -> {
                        if (expandIndicator != null) {
                            list.add(expandIndicator)
                        }
                    }

                    y66.ExpandOrCollapseIndicator -> {
                        if (expandIndicator != null) {
                            list.add(expandIndicator)
                        }
                        if (collapseIndicator != null) {
                            list.add(collapseIndicator)
                        }
                    }

                    else -> {}
                }
                u.h0(contentsValue)
            }
            val contents = contentsValue as List<*>
            val combined = ab8(contents)
            val composableContents = rv2(combined, true, -1953651383)
            val policyChanged = u.f(policy)
            var measurePolicyValue = u.I()
            if (policyChanged || measurePolicyValue == composerCompanion.getEmpty()) {
                measurePolicyValue = yga(policy)
                u.h0(measurePolicyValue)
            }
            val measurePolicy = measurePolicyValue as ab9
            val compoundKeyHash = u.R
            val localMap = u.l()
            val materialized = hgi.E(u, modifier2)
            val nodeFactory = qz2.a0
            val constructor = nodeFactory.getConstructor()
            u.a0()
            // The node constructor goes to u.k only when u.Q is true, and u.k0 is called
            // otherwise; r4.w runs under that same condition or when the stored value differs from
            // compoundKeyHash.
            if (u.Q) {
                u.k(constructor)
            } else {
                u.k0()
            }
            val setCompoundHash = bo2.z(nodeFactory, u, measurePolicy, u, localMap)
            if (u.Q || u.I() != compoundKeyHash) {
                r4.w(compoundKeyHash, u, compoundKeyHash, setCompoundHash)
            }
            composableContents.invoke(u, nt5.w(nodeFactory, u, materialized, 0))
            u.p(true)
        } else {
            u.Q()
        }
        // Runs whether or not the body ran, so r66 receives the resolved arguments (the originals
        // when the body was skipped) but the caller's original changed and mask.
        val hhc1 = u.r()
        if (hhc1 != null) {
            hhc1.d = r66(
                modifier2,
                horizontal2,
                vertical2,
                verticalAlignment2,
                maxWidth2,
                maxHeight2,
                clip,
                content,
                changed,
                mask,
            )
        }
    }

    /**
     * Packs seven arguments the same way as layoutWithClip, but content sits in the slot at bit 19
     * and mask bit 0x40 means content was defaulted.
     */
    fun layoutWithClipDefaults(
        modifier: hda,
        horizontal: l90,
        vertical: n90,
        verticalAlignment: bi,
        maxWidth: Int,
        maxHeight: Int,
        content: Function3<*, *, *, *>,
        composer: j03,
        changed: Int,
        mask: Int,
    ) {
        val u = composer as u03
        u.Y(-2070229740)

        val modifierDefault = mask and 1
        var dirty = if (modifierDefault != 0) {
            changed or 6
        } else if ((changed and 6) == 0) {
            (if (u.f(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        val horizontalDefault = mask and 2
        if (horizontalDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (u.f(horizontal)) 32 else 16)
        }
        val verticalDefault = mask and 4
        if (verticalDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (u.f(vertical)) 256 else 128)
        }
        val alignmentDefault = mask and 8
        if (alignmentDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (u.f(verticalAlignment)) 2048 else 1024)
        }
        val maxWidthDefault = mask and 0x10
        if (maxWidthDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (u.d(maxWidth)) 16384 else 8192)
        }
        val maxHeightDefault = mask and 0x20
        if (maxHeightDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (u.d(maxHeight)) 131072 else 65536)
        }
        if ((mask and 0x40) != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (u.h(content)) 1048576 else 524288)
        }
        val modifier2: hda
        var horizontal2 = horizontal
        var vertical2 = vertical
        val verticalAlignment2: bi
        var maxWidth2 = maxWidth
        var maxHeight2 = maxHeight
        // 599186 is 0x92492, so this is the same low-bit test applied to seven slots.
        if (u.N(dirty and 1, (dirty and 0x92493) != 599186)) {
            modifier2 = if (modifierDefault != 0) hda.S0 else modifier
            if (horizontalDefault != 0) {
                horizontal2 = s90.a
            }
            if (verticalDefault != 0) {
                vertical2 = s90.c
            }
            verticalAlignment2 = if (alignmentDefault != 0) ci.a.getTop() else verticalAlignment
            if (maxWidthDefault != 0) {
                maxWidth2 = Int.MAX_VALUE
            }
            if (maxHeightDefault != 0) {
                maxHeight2 = Int.MAX_VALUE
            }
            // Passes mask 0, so the callee applies no defaults. The modifier through maxHeight
            // slots are copied, with bit 0 dropped. The clip slot gets 0x180000, the bits the
            // callee sets for a defaulted clip, so it skips u.f on the clip. The content slot
            // moves left by 3, for example 0x100000 becomes 0x800000.
            layoutWithClip(
                modifier2,
                horizontal2,
                vertical2,
                verticalAlignment2,
                maxWidth2,
                maxHeight2,
                y76.f.getClip(),
                content,
                u,
                (dirty and 0xe) or 0x180000 or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                    (0xe000 and dirty) or (0x70000 and dirty) or ((dirty shl 3) and 0x1c00000),
                0,
            )
        } else {
            // When the body is skipped, the original arguments go to s66 below.
            u.Q()
            modifier2 = modifier
            verticalAlignment2 = verticalAlignment
        }
        val hhc1 = u.r()
        if (hhc1 != null) {
            hhc1.d = s66(
                modifier2,
                horizontal2,
                vertical2,
                verticalAlignment2,
                maxWidth2,
                maxHeight2,
                content,
                changed,
                mask,
            )
        }
    }

    /**
     * When o5d.b of o5d.a(measurable) is exactly 0f, J(constraints) produces the placeable,
     * onMeasured receives it, and its Y() and R() are packed by bq7.a. Otherwise onMeasured is not
     * called, and bq7.a packs H(Int.MAX_VALUE) and A of that width.
     */
    fun computeSize(
        measurable: qa9,
        policy: j76,
        constraints: Long,
        onMeasured: Function1<lpb, Any?>,
    ): Long {
        if (o5d.b(o5d.a(measurable)) == 0.0f) {
            o5d.a(measurable)
            val placeable = measurable.J(constraints)
            onMeasured.invoke(placeable)
            return bq7.a(placeable.Y(), placeable.R())
        }
        val width = measurable.H(Int.MAX_VALUE)
        return bq7.a(width, measurable.A(width))
    }
}

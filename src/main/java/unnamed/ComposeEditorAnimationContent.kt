/*
 * Emits an editor panel through the composer passed as the third argument when caseIndex is 0, 1
 * or 2, choosing the panel by the runtime type of the EditorType argument. A DrawingEditorType
 * gets a container holding the editor content and then the toolbar, while a TextEditorType gets a
 * container holding only the options content. Case 0 builds the container's measure policy with
 * s5d.a and getTop, and cases 1 and 2 use kq2.a and getStart. Any other caseIndex forwards every
 * captured value and argument to ConversationTagsBottomSheet.renderTagsContent.
 */
package unnamed

import com.zoho.salesiq.presentation.tags.ConversationTagsBottomSheet

/**
 * The five captured values are untyped because their meaning depends on caseIndex. Cases 0 to 2
 * cast them to WeColorPalette, EditorState and three content lambdas, while the fallback casts the
 * same slots to ConversationTagsBottomSheet, rna, qv3, ika and gae. A non-null value of the wrong
 * type for the chosen case throws ClassCastException at its cast.
 */
class ComposeEditorAnimationContent(theme: Any?, editorState: Any?, showEditorContent: Any?, showToolbarContent: Any?, showOptionsContent: Any?, val caseIndex: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Read only through palette!! inside a drawing or text branch, so a null theme throws once a
     * panel is built but is harmless when the type matches neither branch.
     */
    val theme = theme
    /**
     * May be null, since it is only passed to f and to EditorModifierLambda and never dereferenced
     * in this class.
     */
    val editorState = editorState
    /**
     * Called with the content mode, the composer and an int, and only for a DrawingEditorType. If
     * it is null, the !! at the call throws after the container node has already been created.
     */
    val showEditorContent = showEditorContent
    /**
     * Called with the composer and 0 right after the editor content, so it is emitted second
     * inside the same drawing container.
     */
    val showToolbarContent = showToolbarContent
    val showOptionsContent = showOptionsContent

    /**
     * Cases 0 to 2 return Unit, and p4 only reaches the fallback. p2 must be a non-null EditorType
     * and p3 a u03 once any branch runs, otherwise the casts throw. The fallback returns whatever
     * renderTagsContent returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Any caseIndex other than 0, 1 and 2, negative values included, reaches the fallback. The
        // fallback passes the captured fields and all four arguments to renderTagsContent through
        // nullable casts.
        when (caseIndex) {
            // Two independent type checks run in sequence, so for every editor type exactly one
            // branch of each check runs. Example: for a DrawingEditorType the drawing branch emits
            // its panel, then the text check takes its else branch and calls W with the same key
            // as the drawing else branch, and the case ends with the shared p(false).
            0 -> {
                val shape = u69.g
                val palette = this.theme as WeColorPalette?
                val state = this.editorState as EditorState?
                val editorContent = this.showEditorContent as Function3<Any?, Any?, Any?, Any?>?
                val toolbarContent = this.showToolbarContent as Function2<Any?, Any?, Any?>?
                val optionsContent = this.showOptionsContent as Function2<Any?, Any?, Any?>?
                val animatedScope = p1 as xx
                // The cast is to a non-null EditorType, so a null p2 throws here before the
                // composer is touched.
                val editorType = p2 as EditorType
                val composer = p3 as j03?
                val composerCompanion = j03.a
                // Drawing editor: row with the editor and its toolbar
                if (editorType is DrawingEditorType) {
                    // The composer is cast to u03 inside each branch, so any other j03
                    // implementation fails at the first branch that runs.
                    val composerImpl = composer as u03
                    // Each branch passes its own integer key to W, and only the two else branches
                    // within a case share a key.
                    composerImpl.W(1287964167)
                    val backgroundModifier = androidx.compose.foundation.a.b(hda.S0, palette!!.backgroundColor, shape)
                    // The lambda derived from state is cached. A new EditorModifierLambda is
                    // created and handed to h0 only when changed is true or I() returned the
                    // companion's getEmpty() value; otherwise the stored instance is reused. Its
                    // second argument differs per case and branch: 8 and 9 here, 6 and 7 in case
                    // 1, and 4 and 5 in case 2.
                    val changed = composerImpl.f(state)
                    var remembered = composerImpl.I()
                    if (changed || remembered === composerCompanion.getEmpty()) {
                        remembered = EditorModifierLambda(state, 8)
                        composerImpl.h0(remembered)
                    }
                    val stateModifier = androidx.compose.foundation.layout.a.i(backgroundModifier, remembered as Function1<*, *>)
                    val measurePolicy = s5d.a(s90.a, ci.a.getTop(), composerImpl, 0)
                    // R is read before the node is created and compared afterwards with I(), so
                    // r4.w runs only when Q is true or the value read back differs from R.
                    val compositeKeyHash = composerImpl.R
                    val localMap = composerImpl.l()
                    val materializedModifier = hgi.E(composerImpl, stateModifier)
                    val nodeFactory = qz2.a0
                    val constructor = nodeFactory.getConstructor()
                    // When Q is true the factory constructor is passed to k, otherwise k0 is
                    // called. Every branch repeats the same order: a0, then k or k0, then bo2,
                    // then c6c.s.
                    composerImpl.a0()
                    if (composerImpl.Q) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.k0()
                    }
                    val setMeasurePolicy = bo2.A(nodeFactory, composerImpl, measurePolicy, composerImpl, localMap)
                    if (composerImpl.Q || composerImpl.I() != compositeKeyHash) {
                        r4.w(compositeKeyHash, composerImpl, compositeKeyHash, setMeasurePolicy)
                    }
                    c6c.s(composerImpl, materializedModifier, nodeFactory.getSetModifier())
                    // Children are emitted in order: the editor content first with
                    // EditorContentMode.Auto and 6, then the toolbar with 0. A null lambda throws
                    // at its !!.
                    editorContent!!.invoke(EditorContentMode.Auto, composerImpl, 6)
                    toolbarContent!!.invoke(composerImpl, 0)
                    // The drawing branch ends with p(true) then p(false). The text branch ends
                    // with p(true) and leaves p(false) to the call after its if, so both panels
                    // finish with the same pair of calls.
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as u03
                    // With no node and no content, a non-drawing type only calls W with the case's
                    // shared else key and then p(false).
                    composerImpl.W(1262164138)
                    composerImpl.p(false)
                }
                // Text editor: row with the options content
                val composerImpl: u03
                if (editorType is TextEditorType) {
                    composerImpl = composer as u03
                    composerImpl.W(1288539434)
                    val backgroundModifier = androidx.compose.foundation.a.b(hda.S0, palette!!.backgroundColor, shape)
                    val changed = composerImpl.f(state)
                    var remembered = composerImpl.I()
                    if (changed || remembered === composerCompanion.getEmpty()) {
                        remembered = EditorModifierLambda(state, 9)
                        composerImpl.h0(remembered)
                    }
                    val stateModifier = androidx.compose.foundation.layout.a.i(backgroundModifier, remembered as Function1<*, *>)
                    val measurePolicy = s5d.a(s90.a, ci.a.getTop(), composerImpl, 0)
                    val compositeKeyHash = composerImpl.R
                    val localMap = composerImpl.l()
                    val materializedModifier = hgi.E(composerImpl, stateModifier)
                    val nodeFactory = qz2.a0
                    val constructor = nodeFactory.getConstructor()
                    composerImpl.a0()
                    if (composerImpl.Q) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.k0()
                    }
                    val setMeasurePolicy = bo2.A(nodeFactory, composerImpl, measurePolicy, composerImpl, localMap)
                    if (composerImpl.Q || composerImpl.I() != compositeKeyHash) {
                        r4.w(compositeKeyHash, composerImpl, compositeKeyHash, setMeasurePolicy)
                    }
                    c6c.s(composerImpl, materializedModifier, nodeFactory.getSetModifier())
                    // The text panel holds only the options content, and editorContent and
                    // toolbarContent are not called for a TextEditorType.
                    optionsContent!!.invoke(composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl = composer as u03
                    // Unlike the drawing else branch, this one does not call p(false) itself,
                    // because the call after the if supplies it.
                    composerImpl.W(1262164138)
                }
                composerImpl.p(false)
                return Unit
            }
            // Case 1 repeats case 0 with a few changes. The container uses kq2.a with s90.c and
            // getStart, and the policy is applied through bo2.y instead of bo2.A. It also has its
            // own W keys and lambda indices.
            1 -> {
                val shape = u69.g
                val palette = this.theme as WeColorPalette?
                val state = this.editorState as EditorState?
                val editorContent = this.showEditorContent as Function3<Any?, Any?, Any?, Any?>?
                val toolbarContent = this.showToolbarContent as Function2<Any?, Any?, Any?>?
                val optionsContent = this.showOptionsContent as Function2<Any?, Any?, Any?>?
                val animatedScope = p1 as xx
                val editorType = p2 as EditorType
                val composer = p3 as j03?
                val composerCompanion = j03.a
                // Drawing editor: column with the editor and its toolbar
                if (editorType is DrawingEditorType) {
                    val composerImpl = composer as u03
                    composerImpl.W(-1004692624)
                    val backgroundModifier = androidx.compose.foundation.a.b(hda.S0, palette!!.backgroundColor, shape)
                    val changed = composerImpl.f(state)
                    var remembered = composerImpl.I()
                    if (changed || remembered === composerCompanion.getEmpty()) {
                        remembered = EditorModifierLambda(state, 6)
                        composerImpl.h0(remembered)
                    }
                    val stateModifier = androidx.compose.foundation.layout.a.i(backgroundModifier, remembered as Function1<*, *>)
                    val measurePolicy = kq2.a(s90.c, ci.a.getStart(), composerImpl, 0)
                    val compositeKeyHash = composerImpl.R
                    val localMap = composerImpl.l()
                    val materializedModifier = hgi.E(composerImpl, stateModifier)
                    val nodeFactory = qz2.a0
                    val constructor = nodeFactory.getConstructor()
                    composerImpl.a0()
                    if (composerImpl.Q) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.k0()
                    }
                    val setMeasurePolicy = bo2.y(nodeFactory, composerImpl, measurePolicy, composerImpl, localMap)
                    if (composerImpl.Q || composerImpl.I() != compositeKeyHash) {
                        r4.w(compositeKeyHash, composerImpl, compositeKeyHash, setMeasurePolicy)
                    }
                    c6c.s(composerImpl, materializedModifier, nodeFactory.getSetModifier())
                    editorContent!!.invoke(EditorContentMode.Auto, composerImpl, 6)
                    toolbarContent!!.invoke(composerImpl, 0)
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as u03
                    composerImpl.W(-1034751650)
                    composerImpl.p(false)
                }
                // Text editor: column with the options content
                val composerImpl: u03
                if (editorType is TextEditorType) {
                    composerImpl = composer as u03
                    composerImpl.W(-1004209365)
                    val backgroundModifier = androidx.compose.foundation.a.b(hda.S0, palette!!.backgroundColor, shape)
                    val changed = composerImpl.f(state)
                    var remembered = composerImpl.I()
                    if (changed || remembered === composerCompanion.getEmpty()) {
                        remembered = EditorModifierLambda(state, 7)
                        composerImpl.h0(remembered)
                    }
                    val stateModifier = androidx.compose.foundation.layout.a.i(backgroundModifier, remembered as Function1<*, *>)
                    val measurePolicy = kq2.a(s90.c, ci.a.getStart(), composerImpl, 0)
                    val compositeKeyHash = composerImpl.R
                    val localMap = composerImpl.l()
                    val materializedModifier = hgi.E(composerImpl, stateModifier)
                    val nodeFactory = qz2.a0
                    val constructor = nodeFactory.getConstructor()
                    composerImpl.a0()
                    if (composerImpl.Q) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.k0()
                    }
                    val setMeasurePolicy = bo2.y(nodeFactory, composerImpl, measurePolicy, composerImpl, localMap)
                    if (composerImpl.Q || composerImpl.I() != compositeKeyHash) {
                        r4.w(compositeKeyHash, composerImpl, compositeKeyHash, setMeasurePolicy)
                    }
                    c6c.s(composerImpl, materializedModifier, nodeFactory.getSetModifier())
                    optionsContent!!.invoke(composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl = composer as u03
                    composerImpl.W(-1034751650)
                }
                composerImpl.p(false)
                return Unit
            }
            // Case 2 matches case 1 step for step, and only its W keys and EditorModifierLambda
            // indices differ. A layout change made to one case does not reach the others.
            2 -> {
                val shape = u69.g
                val palette = this.theme as WeColorPalette?
                val state = this.editorState as EditorState?
                val editorContent = this.showEditorContent as Function3<Any?, Any?, Any?, Any?>?
                val toolbarContent = this.showToolbarContent as Function2<Any?, Any?, Any?>?
                val optionsContent = this.showOptionsContent as Function2<Any?, Any?, Any?>?
                val animatedScope = p1 as xx
                val editorType = p2 as EditorType
                val composer = p3 as j03?
                val composerCompanion = j03.a
                // Drawing editor: column with the editor and its toolbar
                if (editorType is DrawingEditorType) {
                    val composerImpl = composer as u03
                    composerImpl.W(1941658162)
                    val backgroundModifier = androidx.compose.foundation.a.b(hda.S0, palette!!.backgroundColor, shape)
                    val changed = composerImpl.f(state)
                    var remembered = composerImpl.I()
                    if (changed || remembered === composerCompanion.getEmpty()) {
                        remembered = EditorModifierLambda(state, 4)
                        composerImpl.h0(remembered)
                    }
                    val stateModifier = androidx.compose.foundation.layout.a.i(backgroundModifier, remembered as Function1<*, *>)
                    val measurePolicy = kq2.a(s90.c, ci.a.getStart(), composerImpl, 0)
                    val compositeKeyHash = composerImpl.R
                    val localMap = composerImpl.l()
                    val materializedModifier = hgi.E(composerImpl, stateModifier)
                    val nodeFactory = qz2.a0
                    val constructor = nodeFactory.getConstructor()
                    composerImpl.a0()
                    if (composerImpl.Q) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.k0()
                    }
                    val setMeasurePolicy = bo2.y(nodeFactory, composerImpl, measurePolicy, composerImpl, localMap)
                    if (composerImpl.Q || composerImpl.I() != compositeKeyHash) {
                        r4.w(compositeKeyHash, composerImpl, compositeKeyHash, setMeasurePolicy)
                    }
                    c6c.s(composerImpl, materializedModifier, nodeFactory.getSetModifier())
                    editorContent!!.invoke(EditorContentMode.Auto, composerImpl, 6)
                    toolbarContent!!.invoke(composerImpl, 0)
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as u03
                    composerImpl.W(1920307284)
                    composerImpl.p(false)
                }
                // Text editor: column with the options content
                val composerImpl: u03
                if (editorType is TextEditorType) {
                    composerImpl = composer as u03
                    composerImpl.W(1942093929)
                    val backgroundModifier = androidx.compose.foundation.a.b(hda.S0, palette!!.backgroundColor, shape)
                    val changed = composerImpl.f(state)
                    var remembered = composerImpl.I()
                    if (changed || remembered === composerCompanion.getEmpty()) {
                        remembered = EditorModifierLambda(state, 5)
                        composerImpl.h0(remembered)
                    }
                    val stateModifier = androidx.compose.foundation.layout.a.i(backgroundModifier, remembered as Function1<*, *>)
                    val measurePolicy = kq2.a(s90.c, ci.a.getStart(), composerImpl, 0)
                    val compositeKeyHash = composerImpl.R
                    val localMap = composerImpl.l()
                    val materializedModifier = hgi.E(composerImpl, stateModifier)
                    val nodeFactory = qz2.a0
                    val constructor = nodeFactory.getConstructor()
                    composerImpl.a0()
                    if (composerImpl.Q) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.k0()
                    }
                    val setMeasurePolicy = bo2.y(nodeFactory, composerImpl, measurePolicy, composerImpl, localMap)
                    if (composerImpl.Q || composerImpl.I() != compositeKeyHash) {
                        r4.w(compositeKeyHash, composerImpl, compositeKeyHash, setMeasurePolicy)
                    }
                    c6c.s(composerImpl, materializedModifier, nodeFactory.getSetModifier())
                    optionsContent!!.invoke(composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl = composer as u03
                    composerImpl.W(1920307284)
                }
                composerImpl.p(false)
                return Unit
            }
            else -> return ConversationTagsBottomSheet.renderTagsContent(theme as ConversationTagsBottomSheet?, editorState as rna?, showEditorContent as qv3?, showToolbarContent as ika?, showOptionsContent as gae?, p1 as xx?, p2 as ema?, p3 as j03?, p4 as Int?)
        }
    }
}

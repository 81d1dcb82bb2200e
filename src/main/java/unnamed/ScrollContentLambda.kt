/*
 * Emits one column layout node whose modifier adds vertical scrolling bound to scrollState, then
 * runs content inside it with the column scope; when the composer reports nothing to do, the whole
 * group is skipped instead. The node, its measure policy, composition locals, key hash and
 * materialized modifier are all set between startReusableNode and end(true).
 */
package unnamed

import androidx.compose.foundation.layout.a
import kotlin.jvm.internal.Lambda

class ScrollContentLambda(
  private val modifier: Modifier2,
  private val scrollState: ScrollableStateHolder,
  private val content: (ColumnContentScope, UiComposer, Int) -> Unit,
) : Lambda<Unit>(2), (UiComposer, Int) -> Unit {

  override fun invoke(composer: UiComposer, changed: Int) {
    val composerImpl = composer as UiComposerImpl
    // Passes the lowest bit of changed and whether its two low bits differ from 2; a false answer
    // jumps straight to skipToGroupEnd.
    if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
      val columnModifier = ScrollModifiers.verticalScrollWithDefaults(
        a.s(a.o(modifier, 0.0f, SizeDefaults.contentMaxHeight, 1), Extremum.Max),
        scrollState,
        false,
        14,
      )
      val measurePolicy = ColumnPolicies.measurePolicy(
        SpacingArrangements.columnDefault,
        AlignmentHolder.Companion.getStart(),
        composerImpl,
        0,
      )
      val compoundKeyHash = composerImpl.compoundKeyHash
      val localMap = composerImpl.currentLocalMap()
      val materialized = ModifierMaterializer.materialize(composerImpl, columnModifier)
      val nodeFactory = UiNodeFactory.Companion
      val constructor = nodeFactory.getConstructor()

      // Emit the column node, reusing it when the composer is not inserting
      composerImpl.startReusableNode()
      if (composerImpl.inserting) {
        composerImpl.createNode(constructor)
      } else {
        composerImpl.useNode()
      }
      val setKeyHash = NodeUpdater.applyPolicyAndLocals(nodeFactory, composerImpl, measurePolicy, composerImpl, localMap)
      // The key hash is written on first insertion or when the remembered value no longer matches,
      // so unchanged recompositions skip the update.
      if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKeyHash) {
        KeyHashUpdater.update(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
      }
      NodeSetter.set(composerImpl, materialized, nodeFactory.getSetModifier())
      content.invoke(ColumnScopeSingleton.INSTANCE, composerImpl, 6)
      composerImpl.end(true)
      return
    }
    composerImpl.skipToGroupEnd()
  }
}

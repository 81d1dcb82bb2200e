/*
 * A composable function object that passes its captured state, content and the composer to sl9.a
 * when u.N returns true, and calls u.Q otherwise.
 */
package unnamed

import androidx.compose.runtime.Composer

class ExpandedStatesLambda(
  private val expandedStates: MutableVisibleState,
  private val transformOriginState: MutableState<Object>,
  private val scrollState: ScrollableStateHolder,
  private val modifier: Modifier2,
  private val content: (TrieLoadFunction,Composer,Int) -> Unit
) : Function2<Composer,Int,Unit> {
  override fun invoke(
    j: Composer,
    i: Int,
  ) {
    val u = j as u03
    // The first argument is the low bit of i, and the second is true unless the low two bits equal
    // 2. For example, i = 2 gives (0, false).
    if (u.N(i and 1, (i and 3) != 2)) {
      sl9.a(expandedStates, transformOriginState, scrollState, modifier, content, u, 48, 0)
    } else {
      u.Q()
    }
  }
}

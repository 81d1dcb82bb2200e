/*
 * Combines four two-argument callbacks in one class, selected by kind, with first and second
 * holding the captured values for each case. Kind 0 stores a colour and an offset in two states.
 * The other kinds are composable bodies that take a Composer and a changed-flags Int. Every case
 * returns Unit.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.compose.ComposeNavigator

class SwitchedFunction23(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Both values are rebuilt from their packed forms before being stored, so each
                // state receives a new wrapper.
                val it = p1 as Color3
                val color = it.packedValue
                val it2 = p2 as PackedOffset
                val packedValue = it2.packedValue
                (first as MutableState<Color3>).value = Color3(
                    color,
                )
                (second as MutableState<PackedOffset>).value = PackedOffset(
                    packedValue
                )
            }
            1 -> {
                val it = p1 as Composer
                val it2 = p2 as Int
                // Content is skipped only when the low two bits of the flags equal 2 and the
                // composer is skipping. Any other flags invoke the content with flags 0.
                if ((it2 and 3) != 2 || !it.skipping) {
                    (first as DialogDestination).content.invoke(
                        second as ChatEntry,
                        it as Composer,
                        0
                    )
                } else {
                    it.skipToGroupEnd()
                }
            }

            2 -> {
                val it = p1 as Composer
                val it2 = p2 as Int
                if ((it2 and 3) != 2 || !it.skipping) {
                    ThemeUtils2.HostedContent(
                        first as ContentHost,
                        second as ComposableContent,
                        it as Composer,
                        0
                    )
                } else {
                    it.skipToGroupEnd()
                }
            }

            else -> {
                // Every kind other than 0, 1 and 2 arrives here. In this case first holds the
                // entry, and its destination must be a ComposeNavigator.Destination.
                val it = p1 as Composer
                val it2 = p2 as Int
                if ((it2 and 3) != 2 || !it.skipping) {
                    ((first as ChatEntry).destination as ComposeNavigator.Destination).content.invoke(
                        second as AnimatedScope,
                        first,
                        it as Composer,
                        0
                    )
                } else {
                    it.skipToGroupEnd()
                }
            }
        }
        return Unit
    }

}

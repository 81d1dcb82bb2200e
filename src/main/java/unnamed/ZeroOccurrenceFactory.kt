/*
 * Singleton no-argument function usable wherever a () -> IntOffset factory is expected.
 */
package unnamed

import androidx.compose.ui.unit.IntOffset

/**
 * Returns [IntOffset.Zero].
 */
public object ZeroOccurrenceFactory : () -> IntOffset {
    override fun invoke(): IntOffset = IntOffset.Zero
}

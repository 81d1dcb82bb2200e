/*
 * Exposes the unspecified PackedValue, which is read again from PackedValue on every access.
 */
package unnamed

import androidx.compose.runtime.Stable

@Stable
public object UnspecifiedValues {
    @Stable
    public val Unspecified: PackedValue get() = PackedValue.unspecifiedValue
}

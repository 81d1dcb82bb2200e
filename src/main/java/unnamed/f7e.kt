package unnamed

import androidx.compose.runtime.Composable

/**
 * A composable that forwards its scope, enabled flag and colors to d7e.a_3.b.
 */
class f7e(
    private val enabled: Boolean,
    private val colors: v6e
) {
    @Composable
    operator fun invoke(scope: x7e) {
        d7e.a_3.b(scope, enabled = this.enabled, colors = colors)
    }
}

package unnamed

import androidx.compose.runtime.saveable.Saver

object SaverProvider {
    /**
     * Read on every access rather than cached, so it always reflects SaverRegistry.saver.
     */
    val saver: Saver<*, *>
        get() = SaverRegistry.saver
}

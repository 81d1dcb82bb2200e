package unnamed

import kotlinx.coroutines.CoroutineScope

/** The coroutine scope a suspend block runs in, under the name the app's coroutine bodies use. */
typealias TaskScope = CoroutineScope

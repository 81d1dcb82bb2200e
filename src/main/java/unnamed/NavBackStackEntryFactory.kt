package unnamed

import android.os.Bundle
import java.util.UUID

/**
 * The constructor is private, so no instance can be created from outside.
 */
internal class NavBackStackEntryFactory private constructor() {
    /**
     * Each call without an explicit id gets a fresh random UUID.
     */
    fun create(
        context: NavContext?,
        destination: NavDestination,
        arguments: Bundle? = null,
        hostLifecycleState: LifecycleState = LifecycleState.CREATED,
        viewModel: NavViewModel? = null,
        id: String = randomUUID(),
        savedState: Bundle? = null
    ): NavBackStackEntry {
        return NavBackStackEntry(
            context, destination, arguments, hostLifecycleState, viewModel, id, savedState
        )
    }

    internal fun randomUUID(): String = UUID.randomUUID().toString()
}

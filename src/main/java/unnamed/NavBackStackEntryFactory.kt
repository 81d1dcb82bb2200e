/*
 * Builds NavBackStackEntry instances with defaults: no arguments, view model or saved state, a
 * CREATED lifecycle, and a fresh random UUID string as id.
 */
package unnamed

import android.os.Bundle
import java.util.UUID

/**
 * A single shared factory; callers use NavBackStackEntryFactory.create directly.
 */
internal object NavBackStackEntryFactory {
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

    /**
     * Each call makes a new UUID, so entries built without an id get distinct ids.
     */
    internal fun randomUUID(): String = UUID.randomUUID().toString()
}

package unnamed

import java.util.concurrent.atomic.AtomicBoolean

suspend fun preferencesTransformSuspend(input: EventBundle, transform: (suspend (t: EventBundle) -> EventBundle)): EventBundle {
    // The cast throws if transform returns any other EventBundle type.
    val result = transform(input) as PermissionsStore
    // Sets the flag held by the returned mutable preferences
    (result.b.b as AtomicBoolean).set(true)
    return result
}

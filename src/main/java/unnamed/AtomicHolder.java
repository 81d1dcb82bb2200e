/*
 * Holds an atomic reference that starts as null, next to a mutex, as shared state for its users.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicHolder {
    public final AtomicReference eventsQueue = new AtomicReference(null);
    public final MutexImpl checkingForException = new MutexImpl();

}

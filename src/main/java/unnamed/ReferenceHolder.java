/*
 * Pairs a fixed source value with an AtomicReference that starts out null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {
    public final IdentityValue source;

    public final AtomicReference current;

    public ReferenceHolder(IdentityValue source) {
        this.source = source;
        this.current = new AtomicReference<>(null);
    }
}

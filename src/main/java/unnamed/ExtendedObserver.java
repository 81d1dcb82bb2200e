/*
 * Adds no members to BaseObserver; it serves only as a narrower type.
 */
package unnamed;

public interface ExtendedObserver extends BaseObserver {
}

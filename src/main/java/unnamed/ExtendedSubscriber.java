/*
 * Adds no members to BaseSubscriber; it serves only as a narrower type.
 */
package unnamed;

public interface ExtendedSubscriber extends BaseSubscriber {
}

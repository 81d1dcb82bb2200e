/*
 * Immutable pair of a DependencyKey and an ImageCache, exposed as a DependencyEntry.
 */
package unnamed;

public final class DependencyPair implements DependencyEntry {
    public final DependencyKey first;
    public final ImageCache second;

    public DependencyPair(DependencyKey dependencyKey, ImageCache imageCache) {
        this.first = dependencyKey;
        this.second = imageCache;
    }
}

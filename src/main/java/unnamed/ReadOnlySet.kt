/*
 * Marker interface giving a covariant Set type that adds no members to Set.
 */
package unnamed

interface ReadOnlySet<out T> : Set<T>

/*
 * Single-method interface for objects that hand out an ActivityResultRegistry.
 */
package unnamed;

public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}

/*
 * Resolves one shared registry lazily. getInstance first touches ProtoRuntime so that class is
 * initialized. Under double-checked locking it then asks the class held by ExtensionRegistryLoader
 * for its getEmptyRegistry result by reflection. It falls back to the local empty registry when no
 * class is set or the call fails. The result is cached in the volatile instance field.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ExtensionRegistryLite {
    public static volatile ExtensionRegistryLite instance;
    public static final ExtensionRegistryLite emptyRegistry = new ExtensionRegistryLite();

    public final Map extensions = Collections.emptyMap();

    public ExtensionRegistryLite() {
    }

    public static ExtensionRegistryLite getInstance() {
        // Forces class initialization of ProtoRuntime.
        ProtoRuntime runtime = ProtoRuntime.INSTANCE;
        ExtensionRegistryLite result = instance;
        if (result == null) {
            synchronized (ExtensionRegistryLite.class) {
                // The second read inside the lock stops two racing callers from both resolving and
                // publishing a registry.
                result = instance;
                if (result == null) {
                    Class registryClass = ExtensionRegistryLoader.registryClass;
                    result = null;
                    if (registryClass != null) {
                        try {
                            result = (ExtensionRegistryLite) registryClass.getDeclaredMethod("getEmptyRegistry").invoke(null);
                        } catch (Exception ignored) {
                        }
                    }
                    if (result == null) {
                        result = emptyRegistry;
                    }
                    instance = result;
                }
            }
        }
        return result;
    }
}

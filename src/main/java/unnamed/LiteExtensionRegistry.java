/*
 * Supplies one registry for the whole process, created lazily, cached, and backed by an empty
 * registry whose extensions map is always empty.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class LiteExtensionRegistry {
    public static final LiteExtensionRegistry emptyRegistry = new LiteExtensionRegistry();
    /**
     * Volatile, so the unlocked first read in getGlobalInstance sees a fully built instance. It
     * stays null until the first call finishes.
     */
    public static volatile LiteExtensionRegistry globalInstance;
    public final Map extensions = Collections.EMPTY_MAP;

    // Prefers the empty registry of the full registry class when that class is present.
    public static LiteExtensionRegistry getGlobalInstance() {
        LiteExtensionRegistry extensionRegistry = globalInstance;
        if (extensionRegistry == null) {
            synchronized (LiteExtensionRegistry.class) {
                // Read again under the lock so that threads racing past the first null check
                // create and store only one instance.
                extensionRegistry = globalInstance;
                if (extensionRegistry == null) {
                    Class cls = ExtensionRegistryClassHolder.registryClass;
                    LiteExtensionRegistry extensionRegistry2 = null;
                    if (cls != null) {
                        try {
                            // Any failure of this reflective call is swallowed and leaves the
                            // fallback in place. That includes a missing method, a thrown
                            // exception or a result of another type.
                            extensionRegistry2 = (LiteExtensionRegistry) cls.getDeclaredMethod("getEmptyRegistry", null).invoke(null, null);
                        } catch (Exception unused) {
                        }
                    }
                    extensionRegistry = extensionRegistry2 == null ? emptyRegistry : extensionRegistry2;
                    // It is published only after it is fully chosen, so later calls return it
                    // without taking the lock.
                    globalInstance = extensionRegistry;
                }
            }
        }
        return extensionRegistry;
    }
}

/*
 * Holds a one-entry list of keys whose only element is the TransformOriginInterruptionHandling
 * name.
 */
package unnamed;

import java.util.List;

public abstract class TransformOriginDefaults {
    public static final List transformOriginKeys;

    static {
        transformOriginKeys = ListFactory.listOf("TransformOriginInterruptionHandling");
    }
}

/*
 * Holds a w2h and an Executor plus two mutable slots starting null.
 */
package unnamed

import java.util.concurrent.Executor

public class WindowInfoHolder(public val windowInfoTracker: w2h, public val executor: Executor) {
    public var lastLayoutInfo: cie? = null
    public var splitRules: a5e? = null
}

/*
 * Gives a total order to arbitrary objects: null sorts first, distinct objects are ordered by
 * identity hash code, and only when two objects share that code does compare fall back to ids
 * drawn from a shared counter. The ids are kept in idMap, which is built with weak key strength,
 * and are reused on later calls, so a colliding pair keeps comparing the same way while the map
 * holds both entries. Id assignment goes through putIfAbsent, so concurrent callers agree on each
 * object's id.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ArbitraryOrdering extends OrderingBase {
    /**
     * Maps colliding objects to their tie-break ids; compare casts it to ConcurrentMap, so
     * whichever map the constructor builds must implement that interface.
     */
    public final AbstractMap idMap;
    public final AtomicInteger counter = new AtomicInteger(0);

    public ArbitraryOrdering() {
        super(0);
        // Map with weak keys that assigns ids to objects whose identity hash codes collide.
        MapBuilder builder = new MapBuilder();
        ReferenceStrength strength = ReferenceStrength.WEAK;
        ReferenceStrength keyStrength = builder.keyStrength;
        ArgumentChecks.checkState(keyStrength == null, "Key strength was already set to %s", keyStrength);
        builder.keyStrength = strength;
        // WEAK is not STRONG, so useCustomMap becomes true and this constructor always takes the
        // CustomConcurrentMap branch.
        if (strength != ReferenceStrength.STRONG) {
            builder.useCustomMap = true;
        }
        if (!builder.useCustomMap) {
            idMap = new ConcurrentHashMap<>(builder.initialCapacity == -1 ? 16 : builder.initialCapacity, 0.75F,
                    builder.concurrencyLevel == -1 ? 4 : builder.concurrencyLevel);
        } else {
            idMap = CustomConcurrentMap.create(builder);
        }
    }

    @Override
    public final int compare(Object left, Object right) {
        if (left == right) {
            return 0;
        } else if (left == null) {
            return -1;
        } else {
            if (right == null) {
                return 1;
            } else {
                int leftHash = System.identityHashCode(left);
                int rightHash = System.identityHashCode(right);
                if (leftHash != rightHash) {
                    return leftHash < rightHash ? -1 : 1;
                } else {
                    AbstractMap idMap = this.idMap;
                    Integer leftId = (Integer) idMap.get(left);
                    // If another thread stored an id for left first, putIfAbsent returns that id
                    // and it wins; the counter value drawn here is skipped, so ids stay unique but
                    // may have gaps.
                    if (leftId == null) {
                        leftId = counter.getAndIncrement();
                        Integer putIfAbsent = (Integer) ((ConcurrentMap) idMap).putIfAbsent(left, leftId);
                        if (putIfAbsent != null) {
                            leftId = putIfAbsent;
                        }
                    }
                    Integer rightId = (Integer) idMap.get(right);
                    if (rightId == null) {
                        rightId = counter.getAndIncrement();
                        Integer putIfAbsent = (Integer) ((ConcurrentMap) idMap).putIfAbsent(right, rightId);
                        if (putIfAbsent != null) {
                            rightId = putIfAbsent;
                        }
                    }
                    // left and right are distinct objects here, and each distinct key receives its
                    // own counter value, so equal ids are not expected.
                    int leftCompare = leftId.compareTo(rightId);
                    if (leftCompare == 0) {
                        throw new AssertionError();
                    } else {
                        return leftCompare;
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "Ordering.arbitrary()";
    }
}

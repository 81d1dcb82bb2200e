/*
 * Serializes a concurrent map together with its settings. On reading, it rebuilds a map and
 * returns that map in place of this object through readResolve.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class MapSerializationProxy extends SerializationProxyBase {
    private static final long serialVersionUID = 3;

    public MapSerializationProxy(ReferenceStrength keyStrength, ReferenceStrength valueStrength,
                          EquivalenceStrategy keyEquivalence, EquivalenceStrategy valueEquivalence,
                          int concurrencyLevel, ConcurrentMap<Object, Object> delegate) {
        super(keyStrength, valueStrength, keyEquivalence, valueEquivalence, concurrencyLevel, delegate);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        MapConfig mapMaker = readMapMaker(in);
        // Without the custom-map flag a plain ConcurrentHashMap is built, with -1 meaning unset:
        // capacity then falls back to 16 and concurrency level to 4, with a load factor of 0.75.
        delegate = mapMaker.useCustomMap ?
                CustomConcurrentMap.create(mapMaker) : new ConcurrentHashMap<>(mapMaker.initialCapacity != -1 ? mapMaker.initialCapacity : 16, 0.75f, mapMaker.concurrencyLevel != -1 ? mapMaker.concurrencyLevel : 4);
        readEntries(in);
    }

    /**
     * Deserialization hands back the rebuilt delegate map, not this object.
     */
    private Object readResolve() {
        return delegate;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        writeMapTo(out);
    }
}

/*
 * Joins a key registry backed by a map, whose parent lookups go through ParentRegistryFilter, with
 * a wrapped StateRegistry. The key-registry calls registerProvider, canBeSaved and consumeValue go
 * straight to the MapBackedRegistry. wrapContent lets the wrapped holder render the content and
 * then registers a per-key effect lambda. collectRegistryValues first calls wrapped.onRemoved for
 * every key held in the entries set and only then returns the registry's collected values.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScopedStateHolder implements KeyRegistry, StateRegistry {
    public static final RegistrySaverFactory FACTORY = new RegistrySaverFactory(null);
    public final MapBackedRegistry registry;
    public final StateRegistry wrapped;
    /**
     * Key set walked by collectRegistryValues, read through the slots and controls arrays of
     * ControlTable.
     */
    public final InvalidationSink entries;

    public ScopedStateHolder(KeyRegistry parentRegistry, Map map, StateRegistry wrapped) {
        ParentRegistryFilter filteredParentRegistry = new ParentRegistryFilter(parentRegistry);
        this.registry = new MapBackedRegistry(map, filteredParentRegistry);
        this.wrapped = wrapped;
        this.entries = new InvalidationSink();
    }

    @Override // unnamed.KeyRegistry
    public final Registration registerProvider(String key, Function0 valueProvider) {
        return this.registry.registerProvider(key, valueProvider);
    }

    @Override // unnamed.StateRegistry
    public final void wrapContent(Object key, ComposableLambda2 content, j03 $composer, int $changed) {
        u03 composer = (u03) $composer;
        composer.W(-697180401);
        StateRegistry stateRegistry = this.wrapped;
        // 14 and 112 keep only bits 1-3 and 4-6 of $changed, the flags for key and content, which
        // the wrapped call takes in the same positions; for example, $changed 127 becomes 126.
        stateRegistry.wrapContent(key, content, composer, ($changed & 14) | ($changed & 112));

        // The non-short-circuit | makes both calls run every time, even when the first already
        // reports a change.
        boolean changed = composer.h(this) | composer.h(key);
        Object value = composer.I();
        // A new KeyedEffectLambda is created and stored only when this holder or the key changed
        // or nothing is stored yet; otherwise the stored lambda is reused.
        if (changed || value == j03.a.getEmpty()) {
            value = new KeyedEffectLambda(this, key);
            composer.h0(value);
        }
        // Passes the lambda with the key to EffectHelpers.registerEffect.
        EffectHelpers.registerEffect(key, (Function1) value, composer);

        composer.p(false);
    }

    @Override // unnamed.StateRegistry
    public final void onRemoved(Object key) {
        this.wrapped.onRemoved(key);
    }

    @Override // unnamed.KeyRegistry
    public final boolean canBeSaved(Object value) {
        return this.registry.canBeSaved(value);
    }

    @Override // unnamed.KeyRegistry
    public final Map collectRegistryValues() {
        ControlTable table = this.entries;
        Object[] entries = table.slots;
        long[] ctrl = table.controls;
        // Each long in controls holds eight one-byte slot markers, and slot (groupIndex << 3) +
        // slot holds the key. groupSize is 8 for every group before index ctrlLen and 7 for the
        // group at ctrlLen; with three control longs, ctrlLen is 1, so group 0 scans 8 slots and
        // group 1 scans 7. Fewer than two control longs gives a negative ctrlLen and no scan.
        int ctrlLen = ctrl.length - 2;
        // Walk every occupied slot of the set and let the wrapped holder drop its state
        if (ctrlLen >= 0) {
            int groupIndex = 0;
            while (true) {
                long group = ctrl[groupIndex];
                // A group whose masked value equals the constant is skipped whole; any other group
                // is scanned byte by byte from its low end.
                if (((~group << 7) & group & (-9187201950435737472L)) != -9187201950435737472L) {
                    int groupSize = 8 - (~(groupIndex - ctrlLen) >>> 31);
                    for (int slot = 0; slot < groupSize; slot++) {
                        // A marker byte below 128 marks an occupied slot, whose key is handed to
                        // wrapped.onRemoved.
                        if ((group & 255) < 128) {
                            Object obj = entries[(groupIndex << 3) + slot];
                            this.wrapped.onRemoved(obj);
                        }
                        group >>= 8;
                    }
                    if (groupSize != 8) {
                        break;
                    }
                }
                if (groupIndex == ctrlLen) {
                    break;
                }
                groupIndex++;
            }
        }
        // The registry values are collected only after every stored key has been passed to
        // onRemoved.
        return this.registry.collectRegistryValues();
    }

    @Override // unnamed.KeyRegistry
    public final Object consumeValue(String key) {
        return this.registry.consumeValue(key);
    }
}

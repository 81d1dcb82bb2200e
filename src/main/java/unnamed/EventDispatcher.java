/*
 * Registers listeners with the executor that will run them. A synchronized HashMap maps an event
 * class to a ConcurrentHashMap from listener to executor.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class EventDispatcher implements SubscriberRegistry, EventSource {
    public final HashMap listenersByType;
    public final Executor executor;
    public ArrayDeque pending;

    public EventDispatcher(Executor executor) {
        this.listenersByType = new HashMap();
        this.pending = new ArrayDeque();
        this.executor = executor;
    }

    public final void addListener(Easing easing) {
        Executor executor = this.executor;
        synchronized (this) {
            // Throws NullPointerException when no executor was given, before anything is stored.
            executor.getClass();
            // Every listener goes under the ArrayFill.class key; that key's inner map is created
            // on first use. Adding the same listener again replaces its executor.
            if(!this.listenersByType.containsKey(ArrayFill.class)) {
                this.listenersByType.put(ArrayFill.class, new ConcurrentHashMap());
            }

            ((ConcurrentHashMap)this.listenersByType.get(ArrayFill.class)).put(easing, executor);
        }
    }
}

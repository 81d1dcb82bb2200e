/*
 * Keeps fta objects in a GrowableArray. dispatch forwards pointer input to each of them in index
 * order, and removeFinished removes those whose d.b is 0.
 */
package unnamed;

public class HandlerRegistry {
    public final GrowableArray handlers = new GrowableArray(new fta[16]);
    public final kja entries = new kja(10);

    public boolean dispatch(PointerInput pointerInput, NodeCoordinates nodeCoordinates, ResourceHolder2 resourceHolder2, boolean flag) {
        GrowableArray handlers = this.handlers;
        Object[] elements = handlers.elements;
        int size = handlers.size;
        boolean handled = false;
        // Every handler is dispatched to, even after one has already handled the event.
        for (int i = 0; i < size; i++) {
            // a() sits left of ||, so it runs even when handled is already true. The result is
            // true if any call returned true.
            handled = ((fta) elements[i]).a(pointerInput, nodeCoordinates, resourceHolder2, flag) || handled;
        }
        return handled;
    }

    public void removeFinished(ResourceHolder2 resourceHolder2) {
        GrowableArray handlers = this.handlers;
        int i = handlers.size;
        // Walks from the last index down to 0, so a removal never shifts an element that has not
        // been visited yet.
        while (true) {
            i--;
            if (-1 >= i) {
                return;
            }
            if (((fta) handlers.elements[i]).d.b == 0) {
                handlers.removeAt(i);
            }
        }
    }
}

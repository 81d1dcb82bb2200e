/*
 * Appends a list argument to the applier: item i goes to startIndex plus i and is inserted
 * top-down, then bottom-up, at that index.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class ListAppendOperation extends ApplierBase {
    public static final ListAppendOperation DEFAULT = new ListAppendOperation(0, 2, 1);

    public ListAppendOperation(int intCount, int objectCount, int kind) {
        super(intCount, objectCount, kind);
    }

    @Override
    public final void execute(ApplierScope applierScope, NodeApplier applier, SlotWriter2 slots, FragmentFormBinding manager) {
        int start = ((IndexHolder) applierScope.getArg(0)).startIndex;
        List<Object> items = (List) applierScope.getArg(1);
        int size = ((Collection) items).size();

        // Example: start 5 with three items uses indices 5, 6 and 7; an empty list inserts
        // nothing.
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            int index = start + i;
            applier.insertTopDown(index, item);
            applier.insertBottomUp(index, item);
        }
    }
}

/*
 * Adapter that gives every ReportStateListener callback an empty body, so subclasses override only
 * the ones they need.
 */
package unnamed;

public abstract class SimpleListener implements ReportStateListener {
    public SimpleListener() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onItemSelected(BottomSheetHost item) {
    }

    /**
     * Final, so additions always go through onItemSelected, and overriding that one method handles
     * both events.
     */
    @Override
    public final void onItemAdded(BottomSheetHost item) {
        onItemSelected(item);
    }

    @Override
    public void onItemUpdated(BottomSheetHost item) {
    }

    @Override
    public void onItemRemoved(BottomSheetHost item) {
    }

    /**
     * Likewise final: cleared items are always routed to onItemUpdated.
     */
    @Override
    public final void onItemCleared(BottomSheetHost item) {
        onItemUpdated(item);
    }

    @Override
    public void onStop() {
    }
}

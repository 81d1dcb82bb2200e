/*
 * Callbacks for item additions, clears, removals, selections and updates, each given the
 * BottomSheetHost, plus start and stop notifications.
 */
package unnamed;

public interface ReportStateListener {
    void onItemAdded(BottomSheetHost bottomSheetHost);

    void onItemCleared(BottomSheetHost bottomSheetHost);

    void onItemRemoved(BottomSheetHost bottomSheetHost);

    void onItemSelected(BottomSheetHost bottomSheetHost);

    void onItemUpdated(BottomSheetHost bottomSheetHost);

    void onStart();

    void onStop();
}

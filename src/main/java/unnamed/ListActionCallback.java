package unnamed;

/**
 * Row callbacks of a list adapter: a tap on a row, and a long press that toggles the row in a
 * multi-selection. Both take the row's adapter position. Implemented by MultiActionCallback.
 */
public interface ListActionCallback {

    void updateMultiSelection(int position);

    void onItemClick(int position);
}

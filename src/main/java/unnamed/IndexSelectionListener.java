/*
 * Callback that receives an index each time a selection is made.
 */
package unnamed;

public interface IndexSelectionListener {
    void onIndexSelected(int index);
}

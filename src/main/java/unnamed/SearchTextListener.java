package unnamed;

/**
 * Listens to the text typed into the maps search box (ZMapsSearchView.setSearchTextChangeListener,
 * which keeps none).
 */
public interface SearchTextListener {
}

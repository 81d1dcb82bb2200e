package unnamed;

/**
 * Receives the option a visitor-info row stands for (VisitorInfoAdapter's listener; the live
 * visitor screen's LiveVisitorsInfoCallback).
 */
public interface VisitorInfoClickCallback {
    void onOptionClicked(int option);
}

package unnamed;

import java.util.ArrayList;

/**
 * The member of PexConnectionManager2 that nothing calls: dropping the listeners registered for a
 * request's type, whose PexRequest type is in no file. Staged out with it.
 */
public final class PexConnectionManager2Rest {
    public final void removeRequest(PexRequest request) {
        if (request != null) {
            Integer key = request.getNumericType();
            if (pendingRequests.containsKey(key)) {
                ArrayList requests = (ArrayList) pendingRequests.get(request.getNumericType());
                if (requests != null) {
                    // The list is cleared before removal, so anyone still holding it sees it
                    // empty.
                    requests.clear();
                }
                pendingRequests.remove(request.getNumericType());
            }
        }
    }
}

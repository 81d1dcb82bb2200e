/*
 * Immutable holder that pairs a client handle with the callback that goes with it.
 */
package unnamed;

public final class ApiClientPair {
    public final ApiCallback callback;
    public final ClientHandle client;

    public ApiClientPair(ClientHandle client, ApiCallback callback) {
        this.callback = callback;
        this.client = client;
    }
}

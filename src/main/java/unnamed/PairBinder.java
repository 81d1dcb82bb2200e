/*
 * Pairs a host with a listener and passes the listener to host.a as soon as it is constructed.
 */
package unnamed;

public final class PairBinder {
    public final om8 host;
    public zm8 listener;

    public PairBinder(om8 host, zm8 listener) {
        this.host = host;
        this.listener = listener;
        host.a(listener);
    }
}

/*
 * Queues a SessionTask on the session controller's executor with the given completer and returns a
 * label naming the work. Kind 0 queues task 0 labelled "fetchData"; any other kind queues task 1
 * labelled "acquireBuffer".
 */
package unnamed;

public final class SessionTaskRunner implements CompleterResolver {
    public final int kind;
    public final BufferSession session;

    public SessionTaskRunner(BufferSession session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final Object attachCompleter(Completer completer) {
        switch (this.kind) {
            case 0:
                BufferSession fetchSession = this.session;
                fetchSession.controller.executor.execute(new SessionTask(fetchSession, completer, 0));
                return "fetchData";
            default:
                BufferSession acquireSession = this.session;
                acquireSession.controller.executor.execute(new SessionTask(acquireSession, completer, 1));
                return "acquireBuffer";
        }
    }
}

/*
 * Keeps one process-wide client that queues IPC requests on a single messenger connection. It also
 * hands out increasing request ids. Requests go through enqueue: the current connection is tried
 * first and replaced by a fresh one if it refuses. A second constructor reuses the same untyped
 * fields to hold an entry header, a byte array, parts and a count.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class MessengerIpcClient {
    /**
     * The shared instance, created lazily under the class lock in getInstance.
     */
    public static MessengerIpcClient instance;
    public Object connection;
    /**
     * Starts at 1 and grows by one per call to obtainRequestId.
     */
    public int nextRequestId;
    public final Object executor;
    public final Object context;

    public MessengerIpcClient(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.connection = new MessengerConnection(this);
        this.nextRequestId = 1;
        this.executor = scheduledExecutorService;
        // Keeps the application context rather than the caller's, so the long-lived singleton
        // holds the process-wide context.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized, so concurrent first calls create only one instance. Later calls ignore their
     * context argument and return the existing client.
     */
    public static synchronized MessengerIpcClient getInstance(Context context) {
        if (instance == null) {
            instance = new MessengerIpcClient(context,
                    Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1,
                    new NamedThreadFactory("MessengerIpcClient"))));
        }
        return instance;
    }

    /**
     * Returns 1, 2, 3 and so on; the post-increment runs under the instance lock, so no id is
     * handed out twice. After Integer.MAX_VALUE the counter wraps to negative values.
     */
    public synchronized int obtainRequestId() {
        return this.nextRequestId++;
    }

    /**
     * Fills the context, executor and connection fields with an entry header, bytes and parts, so
     * the constructor used decides what each field holds.
     */
    public MessengerIpcClient(EntryHeader entryHeader, byte[] bytes, EntryPart[] entryParts, int count) {
        this.context = entryHeader;
        this.executor = bytes;
        this.connection = entryParts;
        this.nextRequestId = count;
    }

    public synchronized IpcTask enqueue(IpcRequest request) {
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            String valueOf = String.valueOf(request);
            Log.d("MessengerIpcClient", new StringBuilder(valueOf.length() + 9).append("Queueing ").append(valueOf).toString());
        }
        // When the current connection refuses the request, a new connection replaces it and
        // receives the request. The caller always gets the request's completion task back.
        if (!((MessengerConnection) this.connection).trySend(request)) {
            MessengerConnection messengerConnection = new MessengerConnection(this);
            this.connection = messengerConnection;
            messengerConnection.trySend(request);
        }
        return request.completion.task;
    }
}

package unnamed;

/**
 * The registry of PEX connections, one per user key, under the name most callers use: the
 * connections table and its static calls (getConnection, isOnHold, sendRequest, sendTask,
 * disconnect) are PexExecutor's.
 */
public abstract class ConnectionRegistry extends PexExecutor {
}

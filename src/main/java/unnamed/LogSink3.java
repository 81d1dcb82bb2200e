package unnamed;

/**
 * Takes log lines as text. DEFAULT_LOGGER gives a ready-made implementation.
 */
public interface LogSink3 {

    DefaultLogSink DEFAULT_LOGGER = DefaultLogSink.$$INSTANCE;

    /**
     * Log function.
     *
     * @param message the message to log.
     */
    void log(String message);
}

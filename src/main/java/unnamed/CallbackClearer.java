/*
 * Static helper that cancels the given job, passing a null cause.
 */
package unnamed;

public abstract class CallbackClearer {
    public static void clearCallback(CoroutineJob deferred) {
        deferred.cancel(null);
    }
}

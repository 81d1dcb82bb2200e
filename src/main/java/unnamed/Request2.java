/*
 * A request lifecycle: begin, pause and clear, queries for running, complete, cancelled or holding
 * a result, and a check for equivalence with another request.
 */
package unnamed;

public interface Request2 {
   void begin();

   void clear();

   boolean hasResult();

   boolean isCancelled();

   boolean isComplete();

   boolean isEquivalentTo(Request2 other);

   boolean isRunning();

   void pause();
}

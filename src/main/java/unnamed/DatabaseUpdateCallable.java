/*
 * Runs one shared update statement from a MessageStore inside a database transaction and returns
 * its integer result. The four strings bind to parameters 1 through 4 in field order. The
 * statement is borrowed before the transaction and handed back afterwards.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DatabaseUpdateCallable implements Callable {
   public final MessageStore database;
   public final String firstArg;
   public final String secondArg;
   public final String thirdArg;
   public final String fourthArg;

   public DatabaseUpdateCallable(MessageStore database, String firstArg, String secondArg, String thirdArg, String fourthArg) {
      this.database = database;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.fourthArg = fourthArg;
   }

   @Override
   public final Object call() {
      MessageStore store = this.database;
      p0e statement = store.updateStatement;
      r3d roomDatabase = store.roomDatabase;
      // The statement is borrowed from the store, and the outer finally returns it with release
      // even when binding, execution or the transaction throws.
      TimedTask2 boundStatement = statement.acquire();
      boundStatement.bindString(1, this.firstArg);
      boundStatement.bindString(2, this.secondArg);
      boundStatement.bindString(3, this.thirdArg);
      boundStatement.bindString(4, this.fourthArg);

      Integer result;
      try {
         roomDatabase.beginTransaction();

         try {
            result = boundStatement.getPriority();
            // The transaction is marked successful only after the statement ran. If getPriority
            // throws, endTransaction still runs but without that mark.
            roomDatabase.setTransactionSuccessful();
         } finally {
            roomDatabase.endTransaction();
         }
      } finally {
         statement.release(boundStatement);
      }

      return result;
   }
}

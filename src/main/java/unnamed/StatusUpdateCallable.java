/*
 * Runs one of three background jobs, chosen by kind. Kinds 0 and 1 call tc6.b with the id, a
 * Context, a list and the int value. Kind 0 wraps its single item into an unmodifiable one-element
 * list, and kind 1 passes the caller's list and turns any Throwable into new sc6(-3). Kind 2, set
 * only by the DatabaseHolder constructor, runs an UPDATE on the messages table inside a
 * transaction and returns the result of statement.t().
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class StatusUpdateCallable implements Callable {
    public final int kind;
    public final String id;
    public final Object source;
    public final Object target;
    public final int value;

    /**
     * kind comes from the last argument and must be 0 or 1, because the other branch casts source
     * to List.
     */
    public StatusUpdateCallable(String str, Context context, Object obj, int i, int i2) {
        this.kind = i2;
        this.id = str;
        this.source = context;
        this.target = obj;
        this.value = i;
    }

    @Override
    public final Object call() {
        int i = this.kind;
        String str = this.id;
        int i2 = this.value;
        Object obj = this.target;
        Object obj2 = this.source;
        switch (i) {
            case 0:
                Object[] requests = {(oc6) obj};
                ArrayList requestList = new ArrayList<>(1);
                Object request = requests[0];
                // A null item fails here with NullPointerException before tc6.b is reached.
                Objects.requireNonNull(request);
                requestList.add(request);
                return tc6.b(str, (Context) obj2, Collections.unmodifiableList(requestList), i2);
            case 1:
                try {
                    return tc6.b(str, (Context) obj2, (List) obj, i2);
                } catch (Throwable unused) {
                    return new sc6(-3);
                }
            default:
                StringBuilder query = ChatStatusHelper.newBuilder("UPDATE messages SET status = ? WHERE ? IS NOT NULL AND chat_id = ? AND message_id in (");
                List list = (List) obj2;
                m9c.g(list.size(), query);
                query.append(")");
                String sql = query.toString();
                r3d database = ((DatabaseHolder) obj).database;
                ote statement = database.compileStatement(sql);
                statement.g(1, i2);
                statement.f(2, str);
                statement.f(3, str);
                // The three fixed positions come first, then one position per message id in list
                // order, so three ids take positions 4, 5 and 6.
                int i3 = 4;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    statement.f(i3, (String) it.next());
                    i3++;
                }
                // endTransaction sits in finally, so it runs even when t() throws.
                // setTransactionSuccessful is reached only after t() returns.
                database.beginTransaction();
                Integer result;
                try {
                    result = statement.t();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return result;
        }
    }

    public StatusUpdateCallable(DatabaseHolder holder, List list, int i, String str) {
        this.kind = 2;
        this.target = holder;
        this.source = list;
        this.value = i;
        this.id = str;
    }
}

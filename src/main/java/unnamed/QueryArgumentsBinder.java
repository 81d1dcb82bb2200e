/*
 * Binds the two values of a QueryArguments object to a SqlStatement: first goes to index 0 and
 * second to index 1, then Unit is returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QueryArgumentsBinder extends Lambda implements Function1<Object, Object> {
    public final QueryArguments params;

    public QueryArgumentsBinder(QueryArguments queryArguments) {
        super(1);
        this.params = queryArguments;
    }

    @Override
    public final Object invoke(Object object) {
        // Any argument that is not a SqlStatement throws ClassCastException.
        SqlStatement s = (SqlStatement) object;
        s.bind(0, this.params.first);
        s.bind(1, this.params.second);
        return Unit.INSTANCE;
    }
}

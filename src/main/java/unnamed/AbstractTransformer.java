/*
 * Abstract CursorQuery whose subclasses attach and detach ChannelSink publishers; the
 * constructor's Function1 goes straight to CursorQuery.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class AbstractTransformer extends CursorQuery {

    public abstract void bind(ChannelSink publisher);
    public abstract void unbind(ChannelSink publisher);

    public AbstractTransformer(Function1 function1) {
        super(function1);
    }
}

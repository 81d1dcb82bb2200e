/*
 * Wraps an upstream flow so that each collect runs through a TranscriptMessageMapper built from
 * key, name, type, limit and sort.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FilteredFlow implements FlowCollector2 {
    public final FlowCollector2 upstream;
    public final String key;
    public final String name;
    public final MessageState type;
    public final Integer limit;
    public final MessageRepositoryImpl sort;


    public FilteredFlow(FlowCollector2 upstream, String key, String name, MessageState type, Integer limit, MessageRepositoryImpl sort) {
        this.upstream = upstream;
        this.key = key;
        this.name = name;
        this.type = type;
        this.limit = limit;
        this.sort = sort;
    }

    @Override
    public final Object collect(FlowCollector4 collector, Continuation continuation) {
        // The fields are read into locals and passed to the mapper, which receives each value
        // before the downstream collector does.
        Integer limit = this.limit;
        MessageRepositoryImpl sort = this.sort;
        String key = this.key;
        String name = this.name;
        MessageState type = this.type;


        TranscriptMessageMapper mapper = new TranscriptMessageMapper(collector, key, name, type, limit, sort);
        // The coroutine contract is kept: COROUTINE_SUSPENDED goes back up so the caller suspends,
        // and any other result means collection finished, giving Unit.
        Object object1 = this.upstream.collect(mapper, continuation);
        return object1 == CoroutineSingletons.COROUTINE_SUSPENDED ? object1 : Unit.INSTANCE;
    }
}

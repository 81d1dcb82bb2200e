/*
 * Wraps an upstream flow so that each collect feeds values through a VisitorInfoFlowMapper bound
 * to the portal, the since timestamp and the data source.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

import com.zoho.salesiq.domain.common.entities.Portal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PortalFlow implements Flow {
    public final Flow upstream;
    public final Portal portal;
    public final long since;
    public final ConversationsDataSource handler;


    public PortalFlow(Flow upstream, Portal portal, long since, ConversationsDataSource handler) {
        this.upstream = upstream;
        this.portal = portal;
        this.since = since;
        this.handler = handler;
    }

    @Override
    public final Object collect(FlowCollector4 collector, Continuation continuation) {
        long time = this.since;

        ConversationsDataSource handler = this.handler;

        Portal portal = this.portal;


        // A new mapper is built per collect, so separate collections share only the stored fields.
        VisitorInfoFlowMapper mapper = new VisitorInfoFlowMapper(collector, portal, time, handler);
        Object object1 = this.upstream.collect(mapper, continuation);
        // COROUTINE_SUSPENDED is passed back up unchanged so the caller suspends. Any other result
        // means the upstream finished, which gives Unit.
        return object1 == CoroutineSingletons.COROUTINE_SUSPENDED ? object1 : Unit.INSTANCE;
    }
}

/*
 * A suspend lambda that waits, then retries the call connection in one of two ways. If TURN is
 * configured and this is not the offer side, it moves to the next TURN server and connects again.
 * On the offer side, when not muted, it starts a WebSocket reconnect instead. The state lives on
 * the shared CallConnectionManager, so each run changes its fields in place.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class CarouselAutoAdvanceLambda(val carousel: CallConnectionManager, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<qv3, Continuation<Unit>, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {

        return CarouselAutoAdvanceLambda(carousel, completion as Continuation<Any?>)
    }

    /**
     * Each call builds a fresh instance through create, so its label starts at 0. The body then
     * runs with a Unit result.
     */
    override operator fun invoke(scope: qv3, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as CarouselAutoAdvanceLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        // Label 0 is the first run and label 1 is the resume after the delay. Any other value
        // throws.
        if (label != 0) {
            if (label == 1) {
                result.getOrThrow()
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        } else {
            result.getOrThrow()
            this.label = 1
            // Wait ten seconds before acting.
            if (om4.b(
                    10000L,
                    this
                ) === suspended
            ) {
                return suspended
            }
        }
        val carousel = this.carousel
        // The TURN branch takes priority, so the reconnect branch runs only on the offer side.
        if (carousel.isTurnConfigured && !carousel.isOfferSide) {
            carousel.serverIndex++
            val carousel2 = this.carousel
            // With 3 servers, index 2 becomes 3 and then resets to 0. This check keeps the index
            // in the range from 0 to size minus 1. It throws if turnServers is null.
            if (carousel2.serverIndex == carousel2.turnServers!!.size) {
                this.carousel.serverIndex = 0
            }
            val carousel3 = this.carousel
            carousel3.isConnecting = true
            carousel3.connect(carousel3.pendingRequest)
        } else {
            val carousel4 = this.carousel
            if (carousel4.isOfferSide && !carousel4.isMuted) {
                // The connection flag is read before isRenegotiating is set, and it is then passed
                // to WebSocketReconnect.
                val webSocketConnected = carousel4.webSocketConnected
                carousel4.isRenegotiating = true
                carousel4.receiveJob?.e(null)
                // Any previous receiveJob is given e(null) before a new one is stored here.
                carousel4.receiveJob = kmi.F(
                    carousel4.scope,
                    carousel4.launchContext,
                    null,
                    WebSocketReconnect(
                        carousel4,
                        webSocketConnected,
                        null
                    ),
                    2
                )
            }
        }
        return Unit
    }
}

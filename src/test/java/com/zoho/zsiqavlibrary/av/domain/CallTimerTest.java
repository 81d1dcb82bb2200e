/*
 * Reads CallTimer's shared flow of text and seconds pairs from Java by running the Kotlin take and
 * toList operators inside runBlocking. Each test takes the flow from timerValue(), and
 * destroyTimer runs after every test so the next one gets a new count.
 */
package com.zoho.zsiqavlibrary.av.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

import org.junit.After;
import org.junit.Test;

/**
 * The running call's timer: one tick a second, shown as minutes and seconds, and a fresh count after it is destroyed.
 */
public class CallTimerTest {

    @After
    public void stopTimer() {
        CallTimer.Companion.destroyTimer();
    }

    @SuppressWarnings("unchecked")
    private static List<Pair<String, Long>> ticks(MutableSharedFlow<Pair<String, Long>> flow, int count) throws InterruptedException {
        // runBlocking holds the test thread until take has collected count items, so the helper
        // returns only after that many ticks.
        return (List<Pair<String, Long>>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.toList(FlowKt.take(flow, count), new ArrayList<>(), continuation));
    }

    @Test
    public void ticksOnceASecondAsMinutesAndSeconds() throws Exception {
        MutableSharedFlow<Pair<String, Long>> flow = CallTimer.Companion.timerValue().getValue();

        List<Pair<String, Long>> ticks = ticks(flow, 2);

        long first = ticks.get(0).getSecond();
        // Consecutive ticks differ by exactly one. The text is the seconds zero-padded after 00:,
        // so 7 shows as 00:07, and the check can only pass below a minute.
        assertEquals(first + 1, (long) ticks.get(1).getSecond());
        for (Pair<String, Long> tick : ticks) {
            assertEquals(String.format("00:%02d", tick.getSecond()), tick.getFirst());
        }
    }

    @Test
    public void destroyedTimerStartsAgainFromZero() throws Exception {
        ticks(CallTimer.Companion.timerValue().getValue(), 2);
        CallTimer.Companion.destroyTimer();
        // destroyTimer is expected to clear the companion's value to null.
        assertNull(CallTimer.Companion.getValue());

        List<Pair<String, Long>> ticks = ticks(CallTimer.Companion.timerValue().getValue(), 1);

        // A first tick of at most 2 is accepted as a restarted count.
        assertTrue("count restarts, got " + ticks.get(0).getSecond(), ticks.get(0).getSecond() <= 2);
    }
}

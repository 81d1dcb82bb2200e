package com.zoho.salesiq.presentation.messages.utils

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppUtils
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.milliseconds
import kotlin.jvm.JvmStatic

/**
 * Tracks sent messages until their echo arrives.
 *
 * Three maps:
 *   pending        — clientMessageId -> Pending(soid, chatId, clientMessageId, time) armed on send
 *   timers         — clientMessageId -> Job (cancelled on echo or cancelTimer)
 *   recentlyEchoed — clientMessageId -> timestamp where echo arrived BEFORE startTimer()
 *
 * A message whose echo does not arrive within ECHO_TIMEOUT_MS is marked Retry.
 */
object PendingMessageEchoManager {

    const val ECHO_TIMEOUT_MS = 10_000L
    private const val RECENT_ECHO_WINDOW_MS = 30_000L
    @JvmStatic
    var verboseLogging = false

    private val scope: CoroutineScope = SalesIQApplication.applicationScope

    data class Pending(val soid: Long, val chatId: String, val clientMessageId: String, val time: Long)

    private val pending = ConcurrentHashMap<String, Pending>()
    private val timers = ConcurrentHashMap<String, Job>()
    private val recentlyEchoed = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun startTimer(soid: Long, chatId: String, clientMessageId: String, time: Long) {
        trace { "startTimer() | chatId=$chatId | clientMessageId=$clientMessageId | pending=${pending.size}" }

        /**
         * Re-arming the same id replaces its old job. Otherwise the earlier timer would still fire
         * Retry.
         */
        cancelTimer(clientMessageId)

        // Race guard: the echo may have already arrived before this call.
        // Resolve that msg immediately, leave any other pending message's timer untouched.
        val echoedAtMs = recentlyEchoed.remove(clientMessageId)
        /**
         * A cached echo older than RECENT_ECHO_WINDOW_MS has already been removed by this line and
         * is ignored. The timer is then armed normally.
         */
        if (echoedAtMs != null && System.currentTimeMillis() - echoedAtMs <= RECENT_ECHO_WINDOW_MS) {
            trace {
                "RACE: echo arrived BEFORE timer -> mark Success | chatId=$chatId | " +
                    "clientMessageId=$clientMessageId | echoAgeMs=${System.currentTimeMillis() - echoedAtMs}"
            }
            scope.launch {
                MessagesUtil.updateMessageStatus(
                    chatId, time, clientMessageId, MessageStatus.Success
                )
            }
            // No timer is armed, so an already echoed message never flips to Retry.
            return
        }

        pending[clientMessageId] = Pending(soid, chatId, clientMessageId, time)
        trace { "timer ARMED (${ECHO_TIMEOUT_MS}ms) | chatId=$chatId | clientMessageId=$clientMessageId" }

        val job = scope.launch {
            delay(ECHO_TIMEOUT_MS.milliseconds)
            // Entries are removed before marking Retry. A later echo for this id then finds
            // nothing and is cached in recentlyEchoed instead of marking Success.
            val stillPending = pending.remove(clientMessageId) != null
            timers.remove(clientMessageId)
            // An echo that already took the pending entry has marked Success; leave it as is.
            if (!stillPending) return@launch
            trace {
                "TIMEOUT: no echo within ${ECHO_TIMEOUT_MS}ms -> mark Retry | chatId=$chatId | " +
                    "clientMessageId=$clientMessageId"
            }
            MessagesUtil.updateMessageStatus(
                chatId, time, clientMessageId, MessageStatus.Retry
            )
        }
        timers[clientMessageId] = job
    }

    @JvmStatic
    fun cancelTimer(clientMessageId: String?) {
        // A null id is a no-op.
        if (clientMessageId == null) return
        val removed = timers.remove(clientMessageId)
        removed?.cancel()
        pending.remove(clientMessageId)
        // Only logs when a running timer existed. The pending entry is removed either way.
        if (removed != null) {
            trace { "cancelTimer() | clientMessageId=$clientMessageId" }
        }
    }

    @JvmStatic
    fun clear() {
        // Jobs are cancelled before the maps are cleared, so no timer fires Retry after clear().
        timers.values.forEach { it.cancel() }
        timers.clear()
        pending.clear()
        recentlyEchoed.clear()
    }

    /**
     * Called when a message.sent echo arrives.
     *
     * Two cases:
     *   startTimer was called first  → pending has an entry, timer is running -> cancel & mark Success
     *   echo arrived before startTimer (race) → no pending entry -> cache echoKey in recentlyEchoed
     *                                            so the upcoming startTimer call can pick it up
     */
    @JvmStatic
    fun onEchoReceived(chatId: String?, echoKey: String?) {
        // Stale cached echoes are only evicted here, on each incoming echo.
        evictStaleRecentlyEchoed()
        trace { "onEchoReceived() | chatId=$chatId | echoKey=$echoKey | pending=${pending.size}" }

        if (echoKey.isNullOrEmpty()) {
            trace { "IGNORED: echoKey is null/empty | chatId=$chatId" }
            return
        }

        // Removes from both maps up front. An entry in either map counts as a match.
        val removed = pending.remove(echoKey)
        val timer = timers.remove(echoKey)

        if (timer == null && removed == null) {
            // Echo arrived before startTimer was called (race). Cache it so startTimer can
            // shortcut to Success if it fires within RECENT_ECHO_WINDOW_MS of this echo.
            recentlyEchoed[echoKey] = System.currentTimeMillis()
            trace { "EARLY ECHO: cached in recentlyEchoed | chatId=$chatId | clientMessageId=$echoKey" }
            return
        }

        timer?.cancel()
        trace { "ECHO MATCHED -> mark Success | chatId=$chatId | clientMessageId=$echoKey" }

        // Prefers the chatId recorded at send time. If neither chatId is known, no status update
        // happens, although the timer is already cancelled.
        val resolvedChatId = removed?.chatId ?: chatId ?: return
        // time is the local pending record if we have it; else parsed from the echo key.
        val time = removed?.time ?: echoKey.toLongOrNull()

        scope.launch {
            // If no pending record exists and the key is not parsed to a number, time is sent as
            // 0.
            MessagesUtil.updateMessageStatus(
                resolvedChatId, time ?: 0L, echoKey, MessageStatus.Success
            )
        }
    }

    /** HTTP send failed. */
    @JvmStatic
    fun traceMessageFailed(chatId: String, clientMessageId: String, cause: String) {
        trace { "HTTP FAILURE | chatId=$chatId | clientMessageId=$clientMessageId | cause=$cause" }
    }

    @JvmStatic
    fun traceMessageSent(chatId: String, clientMessageId: String, isFileOrMedia: Boolean) {
        trace {
            "HTTP SUCCESS | chatId=$chatId | clientMessageId=$clientMessageId | " +
                "isFileOrMedia=$isFileOrMedia"
        }
    }

    /**
     * Writes a diagnostic line for the echo flow.
     *
     * Diagnostic groups (skim order):
     *   1. startTimer     -> "timer ARMED", "RACE: echo arrived BEFORE timer"
     *   2. onEchoReceived -> "ECHO MATCHED", "EARLY ECHO", "IGNORED"
     *   3. expiry         -> "TIMEOUT", cancelTimer
     */
    private inline fun trace(message: () -> String) {
        AppUtils.logWmsEcho(message())
    }

    /**
     * Drops entries older than RECENT_ECHO_WINDOW_MS, which startTimer would reject anyway.
     * Example: at 100000 ms the cutoff is 70000, so an entry stamped 69999 is removed.
     */
    private fun evictStaleRecentlyEchoed() {
        if (recentlyEchoed.isEmpty()) return
        val cutoff = System.currentTimeMillis() - RECENT_ECHO_WINDOW_MS
        val iterator = recentlyEchoed.entries.iterator()
        var removed = 0
        while (iterator.hasNext()) {
            if (iterator.next().value < cutoff) {
                iterator.remove()
                removed++
            }
        }
        if (removed > 0) {
            AppUtils.logWmsEcho("evicted $removed stale recentlyEchoed entries")
        }
    }
}

package com.zoho.salesiq.presentation.messages.utils

import android.util.Log
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopeUtils
import unnamed.Delays
import unnamed.Dispatchers2
import unnamed.NumberParser

/**
 * DEBUG-ONLY helper that intercepts MESSAGE echoes and replays them later, to reproduce
 * a delayed or lost echo.
 *
 *   [LATE_ECHO_MANAGER_ONLY]
 *     The WebSocket echo is suppressed and PendingMessageEchoManager.onEchoReceived() is
 *     called [delayMs] later, after the echo timeout has fired. The DB is not updated.
 *
 *   [LATE_ECHO_FULL_RECOVERY]
 *     Like LATE_ECHO_MANAGER_ONLY, and afterwards also writes MessageStatus.Success to the
 *     DB via MessagesUtil.updateMessageStatus.
 *
 *   [DELAY_ECHO]
 *     The echo is suppressed and onEchoReceived() is called after [delayMs].
 *
 * Usage:
 *   WmsEchoDebugHelper.enabled = true
 *   WmsEchoDebugHelper.mode    = Mode.LATE_ECHO_FULL_RECOVERY
 *   WmsEchoDebugHelper.delayMs = 20_000   // 20 s — 10 s after the 10 s timeout
 *
 * For the late-echo modes [delayMs] MUST be greater than [ECHO_TIMEOUT_MS] (10 000 ms)
 * so the timer fires first.
 */
object WmsEchoDebugHelper {

    private const val TAG = "WMS_ECHO_DEBUG"

    /** Echo timeout the late-echo delays have to exceed. */
    private const val ECHO_TIMEOUT_MS = 10_000L

    // ── Configuration ─────────────────────────────────────────────────────────

    @JvmStatic
    var enabled: Boolean = false

    // Default must be > ECHO_TIMEOUT_MS so the timer fires before the echo arrives.
    @JvmStatic
    var delayMs: Long = 20_000L   // 20 s — 10 s past the timeout

    /**
     * The mode is read on every shouldInterceptEcho call, so changing it affects only echoes that
     * arrive later.
     */
    @JvmStatic
    var mode: Mode = Mode.LATE_ECHO_FULL_RECOVERY   // default to the recovery path

    /** Scope the delayed echo coroutines run in. */
    private val scope = CoroutineScopeUtils.createCoroutineScope(Dispatchers2.IO)

    // ── Modes ────────────────────────────────────────────────────────────────

    enum class Mode {
        /** Echo is swallowed and never replayed. */
        BLOCK_ECHO,

        /** Echo reaches the manager after [delayMs]. */
        DELAY_ECHO,

        /** Echo reaches the manager after the timeout fires; the DB is not updated. */
        LATE_ECHO_MANAGER_ONLY,

        /** Late echo + DB write → status = Success. */
        LATE_ECHO_FULL_RECOVERY,

        /** The echo is not intercepted. */
        PASSTHROUGH
    }

    // ── Public API ───────────────────────────────────────────────────────────

    /**
     * Returns true when the MESSAGE echo is taken over by this helper, false when it should
     * be handled normally. Always false while [enabled] is off.
     */
    @JvmStatic
    fun shouldInterceptEcho(
        chatId: String?,
        echoKey: String?
    ): Boolean {

        // This check comes first, so no mode runs while disabled, and neither do the delay checks.
        if (!enabled) return false

        // The when covers every Mode, so a new constant needs its own branch here.
        when (mode) {
            Mode.PASSTHROUGH -> return false

            Mode.LATE_ECHO_MANAGER_ONLY -> {
                // This fails with IllegalArgumentException before anything is scheduled. For
                // example, 10_000 fails and 10_001 passes.
                require(delayMs > ECHO_TIMEOUT_MS) {
                    "LATE_ECHO_MANAGER_ONLY requires delayMs ($delayMs) > ECHO_TIMEOUT_MS ($ECHO_TIMEOUT_MS) " +
                            "so the timer fires first."
                }
                simulateEchoManagerOnlyLate(chatId, echoKey, delayMs)
                return true
            }

            Mode.LATE_ECHO_FULL_RECOVERY -> {
                require(delayMs > ECHO_TIMEOUT_MS) {
                    "LATE_ECHO_FULL_RECOVERY requires delayMs ($delayMs) > ECHO_TIMEOUT_MS ($ECHO_TIMEOUT_MS) " +
                            "so the timer fires first."
                }
                // If echoKey is null or not numeric, this falls back to 0. For example, "123"
                // gives 123 and "abc" gives 0. Because a non-null value is passed as time, the
                // time fallback inside simulateLateEchoRecovery is skipped.
                val remoteId = echoKey?.let { NumberParser.toLongOrNull(it) } ?: 0L
                simulateLateEchoRecovery(chatId, echoKey, remoteId, delayMs)
                return true
            }

            // There is no delay check here, so delayMs may be shorter than the timeout. This mode
            // never writes to the DB.
            Mode.DELAY_ECHO -> {
                CoroutineLauncher.launch(scope) {
                    Delays.delay(delayMs)
                    PendingMessageEchoManager.onEchoReceived(chatId, echoKey)
                }
                return true
            }

            // Nothing is scheduled, so the echo is never delivered.
            Mode.BLOCK_ECHO -> return true
        }
    }

    /**
     * Simulates a **late echo** that reaches only [PendingMessageEchoManager.onEchoReceived]
     * after the timeout has already fired, but does **not** update the database.
     *
     * @param chatId   Chat the message was sent in.
     * @param echoKey  Key of the echoed message.
     * @param afterMs  Milliseconds to wait before calling onEchoReceived.
     *                 Must be > ECHO_TIMEOUT_MS so the timer fires first. Default 20 s.
     */
    @JvmStatic
    @JvmOverloads
    fun simulateEchoManagerOnlyLate(
        chatId: String?,
        echoKey: String?,
        afterMs: Long = 20_000L
    ) {
        require(afterMs > ECHO_TIMEOUT_MS) {
            "afterMs ($afterMs) must be > ECHO_TIMEOUT_MS ($ECHO_TIMEOUT_MS)."
        }
        // This returns at once. The coroutine runs on the IO scope and notifies the manager
        // afterMs later.
        CoroutineLauncher.launch(scope) {
            Delays.delay(afterMs)

            // Manager only; the DB is not written here.
            PendingMessageEchoManager.onEchoReceived(chatId, echoKey)
        }
    }

    /**
     * Simulates a **late echo** followed by the DB-side recovery (FIX MODE).
     *
     * Sequence:
     *  1. Wait [afterMs] milliseconds (default 20 s).
     *  2. Call [PendingMessageEchoManager.onEchoReceived].
     *  3. Write [MessageStatus.Success] to the DB via MessagesUtil.updateMessageStatus,
     *     or log a warning if [chatId] or [echoKey] is null.
     *
     * @param chatId   Chat the message was sent in.
     * @param echoKey  Key of the echoed message.
     * @param time     Message time used for the DB write; if null, [echoKey] parsed as a
     *                 number, else 0.
     * @param afterMs  Milliseconds to wait before the simulated echo arrives.
     *                 Must be > ECHO_TIMEOUT_MS so the timer fires first. Default 20 s.
     */
    @JvmStatic
    @JvmOverloads
    fun simulateLateEchoRecovery(
        chatId: String?,
        echoKey: String?,
        time: Long? = null,
        afterMs: Long = 20_000L
    ) {
        // This throws on the caller's thread before launching, so an invalid call leaves nothing
        // pending.
        require(afterMs > ECHO_TIMEOUT_MS) {
            "afterMs ($afterMs) must be > ECHO_TIMEOUT_MS ($ECHO_TIMEOUT_MS) so the Retry icon appears before the recovery fires."
        }

        // The time is resolved before the launch. An explicit time wins, then numeric echoKey,
        // then 0.
        val resolvedTime = time ?: echoKey?.let { NumberParser.toLongOrNull(it) } ?: 0L

        CoroutineLauncher.launch(scope) {
            Delays.delay(afterMs)
            // (a) Signal the echo arrived.
            PendingMessageEchoManager.onEchoReceived(chatId, echoKey)
            // (b) Bring the DB into agreement — write Success status.
            if (chatId != null && echoKey != null) {
                // This write happens only after onEchoReceived has returned, and only when both
                // keys are non-null.
                MessagesUtil.updateMessageStatus(chatId, resolvedTime, echoKey, MessageStatus.Success)
            } else {
                Log.w(TAG, "simulateLateEchoRecovery | (b) DB write SKIPPED: chatId or echoKey is null")
            }
        }
    }

    // ── Logging helpers ───────────────────────────────────────────────────────

    @JvmStatic
    fun logStatus() {
    }
}

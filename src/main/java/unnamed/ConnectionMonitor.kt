package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// After ten seconds, moves on to the next TURN server while still connecting, or relaunches the answer job once started.
private suspend fun DownStreamConnection.monitorConnection() {
    delay(10000L)

    if (isConnecting && !isStarted) {
        // Wraps back to the first server after the last. The !! throws if turnServers is null.
        val index = ++serverIndex

        if (index == turnServers!!.size) {
            serverIndex = 0
        }

        isDeferred = true
        reset(IceConnectionState.UNDEFINED)
        stats?.restart()
    } else if (isStarted && !isClosed) {
        val answer = answerFlow
        isRestarting = true
        // Cancels the previous job before launching a new handleAnswer for the restart.
        muteJob?.cancel(null)
        muteJob = scope.launch(dispatcher) {
            handleAnswer(answer)
        }
    }
}

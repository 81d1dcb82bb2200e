package unnamed

import android.speech.tts.TextToSpeech
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that stops any speech [textToSpeech] is currently producing.
 */
internal fun stopSpeechAction(textToSpeech: TextToSpeech): suspend CoroutineScope.() -> Unit = {
    textToSpeech.stop()
}

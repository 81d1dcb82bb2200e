/*
 * Makes sure a local MP3 exists for each sound type that has a URL, downloading missing or empty
 * files through the common repository one after another. It then applies a sound configuration
 * built from the paths that ended up on disk. putIfFileExists checks that the file exists and
 * records its path, or runs the download when the file is absent.
 */
package unnamed

import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.zsiqcore.av.model.ZSIQConfigurations.Sound
import java.io.File
import kotlinx.coroutines.CoroutineScope

class SoundFileSyncer(
    private val mediaUrls: HashMap<Channel.CDN.SoundType, String>
) {
    suspend fun CoroutineScope.syncSoundFiles(){
        val updatedMap = mutableMapOf<Channel.CDN.SoundType, String>()

        mediaUrls.forEach {
            // Each type maps to a file in SOUND_DIRECTORY named by the key's string form plus
            // .mp3.
            val savePath = SOUND_DIRECTORY + it.key + ".mp3"
            File(savePath).putIfFileExists(updatedMap, it, savePath, this@syncSoundFiles) {
                val repository = repositoryHolder.value.repository as CommonRepository
                val result = repository.fetchSoundFile(it.value, savePath)
                if (result.isSuccess) {
                    val file = result.getOrNull() as File
                    // After a successful fetch the file is checked again without a fallback, so a
                    // failed or empty download records nothing and is not retried.
                    File(savePath).putIfFileExists(updatedMap, it, savePath, this@syncSoundFiles)
                }
            }
        }

        // Types with no URL or no usable file stay null in the configuration.
        val sound = Sound(
            updatedMap[Channel.CDN.SoundType.Ringtone],
            updatedMap[Channel.CDN.SoundType.Ping],
            updatedMap[Channel.CDN.SoundType.Buzz],
            updatedMap[Channel.CDN.SoundType.OnHold],
            updatedMap[Channel.CDN.SoundType.Waiting],
            updatedMap[Channel.CDN.SoundType.ShortNotification]
        )

        applySoundConfig(null, null, sound, 7)
    }

    private suspend fun File.putIfFileExists(
        updatedMap: MutableMap<Channel.CDN.SoundType, String>,
        it: Map.Entry<Channel.CDN.SoundType, String>,
        savePath: String,
        scope: CoroutineScope,
        onNotExists: (suspend CoroutineScope.() -> Unit)? = null
    ) {
        // Zero-length files count as missing, so an empty earlier download is fetched again.
        if (exists() && length() > 0) {
            updatedMap[it.key] = savePath
        } else {
            onNotExists?.invoke(scope)
        }
    }
}

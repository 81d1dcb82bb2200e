/*
 * When invoked, builds a default SpeakerState and posts it as an event to the BaseController
 * instance.
 */
package unnamed

class PostDefaultEventCoroutine {

    suspend operator fun invoke() {
        val defaultSpeakerState = SpeakerState()

        val baseControllerInternal = BaseController.instance()
        baseControllerInternal.postEvent(defaultSpeakerState)
    }
}

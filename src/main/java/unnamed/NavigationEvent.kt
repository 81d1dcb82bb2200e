package unnamed

/** One-off events of the operator profile screen (OperatorProfileViewModel.events). */
interface NavigationEvent

/** Show message to the user. */
data class ShowMessageEvent(val message: String) : NavigationEvent

/** Hide the progress shown while the profile loads. */
object HideProgressEvent : NavigationEvent

/** Call the operator in the app. */
data class CallEvent(val userId: Long, val userName: String) : NavigationEvent

/** Open the profile editor of userId. */
data class EditProfileEvent(val userId: Long) : NavigationEvent

/** Write an email to email. */
data class OpenEmailEvent(val email: String) : NavigationEvent

/** Show the profile image of userId. */
data class OpenProfileImageEvent(val userId: Long) : NavigationEvent

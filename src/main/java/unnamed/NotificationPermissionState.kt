/*
 * Lists notification permission outcomes, each paired with a lowercase string key.
 */
package unnamed

enum class NotificationPermissionState(var key: String) {
    Success("success"),
    NotCompleted("not_completed"),
    Failure("failure"),
    Warning("warning"),
    Loading("loading");
}

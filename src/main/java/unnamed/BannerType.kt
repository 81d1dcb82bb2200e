package unnamed

/**
 * How the call shows while the app is in use: PIP_MODE a picture-in-picture window, STATUS_BAR
 * the bar over the app's screens (the operator app's choice).
 */
enum class BannerType {
    FAILURE,
    PIP_MODE,
    SUCCESS,
    STATUS_BAR
}

package unnamed

/**
 * Kinds of banner shown over a call screen.
 */
enum class BannerType {
    FAILURE,
    PIP_MODE,
    SUCCESS
}

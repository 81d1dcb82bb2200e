package unnamed

/**
 * FeatureFlags' helper for the analytics library's foreground callbacks. FeatureFlags keeps one and calls
 * none of its members, so it holds nothing.
 */
class AppticsForegroundCallbackHelper

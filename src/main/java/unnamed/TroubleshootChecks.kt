package unnamed

/**
 * The push troubleshooter's checks. Each name is the key of
 * its strings (push_notification_troubleshoot_<name>_<state>) and of its loading time.
 */
object SystemNotificationCheck : NamedValue("system_notifications")
object LinkType : NamedValue("test_notification")
object InAppNotificationCheck : NamedValue("in_app_notification")
object DoNotDisturbCheck : NamedValue("do_not_disturb")
object BatteryOptimizationCheck : NamedValue("battery_optimization")
object FallbackCheck : NamedValue("notification_priority")
object NotificationSoundCheck : NamedValue("notification_sound")
object TestCheckOne : NamedValue("notification_channels")
object TestCheckTwo : NamedValue("full_screen_notifications")
object TestCheckThree : NamedValue("data_saver")
class CustomCheck(val key: String) : NamedValue(key)

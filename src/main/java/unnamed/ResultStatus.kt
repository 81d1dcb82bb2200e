package unnamed

/** The push troubleshooter's check result: the same five states as NotificationPermissionState, under the library's name. */
typealias ResultStatus = NotificationPermissionState

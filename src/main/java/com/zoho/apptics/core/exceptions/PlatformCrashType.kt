/*
 * Lists crash kinds from other platforms: native, JS and Flutter.
 */
package com.zoho.apptics.core.exceptions

enum class PlatformCrashType {
    NATIVE_CRASH,
    JS_CRASH,
    FLUTTER_CRASH
}

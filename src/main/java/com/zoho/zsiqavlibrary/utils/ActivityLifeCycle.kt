/*
 * Four lifecycle stages that pipHandler turns into floating window actions.
 */
package com.zoho.zsiqavlibrary.utils

enum class ActivityLifeCycle {
    STARTED,
    RESUMED,
    STOPPED,
    DESTROYED
}

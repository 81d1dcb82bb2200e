/*
 * Holds one shared string key, SHOW_PIP_PERMISSION, whose value matches its own name.
 */
package com.zoho.zsiqavlibrary.common

object Constants {
    const val SHOW_PIP_PERMISSION = "SHOW_PIP_PERMISSION"
}

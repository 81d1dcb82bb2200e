/*
 * Pairs a string resource with an optional drawable icon; the one constant sets both.
 */
package com.zoho.zsiqavlibrary.ui.main.state

import com.zoho.zsiqavlibrary.R

internal enum class NetworkState(val value: Int, val icon: Int? = null) {
    WAITING_FOR_NETWORK(R.string.waiting_for_network, R.drawable.ic_info_gray)
}

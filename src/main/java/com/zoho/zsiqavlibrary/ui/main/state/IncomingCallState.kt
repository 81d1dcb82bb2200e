/*
 * Three choices for an incoming call: no decision yet, accept or reject.
 */
package com.zoho.zsiqavlibrary.ui.main.state

enum class IncomingCallState {
    NONE,
    ACCEPT,
    REJECT
}

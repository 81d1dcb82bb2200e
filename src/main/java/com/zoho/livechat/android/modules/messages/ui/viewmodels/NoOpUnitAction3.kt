/*
 * A no-argument function object whose invocation does nothing at all.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

private object NoOpUnitAction3 : () -> Unit {
    override fun invoke() {}
}

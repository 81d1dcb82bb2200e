/*
 * Creates a new ScrollTrackerHolder on every call rather than sharing one.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import unnamed.ScrollTrackerHolder

object ReplyDataFactoryLambda : () -> ScrollTrackerHolder {
    override fun invoke(): ScrollTrackerHolder = ScrollTrackerHolder()
}

/*
 * Callbacks for resource events (opened, closed, liked and disliked), each carrying the
 * ResourceType and the Resource involved. @Keep on each method stops the method from being removed
 * or renamed when the app is shrunk.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.listeners

import androidx.annotation.Keep

import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource

import com.zoho.salesiqembed.ZohoSalesIQ.ResourceType

interface SalesIQKnowledgeBaseListener {
    @Keep
    fun handleResourceOpened(type: ResourceType, resource: Resource)

    @Keep
    fun handleResourceClosed(type: ResourceType, resource: Resource)

    @Keep
    fun handleResourceLiked(type: ResourceType, resource: Resource)

    @Keep
    fun handleResourceDisliked(type: ResourceType, resource: Resource)
}

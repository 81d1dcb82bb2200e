/*
 * Stores the new live visitor count on the drawer adapter and refreshes only the Online item's
 * row.
 */
package com.zoho.salesiq

import com.zoho.salesiq.domain.conversations.entities.DrawerItem

public suspend fun UpdateLiveVisitorCount(activity: MainActivity, count: Int) {
    activity.drawerListAdapter.apply {
        onlineCount = count
        if(items.size>=1){
            // The payload lets the row update just the count, and indexOf returns -1 when Online
            // is absent.
            val onlineItemPosition = items.indexOf(DrawerItem.Online)
            notifyItemChanged(onlineItemPosition,"PAYLOAD_LIVE_VISITOR_COUNT")
        }
    }
}

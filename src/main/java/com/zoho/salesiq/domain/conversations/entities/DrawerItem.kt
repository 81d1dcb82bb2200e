/*
 * Numbers each drawer entry from 0 to 17 and maps a stored number back to its entry.
 */
package com.zoho.salesiq.domain.conversations.entities

enum class DrawerItem(val value: Int)
{
    Online(0), History(1), Active(2), Missed(3), Reopened(4), Closed(5), Monitored(6),
    ChatsInQueue(7), OperatorChats(8), MessageBoard(9), ResolveNotifications(10),
    HelpAndSupport(11), Settings(12), Operators(13), AllChats(14), BrandReports(15),
    OperatorReports(16), LiveInsights(17);

    companion object
    {
        // Scans the entries in declaration order and returns the one whose value matches, or null
        // when nothing matches. For example, 9 gives MessageBoard and 18 gives null.
        fun fromValue(value: Int): DrawerItem?
        {
            for (item in entries)
            {
                if (item.value == value)
                {
                    return item
                }
            }
            return null
        }
    }
}

/*
 * Exposes the shared time zone list from TimeZoneListHolder; the class has no public constructor.
 */
package unnamed

import com.zoho.salesiq.TimeZoneBottomSheet

class TimeZones private constructor() {
    val timeZoneList: List<TimeZoneBottomSheet.TimeZone>
        get() = TimeZoneListHolder.timeZones
}

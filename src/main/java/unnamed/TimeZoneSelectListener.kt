package unnamed

import com.zoho.messaging.platform.forms.data.model.TimeZone

/** Told the time zone picked in the time zone sheet. */
abstract class TimeZoneSelectListener {
    abstract fun onItemSelect(timeZone: TimeZone)
}

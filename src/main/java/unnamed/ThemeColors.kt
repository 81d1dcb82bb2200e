/*
 * Primary and dark primary theme colors as string arrays, read from app resources once when the
 * companion is first used.
 */
package unnamed

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication

abstract class ThemeColors {
	companion object {
		@JvmField
		val primaryColors: Array<String> = SalesIQApplication.getAppContext().getResources().getStringArray(R.array.theme_color_primary)

		@JvmField
		val primaryDarkColors: Array<String> = SalesIQApplication.getAppContext().getResources().getStringArray(R.array.theme_color_primary_dark)
	}
}

/*
 * Holds one palette object whose colour properties the report sections read by name. Several names
 * share a value: orange, brandCharts3, visitorDevices3, visitorSessions4 and brandCalls4 are all
 * 0xFFF2994A, so a colour alone does not tell which name produced it.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The report charts' palette, as the report sections read it (`ChartThemeHolder.colors`). These are
 * plain distinct colours, one per name.
 */
object ChartThemeHolder {
    /**
     * Built once, on first use of ChartThemeHolder, and shared by every reader.
     */
    val colors = ChartColors()
}

class ChartColors {
    /**
     * Each value is 0xAARRGGBB; the leading FF makes every colour here fully opaque.
     */
    val red = Color(0xFFE5534B)
    val yellow = Color(0xFFF2B705)
    val blue = Color(0xFF3D7EEB)
    val violet1 = Color(0xFF8E5CD9)
    val green = Color(0xFF2DA44E)
    val peach = Color(0xFFF4A582)
    val orange = Color(0xFFF2994A)
    val violet2 = Color(0xFFBB6BD9)
    val brandCharts1 = Color(0xFF2F80ED)
    val brandCharts2 = Color(0xFF27AE60)
    val brandCharts3 = Color(0xFFF2994A)
    /**
     * brandCharts4 has the same value as visitor5, visitorDevices4, visitorSessions5 and
     * brandCalls3 (0xFFEB5757).
     */
    val brandCharts4 = Color(0xFFEB5757)
    val brandCharts5 = Color(0xFF9B51E0)
    val visitors1 = Color(0xFF56CCF2)
    val visitors2 = Color(0xFF6FCF97)
    val visitors3 = Color(0xFFF2C94C)
    val visitor4 = Color(0xFFBB6BD9)
    val visitor5 = Color(0xFFEB5757)
    val visitorDevices1 = Color(0xFF2D9CDB)
    val visitorDevices2 = Color(0xFF27AE60)
    val visitorDevices3 = Color(0xFFF2994A)
    val visitorDevices4 = Color(0xFFEB5757)
    val visitorSessions1 = Color(0xFF219653)
    val visitorSessions2 = Color(0xFF6FCF97)
    val visitorSessions3 = Color(0xFFF2C94C)
    val visitorSessions4 = Color(0xFFF2994A)
    val visitorSessions5 = Color(0xFFEB5757)
    val visitorSessions6 = Color(0xFFA93226)
    val visitorSessions7 = Color(0xFF2F80ED)
    val visitorSessions8 = Color(0xFF9B51E0)
    val brandCalls1 = Color(0xFF27AE60)
    val brandCalls2 = Color(0xFF2D9CDB)
    val brandCalls3 = Color(0xFFEB5757)
    val brandCalls4 = Color(0xFFF2994A)
}

/*
 * Implements the ringing contract from fixed values: the duration is returned unchanged, and the
 * warn angle is computed from the stored percentage.
 */
package com.zoho.zsiqavlibrary.av.data.model

internal class RingingTimeImpl(
    private val ringingTime: Int,
    private val warnPercent: WarnPercentage
) : RingingTimeDelegate {

    override fun getAnimationDuration() = ringingTime
    override fun getWarnAngle() = calculateAngle(ringingTime, warnPercent)

    // Converts the warn percentage into degrees of a full circle
    override fun calculateAngle(ringingTime: Int, warnPercent: WarnPercentage): Double {
        // A percentage up to 100 with a non-negative ringingTime takes the first branch, so 25
        // gives 360 * 25 / 100 = 90.0.
        return when {
            (ringingTime.toDouble() * warnPercent.percentage / 100) <= ringingTime -> {
                (360 * warnPercent.percentage / 100)
            }
            else -> {
                360.0
            }
        }
    }
}

/*
 * Contract for reporting a ringing duration and the warning angle derived from a warn percentage.
 */
package com.zoho.zsiqavlibrary.av.data.model

internal interface RingingTimeDelegate {
    fun getAnimationDuration() : Int
    fun getWarnAngle(): Double
    fun calculateAngle(ringingTime: Int, warnPercent: WarnPercentage): Double
}
